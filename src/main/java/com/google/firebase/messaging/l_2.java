package com.google.firebase.messaging;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.f_2;
import com.samsung.android.sdk.mobileservice.i_2;

import java.util.HashSet;

/**
 * Minified helper: the builder of a mobile-service session. d_3 holds the names of the services to
 * bind, O sets the calling app's id and l() makes the session.
 */
public final class l_2 {
    private final Context context;
    private final f_2 callback;
    public final HashSet<String> d_3 = new HashSet<>();
    private String appId;

    public l_2(Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public l_2 O(String appId) {
        this.appId = appId;
        return this;
    }

    public i_2 l() {
        return new i_2(context, callback, d_3, appId);
    }
}
