package com.bumptech.glide.load.model.stream;

import android.content.Context;

import com.samsung.android.sdk.smp.common.preference.PreferenceStore;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore;

import java.util.Collections;
import java.util.Set;

/**
 * Minified helper: the push SDK's typed key-value store. Each type has its own key prefix (d, g, i,
 * m, l, built on b_3); booleans and integers go through the subclass (c/p, f/r), longs and strings
 * to PreferenceStore, string sets to SharedVariableStore. A null prefix means the store keeps no
 * values of that type.
 */
public abstract class d {
    /** The base of the key prefixes. */
    public Object b_3 = "";

    protected final Context context;

    public d(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Key prefix of booleans. */
    public abstract String d();

    public abstract boolean c(Context context, String key);

    public abstract void p(Context context, String key, boolean value);

    /** Key prefix of integers. */
    public abstract String g();

    public abstract int f(int defaultValue, String key, Context context);

    public abstract void r(int value, String key, Context context);

    /** Key prefix of longs. */
    public abstract String i();

    /** Key prefix of strings. */
    public abstract String m();

    /** Key prefix of string sets. */
    public abstract String l();

    public final boolean b(String key) {
        return d() != null && c(context, d() + key);
    }

    public final void o(String key, boolean value) {
        if (d() != null) {
            p(context, d() + key, value);
        }
    }

    public final int e(int defaultValue, String key) {
        return g() == null ? defaultValue : f(defaultValue, g() + key, context);
    }

    public final void q(int value, String key) {
        if (g() != null) {
            r(value, g() + key, context);
        }
    }

    public final long h(long defaultValue, String key) {
        return i() == null ? defaultValue : PreferenceStore.getInstance(context).getLong(defaultValue, i() + key);
    }

    public final void s(String key, long value) {
        if (i() != null) {
            PreferenceStore.getInstance(context).putLong(i() + key, value);
        }
    }

    public final String j(String key, String defaultValue) {
        return m() == null ? defaultValue : PreferenceStore.getInstance(context).getString(m() + key, defaultValue);
    }

    public final void t(String key, String value) {
        if (m() != null) {
            PreferenceStore.getInstance(context).putString(m() + key, value);
        }
    }

    /** Removes a string value. */
    public final void v(String key) {
        if (m() != null) {
            PreferenceStore.getInstance(context).remove(m() + key);
        }
    }

    /** Adds a name to this store's string set. */
    public final void u(String name) {
        if (l() != null) {
            SharedVariableStore.getInstance().putStringSet(l(), name);
        }
    }

    /** The names held in this store's string set; empty when it keeps none. */
    public final Set<String> k() {
        if (l() == null) {
            return Collections.emptySet();
        }
        Set<String> set = SharedVariableStore.getInstance().getStringSet(l());
        return set != null ? set : Collections.<String>emptySet();
    }
}
