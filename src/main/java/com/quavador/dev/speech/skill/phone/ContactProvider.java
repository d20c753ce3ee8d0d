package com.quavador.dev.speech.skill.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.quavador.dev.speech.skill.phone.modul.Contact;
import com.quavador.dev.speech.skill.phone.modul.Phone;
import com.quavador.dui.plugin.phone.LocationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the address book. A name query matches a contact whose name contains the key, whose full
 * pinyin contains it, or whose pinyin initials contain it, so a key can be the spoken text, its
 * pinyin ("zhangsan") or its initials ("zs").
 */
class ContactProvider {

    /** Type "0": a mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Type "1": a landline with its area code. */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    private final ContentResolver resolver;
    private final OperatorProvider operatorProvider;
    private LocationProvider locationProvider;

    ContactProvider(Context context, OperatorProvider operatorProvider, LocationProvider locationProvider) {
        this.resolver = context.getContentResolver();
        this.operatorProvider = operatorProvider;
        this.locationProvider = locationProvider;
    }

    void setLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    List<Contact> queryName(String key) {
        List<Contact> result = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        String lowerKey = key.toLowerCase();
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null);
        if (c == null) {
            return result;
        }
        try {
            while (c.moveToNext()) {
                String name = c.getString(1);
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.contains(key)
                        || PinyinUtils.getPingYin(name).toLowerCase().contains(lowerKey)
                        || PinyinUtils.converterToFirstSpell(name).toLowerCase().contains(lowerKey)) {
                    Contact contact = new Contact();
                    contact.setId(c.getString(0));
                    contact.setName(name);
                    result.add(contact);
                }
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * The numbers of one contact, each with its type ("手机" or "座机"), carrier and area.
     */
    List<Phone> queryPhoneNumberContactId(String contactId) {
        List<Phone> result = new ArrayList<>();
        Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
        if (c == null) {
            return result;
        }
        try {
            while (c.moveToNext()) {
                String number = c.getString(0);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                Phone phone = new Phone();
                phone.setNumber(number);
                if (validPhoneNum("0", number)) {
                    phone.setType("手机");
                } else if (validPhoneNum("1", number)) {
                    phone.setType("座机");
                }
                phone.setOperator(operatorProvider.getOperator(number));
                if (locationProvider != null) {
                    phone.setLocation(locationProvider.getLocation(normalize(number)));
                }
                result.add(phone);
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Type "0" checks for a mobile number, type "1" for a landline; spaces, dashes between mobile
     * digits and a +86 prefix are ignored.
     */
    static boolean validPhoneNum(String type, String phone) {
        String number = normalize(phone);
        if (number == null) {
            return false;
        }
        if ("0".equals(type)) {
            return MOBILE.matcher(number.replace("-", "")).matches();
        } else if ("1".equals(type)) {
            return LANDLINE.matcher(number).matches();
        }
        return false;
    }

    /**
     * The number without spaces and without a leading +86 or 0086.
     */
    static String normalize(String phone) {
        if (phone == null) {
            return null;
        }
        String number = phone.replace(" ", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("0086")) {
            number = number.substring(4);
        }
        return number;
    }
}
