/*
 * Converts lists of hints, capsule summaries, supported device types, strings and string maps to
 * JSON strings and back, so that Room can store them in single columns. Each list type has a
 * @TypeConverter that writes with Gson and a matching one that reads. Most readers share
 * convertJsonToObjectList, which builds the list type at runtime from a Class; stringToListedMap
 * repeats that logic because a map element type cannot be given as one Class. On the read side, a
 * null column or malformed JSON gives an empty list rather than an exception.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.CapsuleHint;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHint;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods, so Room can call its converters without an instance.
 */
public class StringTypeConverter {
    private static final String TAG = "StringTypeConverter";

    @TypeConverter
    public static String capsuleHintToString(List<CapsuleHint> capsuleHintList) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type List<CapsuleHint>, which
        // erasure would otherwise drop, so Gson writes each element with CapsuleHint's own fields.
        Type type = new TypeToken<List<CapsuleHint>>() {
        }.getType();
        return gson.toJson(capsuleHintList, type);
    }

    @TypeConverter
    public static String capsuleSimpleListToStringCompanion(List<CapsuleSimple> capsuleSimpleList) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<CapsuleSimple>>() {
        }.getType();
        return gson.toJson(capsuleSimpleList, type);
    }

    /**
     * Not annotated, so Room does not register it as a converter; the typed stringTo… methods
     * delegate to it. For example, ("[\"a\",\"b\"]", String.class) gives a list holding "a" and
     * "b".
     */
    public static <T> List<T> convertJsonToObjectList(String jsonString, Class<T> clazz) {
        // A null column value yields Collections.emptyList(), which is immutable, so callers must
        // not try to add to the returned list.
        if (jsonString == null) {
            return Collections.emptyList();
        }

        Gson gson = new Gson();
        // Builds List<clazz> at runtime because a type parameter T cannot be captured by an
        // anonymous TypeToken here.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();

        try {
            return gson.fromJson(jsonString, type);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "convertJsonTo" + clazz.getSimpleName() + "List failed", e);
            return Collections.emptyList();
        }
    }

    @TypeConverter
    public static String deviceHintToString(List<DeviceHint> deviceHintList) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<DeviceHint>>() {
        }.getType();
        return gson.toJson(deviceHintList, type);
    }

    @TypeConverter
    public static String listToString(List<String> stringList) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // For example, a list holding "a" and "b" becomes the string ["a","b"].
        return gson.toJson(stringList, type);
    }

    @TypeConverter
    public static String listedMapToString(List<Map<String, String>> stringListedMap) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Map<String, String>>>() {
        }.getType();
        return gson.toJson(stringListedMap, type);
    }

    @TypeConverter
    public static List<CapsuleHint> stringToCapsuleHintList(String capsuleHintListString) {
        return convertJsonToObjectList(capsuleHintListString, CapsuleHint.class);
    }

    @TypeConverter
    public static List<CapsuleSimple> stringToCapsuleSimpleListCompanion(String capsuleSimpleListString) {
        return convertJsonToObjectList(capsuleSimpleListString, CapsuleSimple.class);
    }

    @TypeConverter
    public static List<DeviceHint> stringToDeviceHintList(String deviceHintListString) {
        return convertJsonToObjectList(deviceHintListString, DeviceHint.class);
    }

    @TypeConverter
    public static List<String> stringToList(String stringListString) {
        return convertJsonToObjectList(stringListString, String.class);
    }

    /**
     * Handled on its own because List<Map<String, String>> has no single element Class to pass to
     * convertJsonToObjectList. The null and malformed-input rules match that helper.
     */
    @TypeConverter
    public static List<Map<String, String>> stringToListedMap(String stringListedString) {
        Gson gson = new Gson();
        if (stringListedString == null) {
            return Collections.emptyList();
        }
        Type type = new TypeToken<List<Map<String, String>>>() {
        }.getType();
        try {
            return gson.fromJson(stringListedString, type);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "stringToListedMap failed", e);
            return Collections.emptyList();
        }
    }

    @TypeConverter
    public static List<SupportedDeviceType> stringToSupportedDeviceTypeList(String supportedDeviceTypeListString) {
        return convertJsonToObjectList(supportedDeviceTypeListString, SupportedDeviceType.class);
    }

    @TypeConverter
    public static String supportedDeviceTypeListToString(List<SupportedDeviceType> supportedDeviceTypeList) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<SupportedDeviceType>>() {
        }.getType();
        return gson.toJson(supportedDeviceTypeList, type);
    }
}
