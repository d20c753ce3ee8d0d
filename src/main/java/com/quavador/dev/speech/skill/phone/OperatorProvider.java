package com.quavador.dev.speech.skill.phone;

/**
 * Names the mainland carrier of a mobile number by its first three digits ("移动", "联通" or
 * "电信"); null for landlines and unknown numbers.
 */
class OperatorProvider {

    private static final String[] MOBILE = {"134", "135", "136", "137", "138", "139", "147", "148",
            "150", "151", "152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188",
            "195", "197", "198"};
    private static final String[] UNICOM = {"130", "131", "132", "145", "146", "155", "156", "166",
            "167", "171", "175", "176", "185", "186", "196"};
    private static final String[] TELECOM = {"133", "149", "153", "173", "174", "177", "180", "181",
            "189", "190", "191", "193", "199"};

    String getOperator(String phone) {
        String number = ContactProvider.normalize(phone);
        if (number != null) {
            number = number.replace("-", "");
        }
        if (number == null || number.length() != 11) {
            return null;
        }
        String prefix = number.substring(0, 3);
        if (contains(MOBILE, prefix)) {
            return "移动";
        } else if (contains(UNICOM, prefix)) {
            return "联通";
        } else if (contains(TELECOM, prefix)) {
            return "电信";
        }
        return null;
    }

    private static boolean contains(String[] prefixes, String prefix) {
        for (String p : prefixes) {
            if (p.equals(prefix)) {
                return true;
            }
        }
        return false;
    }
}
