/*
 * Parses JSON into a class with one shared Gson, which is thread-safe, so request threads can call
 * it at the same time. Exceptions other than JsonParseException still propagate.
 */
package com.commonlib.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** Null when the string is not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
