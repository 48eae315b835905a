// Stand-in for com.fenchtose.nocropper (not served here): a square-ish window over a picture that
// the user moves with one finger and zooms with two. The picture always covers the window; the
// crop is the part of the picture inside it.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class CropperView extends FrameLayout {
    /** The picture view; the short name is the one the callers use. */
    public final CropperImageView a;
    /** The same view under the name the reflection helpers look for. */
    private final CropperImageView mImageView;

    private final ScaleGestureDetector scaleDetector;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private o_2 gridCallback;
    private boolean gestureEnabled = true;
    private boolean gestureInProgress;
    private float maxZoom = 4f;
    private float lastX;
    private float lastY;

    public CropperView(Context context) {
        this(context, null);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new CropperImageView(context);
        mImageView = a;
        addView(a, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void setGridCallback(o_2 callback) {
        gridCallback = callback;
    }

    /** Shows the picture so that it just covers the window, centred. */
    public void setImageBitmap(Bitmap bitmap) {
        a.setImageBitmap(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            fitToWindow();
        } else {
            post(this::fitToWindow);
        }
    }

    private int windowWidth() {
        return getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : getWidth();
    }

    private int windowHeight() {
        return getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();
    }

    private float minScale() {
        Bitmap bitmap = a.getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return 1f;
        }
        return Math.max(windowWidth() / (float) bitmap.getWidth(), windowHeight() / (float) bitmap.getHeight());
    }

    private void fitToWindow() {
        Bitmap bitmap = a.getBitmap();
        if (bitmap == null) {
            return;
        }
        float scale = minScale();
        place(scale, (windowWidth() - bitmap.getWidth() * scale) / 2f, (windowHeight() - bitmap.getHeight() * scale) / 2f, false);
    }

    /** Puts the picture at the given scale and edges, kept inside the allowed zoom and covering the window. */
    private void place(float scale, float x, float y, boolean animate) {
        Bitmap bitmap = a.getBitmap();
        float s = Math.max(minScale(), Math.min(scale, Math.max(minScale(), maxZoom)));
        float tx = x;
        float ty = y;
        if (bitmap != null) {
            tx = Math.min(0f, Math.max(windowWidth() - bitmap.getWidth() * s, x));
            ty = Math.min(0f, Math.max(windowHeight() - bitmap.getHeight() * s, y));
        }
        if (animate) {
            a.animate().scaleX(s).scaleY(s).translationX(tx).translationY(ty).setDuration(150).start();
        } else {
            a.setScaleX(s);
            a.setScaleY(s);
            a.setTranslationX(tx);
            a.setTranslationY(ty);
        }
    }

    private void zoomAround(float factor, float focusX, float focusY) {
        float scale = a.getScaleX();
        float newScale = scale * factor;
        float x = focusX - (focusX - a.getTranslationX()) * (newScale / scale);
        float y = focusY - (focusY - a.getTranslationY()) * (newScale / scale);
        place(newScale, x, y, false);
    }

    public CropMatrix getCropMatrix() {
        return new CropMatrix(a.getScaleX(), a.getTranslationX(), a.getTranslationY());
    }

    public void setCropMatrix(CropMatrix matrix, boolean animate) {
        place(matrix.a, matrix.b, matrix.c, animate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnabled) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureInProgress = true;
                lastX = event.getX();
                lastY = event.getY();
                if (gridCallback != null) {
                    gridCallback.onGestureStarted();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    place(a.getScaleX(), a.getTranslationX() + event.getX() - lastX,
                            a.getTranslationY() + event.getY() - lastY, false);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureInProgress = false;
                if (gridCallback != null) {
                    gridCallback.onGestureCompleted();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Cuts the part of the picture inside the window on a worker thread and hands it to the
     * callback on the main thread.
     */
    public CropState getCroppedBitmapAsync(final f_2 callback) {
        if (gestureInProgress) {
            return CropState.FAILURE_GESTURE_IN_PROCESS;
        }
        final Bitmap bitmap = a.getBitmap();
        if (bitmap == null) {
            return CropState.FAILURE_NO_BITMAP;
        }
        final CropMatrix matrix = getCropMatrix();
        final int width = windowWidth();
        final int height = windowHeight();
        new Thread(() -> {
            try {
                int left = Math.max(0, Math.round(-matrix.b / matrix.a));
                int top = Math.max(0, Math.round(-matrix.c / matrix.a));
                int cropWidth = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(width / matrix.a)));
                int cropHeight = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(height / matrix.a)));
                final Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
                mainHandler.post(() -> callback.onCropped(cropped));
            } catch (OutOfMemoryError e) {
                mainHandler.post(callback::onOutOfMemoryError);
            }
        }, "CropperView").start();
        return CropState.STARTED;
    }
}
