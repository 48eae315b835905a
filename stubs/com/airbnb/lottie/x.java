// Stand-in for the vendor analytics SDK's preference builder, which the shrunk build placed under
// this name (not served by any registry): the preference files and keys to report as status.
package com.airbnb.lottie;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class x {
    private final Map<String, Set<String>> preferences = new HashMap<>();

    public x(int type) {
    }

    public x f(String preferenceName, Set<String> keys) {
        preferences.put(preferenceName, new HashSet<>(keys));
        return this;
    }

    public Map<String, Set<String>> m() {
        return preferences;
    }
}
