package com.airbnb.lottie.model.animatable;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Minified helper: the shared base of the companion UI's list items (StateData and the
 * AppendableTextItem family), built with a kind number. Each item keeps callbacks by action key
 * ("CONTENT", "VIEW_MORE", "SEARCH", ...); the bindings and widgets fire one with V0.
 */
public class g_2 {

    public final int kind;
    private final LinkedHashMap<String, ConsumerCallback<Context>> callbacks = new LinkedHashMap<>();

    public g_2(int kind) {
        this.kind = kind;
    }

    /** The callbacks by action key, in the order they were set. */
    public final Map<String, ConsumerCallback<Context>> getActions() {
        return callbacks;
    }

    /** Sets the callback run for the action key (also usable as item[key] = callback). */
    public final void set(String key, ConsumerCallback<Context> callback) {
        callbacks.put(key, callback);
    }

    public final void putBinder(String key, ConsumerCallback<Context> callback) {
        callbacks.put(key, callback);
    }

    public final void setListener(String key, ConsumerCallback<Context> callback) {
        callbacks.put(key, callback);
    }

    /** Sets the callback run for the action key, as the assistant's list view models call it. */
    public final void H0(String key, ConsumerCallback<Context> callback) {
        callbacks.put(key, callback);
    }

    public final void setCallback(String key, ConsumerCallback<Context> callback) {
        callbacks.put(key, callback);
    }

    public final void setActionHandler(String key, ConsumerCallback<Context> callback) {
        callbacks.put(key, callback);
    }

    /** Runs the callback of the action key with the view's context; an unset key does nothing. */
    public final void performAction(Context context, String key) {
        ConsumerCallback<Context> callback = callbacks.get(key);
        if (callback != null) {
            callback.accept(context);
        }
    }

    public final void V0(Context context, String key) {
        performAction(context, key);
    }
}
