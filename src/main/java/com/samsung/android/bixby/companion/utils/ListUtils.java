package com.samsung.android.bixby.companion.utils;

import java.util.Collections;
import java.util.List;

/**
 * List helpers for values that may be missing from a server response.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The list itself, or an empty list when it is null. */
    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
