package com.zenvafen.utils;

import java.util.regex.Pattern;

public class BaseUtil {
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z]"
                    + "([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[DF][A-HJ-NP-Z0-9][0-9]{4}|[0-9]{5}[DF])$");

    /**
     * Pads a one-digit number to two digits: "3" gives "03". Other text comes back unchanged.
     */
    public static String indexFormar(String index) {
        if (index != null && index.length() == 1) {
            return "0" + index;
        }
        return index == null ? "" : index;
    }

    /**
     * Masks the middle of an 11-digit phone number: "13812345678" gives "138****5678".
     */
    public static String phoneFormat(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * A Chinese licence plate, new-energy plates included; letters may be typed in lower case.
     */
    public static boolean isCarnumberNO(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber.toUpperCase()).matches();
    }
}
