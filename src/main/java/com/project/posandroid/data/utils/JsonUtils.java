/*
 * Static helpers that use one shared Gson instance to turn objects into JSON trees and JSON text
 * back into objects.
 */
package com.project.posandroid.data.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Throws IllegalStateException when the value does not serialize to a JSON object, for example
     * a String.
     */
    public static JsonObject generateJSONObject(Object object) {
        return GSON.toJsonTree(object).getAsJsonObject();
    }

    public static JsonArray generateJSONArray(List<?> list) {
        return GSON.toJsonTree(list).getAsJsonArray();
    }

    public static Object jsonStringToObject(String json, Class<?> type) {
        return GSON.fromJson(json, type);
    }
}
