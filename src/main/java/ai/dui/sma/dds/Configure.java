/*
 * Holds five identity and credential strings and makes them Parcelable so they can travel in
 * Android Intents or across Binder. Plain getters and setters fill the fields. writeToParcel and
 * the Parcel constructor must handle the fields in the same fixed order.
 */
package ai.dui.sma.dds;

import android.os.Parcel;
import android.os.Parcelable;

public final class Configure implements Parcelable {
    private String apiKey;
    private String productId;
    private String aliasKey;
    private String deviceId;
    private String clientId;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAliasKey() {
        return aliasKey;
    }

    public void setAliasKey(String aliasKey) {
        this.aliasKey = aliasKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    public Configure() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is apiKey, productId, aliasKey, deviceId, clientId; changing one side without
        // the other shifts values into the wrong fields.
        dest.writeString(this.apiKey);
        dest.writeString(this.productId);
        dest.writeString(this.aliasKey);
        dest.writeString(this.deviceId);
        dest.writeString(this.clientId);
    }

    /**
     * Reads back in the order writeToParcel wrote, and a null written with writeString comes back
     * as null.
     */
    protected Configure(Parcel in) {
        this.apiKey = in.readString();
        this.productId = in.readString();
        this.aliasKey = in.readString();
        this.deviceId = in.readString();
        this.clientId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<Configure> CREATOR = new Creator<Configure>() {
        @Override
        public Configure createFromParcel(Parcel source) {
            return new Configure(source);
        }

        @Override
        public Configure[] newArray(int size) {
            return new Configure[size];
        }
    };
}
