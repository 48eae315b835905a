/*
 * Defers one SOS callback dispatch so it can be posted as a Runnable: the constructor stores a map
 * entry, a name, an SOSData object and a variant, and run calls the SOSCallBackManager dispatch
 * method that the variant selects, forwarding the three stored values unchanged. The fields are
 * final and set once, so an instance makes the same call every time it runs. Nothing is returned,
 * and entry, name and data are passed on without any check here.
 */
package com.samsung.android.companionservice.sos.callbackmanager;

import com.samsung.android.companionservice.aidl.sos.SOSData;

import java.util.Map;

public final class SosCallbackRunnable implements Runnable {
    /**
     * Selects the dispatch target; values 0 to 28 each map to one method, and anything else goes
     * to the default branch.
     */
    public final int variant;
    public final SOSData data;
    public final Map.Entry entry;
    public final String name;

    /**
     * Arguments are stored as given; the Map.Entry is raw, so its key and value types are not
     * checked here.
     */
    public SosCallbackRunnable(Map.Entry entry, String str, SOSData data, int i) {
        this.variant = i;
        this.entry = entry;
        this.name = str;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its call, so exactly one dispatch method runs per
        // invocation.
        switch (this.variant) {
            case 0:
                // Cases follow no grouping by prefix: SS, FD and SOS methods are interleaved, so
                // only the exact variant number, not its range, decides the target.
                SOSCallBackManager.dispatchSSWarningSoundValueChanged(this.entry, this.name, this.data);
                return;
            case 1:
                SOSCallBackManager.dispatchSOSMakeCallToPersonPositionChanged(this.entry, this.name, this.data);
                return;
            case 2:
                SOSCallBackManager.dispatchFDMakeCallToCustomValueChanged(this.entry, this.name, this.data);
                return;
            case 3:
                SOSCallBackManager.dispatchKidsShowOnLockScreenStatusChanged(this.entry, this.name, this.data);
                return;
            case 4:
                SOSCallBackManager.dispatchSOSCurrentVersionChanged(this.entry, this.name, this.data);
                return;
            case 5:
                // For example, a runnable built with variant 5 calls
                // dispatchSSMakeEmergencyCallToValueChanged.
                SOSCallBackManager.dispatchSSMakeEmergencyCallToValueChanged(this.entry, this.name, this.data);
                return;
            case 6:
                SOSCallBackManager.dispatchSOSFDRequireSwipeToCall(this.entry, this.name, this.data);
                return;
            case 7:
                SOSCallBackManager.dispatchSSTestSoundStatus(this.entry, this.name, this.data);
                return;
            case 8:
                SOSCallBackManager.dispatchFDWarningSoundValueChanged(this.entry, this.name, this.data);
                return;
            case 9:
                SOSCallBackManager.dispatchSSV4CountDownStatusChanged(this.entry, this.name, this.data);
                return;
            // Adding a new variant means adding a case before default; otherwise the new number
            // falls through to dispatchFDShareMessageStatusChanged.
            case 10:
                SOSCallBackManager.dispatchFDTestSoundStatus(this.entry, this.name, this.data);
                return;
            case 11:
                SOSCallBackManager.dispatchSSCountDownValueChanged(this.entry, this.name, this.data);
                return;
            case 12:
                SOSCallBackManager.dispatchSSCountDownCustomValueChanged(this.entry, this.name, this.data);
                return;
            case 13:
                SOSCallBackManager.dispatchSOSKidsSendMessageToTextChanged(this.entry, this.name, this.data);
                return;
            case 14:
                SOSCallBackManager.dispatchSOSFDSensitivityStatusChanged(this.entry, this.name, this.data);
                return;
            case 15:
                SOSCallBackManager.dispatchFDMakeEmergencyCallToValueChanged(this.entry, this.name, this.data);
                return;
            case 16:
                SOSCallBackManager.dispatchSOSSendSosesCountDownStateChanged(this.entry, this.name, this.data);
                return;
            case 17:
                SOSCallBackManager.dispatchSOSHomeKeyPressCountChanged(this.entry, this.name, this.data);
                return;
            case 18:
                SOSCallBackManager.dispatchFDV4CountDownStatusChanged(this.entry, this.name, this.data);
                return;
            case 19:
                SOSCallBackManager.dispatchFDCountDownValueChanged(this.entry, this.name, this.data);
                return;
            case 20:
                SOSCallBackManager.dispatchSOSSSRequireSwipeToCall(this.entry, this.name, this.data);
                return;
            case 21:
                SOSCallBackManager.dispatchSOSSendSosesStateChanged(this.entry, this.name, this.data);
                return;
            case 22:
                SOSCallBackManager.dispatchSSShareMessageStatusChanged(this.entry, this.name, this.data);
                return;
            case 23:
                SOSCallBackManager.dispatchSOSFDSettingsStatusChanged(this.entry, this.name, this.data);
                return;
            case 24:
                SOSCallBackManager.dispatchSSMakeCallToCustomValueChanged(this.entry, this.name, this.data);
                return;
            case 25:
                SOSCallBackManager.dispatchSOSSendMessageToTextChanged(this.entry, this.name, this.data);
                return;
            case 26:
                SOSCallBackManager.dispatchFDPlayWarningSoundOnPhoneStatus(this.entry, this.name, this.data);
                return;
            case 27:
                SOSCallBackManager.dispatchFDCountDownCustomValueChanged(this.entry, this.name, this.data);
                return;
            case 28:
                SOSCallBackManager.dispatchSOSDetectFallStateChanged(this.entry, this.name, this.data);
                return;
            default:
                // Any variant outside 0 to 28, such as 29, 30 or -1, lands here, so an
                // out-of-range number still dispatches rather than failing.
                SOSCallBackManager.dispatchFDShareMessageStatusChanged(this.entry, this.name, this.data);
                return;
        }
    }
}
