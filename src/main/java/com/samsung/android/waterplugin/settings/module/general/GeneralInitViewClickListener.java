package com.samsung.android.waterplugin.settings.module.general;

import android.view.View;

/**
 * Hands the held ProducerScope and the clicked View to one of two click handlers. Id 0 selects the
 * GeneralMainFragment handler; any other id selects the KeyboardSettingsFragment one.
 */
public final class GeneralInitViewClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final kotlinx.coroutines.channels.ProducerScope f$0;

    public GeneralInitViewClickListener(kotlinx.coroutines.channels.ProducerScope channel, int i) {
        this.$r8$classId = i;
        this.f$0 = channel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                GeneralMainFragment.onViewClicked(this.f$0, view);
                return;
            default:
                KeyboardSettingsFragment.onViewClicked(this.f$0, view);
                return;
        }
    }
}
