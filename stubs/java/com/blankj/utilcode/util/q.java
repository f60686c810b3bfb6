// Stand-in for the JSON utilities of blankj's utilcode, under the short name the code calls: hands on to Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class q {
    private static final Gson GSON = new Gson();

    public static <T> T b(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String d(Object object) {
        return GSON.toJson(object);
    }
}
