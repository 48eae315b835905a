/*
 * Wraps at most one GlesSimpleCanvasRenderer and passes GL lifecycle events on to it. It remembers
 * whether a GL context exists and the last positive surface size. A renderer set later gets those
 * events replayed, context first and then surface. updateTexture, render and destroy are forwarded
 * only while a renderer is held. The held renderer reports updates back through
 * onGlesRendererUpdated, which passes them to the listener set here.
 */
package com.samsung.android.watchfaces.dynamicfont;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.gles.GlesEventMarker;
import com.samsung.android.watch.watchface.gles.GlesRenderHook;
import com.samsung.android.watch.watchface.gles.GlesRendererListener;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.PrintWriter;

public class GlesBackgroundRenderer implements GlesEventMarker, GlesRendererListener {
    private static final String TAG = "GlesBackgroundRenderer";

    private GlesSimpleCanvasRenderer glesSimpleCanvasRenderer;
    private GlesRenderHook uiThreadGlCommandsProxy;
    private GlesRendererListener updateListener;
    /**
     * Set by the first onGlContextCreated and never cleared in this class, so later context events
     * do nothing.
     */
    private boolean isGlContextCreated = false;
    /**
     * Stays zero until a positive size arrives; setGlesSimpleCanvasRenderer treats both dimensions
     * above zero as a surface that already exists.
     */
    private int width = 0;
    private int height = 0;

    public GlesBackgroundRenderer() {
        glesSimpleCanvasRenderer = null;
        updateListener = null;
    }

    @Override
    public void onGlesRendererUpdated() {
        // The update is dropped if no listener has been set.
        if (updateListener != null)
            updateListener.onGlesRendererUpdated();
    }

    public void setUpdateListener(GlesRendererListener listener) {
        updateListener = listener;
    }

    public boolean isTextureUpdated() {
        return false;
    }

    public void setIUiThreadGlCommandsProxy(GlesRenderHook proxy) {
    }

    /**
     * Passing the instance that is already held destroys it, then re-creates it and replays the
     * events to it; passing null destroys the current renderer and leaves none.
     */
    public void setGlesSimpleCanvasRenderer(GlesSimpleCanvasRenderer nativeRenderer) {
        if (glesSimpleCanvasRenderer != null) {
            WFLog.i(TAG, "destroy previous glesSimpleCanvasRenderer:" + glesSimpleCanvasRenderer);
            // Detached first so the old renderer can no longer report updates through this
            // wrapper.
            glesSimpleCanvasRenderer.setUpdateListener(null);
            // the previous renderer is destroyed before it is replaced
            destroyRenderer();
        }

        glesSimpleCanvasRenderer = nativeRenderer;

        if (glesSimpleCanvasRenderer != null) {
            WFLog.i(TAG, "create new glesSimpleCanvasRenderer:" + glesSimpleCanvasRenderer);
            glesSimpleCanvasRenderer.setUpdateListener(this);
            glesSimpleCanvasRenderer.create();

            // the new renderer is told about a context or surface that already exists
            if (isGlContextCreated)
                notifyGlContextCreated();
            if (width > 0 && height > 0)
                notifyGlSurfaceCreated();
        }
    }

    public void create() {

    }

    public void updateTexture() {
        if (glesSimpleCanvasRenderer != null)
            glesSimpleCanvasRenderer.updateTexture();
    }

    public void render() {
        if (glesSimpleCanvasRenderer != null)
            glesSimpleCanvasRenderer.render();
    }

    public void destroy() {
        if (glesSimpleCanvasRenderer != null) {
            glesSimpleCanvasRenderer.destroy();
        }
    }

    private void destroyRenderer() {
        glesSimpleCanvasRenderer.destroy();
    }

    public void onGlContextCreated() {
        if (!isGlContextCreated) {
            isGlContextCreated = true;
            if (glesSimpleCanvasRenderer != null)
                notifyGlContextCreated();
        }
    }

    public void onGlSurfaceCreated(int width, int height) {
        // Non-positive sizes are ignored. A size that matches the stored one in both dimensions
        // is also treated as unchanged.
        if (width <= 0 || height <= 0 || (this.width == width && this.height == height))
            return;

        WFLog.i(TAG, String.format("resolution changed %dx%d -> %dx%d",
                this.width, this.height, width, height));

        // The size is stored even when no renderer is held, so a renderer set later still gets it;
        // for example, 360x360 followed by 390x390 logs the change and forwards 390x390.
        this.width = width;
        this.height = height;

        if (glesSimpleCanvasRenderer != null)
            notifyGlSurfaceCreated();
    }

    /**
     * Both notify helpers use the renderer without a null check, and every caller checks it first.
     */
    private void notifyGlContextCreated() {
        glesSimpleCanvasRenderer.onGlContextCreated();
    }

    private void notifyGlSurfaceCreated() {
        glesSimpleCanvasRenderer.onGlSurfaceCreated(width, height);
    }

    public void dump(@NonNull PrintWriter writer) {

    }
}
