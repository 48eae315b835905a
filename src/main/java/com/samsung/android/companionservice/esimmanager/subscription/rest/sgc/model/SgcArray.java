/*
 * Parses a JSON array of {index, name, value} objects, drops incomplete entries and exposes the
 * rest as a name-to-value map. createGson registers the custom deserializer, so an SgcArray field
 * inside a larger object, such as the operator-info response, is decoded through it. The
 * deserializer is the only writer of the list. A malformed array becomes an empty list instead of
 * an error.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SgcArray {
    /**
     * Stays null when Gson's list parse yields null, and asMap treats that the same as an empty
     * list.
     */
    private List<IndexNameValue> sgcArray;

    /**
     * Only used in deserializer.
     */
    private void setSgcArray(List<IndexNameValue> sgcArray) {
        this.sgcArray = sgcArray;
    }

    /**
     * index is a boxed Integer so that a missing key reads as null and can be told apart from 0.
     */
    public static class IndexNameValue {
        Integer index;
        String name;
        String value;
    }

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(
                SgcArray.class,
                createJsonDeserializer());
        return gsonBuilder.create();
    }

    public static JsonDeserializer<SgcArray> createJsonDeserializer() {
        return new JsonDeserializer<SgcArray>() {
            @Override
            public SgcArray deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) throws JsonParseException {

                if (json == null) {
                    return null;
                }

                List<IndexNameValue> readList = null;
                try {
                    // Any failure here falls to the catch below, for example when the element is
                    // an object rather than an array.
                    Gson gson = new Gson();
                    TypeToken<List<IndexNameValue>> type =
                            new TypeToken<List<IndexNameValue>>() {
                            };
                    readList = gson.fromJson(json, type.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    SubsLog.e("json syntax exception: " + json);
                    // Collections.emptyList() cannot be modified, but the removal loop never calls
                    // remove on it because it has no items.
                    readList = Collections.emptyList();
                }

                // Drop entries without an index, a name or a value
                if (readList != null) {
                    // Iterator.remove is used because removing inside a for-each loop would throw
                    // ConcurrentModificationException. For example,
                    // [{"index":1,"name":"a","value":"x"},{"index":2,"name":"b"}] keeps only the
                    // first entry.
                    Iterator<IndexNameValue> iterator = readList.iterator();
                    while (iterator.hasNext()) {
                        IndexNameValue item = iterator.next();
                        // TextUtils.isEmpty treats null and "" alike, so an empty name or value is
                        // dropped just like a missing one.
                        if (item.index == null
                                || TextUtils.isEmpty(item.name) || TextUtils.isEmpty(item.value)) {
                            iterator.remove();
                        }
                    }
                } else {
                    SubsLog.d("list is null");
                }

                SgcArray rslt = new SgcArray();
                rslt.setSgcArray(readList);
                return rslt;

            }
        };
    }

    /**
     * index is ignored here. When two entries share a name, the later one in the list wins.
     * HashMap gives no key order, and the empty result cannot be modified.
     */
    public Map<String, String> asMap() {
        if (sgcArray == null || sgcArray.isEmpty()) {
            return Collections.<String, String>emptyMap();
        }
        HashMap<String, String> map = new HashMap<>();
        for (IndexNameValue item : sgcArray) {
            map.put(item.name, item.value);
        }
        return map;
    }
}
