// Stand-in for com.fenchtose.nocropper (not served here): the result of a crop, under the short
// name the callers use: the picture cut from the cropper and how the crop went.
package com.fenchtose.nocropper;

import android.graphics.Bitmap;

public class c {
    private final Bitmap bitmap;
    private final CropState state;

    public c(Bitmap bitmap, CropState state) {
        this.bitmap = bitmap;
        this.state = state;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public CropState getState() {
        return state;
    }
}
