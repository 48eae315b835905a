package com.samsung.android.waterplugin.watchface.presentation.factory;

import android.util.Log;

import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.WatchfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Puts face instances into the phone's preview views and redraws a preview when its face asks for
 * an update. The previews are kept in the order they were shown in: the first, second ... seventh
 * face update hooks redraw the preview at that place, the default hook redraws all of them.
 */
public final class WatchFaceFactory {
    private static final String TAG = "WatchFaceFactory";
    private static final List<WeakReference<WatchfaceView>> previews = new ArrayList<>();

    private WatchFaceFactory() {
    }

    /**
     * Shows the face in the view and has each update the face asks for redraw that view.
     */
    public static void show(WatchfaceView view, RealTimeInfo watchface) {
        synchronized (previews) {
            boolean known = false;
            for (Iterator<WeakReference<WatchfaceView>> it = previews.iterator(); it.hasNext(); ) {
                WatchfaceView shown = it.next().get();
                if (shown == null) {
                    it.remove();
                } else if (shown == view) {
                    known = true;
                }
            }
            if (!known) {
                previews.add(new WeakReference<>(view));
            }
        }
        view.setWatchface(watchface);
        watchface.setWatchfaceUpdateListener(new WatchFaceViewUpdateCallback(view, 0));
        view.invalidate();
    }

    /**
     * Stops showing the view's face; the view's later updates are no longer asked for.
     */
    public static void release(WatchfaceView view) {
        synchronized (previews) {
            for (Iterator<WeakReference<WatchfaceView>> it = previews.iterator(); it.hasNext(); ) {
                WatchfaceView shown = it.next().get();
                if (shown == null || shown == view) {
                    it.remove();
                }
            }
        }
    }

    /** Redraws the view; called on the thread that draws it. */
    public static void redraw(WatchfaceView view) {
        view.invalidate();
    }

    /** Redraws the view from any thread. */
    public static void postRedraw(WatchfaceView view) {
        view.postInvalidate();
    }

    public static void onFirstFaceUpdate() {
        redrawPreview(0);
    }

    public static void onSecondFaceUpdate() {
        redrawPreview(1);
    }

    public static void onThirdFaceUpdate() {
        redrawPreview(2);
    }

    public static void onFourthFaceUpdate() {
        redrawPreview(3);
    }

    public static void onFifthFaceUpdate() {
        redrawPreview(4);
    }

    public static void onSixthFaceUpdate() {
        redrawPreview(5);
    }

    public static void onSeventhFaceUpdate() {
        redrawPreview(6);
    }

    public static void onDefaultFaceUpdate() {
        List<WatchfaceView> shown = new ArrayList<>();
        synchronized (previews) {
            for (WeakReference<WatchfaceView> ref : previews) {
                WatchfaceView view = ref.get();
                if (view != null) {
                    shown.add(view);
                }
            }
        }
        for (WatchfaceView view : shown) {
            view.postInvalidate();
        }
    }

    private static void redrawPreview(int index) {
        WatchfaceView view = null;
        synchronized (previews) {
            if (index < previews.size()) {
                view = previews.get(index).get();
            }
        }
        if (view == null) {
            Log.d(TAG, "no preview " + index + " to redraw");
            return;
        }
        view.postInvalidate();
    }
}
