// Stand-in for the vendor analytics SDK's preference builder, which the shrunk build placed under
// this name (not served by any registry): the preference files and keys to report as status. The
// same name also holds a call's result value (b_3) with its kind.
package com.airbnb.lottie;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class x {
    private final Map<String, Set<String>> preferences = new HashMap<>();

    /** A result value, or the preferences a curation run reads. */
    public Object b_3;

    public x(int type) {
        this(null, type);
    }

    public x(Object value, int type) {
        this.b_3 = value;
    }

    public x f(String preferenceName, Set<String> keys) {
        preferences.put(preferenceName, new HashSet<>(keys));
        return this;
    }

    public Map<String, Set<String>> m() {
        return preferences;
    }
}
