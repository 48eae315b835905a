/*
 * Counts the enabled SIM phone accounts and finds the user's default outgoing SIM, stores both in
 * the shared phone account repository, and publishes them as a data item at
 * /c_callservice/phoneaccount. The public updateAndSend methods run the work on a new thread,
 * where a precondition check (Samsung device, supported OS, phone state permission, BT connected)
 * gates it. The steps then run in a fixed order so that the final send reads freshly stored
 * values. Connection state changes and broadcasts from the receiver trigger these refreshes.
 */
package com.samsung.android.companionapps.callservice.phoneaccount;

import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionRepository;
import com.samsung.android.companionapps.callservice.common.CallServiceDeviceConnectionStateListener;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class CallServicePhoneAccountManager implements CallServiceDeviceConnectionStateListener {
    private static final String TAG = CallServicePhoneAccountManager.class.getSimpleName();

    private final Context mContext;
    private final CallServiceUtils mCallServiceUtils;

    /**
     * The constructor of CallServicePhoneAccountManager
     *
     * @param context CallService context
     * @param callServiceUtils CallServiceUtils
     */
    public CallServicePhoneAccountManager(Context context, CallServiceUtils callServiceUtils) {
        mContext = context;
        mCallServiceUtils = callServiceUtils;
    }

    /**
     * The repositories are fetched through getInstance on each use rather than held in fields.
     */
    private CallServiceDeviceConnectionRepository getCallServiceDeviceConnectionRepository() {
        return CallServiceDeviceConnectionRepository.getInstance();
    }

    private CallServicePhoneAccountRepository getCallServicePhoneAccountRepository() {
        return CallServicePhoneAccountRepository.getInstance();
    }

    private TelecomManager getTelecomManager() {
        return (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
    }

    /**
     * Checks run in order and stop at the first failure, each logging its reason; the BT check
     * reads the connection repository.
     */
    private boolean isPreconditionSatisfied() {
        if (!mCallServiceUtils.isSamsungDevice()) {
            CallServiceLogger.d(TAG, "isPreconditionSatisfied: Not a Samsung device");
            return false;
        }
        if (!mCallServiceUtils.overOos()) {
            CallServiceLogger.d(TAG, "isPreconditionSatisfied: This OS version not supported");
            return false;
        }
        if (!mCallServiceUtils.hasReadPhoneStatePermission(mContext)) {
            CallServiceLogger.d(TAG, "isPreconditionSatisfied: read phone permission missing");
            return false;
        }
        if (!isBtConnected()) {
            CallServiceLogger.d(TAG, "isPreconditionSatisfied: BT device is not connected");
            return false;
        }
        return true;
    }

    private void doUpdateAndSendDefaultPhoneId() {
        // Only the default id is refreshed here; the stored SIM count is reused as it stands.
        if (!isPreconditionSatisfied()) return;
        updateDefaultPhoneId();
        checkSimOnOffAndSendPhoneAccountInfo();
    }

    private void doUpdateAndSendPhoneAccountInfo() {
        if (!isPreconditionSatisfied()) return;
        // The count must be stored before checkSimOnOffAndSendPhoneAccountInfo runs, because that
        // method reads it back from the repository rather than taking it as an argument.
        updatePhoneAccountInfo();
        updateDefaultPhoneId();
        checkSimOnOffAndSendPhoneAccountInfo();
    }

    private PhoneAccount getPhoneAccountFromHandle(PhoneAccountHandle phoneAccountHandle) {
        return mCallServiceUtils.getPhoneAccount(mContext, phoneAccountHandle);
    }

    private Integer getPhoneIdFromAccount(PhoneAccount phoneAccount) {
        return mCallServiceUtils.getPhoneIdByPhoneAccount(mContext, phoneAccount);
    }

    private static boolean hasSimCapability(PhoneAccount account) {
        return account.hasCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION);
    }

    /**
     * Sending the Sim count and default sim phone ID
     *
     * @param simPhoneAccountCount sim count
     * @param defaultPhoneId default sim phone id
     */
    private void sendPhoneAccountInfo(int simPhoneAccountCount, int defaultPhoneId) {
        CallServiceDataItemGenerator callServiceDataItemGenerator = new CallServiceDataItemGenerator(mContext, "/c_callservice/phoneaccount");
        callServiceDataItemGenerator.putInt("default_phoneaccount_id", defaultPhoneId);
        callServiceDataItemGenerator.putInt("phoneaccount_count", simPhoneAccountCount);
        // The current time makes each item differ from the previous one even when the count and id
        // are unchanged.
        callServiceDataItemGenerator.putLong("phoneaccount_time_stamp", System.currentTimeMillis());
        CallServiceLogger.i(TAG, "sendPhoneAccountInfo: " + callServiceDataItemGenerator.toStringDataMap());
        callServiceDataItemGenerator.putDataItem();
    }

    /**
     * Getting the updated default sim phone ID
     */
    private void updateDefaultPhoneId() {
        // -1 is stored whenever no id is found: below the level checked by overQos, when no
        // user-selected outgoing account is set, or when the handle yields no account or the
        // account no phone id, since each Optional.map step turns a null into empty.
        int defaultPhoneId = -1;
        if (mCallServiceUtils.overQos()) {
            defaultPhoneId = Optional.ofNullable(getTelecomManager().getUserSelectedOutgoingPhoneAccount())
                    .map(this::getPhoneAccountFromHandle)
                    .map(this::getPhoneIdFromAccount)
                    .orElse(-1);
        }
        CallServiceLogger.i(TAG, "updateDefaultPhoneId, defaultPhoneId: " + defaultPhoneId);
        getCallServicePhoneAccountRepository().setDefaultPhoneId(defaultPhoneId);
    }

    /**
     * Getting the updated phone account info and their count
     */
    private void updatePhoneAccountInfo() {
        List<PhoneAccountHandle> phoneAccountHandles = mCallServiceUtils.getCallCapablePhoneAccounts(mContext);

        // Null or disabled accounts and accounts without the SIM subscription capability are
        // dropped, then limit keeps at most the first two, so the stored count is 0, 1 or 2;
        // sorting after limit leaves the size unchanged.
        int simPhoneAccountCount = phoneAccountHandles.stream()
                .map(this::getPhoneAccountFromHandle)
                .filter(account -> account != null && account.isEnabled())
                .filter(CallServicePhoneAccountManager::hasSimCapability)
                .limit(2) // Get first two sim
                .sorted(Comparator.comparingInt(mCallServiceUtils::getSortOrderOfPhoneAccount))
                .collect(Collectors.toList())
                .size();

        CallServiceLogger.i(TAG, "updatePhoneAccountInfo, simPhoneAccountCount: " + simPhoneAccountCount);
        getCallServicePhoneAccountRepository().setSimPhoneAccountCount(simPhoneAccountCount);
    }

    /**
     * Check if sim(s) are on/off and then sending the appropriate sim count
     * and phone id (example : in DSDA mode any one of the sim is off) to the wearable
     */
    public void checkSimOnOffAndSendPhoneAccountInfo() {
        // Reads the repository rather than recomputing, so it sends the last stored values, which
        // are 1 and 0 before any update.
        CallServicePhoneAccountRepository callServicePhoneAccountRepository = getCallServicePhoneAccountRepository();

        int simPhoneAccountCount = callServicePhoneAccountRepository.getSimPhoneAccountCount();
        int defaultPhoneId = callServicePhoneAccountRepository.getDefaultPhoneId();

        boolean isSim1Enabled = mCallServiceUtils.isSimEnabled(mContext, 0);
        boolean isSim2Enabled = mCallServiceUtils.isSimEnabled(mContext, 1);
        CallServiceLogger.i(TAG, "checkSimOnOff: isSim1Enabled - " + isSim1Enabled + " isSim2Enabled - " + isSim2Enabled);

        // Example: a stored count of 2 with SIM 1 enabled and SIM 2 disabled is sent as count 1
        // with default id 0, replacing whatever default was stored; a count of 0 or 1 is sent
        // unchanged.
        if (simPhoneAccountCount > 1 && !(isSim1Enabled && isSim2Enabled)) {
            simPhoneAccountCount = 1; // At this point in dsda mode, one of the sim is off so making it as 1 instead of 2.
            defaultPhoneId = isSim1Enabled ? 0 : 1;
        }
        sendPhoneAccountInfo(simPhoneAccountCount, defaultPhoneId);
    }

    /**
     * Checking if bluetooth connected
     *
     * @return true if bluetooth is connected
     */
    public boolean isBtConnected() {
        return getCallServiceDeviceConnectionRepository().isBtConnected();
    }

    @Override
    public void onDeviceConnectionStateChanged(ConnectionType connectionType, boolean isBtConnected) {
        updateAndSendPhoneAccountInfo();
    }

    public void updateAndSendDefaultPhoneId() {
        // Each call starts its own thread, so refreshes triggered close together run concurrently
        // and write to the repository in whatever order they reach it.
        new Thread(this::doUpdateAndSendDefaultPhoneId).start();
    }

    public void updateAndSendPhoneAccountInfo() {
        new Thread(this::doUpdateAndSendPhoneAccountInfo).start();
    }
}
