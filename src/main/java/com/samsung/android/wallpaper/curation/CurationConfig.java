/*
 * Holds one integer resource identifier as a static constant in an abstract holder class.
 */
package com.samsung.android.wallpaper.curation;

public abstract class CurationConfig {
    public static final int rules = 2132017244;
}
