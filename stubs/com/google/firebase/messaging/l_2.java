// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// l_2: the session builder (minified into this package): d_3 holds the services to connect, O
// sets the client id, l() builds the session.
package com.google.firebase.messaging;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.f_2;
import com.samsung.android.sdk.mobileservice.i_2;

import java.util.HashSet;
import java.util.Set;

public class l_2 {
    public final Set<String> d_3 = new HashSet<>();
    private final Context context;
    private final f_2 callback;
    private String clientId;

    public l_2(Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public l_2 O(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public i_2 l() {
        return new i_2(context, callback, new HashSet<>(d_3));
    }
}
