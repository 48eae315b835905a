package com.samsung.android.sdk.smp;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.samsung.android.sdk.smp.display.LinkHandler;

/**
 * The root of the popup that SmpPopupService shows over other apps: the back key dismisses it, as
 * it does the popup activity.
 */
public final class PopupRootLayout extends FrameLayout {
    private final LinkHandler linkHandler;

    public PopupRootLayout(Context context, LinkHandler linkHandler) {
        super(context);
        this.linkHandler = linkHandler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                linkHandler.onDismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
