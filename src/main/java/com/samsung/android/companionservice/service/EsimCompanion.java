/*
 * Runs eSIM handling for the companion service as a process-wide singleton. setContext stores the
 * context and builds the EsimProvider, registering a callback adapter so EsimCompanionLinker can
 * resolve profile PLMNs through it. init then creates the plugin and test event handlers, connects
 * CsEsimManager and registers the SIM-state and push-token receivers; it passes mContext to them,
 * and only setContext assigns it, so setContext has to run first for them to get a context. Watch
 * connection changes go to CsEsimManager, and the public methods either post Messages to the event
 * handlers or hand listener work to EsimListenerManager. destroy unregisters the listeners, tears
 * down the manager, provider and linker, and releases the receivers.
 */
package com.samsung.android.companionservice.service;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.esim.IEsimBesideListener;
import com.samsung.android.companionservice.aidl.esim.IEsimProvider;
import com.samsung.android.companionservice.aidl.esim.IEsimSetupListener;
import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener;
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener;
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback;
import com.samsung.android.companionservice.esim.handler.CsEsimPluginEventHandler;
import com.samsung.android.companionservice.esim.handler.CsEsimTestEventHandler;
import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.manager.EsimListenerManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.notification.EsimNotification;
import com.samsung.android.companionservice.esim.test.ESimTestJSONSender;
import com.samsung.android.companionservice.esim.test.etc.EsimTestInfo;
import com.samsung.android.companionservice.esim.transaction.EsimBroadcastReceiver;
import com.samsung.android.companionservice.esim.transaction.EsimProvider;
import com.samsung.android.companionservice.esim.transaction.SimChangedReceiver;
import com.samsung.android.companionservice.esim.utils.CsEsimCloudHelperUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.linker.EsimCompanionLinker;

public class EsimCompanion extends BaseCompanion {
    private static final String TAG = EsimCompanion.class.getSimpleName();
    private CsEsimTestEventHandler csEsimTestEventHandler;
    private EsimBroadcastReceiver esimBroadcastReceiver;
    /**
     * Created in setContext and set to null in destroy. getEsimProvider returns it directly, so it
     * returns null outside that window.
     */
    private EsimProvider esimProvider;
    /**
     * Guards registerReceivers and unregisterReceivers so the receiver pair is registered once per
     * unregister cycle and unregistered only after a registration.
     */
    private boolean isregistered = false;
    private Context mContext;
    private CsEsimManager mCsEsimManager;
    private CsEsimPluginEventHandler mCsEsimPluginEventHandler;
    private EsimListenerManager mEsimListenerManager;
    private SimChangedReceiver mSimChangedReceiver;

    /**
     * Holder-class idiom: the JVM initializes INSTANCE once, on the first call to instance(), so
     * the singleton is created lazily without explicit locking.
     */
    public static class SingleTonHolder {
        private static final EsimCompanion INSTANCE = new EsimCompanion();

        private SingleTonHolder() {
        }

        public static EsimCompanion instance() {
            return INSTANCE;
        }
    }

    /**
     * Static bridge used by CompanionCallbackAdapter, which holds the companion as an Object and
     * cannot reach the private findProfilePlmn.
     */
    public static String lookupProfilePlmn(EsimCompanion companion, String iccid) {
        return companion.findProfilePlmn(iccid);
    }

    private IntentFilter createIntentFilter(String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }

    public static EsimCompanion getInstance() {
        return SingleTonHolder.instance();
    }

    private String findProfilePlmn(String iccidFromParser) {
        return this.esimProvider.getProfilePlmn(iccidFromParser);
    }

