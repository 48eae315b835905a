package com.samsung.android.nexus.base.layer;

import android.graphics.Canvas;

import com.caverock.androidsvg.c;
import com.google.android.gms.internal.smartdevice.s;

/**
 * Subclasses must implement update and draw; the three frame hooks do nothing unless overridden.
 */
public abstract class BaseLayer {

    public s transform;
    public c canvasDrawer;

    /**
     * Method called when updating a layer.
     */
    public abstract void update();

    /**
     * Method used to draw layer on screen.
     *
     * @param canvas Canvas instance
     */
    public abstract void draw(Canvas canvas);

    /**
     * Method used to do task at the start time of a frame.
     */
    public void onFrameStart(int framePos, int loopPos, long seekPos) {

    }

    /**
     * Method used to do task while a frame is updated.
     */
    public void onFrameUpdate(int framePos, int loopPos, long seekPos) {

    }

    /**
     * Method used to do task at the end time of a frame.
     */
    public void onFrameEnd(int framePos, int loopPos, long seekPos) {

    }
}
