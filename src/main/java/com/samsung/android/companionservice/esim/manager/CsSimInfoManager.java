/*
 * Tracks the phone's SIM subscription IDs against a stored copy in preferences and reacts when
 * they change. checkSimInfo first runs the precondition chain (context, watch link, eSIM2 support,
 * phone SIM). On the first update it stores the current IDs as the baseline; otherwise it compares
 * the two lists. A detected change rewrites the stored IDs, sets a persisted "SIM changed" flag,
 * clears the operator and one-number info and may notify or request operator info. updateSimInfo
 * clears that flag again.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;
import com.samsung.android.companionservice.service.WRCompanionServiceInterface;
import com.samsung.android.companionservice.utils.PrefUtils;

import java.util.ArrayList;

public class CsSimInfoManager {
    private static final String TAG = "CsSimInfoManager";

    /**
     * Only forwards to the private constructor. InstanceHolder calls it, so the singleton is built
     * lazily on the first getInstance() call.
     */
    public CsSimInfoManager(int unused) {
        this();
    }

    public static class InstanceHolder {
        public static final CsSimInfoManager INSTANCE = new CsSimInfoManager(0);

        private InstanceHolder() {
        }
    }

    private CsSimInfoManager() {
    }

    public static CsSimInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads the persisted flag that checkSimChanged sets and updateSimInfo clears. It is separate
     * from the private list-comparing overload below.
     */
    public static boolean isSimChanged() {
        return CsEsimPrefUtils.getBoolean("esim_simchange", "key_sim_change");
    }

    public static void setSimChanged(boolean result) {
        CsEsimPrefUtils.setPreference("esim_simchange", "key_sim_change", result);
    }

    /**
     * Stays -1 when deviceID is empty or the remote call throws, and -1 then fails
     * isConnectedToWatch.
     */
    private int getConnectedType(String deviceID) {
        int connectedType = -1;
        try {
            if (!TextUtils.isEmpty(deviceID)) {
                connectedType = WRCompanionServiceInterface.INSTANCE.getConnectedType(deviceID);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        LogHelper.d(connectedType, "getConnectedType() - connectedType : ", TAG);
        return connectedType;
    }

    /**
     * Only types 1 and 2 count as connected; the log labels them BT and SCS.
     */
    private boolean isConnectedToWatch(int connectedType) {
        boolean isBtConnection = connectedType == 1;
        boolean isScsConnection = connectedType == 2;
        CsEsimLog.d(TAG, "isConnectedToWatch() - isBTConnection : " + isBtConnection + ", isSCSConnection : " + isScsConnection);
        return isBtConnection || isScsConnection;
    }

    /**
     * Compares position by position, bounded by the current list. Old [a] and current [a,b] gives
     * true by size, while old [a,b] and current [a] gives false because the shared prefix matches.
     * A shorter current list never calls oldSimInfo.get out of range.
     */
    private boolean isSimChanged(ArrayList<String> currentSimInfo, ArrayList<String> oldSimInfo) {
        CsEsimLog.d(TAG, "isSimChanged() - curSim : " + currentSimInfo + ", oldSim : " + oldSimInfo);
        if (currentSimInfo.size() > oldSimInfo.size()) {
            return true;
        }
        for (int i = 0; i < currentSimInfo.size(); i++) {
            if (!currentSimInfo.get(i).equals(oldSimInfo.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True before setup completes, or after it when nothing is stored yet (logged as the plugin
     * update case). In either case the caller stores a baseline instead of reporting a change.
     */
    private boolean isFirstUpdateSimInfo(String deviceID, ArrayList<String> oldSimInfo) {
        boolean isSetupWizardCompleted = SetupWizardCompanionLinker.INSTANCE.isSetupWizardCompleted(deviceID);
        LogHelper.w("isFirstUpdateSimInfo() - isFinishedOOBE : ", TAG, isSetupWizardCompleted);
        if (!isSetupWizardCompleted) {
            CsEsimLog.i(TAG, "isFirstUpdateSimInfo() - before OOBE");
            return true;
        } else if (oldSimInfo.size() != 0) {
            return false;
        } else {
            CsEsimLog.i(TAG, "isFirstUpdateSimInfo() - plugin update case");
            return true;
        }
    }

    /**
     * Checks run in order and the first failure returns false. Only the no-phone-SIM branch has a
     * side effect: it moves to the failed screen when the scenario type is 1.
     */
    public boolean isCheckedPrecondition(Context context, String deviceID) {
        if (context == null) {
            CsEsimLog.e(TAG, "isCheckedPrecondition() - context is null.");
            return false;
        } else if (!isConnectedToWatch(getConnectedType(deviceID))) {
            CsEsimLog.e(TAG, "isCheckedPrecondition() - watch is disconnected.");
            return false;
        } else if (!CsEsimUtil.isSupportESIM2Activation(context, deviceID)) {
            CsEsimLog.e(TAG, "isCheckedPrecondition() - eSIM2 is not supported.");
            return false;
        } else if (CsSimCardUtil.hasPhoneSimCard(context)) {
            CsEsimLog.d(TAG, "isCheckedPrecondition() - precondition is satisfied.");
            return true;
        } else {
            CsEsimLog.e(TAG, "isCheckedPrecondition() - phone has no sim card.");
            if (CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceID) == 1) {
                CsEsimManager.getInstance().moveToFailedScreen(deviceID);
            }
            return false;
        }
    }

    /**
     * A first update only saves the current IDs, so a change can be detected only on a later call
     * against that saved baseline.
     */
    public void checkSimInfo(Context context, String deviceID) {
        if (!isCheckedPrecondition(context, deviceID)) {
            CsEsimLog.i(TAG, "checkSimInfo() - precondition is not satisfied.");
            return;
        }
        ArrayList<String> subscriptionIDList = CsSimCardUtil.getSubscriptionIDList(context);
        ArrayList<String> oldSubscriptionIDList = getOldSubscriptionIDList();
        CsEsimLog.d(TAG, "checkSimInfo() - currentSimInfo's size : " + subscriptionIDList.size());
        CsEsimLog.d(TAG, "checkSimInfo() - oldSimInfo's size : " + oldSubscriptionIDList.size());
        if (isFirstUpdateSimInfo(deviceID, oldSubscriptionIDList)) {
            CsEsimLog.d(TAG, "checkSimInfo() - update info. as current sim info.");
            updateSubscriptionIDList(subscriptionIDList);
            return;
        }
        checkSimChanged(context, deviceID, subscriptionIDList, oldSubscriptionIDList);
    }

    /**
     * Skips both the precondition chain and the first-update check, and compares against whatever
     * is stored.
     */
    public void checkSimChanged(Context context, String deviceID) {
        ArrayList<String> subscriptionIDList = CsSimCardUtil.getSubscriptionIDList(context);
        CsEsimLog.d(TAG, "checkSimInfo() - currentSimInfo's size : " + subscriptionIDList.size());
        ArrayList<String> oldSubscriptionIDList = getOldSubscriptionIDList();
        CsEsimLog.d(TAG, "checkSimInfo() - oldSimInfo's size : " + oldSubscriptionIDList.size());
        checkSimChanged(context, deviceID, subscriptionIDList, oldSubscriptionIDList);
    }

    /**
     * The new IDs are stored first, so the next comparison uses them as the baseline. The
     * notification is shown only when the watch has at least one eSIM profile. A single-SIM phone
     * in that case also gets scenario type 11 and an operator info request. The inline-cue
     * preferences are reset on every detected change.
     */
    private void checkSimChanged(Context context, String deviceID, ArrayList<String> currentSimInfo, ArrayList<String> oldSimInfo) {
        boolean isSimChanged = isSimChanged(currentSimInfo, oldSimInfo);
        LogHelper.w("checkSimChanged() - simchanged : ", TAG, isSimChanged);
        if (isSimChanged) {
            updateSubscriptionIDList(currentSimInfo);
            setSimChanged(true);
            CsEsimUtil.resetOperatorInfo(deviceID);
            CsEsimUtil.resetOneNumberInfo();
            CsEsimPrefUtils.setPreference("esim_operator_info", "operator_info_raw_data", "operator_info_need_update_from_sim_changed");
            CsEsimUtil.setSimChangeDetectedTips(deviceID, true);
            if (CsEsimUtil.getESIMProfileCount(deviceID) > 0) {
                if (CsSimCardUtil.getInsertedSimCount(context) == 1) {
                    CsEsimLog.d(TAG, "checkSimChanged() - phone has one sim.");
                    CsEsimManagerUtil.getInstance().setPhoneScenarioType(deviceID, 11);
                    CsEsimManager.getInstance().requestOperatorInfo(deviceID);
                }
                CsEsimUtil.showSimChangedNotification(deviceID);
            }
            String sharedPreferenceFileName = CsEsimUtil.getSharedPreferenceFileName(deviceID, "pref_esim_inlinecue");
            PrefUtils.setPreferenceToCe(sharedPreferenceFileName, "noEsimTip", true);
            PrefUtils.setPreferenceToCe(sharedPreferenceFileName, "noEsimTip_close", false);
        }
    }

    /**
     * Index 0 writes the sim1 key and every later index overwrites the sim2 key. With three IDs,
     * sim2 ends up holding the third. An empty list writes nothing, so the stored IDs stay as they
     * were.
     */
    private void updateSubscriptionIDList(ArrayList<String> subIDList) {
        CsEsimLog.d(TAG, "updateSubscriptionIDList()");
        for (int i = 0; i < subIDList.size(); i++) {
            if (i == 0) {
                CsEsimPrefUtils.setPreference("pref_phone_sim_info", "key_sim1_sub_id", subIDList.get(i));
            } else {
                CsEsimPrefUtils.setPreference("pref_phone_sim_info", "key_sim2_sub_id", subIDList.get(i));
            }
        }
    }

    /**
     * Yields 0 to 2 entries and skips empty keys. If only sim2 is set, it becomes index 0, which
     * shifts the positions isSimChanged compares.
     */
    private ArrayList<String> getOldSubscriptionIDList() {
        CsEsimLog.d(TAG, "getOldSubscriptionIDList()");
        ArrayList<String> subIDList = new ArrayList<>();
        String sim1SubId = CsEsimPrefUtils.getString("pref_phone_sim_info", "key_sim1_sub_id");
        if (!TextUtils.isEmpty(sim1SubId)) {
            subIDList.add(sim1SubId);
        }
        String sim2SubId = CsEsimPrefUtils.getString("pref_phone_sim_info", "key_sim2_sub_id");
        if (!TextUtils.isEmpty(sim2SubId)) {
            subIDList.add(sim2SubId);
        }
        return subIDList;
    }

    /**
     * The stored IDs are refreshed only while setup is incomplete, but the persisted SIM-changed
     * flag is cleared every time the null check passes.
     */
    public void updateSimInfo(Context context, String deviceID) {
        if (SetupWizardCompanionLinker.INSTANCE == null) {
            CsEsimLog.d(TAG, "updateSimInfoOOBE() - SetupWizardCompanionLinker.INSTANCE is null");
            return;
        }
        boolean isSetupWizardCompleted = SetupWizardCompanionLinker.INSTANCE.isSetupWizardCompleted(deviceID);
        LogHelper.w("updateSimInfoOOBE() - isFinishedOOBE : ", TAG, isSetupWizardCompleted);
        if (!isSetupWizardCompleted) {
            updateSubscriptionIDList(CsSimCardUtil.getSubscriptionIDList(context));
        }
        setSimChanged(false);
    }
}
