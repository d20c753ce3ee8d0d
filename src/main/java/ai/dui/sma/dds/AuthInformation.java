package ai.dui.sma.dds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a bound client hands to DdsService (MESSAGE_AUTH_INFO, key app.auth.info) so that DDS is
 * authorised for the user: the authorisation code with its code verifier, the client id it was
 * issued to and the user id.
 */
public final class AuthInformation implements Parcelable {
    private String userId;
    private String clientId;
    private String verifyCode;
    private String authCode;

    public String getUserId() {
        return userId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.clientId);
        dest.writeString(this.verifyCode);
        dest.writeString(this.authCode);
    }

    protected AuthInformation(Parcel in) {
        this.userId = in.readString();
        this.clientId = in.readString();
        this.verifyCode = in.readString();
        this.authCode = in.readString();
    }

    public static final Creator<AuthInformation> CREATOR = new Creator<AuthInformation>() {
        @Override
        public AuthInformation createFromParcel(Parcel source) {
            return new AuthInformation(source);
        }

        @Override
        public AuthInformation[] newArray(int size) {
            return new AuthInformation[size];
        }
    };
}
