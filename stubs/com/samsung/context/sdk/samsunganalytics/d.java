// Stand-in for the vendor analytics SDK's screen view log builder (not served by any registry).
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public class d {
    private final Map<String, String> log = new HashMap<>();

    public d(int type) {
        log.put("t", "pv");
    }

    /** The screen that was shown. */
    public d g1(String screenId) {
        log.put("pn", screenId);
        return this;
    }

    /** One more field of the log, such as the custom dimensions ("cd"). */
    public d W0(String key, String value) {
        log.put(key, value);
        return this;
    }

    public Map<String, String> J0() {
        return new HashMap<>(log);
    }
}
