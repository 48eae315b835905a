package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;

import com.samsung.android.sdk.mobileservice.f_2;
import com.samsung.android.sdk.mobileservice.i_2;
import com.samsung.android.sdk.mobileservice.profile.AnalyticsConfig;
import com.samsung.context.sdk.samsunganalytics.internal.terms.RegisterType;

import java.util.HashSet;

/**
 * Minified helper: the builder of a mobile-service session. d_3 holds the names of the services to
 * bind, O sets the calling app's id and l() makes the session. Built with an application, an
 * analytics config and a register type, it is the analytics registration sender instead: a_3 the
 * application, d_3 the config, e the register type, b_3 the key its agreement is stored under (the
 * app's package). The shared store also keeps a device id (b_3) and emoji list (d_3) in it.
 */
public final class l_2 {
    private final Context context;
    private final f_2 callback;
    public Object d_3 = new HashSet<String>();
    public Object a_3;
    public Object b_3;
    public Object e;
    private String appId;

    public l_2(Context context, f_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public l_2(Application application, AnalyticsConfig config, RegisterType registerType) {
        this.context = application;
        this.callback = null;
        this.a_3 = application;
        this.d_3 = config;
        this.e = registerType;
        this.b_3 = application.getPackageName();
    }

    public l_2 O(String appId) {
        this.appId = appId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public i_2 l() {
        return new i_2(context, callback, (HashSet<String>) d_3, appId);
    }
}
