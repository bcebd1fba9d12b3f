/*
 * String helpers that accept null.
 */
package com.commonlib.util;

public class StringUtils {

    public static long parseLong(String value, long defaultValue) {
        try {
            // Null input throws a NullPointerException, which is caught like bad digits, so
            // parseLong(null, 5) and parseLong("12x", 5) both give 5, while " 12 " gives 12.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
