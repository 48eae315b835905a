/*
 * Sends each window insets pass on the view to the bottom inset handler in
 * BaseListFragment.ActionModeListenerImpl and returns the insets it produces.
 */
package com.samsung.android.companionapps.musictransfer.basics.list;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return BaseListFragment.ActionModeListenerImpl.applyBottomInset(view, windowInsets);
    }
}
