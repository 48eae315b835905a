/*
 * Consumer used on RoutineParameters' map entries: it casts each entry's value to ValueWrapper and
 * stores its JSON text under the same key in the map passed at construction.
 */
package com.samsung.android.sdk.routines.v3.data;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class ValueMapCopier implements Consumer {
    public final HashMap map;

    public ValueMapCopier(HashMap map) {
        this.map = map;
    }

    @Override
    public final void accept(Object entryObject) {
        Map.Entry entry = (Map.Entry) entryObject;
        map.put(entry.getKey(), ((ValueWrapper) entry.getValue()).toJson());
    }
}
