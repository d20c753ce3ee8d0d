/*
 * Holds one selectable item described by JSON, with Gson filling each field from the key named in
 * its @SerializedName, and carries it between Android components as a Parcelable. The FILTER_* and
 * STATE_* constants name the values expected in filterMethod and state. productId, nameIn and
 * prefix hold the data those filters refer to, and the class itself applies no filtering. Parcel
 * writing and reading are two hand-kept sequences that must stay in the same order.
 */
package com.quavador.dev.assistant.repo.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarSelectItem implements Parcelable {


    /**
     * filterMethod is a plain int, so nothing here rejects a value outside 1 to 3. An absent JSON
     * key leaves it 0, which matches none of these.
     */
    public static final int FILTER_PRODUCT_ID = 1;//根据productId过滤
    public static final int FILTER_NAME_IN = 2;//根据名称列表包括过滤
    public static final int FILTER_PREFIX = 3;//根据前缀过滤

    /**
     * The same holds for state: a missing key leaves 0, which is neither STATE_NEW nor STATE_DEV.
     */
    public static final int STATE_NEW = 1;
    public static final int STATE_DEV = 2;

    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private String category;


    @SerializedName("state")
    private int state;


    @SerializedName("picture")
    private String picture;

    @SerializedName("smallPicture")
    private String smallPicture;

    @SerializedName("connectPicture")
    private String connectPicture;


    @SerializedName("connectMessage")
    private String connectMessage;

    /**
     * Missing numeric keys leave these ints at 0, since Gson starts from the no-arg constructor.
     */
    @SerializedName("manufacturerId")
    private int manufacturerId;

    @SerializedName("findMethod")
    private int findMethod;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("filterMethod")
    private int filterMethod;

    @SerializedName("wakeupSource")
    private String wakeupSource;

    @SerializedName("productId")
    private String productId;

    /**
     * Stays null when the JSON has no nameIn key.
     */
    @SerializedName("nameIn")
    private List<String> nameIn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }




    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getConnectPicture() {
        return connectPicture;
    }

    public void setConnectPicture(String connectPicture) {
        this.connectPicture = connectPicture;
    }

    public String getConnectMessage() {
        return connectMessage;
    }

    public void setConnectMessage(String connectMessage) {
        this.connectMessage = connectMessage;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public int getFindMethod() {
        return findMethod;
    }

    public void setFindMethod(int findMethod) {
        this.findMethod = findMethod;
    }

    public String getWakeupSource() {
        return wakeupSource;
    }

    public void setWakeupSource(String wakeupSource) {
        this.wakeupSource = wakeupSource;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this item.
     */
    public List<String> getNameIn() {
        return nameIn;
    }

    public void setNameIn(List<String> nameIn) {
        this.nameIn = nameIn;
    }

    public int getFilterMethod() {
        return filterMethod;
    }

    public void setFilterMethod(int filterMethod) {
        this.filterMethod = filterMethod;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read back identically. A new
     * field must go at the same position in both, or every later value lands in the wrong field.
     * prefix goes last here although it is declared before filterMethod.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeInt(this.state);
        dest.writeString(this.picture);
        dest.writeString(this.smallPicture);
        dest.writeString(this.connectPicture);
        dest.writeString(this.connectMessage);
        dest.writeInt(this.manufacturerId);
        dest.writeInt(this.findMethod);
        dest.writeInt(this.filterMethod);
        dest.writeString(this.wakeupSource);
        dest.writeString(this.productId);
        // writeStringList records a null list as null, so a missing nameIn comes back null rather
        // than empty.
        dest.writeStringList(this.nameIn);
        dest.writeString(this.prefix);
    }

    /**
     * All fields start as null or 0, and Gson uses this constructor when it builds items from
     * JSON.
     */
    public EarSelectItem() {
    }

    /**
     * Mirrors writeToParcel read for read: strings with readString and ints with readInt, in the
     * identical sequence.
     */
    protected EarSelectItem(Parcel in) {
        this.name = in.readString();
        this.category = in.readString();
        this.state = in.readInt();
        this.picture = in.readString();
        this.smallPicture = in.readString();
        this.connectPicture = in.readString();
        this.connectMessage = in.readString();
        this.manufacturerId = in.readInt();
        this.findMethod = in.readInt();
        this.filterMethod = in.readInt();
        this.wakeupSource = in.readString();
        this.productId = in.readString();
        // createStringArrayList returns a new ArrayList, or null when null was written.
        this.nameIn = in.createStringArrayList();
        this.prefix = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this object by the exact public static name CREATOR to rebuild items from a
     * Parcel. newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EarSelectItem> CREATOR = new Parcelable.Creator<EarSelectItem>() {
        @Override
        public EarSelectItem createFromParcel(Parcel source) {
            return new EarSelectItem(source);
        }

        @Override
        public EarSelectItem[] newArray(int size) {
            return new EarSelectItem[size];
        }
    };
}
