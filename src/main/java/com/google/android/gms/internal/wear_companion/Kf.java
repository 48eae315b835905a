package com.google.android.gms.internal.wear_companion;

import android.app.Activity;

/** Minified helper: the activity transition calls of API 34 and later. */
public final class Kf {
    private Kf() {
    }

    /** The opening transition of the activity just started from activity: enter and exit animations. */
    public static void s(Activity activity, int enterAnim, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim);
    }

    /** The closing transition of activity without animation. */
    public static void r(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }
}
