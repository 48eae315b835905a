/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.common;

import java.util.Map;

/** One stored preference of the SDK, known by its key. */
public final class PreferenceItem {
    public final String key;

    public PreferenceItem(String key) {
        this.key = key;
    }

    /** Whether the stored entry is this item's (item must be a PreferenceItem). */
    public static boolean matchesEntry(Object item, Map.Entry<?, ?> entry) {
        return ((PreferenceItem) item).key.equals(entry.getKey());
    }
}
