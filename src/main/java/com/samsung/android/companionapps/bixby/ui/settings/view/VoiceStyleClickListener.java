/*
 * Preference click listener that forwards the clicked preference, with a captured list item and
 * fragment, to one of two static BixbyVoiceStyleFragment handlers. It returns that handler's
 * boolean as the click result.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.Preference;

import com.samsung.android.companionapps.bixby.ui.settings.data.VoiceStyleListItem;

public final class VoiceStyleClickListener implements Preference.OnPreferenceClickListener {
    public final int mode;
    public final VoiceStyleListItem item;
    public final BixbyVoiceStyleFragment fragment;

    public VoiceStyleClickListener(VoiceStyleListItem item, BixbyVoiceStyleFragment fragment, int mode) {
        this.mode = mode;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            // Mode 0 uses onVoiceStyleClick, and any other mode uses onCelebStyleClick.
            case 0:
                return BixbyVoiceStyleFragment.onVoiceStyleClick(this.item, this.fragment, preference);
            default:
                return BixbyVoiceStyleFragment.onCelebStyleClick(this.item, this.fragment, preference);
        }
    }
}
