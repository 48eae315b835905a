// Stand-in for the vendor analytics SDK's custom log builder (not served by any registry).
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public class b {
    private final Map<String, String> log = new HashMap<>();

    public b(int type) {
    }

    public b W0(String key, String value) {
        log.put(key, value);
        return this;
    }

    public Map<String, String> J0() {
        return new HashMap<>(log);
    }
}
