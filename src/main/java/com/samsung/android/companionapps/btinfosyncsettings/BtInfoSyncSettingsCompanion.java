/*
 * Pushes Bluetooth info-sync settings to connected Wear OS nodes. init sets up the shared static
 * state once and registers a broadcast receiver. That receiver reacts to bond, alias and Bluetooth
 * connection changes, and each qualifying event posts the sendBtInFoSyncSettings runnable after a
 * debounce delay on a main-looper handler. Sends are skipped while the companion service reports
 * setup-wizard kids mode, and that check depends on a service binder that arrives asynchronously
 * through mServiceConn. sendToNodes turns each JSON object from
 * BtInfoSyncManager.sendDataToWearable into UTF-8 bytes and sends it to every node in the given
 * list at PATH. All fields are static, so init must run before any receiver or send path touches
 * mHandler, mNodeClient or mMessageClient.
 */
package com.samsung.android.companionapps.btinfosyncsettings;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2;
import com.google.android.gms.internal.wear_companion.zt;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.samsung.android.companionapps.alarm.sync.SyncCallbackHub;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import java.util.List;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

public class BtInfoSyncSettingsCompanion {

    /**
     * Created in init from the first context passed in and null until then; the receiver reads it
     * through getBtInfoSyncManager.
     */
    private static BtInfoSyncManager btInfoSyncManager = null;
    private static final String CONNECTION_STATUS = "connection_status";
    private static Context mContext = null;
    private static Handler mHandler = null;
    private static NodeClient mNodeClient = null;
    private static MessageClient mMessageClient = null;
    /**
     * Set by mServiceConn on connect and cleared to null on disconnect; isKidsMode treats null as
     * not kids mode.
     */
    private static ICompanionServiceInterface mServiceBinder = null;
    private static final String PATH = "/w_module_sec_watch_setting/btinfosync";
    private static final String TAG = "BtInfoSyncSettingsCompanion";
    /**
     * Guards the check-and-set of sIsCompanionInitialized, so concurrent init calls create the
     * clients, register the receiver and bind the service only once.
     */
    private static final Object INIT_LOCK = new Object();
    /**
     * One shared instance, so removeCallbacks in sendBtInFoSyncSettings can cancel a pending post
     * of this same object.
     */
    private static final Runnable sendBtInFoSyncSettings = new a_2(2);
    private static boolean sIsCompanionInitialized = false;
    /**
     * Every branch sends only when BtInfoSyncManager.supportBTInfoSync is true. The alias and bond
     * branches also require checkD2DSyncSupportable on the intent's device. All sends go through
     * the debounced sendBtInFoSyncSettings.
     */
    private static final BroadcastReceiver BtInfoSyncProviderReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            action.getClass();
            switch (action) {
                case "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED":
                    ConnectionStatus connectionStatus = intent.getParcelableExtra("connection_status");
                    // Only Bluetooth connection changes count; a missing extra or any other
                    // connection type returns without sending. No per-device check applies here,
                    // because this path reads no BluetoothDevice.
                    if (connectionStatus != null && connectionStatus.getConnectionType() == ConnectionType.BLUETOOTH) {
                        Log.v("BtInfoSyncSettingsCompanion", " Connection status: " + connectionStatus);
                        if (BtInfoSyncManager.supportBTInfoSync(context)) {
                            BtInfoSyncSettingsCompanion.sendBtInFoSyncSettings();
                            return;
                        }
                        return;
                    }
                    return;
                case "android.bluetooth.device.action.ALIAS_CHANGED":
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // Alias changes on devices that are not bonded are ignored.
                    if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        Log.v("BtInfoSyncSettingsCompanion", " ACTION_ALIAS_CHANGED");
                        if (BtInfoSyncManager.supportBTInfoSync(context) && BtInfoSyncSettingsCompanion.getBtInfoSyncManager().checkD2DSyncSupportable(bluetoothDevice)) {
                            BtInfoSyncSettingsCompanion.sendBtInFoSyncSettings();
                            return;
                        }
                        return;
                    }
                    return;
                case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                    // With the Integer.MIN_VALUE default, a missing extra fails the bond check
                    // below and returns.
                    int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                    BluetoothDevice bluetoothDevice2 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // Only react to bonded or unbonded states
                    if (bondState != BluetoothDevice.BOND_BONDED && bondState != BluetoothDevice.BOND_NONE) {
                        return;
                    }
                    Log.v("BtInfoSyncSettingsCompanion", " Bond state: " + bondState);
                    // Unbonding triggers a send just as bonding does, provided the
                    // device passes checkD2DSyncSupportable.
                    if (BtInfoSyncManager.supportBTInfoSync(context) && BtInfoSyncSettingsCompanion.getBtInfoSyncManager().checkD2DSyncSupportable(bluetoothDevice2)) {
                        BtInfoSyncSettingsCompanion.sendBtInFoSyncSettings();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Bound through bindService in init; its callbacks only swap mServiceBinder, which isKidsMode
     * reads on each send request.
     */
    static ServiceConnection mServiceConn = new ServiceConnection() {

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(BtInfoSyncSettingsCompanion.TAG, "onServiceConnected()");
            BtInfoSyncSettingsCompanion.setServiceBinder(ICompanionServiceInterface.Stub.asInterface(service));
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName className) {
            Log.i(BtInfoSyncSettingsCompanion.TAG, "onServiceDisconnected()");
            BtInfoSyncSettingsCompanion.setServiceBinder(null);
        }
    };

