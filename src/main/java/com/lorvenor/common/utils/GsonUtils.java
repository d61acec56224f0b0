/*
 * Wraps a single shared Gson instance so that all JSON parsing and writing in the app uses the
 * same settings. HTML escaping is off, so characters such as < and & are written as they are.
 */
package com.lorvenor.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtils {

    // Whole-number doubles are written as longs
    private final static Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>)
                    (value, type, context) -> {
                        // The boxed Double is compared with its long value, so 3.0 is written as 3
                        // while 2.5 stays 2.5. Values beyond the long range fail the test and are
                        // written as doubles.
                        if (value == (value.longValue()))
                            return new JsonPrimitive(value.longValue());
                        return new JsonPrimitive(value);
                    }).create();

    public static <T> T fromJsonTypeToken(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJsonClass(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
