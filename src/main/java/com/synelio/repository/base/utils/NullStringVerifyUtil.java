package com.synelio.repository.base.utils;

public class NullStringVerifyUtil {

    /**
     * True for null, "" and the text "null" (what JSON optString gives for a JSON null).
     */
    public static boolean isNullString(String value) {
        return value == null || value.length() == 0 || "null".equalsIgnoreCase(value);
    }
}
