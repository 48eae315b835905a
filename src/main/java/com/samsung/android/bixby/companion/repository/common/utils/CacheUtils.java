/*
 * Caches objects as JSON strings in SharedPreferences, using Gson and PrefUtils. cacheItem
 * serializes a value and stores it under a key. getCachedItem reads it back with a Type, which
 * getType can build for generic types such as List<Foo>. remove deletes the entry.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.samsung.android.bixby.companion.di.Logger;

import java.lang.reflect.Type;

public class CacheUtils {
    private static final String TAG = "CacheUtils";

    public static <T> void cacheItem(String prefName, String key, T data) {
        Gson gson = new Gson();

        // Gson turns a null value into the text "null", so a null is stored rather than the key
        // being removed.
        String cachedUser = gson.toJson(data);
        PrefUtils.saveString(prefName, key, cachedUser);
    }

    @Nullable
    public static <T> T getCachedItem(String prefName, String key, Type type) {
        Logger.i(TAG, "getCachedItem(), key : " + key);

        try {
            // A missing key yields "", and Gson returns null for empty input.
            String cachedItem = PrefUtils.getString(prefName, key);
            Gson gson = new Gson();
            // Any parse or type mismatch is caught below and returns null, so callers can't tell a
            // missing entry from a corrupt one.
            T result = gson.fromJson(cachedItem, type);

            return result;

        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }

        return null;
    }

    public static Type getType(Type interfaceType, Type... typeArguments) {
        // For example, getType(List.class, Foo.class) gives the Type of List<Foo>, needed because
        // erasure hides Foo at runtime.
        return com.google.gson.reflect.TypeToken
                .getParameterized(interfaceType, typeArguments).getType();
    }

    public static void remove(String prefName, String key) {
        PrefUtils.remove(prefName, key);
    }
}
