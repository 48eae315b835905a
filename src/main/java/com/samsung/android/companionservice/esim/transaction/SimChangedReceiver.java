/*
 * Reacts to a SIM-state broadcast by deciding whether a SIM change should be evaluated for the
 * device connected over Bluetooth. The manager's precondition for that device is checked first.
 * Then the "ss" extra must be READY or LOADED, the preference must not be locked, and SIM info
 * must be loaded. Only when all of these pass is the device's eSIM status updated in the registry
 * and the manager asked to check for a change. While locked, the state is queued as a
 * "task_sim_changed" task to run after unlock.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.manager.CsSimInfoManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;
import com.samsung.android.uhm.framework.appregistry.GearRegistry;

public class SimChangedReceiver extends BroadcastReceiver {
    private static final String TAG = SimChangedReceiver.class.getSimpleName();

    /**
     * Literal-first comparisons make a null state fall through to false. The lock check runs
     * before the SIM-info check, so a locked preference defers the work even when SIM info is
     * already loaded.
     */
    private boolean isCheckedSimStatus(Context context, String extraSS) {
        if ("READY".equals(extraSS) || "LOADED".equals(extraSS)) {
            if (isPhoneLocked(context, extraSS)) {
                CsEsimLog.e(TAG, "isCheckedSimStatus() - preference is locked. add task");
                return false;
            } else if (!CsSimCardUtil.isLoadedSimInfo(context)) {
                CsEsimLog.e(TAG, "isCheckedSimStatus() - sim is not ready.");
                return false;
            } else {
                return true;
            }
        } else {
            CsEsimLog.e(TAG, "isCheckedSimStatus() - Apart from READY and LOADED, no other states are allowed.");
            return false;
        }
    }

    /**
     * This has a side effect on every call. When locked it queues the deferred task with the
     * current state, and when unlocked it removes any queued one, so a later unlocked broadcast
     * clears an earlier deferral.
     */
    private boolean isPhoneLocked(Context context, String extraSS) {
        boolean isLocked = CsEsimUtil.isPreferenceLocked(context);
        LogHelper.w("isPhoneLocked() - isLocked : ", TAG, isLocked);
        if (isLocked) {
            CsEsimUtil.addTaskAfterUnlocked(context, "task_sim_changed", extraSS);
        } else {
            CsEsimUtil.removeTaskAfterUnlocked(context, "task_sim_changed");
        }
        return isLocked;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        CsEsimLog.d(TAG, "onReceive() - action : " + action);
        String deviceId = CsEsimUtil.getBtConnectedDeviceID();
        if (CsSimInfoManager.getInstance().isCheckedPrecondition(context, deviceId)) {
            // The "ss" extra carries the SIM state string that decides whether the change check
            // runs.
            String simStatus = intent.getExtras().getString("ss");
            LogHelper.p("onReceive() - sim change ss value : ", simStatus, TAG);
            if (isCheckedSimStatus(context, simStatus)) {
                CsEsimLog.d(TAG, "onReceive() - checking precondition for sim changed is done.");
                GearRegistry.updateEsimStatus(context, deviceId, 0, 0);
                CsSimInfoManager.getInstance().checkSimChanged(context, deviceId);
            }
        }
    }
}
