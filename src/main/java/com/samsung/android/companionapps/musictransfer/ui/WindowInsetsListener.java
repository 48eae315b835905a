/*
 * Implements the AndroidX OnApplyWindowInsetsListener without holding any activity: kind 0
 * forwards the view and insets to AddTrackToPlaylistActivity and every other kind to
 * TracksOnWatchActivity, returning whichever insets that method gives back.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// Applies window insets through the activity selected by kind.
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The only state, so one instance can be set on many views.
     */
    public final int kind;

    public WindowInsetsListener(int i) {
        this.kind = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 0:
                return AddTrackToPlaylistActivity.clearViewPadding(view, windowInsetsCompat);
            default:
                return TracksOnWatchActivity.clearWindowPadding(view, windowInsetsCompat);
        }
    }
}
