/*
 * Passes a view's scroll-change callback to one of two static handlers, chosen by the type code
 * fixed at construction. Type 0 hands the scrolling view and the target to
 * TitleColorScaleToolBar.applyScrollScale. Any other value casts the view to RecyclerView and the
 * target to WatchFaceCustomizationArEmojiTabFragment, and forwards all four scroll offsets.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule;

import android.view.View;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiTabFragment;

public final class ScrollChangeHandler implements View.OnScrollChangeListener {
    public final int type;
    public final ScrollingView scrollView;
    /**
     * The class this receiver must have depends on type; a mismatch throws ClassCastException on
     * the first scroll event, not at construction.
     */
    public final Object target;

    public ScrollChangeHandler(ScrollingView scrollView, Object target, int type) {
        this.type = type;
        this.scrollView = scrollView;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.type) {
            case 0:
                // The offsets are not passed on for type 0, so applyScrollScale gets only the view
                // and the toolbar.
                TitleColorScaleToolBar.applyScrollScale(this.scrollView, (TitleColorScaleToolBar) this.target);
                return;
            default:
                WatchFaceCustomizationArEmojiTabFragment.onListScrollChanged((RecyclerView) this.scrollView, (WatchFaceCustomizationArEmojiTabFragment) this.target, view, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
        }
    }
}
