// Stand-in for the vendor analytics SDK's event log builder (not served by any registry).
package com.samsung.context.sdk.samsunganalytics;

import java.util.HashMap;
import java.util.Map;

public class c {
    private final Map<String, String> log = new HashMap<>();

    public c(int type) {
        log.put("t", "ev");
    }

    /** The screen the event happened on. */
    public c i1(String screenId) {
        log.put("pn", screenId);
        return this;
    }

    /** The event id. */
    public c h1(String eventId) {
        log.put("en", eventId);
        return this;
    }

    /** Extra dimensions of the event. */
    public c g1(Map<String, String> dimensions) {
        if (dimensions != null) {
            log.put("cd", dimensions.toString());
        }
        return this;
    }

    public c W0(String key, String value) {
        log.put(key, value);
        return this;
    }

    public Map<String, String> J0() {
        return new HashMap<>(log);
    }
}
