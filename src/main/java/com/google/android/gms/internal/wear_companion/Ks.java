package com.google.android.gms.internal.wear_companion;

/**
 * One page of an SOS image slider (SlidePagerAdapter): a the picture's drawable id, b the text
 * shown under it.
 */
public final class Ks {
    public int a;
    public String b;
}