    private void registerReceivers(Context context) {
        CsEsimLog.d(TAG, "registerReceivers isregistered : " + this.isregistered);
        // Does nothing when the receivers are already registered, so a repeated init does not
        // register duplicate receivers.
        if (!this.isregistered) {
            this.isregistered = true;
            IntentFilter filterState = new IntentFilter();
            filterState.addAction("android.intent.action.SIM_STATE_CHANGED");
            filterState.addAction("com.samsung.android.companionservice.action.SIM_STATE_CHANGED");
            this.mSimChangedReceiver = new SimChangedReceiver();
            IntentFilter filterTokenRefresh = createIntentFilter("com.samsung.android.companionservice.ALL_PUSH_TOKEN_REFRESH");
            this.esimBroadcastReceiver = new EsimBroadcastReceiver();
            // From API 33 (TIRAMISU) the overloads taking an export flag are used, and both
            // receivers are marked exported so broadcasts from other apps can reach them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this.mSimChangedReceiver, filterState, Context.RECEIVER_EXPORTED);
                // Only senders holding the named permission can deliver the push-token refresh
                // broadcast. The null scheduler runs onReceive on the main thread.
                context.registerReceiver(this.esimBroadcastReceiver, filterTokenRefresh, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
                // Returns so the pre-33 registrations below are not made as well.
                return;
            }
            context.registerReceiver(this.mSimChangedReceiver, filterState);
            context.registerReceiver(this.esimBroadcastReceiver, filterTokenRefresh, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }
    }

    private void setProvider() {
        this.esimProvider = new EsimProvider(this.mContext);
        EsimCompanionLinker esimCompanionLinker = EsimCompanionLinker.INSTANCE;
        // The adapter's getProfilePlmn ignores kind and always delegates to this companion's
        // provider. The linker keeps the adapter until destroy calls
        // EsimCompanionLinker.INSTANCE.destroy.
        final CompanionCallbackAdapter companionCallbackAdapter = new CompanionCallbackAdapter(this, 0);
        esimCompanionLinker.create(companionCallbackAdapter);
    }

    private void unregisterReceivers(Context context) {
        CsEsimLog.d(TAG, "unregisterReceivers isregistered : " + this.isregistered);
        if (this.isregistered) {
            // The flag is cleared before unregistering, and also when context is null, so a later
            // registerReceivers registers again even if nothing was unregistered.
            this.isregistered = false;
            if (context != null) {
                try {
                    context.unregisterReceiver(this.mSimChangedReceiver);
                    context.unregisterReceiver(this.esimBroadcastReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void destroy() {
        CsEsimLog.i(TAG, "destroy");
        unRegisterEsimSetupListener();
        unRegisterEsimWebviewListener("NONE");
        unRegisterEsimBesideListener("NONE");
        unRegisterProfileManageListener();
        // mCsEsimManager is assigned only in init, so this step relies on init having run.
        this.mCsEsimManager.destroy();
        // After this, getEsimProvider returns null until setContext builds a new provider.
        this.esimProvider = null;
        EsimCompanionLinker.INSTANCE.destroy();
        unregisterReceivers(this.mContext);
    }

    public void esimLongLifeLog(String level, String tag, String message) {
        // The levels "info" and "debug" both log at info level, "error" logs at error level, and
        // any other string is ignored. A null level throws NullPointerException from the string
        // switch.
        switch (level) {
            case "info":
            case "debug":
                CsEsimLog.i(tag, message);
                break;
            case "error":
                CsEsimLog.e(tag, message);
                break;
        }
    }

    /**
     * Parsing is done by the ESimTestJSONSender bound to the stored context, and its result bundle
     * is returned as is.
     */
    public Bundle esimTestGetConditionParse(Bundle sppData) {
        CsEsimLog.d(TAG, "esimTestGetConditionParse()");
        return ESimTestJSONSender.getInstance(this.mContext).esimTestGetConditionParse(sppData);
    }

    public String[] esimTestGetOperatorList(String operPath) {
        return EsimTestInfo.getInstance().getOperatorList(operPath);
    }

    public String getEsimListenerCategory() {
        return this.mEsimListenerManager.getEsimListenerCategory();
    }

    public IEsimProvider getEsimProvider() {
        return this.esimProvider;
    }

    public int getPhoneScenarioType(String UTID) {
        return CsEsimManagerUtil.getInstance().getPhoneScenarioType(UTID);
    }

    public void getQRBlockList(QRBlockListCallback listener) {
        CsEsimCloudHelperUtil.INSTANCE.getQRBlockList(this.mContext, listener);
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void init(LifecycleOwner owner) {
        super.init(owner);
        CsEsimLog.d(TAG, "init() ");
        // The handlers and receivers created here use mContext, which only setContext assigns.
        this.mCsEsimPluginEventHandler = new CsEsimPluginEventHandler(this.mContext);
        this.mEsimListenerManager = EsimListenerManager.INSTANCE;
        this.csEsimTestEventHandler = new CsEsimTestEventHandler(this.mContext);
        CsEsimManager csEsimManager = CsEsimManager.getInstance();
        this.mCsEsimManager = csEsimManager;
        csEsimManager.connectToEsimManager();
        registerReceivers(this.mContext);
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void onConnectionStateChanged(Watch watch, ConnectionState state) {
        // The raw address is used for state tracking and preference lookups, while only the masked
        // form from checkAddress goes into the log line.
        String deviceID = watch.getMacAddress().get();
        String maskedAddress = CsEsimUtil.checkAddress(deviceID);

        CsEsimLog.i(TAG, "onConnectionStateChanged() - displayName : " + watch.getDisplayName() + ", deviceID : " + maskedAddress + ", isConnected : " + state.isConnected());
        if (state.isConnected()) {
            CsEsimLog.i(TAG, "onReceive : onWearableConnected ");
            // Records this watch as the most recent device before the manager hears of the
            // connection.
            CsEsimDataInterface.setLatestDeviceId(deviceID);
            // mCsEsimManager is null until init runs, so a connection event that arrives earlier
            // is only logged and recorded.
            CsEsimManager csEsimManager = mCsEsimManager;
            if (csEsimManager != null) {
                csEsimManager.onWearableConnected(deviceID);
            }

            // Background download mode is read per device from a preference file whose name
            // CsEsimUtil derives from the device ID and "esim_activation".
            boolean isBackgroundEnabled = CsEsimPrefUtils.getBoolean(CsEsimUtil.getSharedPreferenceFileName(deviceID, "esim_activation"), "esim_bg_mode");
            if (isBackgroundEnabled) {
                // Existing eSIM notifications for this device are hidden first and then replaced
                // by the BG_DOWNLOAD_RECONNECT notification.
                CsEsimUtil.hideEsimNotificationManager(mContext, deviceID);

                EsimNotification notification = EsimNotification.getInstance(EsimNotification.Type.BG_DOWNLOAD_RECONNECT);
                notification.create(deviceID).show();
            }
        } else {
            CsEsimLog.e(TAG, "onReceive : device is not connected ");
            CsEsimManager csEsimManager = mCsEsimManager;
            if (csEsimManager != null) {
                // The disconnect reason passed on is the ConnectionState's string form.
                csEsimManager.onWearableDisconnected(deviceID, state.toString());
            }
        }
    }

    /**
     * Ignores memory pressure at every level.
     */
    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void onTrimMemory(int level) {
    }

    public void registerEsimBesideListener(IEsimBesideListener listener) {
        this.mEsimListenerManager.registerEsimBesideListener(listener);
    }

    public void registerEsimSetupListener(IEsimSetupListener listener) {
        this.mEsimListenerManager.registerEsimSetupListener(listener);
    }

    public void registerEsimWebviewListener(IEsimWebviewListener listener) {
        this.mEsimListenerManager.registerEsimWebviewListener(listener);
    }

    public void registerProfileManageListener(IProfileManageListener listener) {
        this.mEsimListenerManager.registerProfileManageListener(listener);
    }

    public void sendEsimEventMessage(int action, Bundle bundle) {
        CsEsimLog.d(TAG, "sendEsimEventMessage to Event Handler");
        // Message.obtain takes a Message from the pool. what carries the action code and the
        // bundle becomes the message data.
        Message msg = Message.obtain();
        msg.what = action;
        msg.setData(bundle);
        // A null bundle is only logged and the message is still sent. The handler processes it
        // later on its own looper, not inside this call.
        if (bundle == null) {
            CsEsimLog.i(TAG, "bundle == null");
        }
        // mCsEsimPluginEventHandler exists only after init.
        this.mCsEsimPluginEventHandler.sendMessage(msg);
    }

    public void sendEsimTestEventMessage(int action, Bundle bundle) {
        CsEsimLog.d(TAG, "sendEsimTestEventMessage to Event Handler > " + action);
        Message msg = Message.obtain();
        msg.what = action;
        msg.setData(bundle);
        if (bundle == null) {
            CsEsimLog.i(TAG, "bundle == null");
        }
        // Follows the same flow as sendEsimEventMessage, but goes to the test handler and also
        // logs the action code.
        this.csEsimTestEventHandler.sendMessage(msg);
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void setContext(Context context) {
        super.setContext(context);
        CsEsimLog.d(TAG, "setContext " + context);
        this.mContext = context;
        // The provider and the linker callback are rebuilt on each setContext call, so the
        // provider uses the context passed most recently.
        setProvider();
    }

    public void startBGdownload(String deviceID) {
        this.mEsimListenerManager.startEsimBGSubscription(deviceID);
    }

    /**
     * destroy also calls these four unregister methods, passing "NONE" as the category for the
     * beside and webview listeners.
     */
    public void unRegisterEsimBesideListener(String category) {
        this.mEsimListenerManager.unRegisterEsimBesideListener(category);
    }

    public void unRegisterEsimSetupListener() {
        this.mEsimListenerManager.unRegisterEsimSetupListener();
    }

    public void unRegisterEsimWebviewListener(String category) {
        this.mEsimListenerManager.unRegisterEsimWebviewListener(category);
    }

    public void unRegisterProfileManageListener() {
        this.mEsimListenerManager.unRegisterProfileManageListener();
    }
}
