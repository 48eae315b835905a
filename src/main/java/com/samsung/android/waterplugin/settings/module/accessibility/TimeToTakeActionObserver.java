/*
 * Observer for the time-to-take-action fragment: kind 0 treats each value as the selected Integer
 * setting, and any other kind treats it as the ArrayList of options.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class TimeToTakeActionObserver implements Observer {
    public final TimeToTakeAtionFragment fragment;
    public final int kind;
    
    public TimeToTakeActionObserver(TimeToTakeAtionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object data) {
        if(kind == 0) {
            // The return keeps the Integer case from also running the options update below.
            TimeToTakeAtionFragment.setTimeToTakeAction(fragment, (Integer) data);
            return;
        }
        TimeToTakeAtionFragment.setTimeOptions(fragment, (ArrayList) data);
    }
}
