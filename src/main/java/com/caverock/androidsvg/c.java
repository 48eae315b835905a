package com.caverock.androidsvg;

/**
 * A drawing area's size as the app's code passes it around: b_3 its width and c its height, in
 * pixels (the clock view sets both from its layout; the text clock lays its text out in b_3 and
 * centres it in c).
 */
public final class c {
    public int b_3;
    public int c;
}
