package com.synelio.repository.base.utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class NumberFormatVerifyUtil {

    /**
     * The province codes that open a resident ID number (GB/T 2260).
     */
    private static final List<String> PROVINCE_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91");

    private static final int[] CHECK_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String CHECK_CODES = "10X98765432";

    /**
     * A mainland-China mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean checkMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Checks an 18-character resident ID number (GB 11643): 17 digits and a digit or X, a known
     * province code, a real birth date not in the future, and the check character. Returns
     * "validate" when it passes, otherwise the reason.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return "身份证号码前17位应都为数字，最后一位应为数字或X。";
        }
        if (!PROVINCE_CODES.contains(idCard.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar birthday = Calendar.getInstance();
        birthday.setLenient(false);
        birthday.clear();
        birthday.set(year, month - 1, day);
        try {
            birthday.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return "身份证生日无效。";
        }
        if (year < 1900 || birthday.after(Calendar.getInstance())) {
            return "身份证生日不在有效范围。";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * CHECK_WEIGHTS[i];
        }
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证校验码错误，不是有效的身份证号码。";
        }
        return "validate";
    }
}
