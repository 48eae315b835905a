/*
 * Mirrors focus changes into the tab's state: gaining focus sets both the dismiss handle's state
 * and the tab's grabbed state to 1, losing it sets both to 0.
 */
package com.samsung.android.waterplugin.fmp;

import android.util.Log;
import android.view.View;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final AlertSlidingTab tab;

    public TabFocusListener(AlertSlidingTab tab) {
        this.tab = tab;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        Log.d("FMPAlertSlidingTab", "mDismissHandle.getTabBg().setOnFocusChangeListener");
        if (z) {
            Log.i("FMPAlertSlidingTab", "setOnFocusChangeListener hasFocus STATE_ACTIVE");
            this.tab.dismissHandle.setState(1);
            this.tab.setGrabbedState(1);
            // Returning here keeps the unfocused reset below from overwriting the values just set.
            return;
        }
        this.tab.dismissHandle.setState(0);
        this.tab.setGrabbedState(0);
    }
}
