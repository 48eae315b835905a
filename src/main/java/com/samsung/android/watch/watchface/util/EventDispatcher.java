/*
 * Keeps one EventDispatcher for the whole process and counts the holders that use it. Under the
 * class lock, acquire builds the instance from the first holder's context if none exists yet. It
 * then replaces that holder's c_3, which held a Context, with the dispatcher and raises the count.
 * release lowers the count, but only for holders that already carry the dispatcher in c_3.
 */
package com.samsung.android.watch.watchface.util;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.smartdevice.q;
import com.google.firebase.iid.h;

import java.util.ArrayList;

public final class EventDispatcher {
    public static volatile EventDispatcher instance;
    public final Context appContext;
    public final ArrayList items;
    /**
     * Number of outstanding holds, read and written only inside the class-level lock in acquire
     * and release.
     */
    public int count = 0;
    public boolean paused = false;
    public final h handler = new h(this, 11);
    public final q mainHandler = new q(this, Looper.getMainLooper(), 12);
    public boolean ready = false;

    public EventDispatcher(Context context) {
        this.items = new ArrayList();
        // The application context is stored instead of the given one, so the long-lived instance
        // keeps no reference to the caller's own context.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Takes a data model's hold on the shared dispatcher, creating it with the holder's context the
     * first time; the holder then keeps the dispatcher.
     */
    public static void acquire(com.bumptech.glide.load.engine.I holder) {
        synchronized (EventDispatcher.class) {
            // A holder whose c_3 already holds the dispatcher skips creation and only raises the
            // count, so calling acquire twice counts two holds.
            if (!(holder.c_3 instanceof EventDispatcher)) {
                if (instance == null) {
                    instance = new EventDispatcher((Context) holder.c_3);
                }
                holder.c_3 = instance;
            }
            ((EventDispatcher) holder.c_3).count++;
        }
    }

    /** Gives a hold back. */
    public static void release(com.bumptech.glide.load.engine.I holder) {
        synchronized (EventDispatcher.class) {
            if (holder.c_3 instanceof EventDispatcher) {
                EventDispatcher dispatcher = (EventDispatcher) holder.c_3;
                // The count never goes below zero, so a release with no matching acquire leaves it
                // at 0.
                if (dispatcher.count > 0) {
                    dispatcher.count--;
                }
            }
        }
    }
}
