package com.samsung.android.sdk.accessory;

/**
 * Minified helper: how the accessory SDK's logs name a peer's accessory (its name and address).
 */
public final class k {
    private k() {
    }

    public static String d(String name, String address) {
        return "[" + name + "/" + address + "]";
    }
}
