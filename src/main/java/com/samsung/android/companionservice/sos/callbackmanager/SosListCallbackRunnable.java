/*
 * Defers list-valued SOS callbacks: run passes the stored entry, name and List to the
 * SOSCallBackManager method picked by variant.
 */
package com.samsung.android.companionservice.sos.callbackmanager;

import java.util.List;
import java.util.Map;

public final class SosListCallbackRunnable implements Runnable {
    public final int variant;
    public final Map.Entry entry;
    public final List list;
    public final String name;

    public SosListCallbackRunnable(Map.Entry entry, String str, List list, int i) {
        this.variant = i;
        this.entry = entry;
        this.name = str;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variant 0 calls dispatchSOSEmergencyContactListChanged and 1 calls
        // dispatchCountryEmergencyNumberChanged; any other value, such as 2 or -1, calls
        // dispatchSOSKidsEmergencyContactListChanged.
        switch (this.variant) {
            case 0:
                SOSCallBackManager.dispatchSOSEmergencyContactListChanged(this.entry, this.name, this.list);
                return;
            case 1:
                SOSCallBackManager.dispatchCountryEmergencyNumberChanged(this.entry, this.name, this.list);
                return;
            default:
                SOSCallBackManager.dispatchSOSKidsEmergencyContactListChanged(this.entry, this.name, this.list);
                return;
        }
    }
}
