package com.google.android.gms.internal.smartdevice;

import androidx.collection.ArraySet;

/**
 * Minified helper: a smart-device client and the keys of the listeners it has asked to register
 * (c); a failed registration takes its key out again.
 */
public final class s {
    public final ArraySet<Object> c = new ArraySet<>();
}
