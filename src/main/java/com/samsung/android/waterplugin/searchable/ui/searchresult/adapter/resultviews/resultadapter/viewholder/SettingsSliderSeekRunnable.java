/*
 * Runnable that captures a settings item, its seek bar and a progress value, so a slider action
 * can be deferred and run later with those same values.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem;

public final class SettingsSliderSeekRunnable implements Runnable {
    public final SearchSettingsItem item;
    public final SeslSeekBar seekBar;
    /**
     * Progress is fixed at construction, so the deferred call sees this value, not the bar's
     * position at run time.
     */
    public final int progress;
    public final int kind;
    
    public SettingsSliderSeekRunnable(SearchSettingsItem item, SeslSeekBar seekBar, int progress, int kind) {
        this.kind = kind;
        this.item = item;
        this.seekBar = seekBar;
        this.progress = progress;
    }
    
    @Override
    public final void run() {
        // Kind 0 runs the stop-tracking action; any other value runs the progress-changed action.
        switch (kind) {
            case 0: SettingsSliderViewHolder.onStopTrackingTouchAction(item, seekBar, progress);
            break;
            default: SettingsSliderViewHolder.onProgressChangedAction(item, seekBar, progress);
        }
    }
}
