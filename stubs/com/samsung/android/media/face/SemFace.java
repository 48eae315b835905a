// Stand-in for the vendor platform's SemFace (com.samsung.android.media.face, not served): one face
// found in a picture, as the bounds SemFaceDetection gives it.
package com.samsung.android.media.face;

import android.graphics.Rect;

public class SemFace {
    public Rect rect = new Rect();
}
