/*
 * A View that acts as the Drawable.Callback for a LottieWidget. An invalidation request redraws
 * the widget. Frame runnables are posted on the widget's handler with the drawable as the token,
 * so unscheduleDrawable removes them only for that drawable.
 */
package com.samsung.android.watch.watchface.watchfacelottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

public final class LottieDrawableCallbackView extends View {
    public final LottieWidget widget;

    public LottieDrawableCallbackView(LottieWidget widget, Context context) {
        super(context);
        this.widget = widget;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        this.widget.invalidate();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        Handler handler = widget.handler;
        handler.postAtTime(what, who, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        widget.handler.removeCallbacks(what, who);
    }
}
