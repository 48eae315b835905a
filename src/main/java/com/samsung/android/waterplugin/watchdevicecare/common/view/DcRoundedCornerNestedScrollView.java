/*
 * Sets a NestedScrollView's horizontal padding from the current screen size in dp, once during
 * construction and again on each configuration change. The padding is zero on wide or large
 * screens and a margin dimension otherwise, and the scrollbar is drawn over the padding area.
 */
package com.samsung.android.waterplugin.watchdevicecare.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.browser.trusted.c;
import androidx.core.widget.NestedScrollView;

import com.samsung.android.companionservice.log.Log;
import com.samsung.android.heartplugin.R;

public class DcRoundedCornerNestedScrollView extends NestedScrollView {

    public DcRoundedCornerNestedScrollView(Context context) {
        this(context, null);
    }

    public DcRoundedCornerNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DcRoundedCornerNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        updatePadding(context);
    }

    private void setHorizontalPadding(int padding) {
        // Top and bottom padding are always reset to 0, replacing any set in the layout.
        setPadding(padding, 0, padding, 0);
        // Outside overlay draws the scrollbar at the view's edge over the padding instead of
        // inside the content area.
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public final void updatePadding(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        int padding = 0;
        // Large screens get no horizontal margin
        boolean isWideScreen = screenWidthDp >= 960;
        if (!isWideScreen) {
            // Example: 600x450 dp counts as large and gets 0; 600x400 or 360x740 gets the margin
            // dimension; a width of 1000 never reaches this check.
            boolean isLargeScreen = screenWidthDp >= 589 && screenHeightDp >= 411;
            if (!isLargeScreen) {
                padding = context.getResources().getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal);
            }
        }

        Log.i("DC.DcDisplayUtils", c.n(screenWidthDp, screenHeightDp, "Screen width: ", ", Screen height: ", ", padding: ").append(padding).toString());
        setHorizontalPadding(padding);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputes the padding because screenWidthDp and screenHeightDp can change with rotation
        // or window resizing.
        updatePadding(getContext());
    }
}
