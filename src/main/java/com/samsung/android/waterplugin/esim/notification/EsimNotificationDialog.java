/*
 * Hosts popups started by the notification receiver. onCreate dispatches the intent's action
 * through handleAction and finishes when the action is unknown. It then registers a receiver for
 * wearable connection-state changes and builds a ProfileManageController with this activity's
 * listener. When a progress dialog is held, both a disconnect broadcast and the listener's
 * finishActivity callback detach the connector's profile-manage listener, dismiss the dialog and
 * clear the reference. A disconnect finishes the activity either way. onDestroy unregisters the
 * connection receiver.
 */
package com.samsung.android.waterplugin.esim.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.commonui.EsimCommonDialog;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageController;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public class EsimNotificationDialog extends Activity {
    private static final String TAG = EsimNotificationDialog.class.getSimpleName();
    private String mDeviceId;
    private CommonDialog mPrgDialog;
    private ProfileManageController profileManageController;
    /**
     * Overwrites mDeviceId with the "device_address" extra. It acts only on a status that
     * explicitly reports a disconnect; a missing status is ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDeviceId = intent.getStringExtra("device_address");

            Bundle extras = intent.getExtras();
            // Needed so getParcelable can rebuild the ConnectionStatus object.
            extras.setClassLoader(getClass().getClassLoader());

            ConnectionStatus status = (ConnectionStatus)extras.getParcelable("connection_status");
            if (status != null && !status.isConnected()) {
                EsimLog.dw(TAG, "onReceive() - Gear Disconnected");
                if (mPrgDialog != null) {
                    // The listener is detached, the dialog is dismissed and the reference is
                    // cleared, so later callbacks see null and do nothing.
                    CompanionServiceClient.connector.unRegisterProfileManageListener();
                    mPrgDialog.dismiss();
                    mPrgDialog = null;
                }
                finish();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EsimLog.dw(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("deviceid");

        // finish does not return early, so the receiver is still registered and the controller is
        // still created. This keeps the unregisterReceiver call in onDestroy matched with a
        // registration.
        if (!handleAction(intent)) {
            finish();
        }

        // From Android 13, dynamically registered receivers must declare whether they are
        // exported. EXPORTED lets broadcasts from other apps be delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, new IntentFilter("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED"));
        }

        // The listener field is initialised at construction, so it is already non-null when passed
        // here.
        this.profileManageController = new ProfileManageController(this.mDeviceId, "BACKGROUND_DIALOG", this.iProfileControllerListener, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        // When a progress dialog is still held, the controller is registered again as the
        // connector's profile-manage listener.
        if (mPrgDialog != null) {
            CompanionServiceClient.connector.registerProfileManageListener(this.profileManageController);
        }
    }

    public boolean handleAction(Intent intent) {
        EsimLog.dw(TAG, "handleAction() - action : " + intent.getAction());
        if ("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.SHOW_ACTIVATING_MESSAGE".equals(intent.getAction())) {
            // Dismissing the activating popup finishes the activity.
            EsimCommonDialog.showActivatingPopup(this, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            return true;
        } else if ("com.samsung.android.companionservice.eSimManager.notification.EsimNotification.GO_MOBILE_NETWORK".equals(intent.getAction()) || "com.samsung.android.companionservice.eSimManager.notification.EsimNotification.REGISTER_ESIM_CHINA_APP".equals(intent.getAction())) {
            EsimLog.dw(TAG,"will run after host manager connected");
            // Selection opens with "setting" as the source once the host manager is connected;
            // until then the activity stays open.
            EsimUtil.runWithHostManagerConnected(this, new Runnable() {
                @Override
                public void run() {
                    EsimLog.dw(TAG,"host manager connected");
                    EsimActivityLauncher.launchSelectMobileNetworkActivity(EsimNotificationDialog.this,
                            mDeviceId,
                            "setting",
                            null);
                }
            });
            return true;
        } else {
            EsimLog.dw(TAG, "handleAction() - no defined action.");
            return false;
        }
    }

    /**
     * Only finishActivity acts; the other callbacks are deliberately empty for this dialog host.
     */
    ProfileManageController.IProfileControllerListener iProfileControllerListener = new ProfileManageController.IProfileControllerListener() {
        @Override
        public void launchFragment(ProfileInfo profileInfo) {

        }

        @Override
        public void removeProfileWhenUnSubscription() {

        }

        @Override
        public void updateContents() {

        }

        @Override
        public void updateProfileSwitch(boolean enableOrDisable) {

        }

        @Override
        public void checkingSelectedSIMID() {

        }

        @Override
        public void finishActivity(){
            EsimLog.dw(TAG, "iProfileControllerListener : finishActivity() >> receive enable profile");
            // The activity finishes only when a progress dialog is held; otherwise the callback is
            // ignored and the activity stays open.
            if (mPrgDialog != null) {
                EsimLog.dw(TAG, "checkLaunchMobileNetworkActivity() >> updatedOperatorInfo()");
                CompanionServiceClient.connector.unRegisterProfileManageListener();
                mPrgDialog.dismiss();
                mPrgDialog = null;
                finish();
            }
        }
    };
}
