/*
 * Keeps recent search keywords in private SharedPreferences, newest first, with at most ten
 * entries. Each change reads the list, edits it in memory and writes the whole list back as one
 * JSON array string. The key joins a fixed prefix with the current Bixby language, so each
 * language keeps its own list. Reads return an empty list when nothing is stored or the stored
 * text does not parse.
 */
package com.samsung.android.bixby.companion.marketplace.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.di.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecentSearchesStore {
    private static final String TAG = "RecentSearchesStore";

    private static final String PREFERENCE_NAME = "capsule_search_keyword";

    private static final String PREFIX_KEY_KEYWORDS = "key_keywords";
    private static final int COUNT_MAX = 10;

    /**
     * Serializes in list order, so index 0 stays the newest keyword.
     */
    private static void store(Context context, List<String> keywords) {
        JSONArray keywordArray = new JSONArray();
        for (String keyword : keywords) {
            keywordArray.put(keyword);
        }
        store(context, keywordArray.toString());
    }

    private static void store(Context context, String keywords) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a get right after sees the new value.
        getSharedPreference(context).edit().putString(getKeyKeywords(), keywords).apply();
    }


    private RecentSearchesStore() {
    }

    public static void add(Context context, String keyword) {
        Logger.i(TAG, "add()");

        List<String> recentList = get(context);
        // Removing first keeps a repeated keyword from appearing twice. For example, adding a to
        // [b, a, c] gives [a, b, c].
        recentList.remove(keyword);
        recentList.add(0, keyword);

        int size = recentList.size();
        // Once the list grows to eleven, the last and oldest entry is cut off. subList is only a
        // view, which store then copies into the JSON array.
        if (size > COUNT_MAX) {
            recentList = recentList.subList(0, COUNT_MAX);
        }
        store(context, recentList);
    }

    public static void clear(Context context) {
        Logger.i(TAG, "clear()");
        // The empty string does not parse as JSON, so the next read falls back to an empty array.
        store(context, "");
    }

    public static List<String> get(Context context) {
        JSONArray jsonArray = getAsJsonArray(context);

        ArrayList<String> list = new ArrayList<>();

        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                list.add(jsonArray.getString(index));
            } catch (JSONException e) {
                // skip entries that cannot be read as strings
            }
        }

        return list;
    }

    private static JSONArray getAsJsonArray(Context context) {
        String str = getAsString(context);

        JSONArray jsonArray = new JSONArray();

        try {
            jsonArray = new JSONArray(str);
        } catch (JSONException e) {
            // stored value is empty or malformed; fall back to an empty array
        }
        return jsonArray;
    }

    private static String getAsString(Context context) {
        // The empty default covers a key that has never been written, for example a language with
        // no searches yet.
        return getSharedPreference(context).getString(getKeyKeywords(), "");
    }

    private static String getKeyKeywords() {
        // Switching the Bixby language switches keys, so lists of other languages stay stored but
        // are not read.
        return PREFIX_KEY_KEYWORDS + "_" + BixbyCompanionContext.getBixbyLanguage();
    }

    private static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void remove(Context context, String query) {
        Logger.i(TAG, "remove()");

        List<String> recentList = get(context);

        for (int index = 0; index < recentList.size(); index++) {
            // Only the first equal entry is removed. A null query throws NullPointerException,
            // because equals is called on the query.
            if (query.equals(recentList.get(index))) {
                recentList.remove(index);
                break;
            }
        }

        // The list is written back even when nothing matched.
        store(context, recentList);
    }
}
