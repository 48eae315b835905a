/*
 * Plain mutable holder pairing a SurfaceTexture with an int texture id.
 */
package com.samsung.android.watch.watchface.gles;

import android.graphics.SurfaceTexture;

public final class SurfaceTextureHolder {

    public SurfaceTexture surfaceTexture;
    public int textureId;
}
