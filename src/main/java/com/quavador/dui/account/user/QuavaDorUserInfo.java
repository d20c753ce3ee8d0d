/*
 * Plain data holder for a user's profile, with no logic besides toString. The manager reads it
 * from the parsed query response's data and passes it to its listener.
 */
package com.quavador.dui.account.user;

public class QuavaDorUserInfo {
    private static final String TAG = "QuavaDorUserInfo";

    /**
     * Because this is a double, whole ids above 2^53 lose precision, and toString prints it with a
     * decimal part, so 42 shows as 42.0.
     */
    private double userId;
    private String avatar;
    private String nickName;
    private String contactEmail;   //联系邮箱
    private String contactMobile;   //联系电话
    /**
     * birthdate and gender are kept as raw strings and are never parsed or checked.
     */
    private String birthdate;   //生日
    private String gender;   //性别

    public String getAvatar() {
        return avatar;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public double getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(double userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        // Prints every field, including the contact email and mobile number.
        return "QuavaDorUserInfo{" +
                "userId=" + userId +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", contactEmail='" + contactEmail + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