    public static void lambda$new$0() {
        fetchConnectedNodes();
    }

    public static void onSendFailure(Exception exception) {
        androidx.media3.session.legacy.a_2.w("send btinfosync fail: ", TAG, exception);
    }

    public static void onSendSuccess(Integer num) {
        Log.v(TAG, "send btinfosync success: " + num);
    }

    public static BtInfoSyncManager getBtInfoSyncManager() {
        return btInfoSyncManager;
    }

    public static void setServiceBinder(ICompanionServiceInterface iserviceBinder) {
        mServiceBinder = iserviceBinder;
    }

    /**
     * Returns true only on the first call. Later calls log and return false without touching the
     * saved context, clients or receiver, so a second call with a different context keeps the
     * first one.
     */
    public static boolean init(Context context) {
        Log.i(TAG, "init");
        synchronized (INIT_LOCK) {
            if (!sIsCompanionInitialized) {
                btInfoSyncManager = new BtInfoSyncManager(context);
                mHandler = new Handler(Looper.getMainLooper());
                mNodeClient = Wearable.getNodeClient(context);
                mMessageClient = Wearable.getMessageClient(context);
                mContext = context;
                // The receiver is registered only after btInfoSyncManager and mHandler exist, so a
                // broadcast arriving at once can already use both.
                registerIntentReceiver(context);
                sIsCompanionInitialized = true;
                Intent intent = new Intent("com.samsung.android.hostmanager.service.IUWRHostManager");
                // Limiting the intent to this app's own package makes the bind target a service
                // inside this application.
                intent.setPackage(mContext.getPackageName());
                // The binder arrives later through
                // mServiceConn, so isKidsMode can report false right after init.
                mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
                return true;
            }
            Log.d(TAG, "already initialized");
            return false;
        }
    }

    /**
     * Reads the activated device id from the service, then asks whether that device is in
     * setup-wizard kids mode. An exception from either call is logged and yields false.
     */
    public static boolean isKidsMode() {
        ICompanionServiceInterface iserviceBinder = mServiceBinder;
        boolean isSetupWizardKidsMode = false;
        if (iserviceBinder == null) {
            Log.i(TAG, "isKidsMode() mServiceBinder is null");
            return false;
        }
        try {
            String deviceId = iserviceBinder.getActivatedDeviceId();
            Log.i(TAG, "isKidsMode() btAddress " + deviceId);
            isSetupWizardKidsMode = mServiceBinder.isSetupWizardKidsMode(deviceId);
        } catch (Exception e) {
            zt.u(e, new StringBuilder("Error e : "), TAG);
        }
        zt.y("isKidsMode() result : ", TAG, isSetupWizardKidsMode);
        return isSetupWizardKidsMode;
    }

    private static void registerIntentReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        intentFilter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flagged overload exists only from API 33.
            context.registerReceiver(BtInfoSyncProviderReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(BtInfoSyncProviderReceiver, intentFilter);
        }
    }

    // Coalesces repeated triggers into one send, 5 seconds after the last one
    public static void sendBtInFoSyncSettings() {
        // Kids mode drops the request outright rather than delaying it; mHandler from init must
        // already exist here.
        if (!isKidsMode()) {
            // Removing before re-posting restarts the 5000 ms delay: triggers at 0 s and 3 s
            // cancel the first post, so the runnable runs once at 8 s.
            mHandler.removeCallbacks(sendBtInFoSyncSettings);
            mHandler.postDelayed(sendBtInFoSyncSettings, 5000);
        }
    }

    private static void fetchConnectedNodes() {
        // Only requests the connected nodes; what is done with the result depends on the
        // SyncCallbackHub(9) success listener.
        mNodeClient.getConnectedNodes().addOnSuccessListener(new SyncCallbackHub(9));
    }

    /**
     * Sends every element of the JSON array to every node, so 2 nodes and 3 objects make 6
     * sendMessage calls. An empty list or empty array sends nothing and only logs the counts.
     */
    public static void sendToNodes(List list) {
        StringBuilder countLog = new StringBuilder("# of find devices = ");
        countLog.append(list.size());
        Log.d(TAG, countLog.toString());
        // The array is built once and reused for every node, so each node receives the same
        // payloads in the same index order.
        JSONArray syncInfoToWear = BtInfoSyncManager.sendDataToWearable();
        StringBuilder lengthLog = new StringBuilder("# temparr.length() = ");
        lengthLog.append(syncInfoToWear.length());
        Log.v(TAG, lengthLog.toString());
        for (Node node : (List<Node>) list) {
            for (int i = 0; i < syncInfoToWear.length(); i++) {
                // The try covers one message, so a JSON or send error skips only that object for
                // that node and both loops continue.
                try {
                    StringBuilder sendLog = new StringBuilder("# sendMessage = ");
                    sendLog.append(syncInfoToWear.getJSONObject(i).toString());
                    Log.d(TAG, sendLog.toString());
                    Task sendTask = mMessageClient.sendMessage(node.getId(), PATH, syncInfoToWear.getJSONObject(i).toString().getBytes(StandardCharsets.UTF_8));
                    SyncCallbackHub syncCallbackHub = new SyncCallbackHub(7);
                    sendTask.getClass();
                    // Listeners are attached per message, so each send reports its own outcome.
                    sendTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, syncCallbackHub);
                    sendTask.addOnFailureListener(new SyncCallbackHub(8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
