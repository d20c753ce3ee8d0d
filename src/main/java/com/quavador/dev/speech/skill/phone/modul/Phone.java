/*
 * Plain mutable holder for one phone number and its operator, label, type and location, with a
 * getter and setter per field.
 */
package com.quavador.dev.speech.skill.phone.modul;

public class Phone {

    /**
     * The fields are package-private, so code in the modul package can read or set them without
     * the accessors.
     */
    String mNumber;
    String mOperator;
    String mLabel;
    String mType;
    String mLocation;

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        this.mOperator = operator;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

}
