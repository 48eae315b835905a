/*
 * Process-wide variable holder on the same base class d, backed by SharedVariableStore instead of
 * preferences, so the Context arguments are ignored. It has boolean, integer and string-set
 * prefixes, and the string set that k returns serves as a set of keys that can be checked, counted
 * and removed one by one.
 */
package com.samsung.android.sdk.smp.common.sharedvariable;

import android.content.Context;
import android.text.TextUtils;

import androidx.browser.trusted.c;

import com.bumptech.glide.load.model.stream.d;

public final class SharedVariables extends d {
	public static SharedVariables instance;

	public static synchronized SharedVariables getInstance(Context context) {
		if (instance == null) {
			instance = new SharedVariables(context);
		}
		return instance;
	}

	public SharedVariables(Context context) {
		super(context);
	}

	// boolean key prefix
	@Override
	public final String d() {
		return c.D(new StringBuilder(), (String) b_3, "variable_boolean/");
	}

	@Override
	public final boolean c(Context context, String key) {
		return SharedVariableStore.getInstance().getBoolean(key, false);
	}

	@Override
	public final void p(Context context, String key, boolean value) {
		SharedVariableStore.getInstance().putBoolean(key, value);
	}

	// integer key prefix
	@Override
	public final String g() {
		return c.D(new StringBuilder(), (String) b_3, "variable_integer/");
	}

	@Override
	public final int f(int defaultValue, String key, Context context) {
		return SharedVariableStore.getInstance().getInteger(defaultValue, key);
	}

	@Override
	public final void r(int value, String key, Context context) {
		SharedVariableStore.getInstance().putInteger(value, key);
	}

	// long key prefix, not used here
	@Override
	public final String i() {
		return null;
	}

	// string key prefix, not used here
	@Override
	public final String m() {
		return null;
	}

	// string set key prefix
	@Override
	public final String l() {
		return c.D(new StringBuilder(), (String) b_3, "variable_string_set/");
	}

	public synchronized boolean containsVariable(String key) {
		// Null or empty keys answer false without reading the set.
		if (TextUtils.isEmpty(key)) {
			return false;
		}

		return k().contains(key);
	}

	public synchronized void removeRunning(String key) {
		// Removes the key from the string set stored under the l() prefix.
		SharedVariableStore.getInstance().removeStringSetItem(l(), key);
	}

	public synchronized int getVariableCount() {
		// Counts the entries of the set k returns, the same set containsVariable checks.
		return k().size();
	}

}
