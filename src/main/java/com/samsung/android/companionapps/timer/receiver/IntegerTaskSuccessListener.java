/*
 * A Play services task success listener that passes an Integer result to one of five static timer
 * receiver handlers, picked by an index fixed at construction.
 */
package com.samsung.android.companionapps.timer.receiver;

import com.google.android.gms.tasks.OnSuccessListener;

public final class IntegerTaskSuccessListener implements OnSuccessListener {
    public final int index;

    public IntegerTaskSuccessListener(int index) {
        this.index = index;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // Indices 0 to 3 map to fixed handlers, and any other value, such as 4 or -1, falls
        // through to logStartedAck. The result must be an Integer or null, or the cast throws.
        switch (this.index) {
            case 0:
                ClockPackageRemovedReceiver.logStoppedSuccess((Integer) result);
                return;
            case 1:
                TimerProtectedActionReceiver.onForwardSuccess((Integer) result);
                return;
            case 2:
                TimerActionReceiver.logStoppedAck((Integer) result);
                return;
            case 3:
                TimerActionReceiver.logMutedAck((Integer) result);
                return;
            default:
                TimerActionReceiver.logStartedAck((Integer) result);
                return;
        }
    }
}
