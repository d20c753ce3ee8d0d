package com.quavador.dev.speech.skill.phone.modul;

/**
 * One call-log record. Type is the android.provider.CallLog.Calls type (1 incoming, 2 outgoing,
 * 3 missed, 5 rejected), date is in milliseconds and the name is null for unknown numbers.
 */
public class CallLog {

    String mName;
    String mPhone;
    int mType;
    long mDate;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        this.mDate = date;
    }

}
