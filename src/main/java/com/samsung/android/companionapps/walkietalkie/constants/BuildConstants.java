package com.samsung.android.companionapps.walkietalkie.constants;

import android.os.Build;

/** The kind of build the phone runs. */
public class BuildConstants {
    private BuildConstants() {
    }

    public static boolean isEngBuild() {
        return "eng".equals(Build.TYPE);
    }
}
