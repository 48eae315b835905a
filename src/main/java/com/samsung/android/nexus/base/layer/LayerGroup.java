/*
 * Composite layer that forwards update, draw and the three frame hooks to each child, in list
 * order. dispatchCommand turns a numeric command into one of those frame hooks, so a single entry
 * point drives the whole tree. layers must be assigned before any call, because every method
 * iterates it directly. Nested LayerGroups recurse the same way.
 */
package com.samsung.android.nexus.base.layer;

import android.graphics.Canvas;

import androidx.browser.trusted.c;

import java.util.ArrayList;

/**
 * Layer that forwards every call to its child layers.
 */
public final class LayerGroup extends BaseLayer {
    // child layers
    public ArrayList layers;

    @Override
    public final void update() {
        // The raw list is cast for the loop, so an element that is not a BaseLayer throws
        // ClassCastException when it is reached.
        for (BaseLayer layer : (ArrayList<BaseLayer>) this.layers) {
            layer.update();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Children draw in list order on the same canvas, so later children paint over earlier
        // ones.
        for (BaseLayer layer : (ArrayList<BaseLayer>) this.layers) {
            layer.draw(canvas);
        }
    }

    @Override
    public final void onFrameStart(int framePos, int loopPos, long seekPos) {
        // Each child gets the same frame, loop and seek positions unchanged.
        for (BaseLayer layer : (ArrayList<BaseLayer>) this.layers) {
            layer.onFrameStart(framePos, loopPos, seekPos);
        }
    }

    @Override
    public final void onFrameUpdate(int framePos, int loopPos, long seekPos) {
        for (BaseLayer layer : (ArrayList<BaseLayer>) this.layers) {
            layer.onFrameUpdate(framePos, loopPos, seekPos);
        }
    }

    @Override
    public final void onFrameEnd(int framePos, int loopPos, long seekPos) {
        for (BaseLayer layer : (ArrayList<BaseLayer>) this.layers) {
            layer.onFrameEnd(framePos, loopPos, seekPos);
        }
    }

    // ------------------------------------------------------------------------------------------ //
    // Command control dispatcher
    // ------------------------------------------------------------------------------------------ //

    /**
     * Dispatches a frame command to the matching frame method.
     * 
     * @param command 0 for frame end, 1 for frame update, 2 for frame start
     */
    public final void dispatchCommand(int command, int framePos, int loopPos, long seekPos) {
        // The command and the three positions are logged before any child is called.
        com.samsung.android.sdk.smp.interfaceimpl.a_2.p("b",
                c.n(command, framePos, "topCommand() : ", " , ", " , ").append(loopPos).append(" , ").append(seekPos).toString());

        // For example, command 1 with framePos 5 calls onFrameUpdate(5, loopPos, seekPos) on every
        // child. Any command other than 0, 1 or 2 only produces the log line.
        switch (command) {
        // start frame
        case 2:
            this.onFrameStart(framePos, loopPos, seekPos);
            break;
        // update frame
        case 1:
            this.onFrameUpdate(framePos, loopPos, seekPos);
            break;
        // stop frame
        case 0:
            this.onFrameEnd(framePos, loopPos, seekPos);
        default:
            break;
        }
    }
}
