/*
 * GLSurfaceView subclass, built with a null context, that claims every touch event without
 * handling it and passes visibility changes straight to the superclass.
 */
package com.samsung.android.nexus.egl.core;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

public class SurfaceView extends GLSurfaceView {
    protected SurfaceView() {
        super(null);
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
