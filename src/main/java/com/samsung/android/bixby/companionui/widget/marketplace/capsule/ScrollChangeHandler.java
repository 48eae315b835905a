package com.samsung.android.bixby.companionui.widget.marketplace.capsule;

import android.view.View;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiTabFragment;

/**
 * One listener class serves two scroll targets, chosen by type; the scroll view, target and type
 * must be passed as a matching set.
 */
public final class ScrollChangeHandler implements View.OnScrollChangeListener {
    public final int type;
    public final ScrollingView scrollView;
    public final Object target;

    public ScrollChangeHandler(ScrollingView scrollView, Object target, int i) {
        this.type = i;
        this.scrollView = scrollView;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                TitleColorScaleToolBar.applyScrollScale(this.scrollView, (TitleColorScaleToolBar) obj);
                return;
            default:
                // Any type other than 0 casts the scroll view to RecyclerView and the target to
                // the fragment, so a mismatched pair throws ClassCastException on the first
                // scroll.
                WatchFaceCustomizationArEmojiTabFragment.onListScrollChanged((RecyclerView) this.scrollView, (WatchFaceCustomizationArEmojiTabFragment) obj, view, i, i2, i3, i4);
                return;
        }
    }
}
