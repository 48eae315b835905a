/*
 * Registers a lock listener with a new SemContainerState through reflection and keeps that
 * instance in a static field so a later unregister can reach it. register does nothing while an
 * instance is held, and unregister clears it, so calls are expected to alternate. Exceptions are
 * printed and swallowed.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.knox;

import android.content.Context;

import com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxMarker;
import com.samsung.android.knox.SemContainerState;

import java.lang.reflect.Method;

public final class SeContainerStateProvider implements KnoxMarker {

    /**
     * Shared by every instance of this provider; non-null means a registration completed and has
     * not yet been undone.
     */
    public static SemContainerState containerState;

    public final void register(Context context, SemContainerState.LockListener lockListener) {
        try {
            if (containerState == null) {
                Method method = Class.forName(SemContainerState.class.getName()).getMethod("register", Context.class, SemContainerState.StateListener.class, SemContainerState.LockListener.class, SemContainerState.EventListener.class);
                method.setAccessible(true);
                SemContainerState state = new SemContainerState();
                // Only the lock listener is supplied; the state and event listener slots get null.
                // The field is set only after invoke returns, so a throwing register leaves it
                // null and the next call retries.
                method.invoke(state, context, null, lockListener, null);
                containerState = state;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregister(Context context) {
        try {
            if (containerState != null) {
                Method method = Class.forName(SemContainerState.class.getName()).getMethod("unregister", Context.class);
                method.invoke(containerState, context);
                // Cleared only after unregister returns; if invoke throws, the instance is kept
                // and another unregister can be tried.
                containerState = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
