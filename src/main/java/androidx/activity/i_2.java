package androidx.activity;

import android.content.pm.PackageManager;

/** Minified helper: f gives the package info flags of a plain lookup (no extra fields). */
public final class i_2 {
    private i_2() {
    }

    public static PackageManager.PackageInfoFlags f() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
