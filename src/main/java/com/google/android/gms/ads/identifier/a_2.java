package com.google.android.gms.ads.identifier;

/**
 * Minified helper of the project: the ad-tracking setting a logger keeps; b is true while the
 * user has limited tracking.
 */
public final class a_2 {
    public boolean b;
}
