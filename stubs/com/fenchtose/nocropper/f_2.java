// Stand-in for com.fenchtose.nocropper (not served here): the callback of an asynchronous crop,
// under the short name the callers use.
package com.fenchtose.nocropper;

import android.graphics.Bitmap;

public abstract class f_2 {
    /** Called on the main thread with the part of the picture inside the cropper. */
    public abstract void onCropped(Bitmap bitmap);

    /** Called on the main thread when the cropped picture does not fit in memory. */
    public void onOutOfMemoryError() {
    }
}
