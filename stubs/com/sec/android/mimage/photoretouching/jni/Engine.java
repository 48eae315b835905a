// Stand-in for the photo editor's native retouching engine (a JNI library that is not in the tree
// and no registry serves): a plain stand-in that lets the watch-face photo filter run. It hands
// the pixels on unchanged; the tone controls (brightness, exposure, contrast, saturation, tint,
// highlights, shadows) are not applied.
package com.sec.android.mimage.photoretouching.jni;

public final class Engine {
    private Engine() {
    }

    public static void controlTone2021(int[] src, int[] dst, int[] toneValues, int width, int height) {
        System.arraycopy(src, 0, dst, 0, Math.min(width * height, Math.min(src.length, dst.length)));
    }
}
