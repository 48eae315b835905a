package com.google.android.gms.internal.wear_companion;

import android.os.Build;
import android.view.WindowInsetsController;

import androidx.annotation.RequiresApi;

/** Minified helper: system bars hidden by the screen come back for a while on a swipe. */
public final class Rn {
    private Rn() {
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static void A(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
