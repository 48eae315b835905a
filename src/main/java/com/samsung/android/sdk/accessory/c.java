package com.samsung.android.sdk.accessory;

import android.content.Context;

/**
 * The accessory SDK's adapter to the accessory framework, as its callbacks use it: the context it
 * was made with (b) and the tag its logs go under (j).
 */
public final class c {
    public static final String j = "[SA_SDK]SAAdapter";

    public final Context b;

    public c(Context context) {
        this.b = context;
    }
}
