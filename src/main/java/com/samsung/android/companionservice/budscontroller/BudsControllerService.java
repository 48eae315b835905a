/*
 * Relays JSON messages on the "/indicator_buds" path between watch nodes on the wearable data
 * layer and manager services bound through ACTION_MESSENGER. Watch requests arrive in
 * onDataLayerMsgReceived and manager replies arrive in onManagerMsgReceived. Both branch on
 * "msg_id" and post the real work to one worker handler, where the run* methods answer the watch,
 * forward the request to the manager that owns the target device, or broadcast changes. A provider
 * object built from the Uhm device database and a per-address cache of device objects are kept in
 * memory and pushed to consumer nodes when they change. A forwarded request is matched back to its
 * watch node through "req_node" or the request-id map.
 */
package com.samsung.android.companionservice.budscontroller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.budscontroller.util.BroadcastReceiverUtil;
import com.samsung.android.companionservice.budscontroller.util.DataLayerUtil;
import com.samsung.android.companionservice.budscontroller.util.IsSupportedPackageApi;
import com.samsung.android.companionservice.budscontroller.util.JSONUtil;
import com.samsung.android.companionservice.budscontroller.util.PackageNameToModelName;
import com.samsung.android.companionservice.budscontroller.util.RemoteDeviceNameUtil;
import com.samsung.android.companionservice.budscontroller.util.ResponseCallback;
import com.samsung.android.companionservice.budscontroller.util.UhmDatabaseUtil;
import com.samsung.android.companionservice.budscontroller.util.WorkerHandler;
import com.samsung.android.companionservice.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IsSupportedPackageApi from the two package sets that getSupportPackageList rebuilds.
 * The constructor builds every listener and then calls onCreate; onDestroy undoes those
 * registrations. The public static dispatch and accessor methods at the end reach the private
 * members of a given instance.
 */
public class BudsControllerService implements IsSupportedPackageApi {
    /**
     * Public prefix for log tags. The static response loggers append "BudsControllerService" to it
     * because they have no instance TAG.
     */
    public static final String TAG_ = "BudsController_";

    /**
     * SharedPreferences file and key that hold the last activated device address.
     * loadLastActivated reads it once, in onCreate, and saveLastActivated writes it after a sync
     * finds a different non-empty value.
     */
    protected static final String PREFERENCE_NAME = "buds_controller";
    protected static final String PREFERENCE_KEY_LAST_ACTIVATED = "last_activated";
    /**
     * Written to the "version" field of every provider object, both in onCreate and in each sync,
     * so it never by itself makes two provider objects differ.
     */
    protected static final int VERSION = 21112300;

    /**
     * The only data-layer path this class uses in either direction. It is the path the message
     * listener is registered for, and onDataLayerMsgReceived drops messages on any other path
     * because its switch has no other case.
     */
    private static final String PATH_SYNC_URI = "/indicator_buds";
    private static final String CAPABILITY_WATCH_BUDS_CONTROLLER = "indicator_buds/buds_controller_for_watch";
    /**
     * Used twice: queryIntentServices finds the packages that expose a service for this action,
     * and bindManagerConnection binds to that action in each such package.
     */
    private static final String ACTION_MESSENGER = "com.samsung.accessory.hearablemgr.ACTION_MESSENGER";
    /**
     * The test receiver filters on this action, and onTestReceived builds fabricated watch
     * requests from the intent's "cmd" extra.
     */
    private static final String ACTION_TEST = "BudsControllerService.ACTION_TEST";
    /**
     * Fixed address that only onTestReceived puts into its fabricated requests.
     */
    private static final String ADDRESS_TEMP = "5C:CB:99:F2:80:14";

    /**
     * Application context kept statically so getContext and bindManagerConnections can reach it.
     * The constructor sets it and onDestroy sets it to null, so getContext returns null before
     * construction and after destruction.
     */
    private static Context sAppContext;

    /**
     * The identity hash in the tag lets log lines from two instances be told apart.
     */
    private final String TAG = "BudsControllerService@" + Integer.toHexString(hashCode());
    /**
     * bindManagerConnections binds only while this permission is granted; when it is denied, every
     * existing manager connection is dropped instead.
     */
    private final String PERMISSION_ACCESS_UNIFIED_HOST_MANAGER = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";

    /**
     * The handle* wrappers, the package rescan and the connection-state helpers post their work to
     * this handler, and the Uhm content observer and Uhm query callback are constructed with it.
     */
    private final WorkerHandler mWorker;
    private final Context mContext;
    /**
     * Maps a package name to its live manager connection. An entry is added in onServiceConnected
     * and removed in onServiceDisconnected or by unbindManagerConnections, and a package with an
     * entry is skipped by bindManagerConnections.
     */
    private final Map<String, ManagerConnection> mManagerConnectionList;
    /**
     * Receives each new Uhm device list in syncUhmDatabase and supplies the last activated address
     * that the sync then compares with mLastActivated.
     */
    private final LastActivatedManager mLastActivatedManager;

    /**
     * Packages that expose an ACTION_MESSENGER service. The set is replaced as a whole in onCreate
     * and on every package change; toConnectionList and getLastActivatedDevice skip device rows
     * from any other package.
     */
    private Set<String> mSupportPackageList;
    /**
     * Subset of the supported packages whose service metadata has "background_switching" set to
     * true. This set is cleared and refilled in place by getSupportPackageList rather than
     * replaced.
     */
    private Set<String> mBgSwitchingSupportPackageList;
    /**
     * Cache from device address to the last device JSON a manager reported. Only
     * updateDeviceObjectList writes it. A missing entry makes get_device answer with an error and
     * makes requestEmptyDeviceObject ask the manager for that device.
     */
    private Map<String, JSONObject> mDeviceObjectList;
    /**
     * Latest rows from the Uhm device query. getPackageName scans it to find which manager package
     * owns an address, so a forwarded request fails until the first sync has filled it.
     */
    private List<Bundle> mUhmDeviceList;
    /**
     * The provider object last sent to consumers. Each sync builds a fresh one and broadcasts
     * changed_provider only when the two differ under JSONUtil.isEquals.
     */
    private JSONObject mProviderObject;
    /**
     * Maps a request id to the watch node that sent the request, for requests forwarded to a
     * manager. For example, set_device with req_id 7 from node A stores 7 to A; a set_device_rsp
     * with req_id 7 and no "req_node" is then sent to A and the entry is removed.
     */
    private final Map<Integer, String> mReqIdNodeList;
    /**
     * Request id for get_device messages this class sends to managers on its own. It starts at a
     * random value seeded from the current time and is incremented after each send, wrapping past
     * Integer.MAX_VALUE under int arithmetic.
     */
    private int mReqId;
    /**
     * Address of the last activated device. It is loaded from preferences, updated by
     * syncUhmDatabase, and written into each provider object's "last_activated" field.
     */
    private String mLastActivated;
    /**
     * Nodes that have sent get_provider. They are the targets of the changed_device and
     * changed_provider broadcasts. A node is removed when it is reported DISCONNECTED and is added
     * again only by its next get_provider.
     */
    private Set<String> mConsumerList;
    /**
     * Nodes reported in the BLUETOOTH connection state. Only changed_connection_state messages go
     * to them, through DataLayerUtil.forceSendMessageToNodes.
     */
    private Set<String> mForceSendList;

    /**
     * Set to true only when registerContentObserver reports success. While it stays false, every
     * incoming watch or manager message retries the registration and runs a full sync.
     */
    private boolean mUhmDatabaseObserved;

    private final ManagerConnection.OnReceiveListener mManagerReceiver;
    private final DataLayerUtil.OnMessageListener mMessageListener;
    private final BroadcastReceiverUtil.Receiver mPackageReceiver;
    private final BroadcastReceiverUtil.Receiver mReadyReceiver;
    private final BroadcastReceiverUtil.Receiver mAliasChangedReceiver;
    private final ContentObserver mUhmDatabaseObserver;
    private final BroadcastReceiverUtil.Receiver mTestReceiver;

    @MainThread
    public BudsControllerService(Context context) {
        // mWorker is assigned first because the content observer below is constructed with it as
        // its handler.
        mWorker = WorkerHandler.createWorkerHandler("buds_controller_service_worker");
        mManagerConnectionList = new HashMap<>();
        mSupportPackageList = new HashSet<>();
        mBgSwitchingSupportPackageList = new HashSet<>();
        mDeviceObjectList = new HashMap<>();
        mUhmDeviceList = new ArrayList<>();
        mReqIdNodeList = new HashMap<>();
        // Seeded from the clock so the ids of get_device requests this class originates begin at a
        // different point in each instance.
        mReqId = new Random(System.currentTimeMillis()).nextInt();
        mConsumerList = new HashSet<>();
        mForceSendList = new HashSet<>();
        mManagerReceiver = this::onManagerMsgReceived;
        mMessageListener = new DataLayerUtil.OnMessageListener() {
            @Override
            public void onMessage(@NonNull MessageEvent message) {
                onDataLayerMsgReceived(message);
            }
        };

        // The "package" data scheme is required: the platform delivers package added, replaced and
        // removed broadcasts only to filters that declare it. Each event leads to a rescan of
        // supported packages on the worker and a rebind on the main handler.
        mPackageReceiver = new BroadcastReceiverUtil.Receiver() {
            private static final String SCHEME_PACKAGE = "package";

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(getTag(), "onReceive() : " + intent.getAction());
                dispatchOnPackageChangedReceiver(BudsControllerService.this);
            }

            @Override
            public void setIntentFilter(IntentFilter filter) {
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter.addDataScheme(SCHEME_PACKAGE);
            }
        };

        // A manager announcing that it is ready triggers the same rescan-and-bind path as a
        // package change, so a manager that starts after this class still gets bound.
        mReadyReceiver = new BroadcastReceiverUtil.Receiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(getTag(), "onReceive() : " + intent.getAction());
                dispatchOnPackageChangedReceiver(BudsControllerService.this);
            }

            @Override
            public void setIntentFilter(IntentFilter filter) {
                filter.addAction("com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY");
            }
        };

        // A changed Bluetooth alias triggers a resync, so the "bt_alias" values in the provider
        // object are rebuilt from RemoteDeviceNameUtil.
        mAliasChangedReceiver = new BroadcastReceiverUtil.Receiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(getTag(), "onReceive() : " + intent.getAction());
                dispatchOnAliasChanged(BudsControllerService.this);
            }

            @Override
            public void setIntentFilter(IntentFilter filter) {
                filter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED);
            }
        };

        mUhmDatabaseObserved = false;
        // Change callbacks for the Uhm database are delivered through the worker handler, and each
        // one leads to syncUhmDatabase.
        mUhmDatabaseObserver = new ContentObserver(mWorker) {
            @Override
            public void onChange(boolean selfChange) {
                dispatchUhmDbChanged(BudsControllerService.this, selfChange);
            }
        };

        // Registered in onCreate like the other receivers; each ACTION_TEST intent is handed to
        // onTestReceived.
        mTestReceiver = new BroadcastReceiverUtil.Receiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatchOnTestReceived(BudsControllerService.this, intent);
            }

            @Override
            public void setIntentFilter(IntentFilter filter) {
                filter.addAction(ACTION_TEST);
            }
        };

        mContext = context;
        // The manager is given this instance. The mLastActivated value it should start from is set
        // in onCreate, after loadLastActivated has run.
        mLastActivatedManager = new LastActivatedManager(this);

        sAppContext = context.getApplicationContext();
        // onCreate is called last because it reads mContext and registers every receiver and
        // listener field assigned above.
        onCreate();
    }

    /**
     * Both checks read sets rebuilt by getSupportPackageList, so they answer false for every
     * package until onCreate has run the first scan.
     */
    @Override
    public boolean isBgSwitchingSupport(String packageName) {
        return mBgSwitchingSupportPackageList.contains(packageName);
    }

    @Override
    public boolean isSupportedPackage(String packageName) {
        return mSupportPackageList.contains(packageName);
    }

    /**
     * BLUETOOTH adds the peer to the force-send list. DISCONNECTED removes it from both the
     * force-send list and the consumer list, so it stops getting broadcasts until it asks for the
     * provider again. Every other state leaves both lists unchanged.
     */
    public void onConnectionStateChanged(final Watch peerNode, @NonNull ConnectionState state) {
        Log.i(TAG, "onConnectionStateChanged() : " + peerNode + ", " + state);
        switch (state) {
            case BLUETOOTH: {
                boolean isAdded = mForceSendList.add(peerNode.getPeerId());
                Log.i(TAG, "onConnectionStateChanged() - Connected: " + peerNode.getPeerId() + ", " + isAdded);
                break;
            }

            case DISCONNECTED: {
                boolean isRemoved = mConsumerList.remove(peerNode.getPeerId());
                mForceSendList.remove(peerNode.getPeerId());
                Log.i(TAG, "onConnectionStateChanged() - Disconnected: " + peerNode.getPeerId() + ", " + isRemoved);
                break;
            }
        }
    }

    /**
     * The package list and the stored last activated address are read before the provider object
     * is built. Because no device list is passed, that provider object starts with an empty
     * connection_list, and the cache is emptied. The observer step at the end runs the first sync,
     * which fills the list in.
     */
    @MainThread
    public void onCreate() {
        Log.i(TAG, "onCreate()");
        mSupportPackageList = getSupportPackageList();
        mLastActivated = loadLastActivated();
        mProviderObject = newProviderObject();
        mDeviceObjectList = newDeviceObjectList();
        mLastActivatedManager.setLastActivated(mLastActivated);
        DataLayerUtil.logAllCapability(1);
        // The listener is registered for PATH_SYNC_URI, the same path that onDataLayerMsgReceived
        // switches on.
        DataLayerUtil.addMessageListener(mMessageListener, PATH_SYNC_URI);
        BroadcastReceiverUtil.register(mContext, mTestReceiver);
        BroadcastReceiverUtil.register(mContext, mPackageReceiver);
        BroadcastReceiverUtil.register(mContext, mReadyReceiver);
        BroadcastReceiverUtil.register(mContext, mAliasChangedReceiver);
        ensureUhmDatabaseObserver();
    }

    /**
     * Decodes the payload with the platform default charset. A message without "msg_id" is dropped
     * without a reply. Any parse or dispatch exception is logged and the watch gets no reply,
     * because the handlers that reply run later on the worker.
     */
    public void onDataLayerMsgReceived(@NonNull MessageEvent message) {
        try {
            Log.i(TAG, "onDataLayerMsgReceived() : " + TO_STRING(message));
            // Each incoming message retries the Uhm observer registration, so a registration that
            // failed at startup is attempted again.
            ensureUhmDatabaseObserver();
            String node = message.getSourceNodeId();
            String path = message.getPath();
            switch (path) {
                case PATH_SYNC_URI: {
                    JSONObject json = new JSONObject(new String(message.getData()));
                    String msgId = JSONUtil.getString(json, "msg_id");
                    if (msgId != null) {
                        // Any message other than reject_message takes the sending node out of
                        // DataLayerUtil's rejected set. A node that was marked rejected after a
                        // launch_manager or reject_message reply starts receiving messages again
                        // as soon as it sends anything else.
                        if (!msgId.equals("reject_message"))
                            DataLayerUtil.releaseRejectedNode(node);

                        switch (msgId) {
                            case "get_provider": {
                                handleMsgGetProvider(node, json);
                                break;
                            }

                            case "get_device": {
                                handleMsgGetDevice(node, json);
                                break;
                            }

                            case "set_device": {
                                handleMsgSetDevice(node, json);
                                break;
                            }

                            case "reject_message": {
                                handleMsgRejectMessage(node, json);
                                break;
                            }

                            case "launch_manager": {
                                handleMsgLaunchManager(node, json);
                                break;
                            }

                            default: {
                                // An id this class does not handle itself is forwarded to the
                                // manager that owns the device named in "extra". An id such as
                                // "foo" therefore gets either the manager's reply or a "foo_rsp"
                                // error.
                                forwardRequestMsg(node, msgId, json);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            MessageLog.logThrowable("onDataLayerMsgReceived() : Exception : ", TAG, tr);
        }
    }

    /**
     * The consumer and force-send lists are cleared before the connections are unbound. The
     * observed flag is reset so that a later ensureUhmDatabaseObserver registers again, and
     * sAppContext is nulled last, which makes getContext return null.
     */
    @MainThread
    public void onDestroy() {
        Log.i(TAG, "onDestroy()");
        mConsumerList.clear();
        mForceSendList.clear();
        unbindManagerConnections();
        BroadcastReceiverUtil.unregister(mAliasChangedReceiver);
        BroadcastReceiverUtil.unregister(mReadyReceiver);
        BroadcastReceiverUtil.unregister(mPackageReceiver);
        BroadcastReceiverUtil.unregister(mTestReceiver);
        UhmDatabaseUtil.unregisterContentObserver(mUhmDatabaseObserver);
        mUhmDatabaseObserved = false;
        DataLayerUtil.removeMessageListener(mMessageListener);
        sAppContext = null;
    }

    /**
     * what 3000 carries a plain string that is only logged. what 2000 carries JSON in the Bundle's
     * "string" key, the same envelope that OBTAIN_JSON_MESSAGE builds. JSON without "msg_id" makes
     * getString throw, and the outer catch logs it.
     */
    public void onManagerMsgReceived(ManagerConnection managerConnection, Message msg) {
        try {
            Log.i(TAG, "onManagerMsgReceived() : connection=" + managerConnection + ", msg=" + msg + ", msg.obj" + msg.obj);
            ensureUhmDatabaseObserver();
            switch (msg.what) {
                case 3000: {
                    Log.i(TAG, "onManagerMsgReceived() : MSG_ID_STRING : " + TO_STRING((Bundle) msg.obj));
                    break;
                }

                case 2000: {
                    String json = TO_STRING((Bundle) msg.obj);
                    Log.i(TAG, "onManagerMsgReceived() : MSG_ID_JSON : " + json);
                    JSONObject object = new JSONObject(json);
                    String msgId = object.getString("msg_id");
                    switch (msgId) {
                        case "get_device_rsp": {
                            handleMsgGetDeviceRsp(object);
                            break;
                        }

                        case "set_device_rsp": {
                            handleMsgSetDeviceRsp(object);
                            break;
                        }

                        case "changed_device": {
                            handleMsgChangedDevice(object);
                            break;
                        }

                        case "changed_connection_state": {
                            // A connection-state message from a manager is sent on unchanged to
                            // the force-send nodes, without going through the worker.
                            sendConnectStateChangedMessage(object);
                            break;
                        }

                        default: {
                            // Any other manager message is taken to be a reply to a forwarded
                            // request and is routed back to its watch node by
                            // runForwardResponseMsg.
                            forwardResponseMsg(object);
                            break;
                        }
                    }
                    break;
                }

                default: {
                    Log.w(TAG, "onManagerMsgReceived() : ignored : " + msg.what);
                    break;
                }
            }
        } catch (Throwable tr) {
            MessageLog.logThrowable("onManagerMsgReceived() : Exception : ", TAG, tr);
        }
    }

    /**
     * Startup variant built with no device list. If building fails it returns an empty object;
     * that object has no connection_list, so requestEmptyDeviceObject logs an exception and asks
     * for nothing until a sync replaces it.
     */
    private JSONObject newProviderObject() {
        try {
            return newProviderObject(
                    VERSION,
                    mLastActivated,
                    null
            );
        } catch (Throwable e) {
            Log.e(TAG, "newProviderObject() : Exception : " + e);
            return new JSONObject();
        }
    }

    /**
     * Builds {version, last_activated, connection_list}. Android's JSONObject.put drops the key
     * when the value is null, so with no last activated address the "last_activated" key is simply
     * absent.
     */
    private JSONObject newProviderObject(int version, String lastActivated, List<Bundle> deviceList)
            throws JSONException {
        JSONObject providerObject = new JSONObject();
        providerObject.put("version", version);
        providerObject.put("last_activated", lastActivated);
        providerObject.put("connection_list", toConnectionList(deviceList));
        return providerObject;
    }

    /**
     * Returns a fresh empty map, so onCreate starts with no cached device objects and each device
     * is fetched again from its manager.
     */
    private Map<String, JSONObject> newDeviceObjectList() {
        return new HashMap<>();
    }

    /**
     * A sync runs on every registration attempt, whether or not the registration succeeds. Once it
     * has succeeded, later calls only log, and further syncs come from database changes, alias
     * changes or the manager-ready path.
     */
    private void ensureUhmDatabaseObserver() {
        Log.i(TAG, "ensureUhmDatabaseObserver() : " + mUhmDatabaseObserved);
        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = UhmDatabaseUtil.registerContentObserver(mUhmDatabaseObserver);
            syncUhmDatabase();
        }
    }

    /**
     * Runs on the worker. "req_id" may be absent, but a target address is required. For example,
     * if "extra" is neither a valid address string nor an object with a valid "address",
     * getTargetAddress returns null, the empty check throws, and the node gets msgId + "_rsp" with
     * "message_error".
     */
    private void forwardRequestMsg(final String node, final String msgId, final JSONObject json) {
        mWorker.runOnWorker(() -> {
            Integer reqId = null;
            try {
                Log.i(TAG, "forwardRequestMsg() : node=" + node + ", " + json);
                reqId = JSONUtil.getInteger(json, "req_id");
                String address = getTargetAddress(json);
                if (TextUtils.isEmpty(address)) throw new Exception("address == null");
                sendMsgRequest(node, msgId, reqId, address, json);
            } catch (Throwable e) {
                e.printStackTrace();
                MessageLog.logThrowable("forwardRequestMsg() : Exception : ", TAG, e);
                sendMsgRequestRspErr(node, msgId, reqId, "message_error");
            }
        });
    }

    /**
     * Posts the reply routing to the worker, where the other readers and writers of mReqIdNodeList
     * run.
     */
    private void forwardResponseMsg(final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchForwardResponseMsg(this, json));
    }

    /**
     * The PackageNameToModelName table takes precedence over the row's "device_fixed_name". When
     * both are null, "name" is left out of the device entry because put drops null values.
     */
    private String getFixedName(Bundle device, String packageName) {
        String fixedName = PackageNameToModelName.get(packageName);
        if (fixedName == null) {
            fixedName = device.getString("device_fixed_name");
        }
        return fixedName;
    }

    private String getLastActivatedDevice(List<Bundle> deviceList) {
        String lastActivated = null;
        for (Bundle device : deviceList) {
            try {
                if (!isSupportedPackage(device.getString("package_name"))) {
                    continue;
                }

                if (device.getInt("last_launch") == 1) {
                    lastActivated = device.getString("bt_id");
                    break;
                }
            } catch (Throwable tr) {
                MessageLog.logThrowable("getLastActivatedDevice() : Exception : ", TAG, tr);
            }
        }

        MessageLog.logInfo("getLastActivatedDevice() : ", lastActivated, TAG);
        return lastActivated;
    }

    /**
     * Scans the Uhm rows linearly and returns the package of the first row whose "bt_id" matches.
     * A row with no "bt_id" throws inside the loop and is logged and skipped. No match returns
     * null, and the callers turn that into a "packageName == null" failure.
     */
    private String getPackageName(String address) {
        String packageName = null;
        for (Bundle device : mUhmDeviceList) {
            try {
                if (device.getString("bt_id").equals(address)) {
                    packageName = device.getString("package_name");
                    break;
                }
            } catch (Throwable tr) {
                Log.e(TAG, "getPackageName(" + address + ") : Exception : " + tr);
            }
        }
        return packageName;
    }

    /**
     * Every package that resolves an ACTION_MESSENGER service is supported. The
     * background-switching set is cleared first so packages from an earlier scan do not linger,
     * and a package without metadata is supported but never added to it. A failing query leaves
     * the returned set empty.
     */
    private Set<String> getSupportPackageList() {
        Set<String> supportPackageList = new HashSet<>();
        mBgSwitchingSupportPackageList.clear();
        try {
            List<ResolveInfo> resolveInfoList = mContext.getPackageManager().queryIntentServices(
                    new Intent(ACTION_MESSENGER),
                    PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES
            );

            for (ResolveInfo item : resolveInfoList) {
                try {
                    ServiceInfo serviceInfo = item.serviceInfo;
                    String packageName = serviceInfo.packageName;
                    Bundle metaData = serviceInfo.metaData;
                    supportPackageList.add(packageName);
                    if (metaData != null) {
                        if (metaData.getBoolean("background_switching")) {
                            mBgSwitchingSupportPackageList.add(packageName);
                        } else {
                            mBgSwitchingSupportPackageList.remove(packageName);
                        }
                    }
                } catch (Throwable tr) {
                    Log.e(TAG, "getSupportPackageList() : item : Exception : " + tr);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            MessageLog.logThrowable("getSupportPackageList() : Exception : ", TAG, tr);
        }

        for (String packageName : supportPackageList) {
            Log.i(TAG, "getSupportPackageList() : " + packageName + ", bg_switching=" + isBgSwitchingSupport(packageName));
        }

        return supportPackageList;
    }

    /**
     * Accepts two request shapes: "extra" as a plain address string, or "extra" as an object whose
     * "address" field is the address. The object form is tried only when the string form is not a
     * valid address, and the method returns null when neither yields one.
     */
    private String getTargetAddress(JSONObject json) {
        String targetAddress = null;
        try {
            String extra = JSONUtil.getString(json, "extra");
            if (IS_ADDRESS(extra)) {
                targetAddress = extra;
            } else {
                JSONObject extraObject = JSONUtil.getJSONObject(json, "extra");
                if (extraObject != null) {
                    String address = JSONUtil.getString(extraObject, "address");
                    if (IS_ADDRESS(address)) {
                        targetAddress = address;
                    }
                }
            }
        } catch (Throwable tr) {
            MessageLog.logThrowable("getTargetAddress() : Exception : ", TAG, tr);
        }

        MessageLog.logInfo("getTargetAddress() : ", targetAddress, TAG);
        return targetAddress;
    }

    /**
     * Each handle* wrapper only posts its run* counterpart to the worker through a static dispatch
     * method, so the data-layer and manager callbacks return without doing the work themselves.
     */
    private void handleMsgChangedDevice(final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgChangedDevice(this, json));
    }

    private void handleMsgGetDevice(final String node, final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgGetDevice(this, node, json));
    }

    private void handleMsgGetDeviceRsp(final @NonNull JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgGetDeviceRsp(this, json));
    }

    private void handleMsgGetProvider(final String node, final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgGetProvider(this, node, json));
    }

    private void handleMsgLaunchManager(final String node, final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgLaunchManager(this, node, json));
    }

    private void handleMsgRejectMessage(final String node, final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgRejectMessage(this, node, json));
    }

    private void handleMsgSetDevice(final String node, final JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgSetDevice(this, node, json));
    }

    private void handleMsgSetDeviceRsp(final @NonNull JSONObject json) {
        mWorker.runOnWorker(() -> dispatchHandleMsgSetDeviceRsp(this, json));
    }

    /**
     * The null check comes first because checkBluetoothAddress needs a string. That check accepts
     * only six colon-separated hex pairs with uppercase letters.
     */
    private static boolean IS_ADDRESS(String address) {
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * The bind targets the ACTION_MESSENGER service in one package, with BIND_AUTO_CREATE. The
     * connection enters mManagerConnectionList only in onServiceConnected, so until the bind
     * completes, requests for devices of that package fail with "manager_offline".
     */
    @MainThread
    private void bindManagerConnection(String packageName) {
        Log.i(TAG, "bindManagerConnection() : " + packageName);

        Intent serviceIntent = new Intent(ACTION_MESSENGER);
        serviceIntent.setPackage(packageName);

        mContext.bindService(
                serviceIntent,
                new ManagerConnection(mManagerReceiver, mWorker) {
                    @MainThread
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        super.onServiceConnected(name, service);
                        Log.i(getTag(), "bindManagerConnection() : onServiceConnected() : " + this);
                        getManagerConnectionList().put(getPackageName(), this);
                        // Once a manager is connected, device objects can be fetched for addresses
                        // still missing from the cache, so that request is posted to the worker.
                        getWorker().post(() -> dispatchRequestEmptyDeviceObject(BudsControllerService.this));
                    }

                    @MainThread
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        super.onServiceDisconnected(name);
                        Log.i(getTag(), "bindManagerConnection() : onServiceDisconnected() : " + this);
                        // The entry is removed and the binding released on disconnect. The next
                        // get_provider, package change or manager-ready broadcast binds the
                        // package again.
                        getManagerConnectionList().remove(getPackageName());
                        mContext.unbindService(this);
                    }
                },
                Context.BIND_AUTO_CREATE
        );
    }

    /**
     * The permission is checked through sAppContext. Only supported packages that have no live
     * connection are bound, so repeated calls do not bind twice to a connected package. An
     * exception during the loop unbinds every connection.
     */
    @MainThread
    private void bindManagerConnections() {
        Log.i(TAG, "bindManagerConnections()");
        if (sAppContext.checkSelfPermission(PERMISSION_ACCESS_UNIFIED_HOST_MANAGER) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "bindManagerConnections() - permission is not granted");
            unbindManagerConnections();
            return;
        }

        try {
            for (String packageName : mSupportPackageList) {
                if ((mManagerConnectionList.get(packageName) == null))
                    bindManagerConnection(packageName);
            }
        } catch (Exception e) {
            Log.e(TAG, "bindManagerConnections() - RuntimeException : " + e.getMessage());
            unbindManagerConnections();
        }
    }

    /**
     * The address and device are validated before anything is stored. A report equal to the cached
     * one under JSONUtil.isEquals changes nothing and sends no changed_device. A different or
     * first report is cached and broadcast.
     */
    @WorkerThread
    private void checkDeviceObjectList(String address, JSONObject device) {
        try {
            Log.i(TAG, "checkDeviceObjectList() : address=" + address + ", newDevice=" + device);
            if (TextUtils.isEmpty(address)) throw new Exception("address == null");
            if (device == null) throw new Exception("device == null");

            JSONObject originObject = mDeviceObjectList.get(address);
            if (JSONUtil.isEquals(device, originObject)) return;
            updateDeviceObjectList(address, device);
        } catch (Throwable tr) {
            tr.printStackTrace();
            MessageLog.logThrowable("checkDeviceObjectList() : Exception : ", TAG, tr);
        }
    }

    /**
     * An alias change only needs a resync: the provider object is rebuilt with fresh names and
     * broadcast if it differs.
     */
    private void onAliasChanged() {
        Log.i(TAG, "onAliasChanged()");
        syncUhmDatabase();
    }

    /**
     * The rescan queries the package manager, so it is posted to the worker rather than run in the
     * broadcast callback.
     */
    private void onPackageChanged() {
        Log.i(TAG, "onPackageChanged()");
        mWorker.post(() -> dispatchOnPackageChanged(this));
    }

    /**
     * Builds fake watch requests from the "cmd" extra, using "TEST_NODE" as the source node, and
     * feeds them to the same handlers as real messages. launch_manager takes its address from the
     * "address" extra, and the other commands use ADDRESS_TEMP. Without "cmd", the switch on a
     * null string throws, and the outer catch logs it.
     */
    private void onTestReceived(Intent intent) {
        try {
            String action = intent.getAction();
            Log.i(TAG, "onTestReceived() : " + action);
            switch (action) {
                case ACTION_TEST: {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            Object originData = extras.get(key);
                            Log.i(TAG, key + " : " + extras.get(key));
                        }
                    }

                    String cmd = intent.getStringExtra("cmd");
                    String data = intent.getStringExtra("data");
                    String address = intent.getStringExtra("address");
                    switch (cmd) {
                        case "get_provider": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "get_provider");
                            json.put("req_id", 1384417466);
                            handleMsgGetProvider("TEST_NODE", json);
                            break;
                        }

                        case "get_device": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "get_device");
                            json.put("req_id", 745520991);
                            json.put("extra", ADDRESS_TEMP);
                            handleMsgGetDevice("TEST_NODE", json);
                            break;
                        }

                        case "set_device": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "set_device");
                            json.put("req_id", -1612641069);
                            JSONObject extraObject = new JSONObject();
                            extraObject.put("address", ADDRESS_TEMP);
                            extraObject.put("block_touch", false);
                            json.put("extra", extraObject);
                            handleMsgSetDevice("TEST_NODE", json);
                            break;
                        }

                        case "reject_message": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "reject_message");
                            json.put("req_id", 153226087);
                            handleMsgRejectMessage("TEST_NODE", json);
                            break;
                        }

                        case "launch_manager": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "launch_manager");
                            json.put("req_id", -1707575519);
                            json.put("extra", address);
                            handleMsgLaunchManager("TEST_NODE", json);
                            break;
                        }

                        // Exercises both address shapes that getTargetAddress accepts, a plain
                        // string and an object with "address"; the results are only logged.
                        case "get_target_address": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "get_device");
                            json.put("req_id", 745520991);
                            json.put("extra", ADDRESS_TEMP);
                            getTargetAddress(json);

                            JSONObject json2 = new JSONObject();
                            json2.put("msg_id", "set_device");
                            json2.put("req_id", -1612641069);
                            JSONObject extraObject = new JSONObject();
                            extraObject.put("address", ADDRESS_TEMP);
                            extraObject.put("block_touch", false);
                            json2.put("extra", extraObject);
                            getTargetAddress(json2);
                            break;
                        }

                        case "forward_request_msg": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "cmd_forward_test");
                            json.put("req_id", 712676529);
                            json.put("extra", ADDRESS_TEMP);
                            forwardRequestMsg("TEST_NODE", "cmd_forward_test", json);
                            break;
                        }

                        case "forward_response_msg": {
                            JSONObject json = new JSONObject();
                            json.put("msg_id", "cmd_forward_test_rsp");
                            json.put("req_id", -1929658943);
                            json.put("req_node", "TEST_NODE");
                            forwardResponseMsg(json);
                            break;
                        }

                        case "unbind": {
                            unbindManagerConnections();
                            break;
                        }

                        default: {
                            Log.w(TAG, "onTestReceived() : ignored : " + intent);
                            break;
                        }
                    }
                    break;
                }

                default: {
                    Log.w(TAG, "onTestReceived() : ignored : " + intent);
                    break;
                }
            }
        } catch (Throwable tr) {
            MessageLog.logThrowable("onTestReceived() : Exception : ", TAG, tr);
        }
    }

    /**
     * Any change to the Uhm database, whether the observer reports it as a self change or not,
     * leads to a full resync.
     */
    private void onUhmDbChanged(boolean selfChange) {
        MessageLog.logInfoFlag("onUhmDbChanged() : ", TAG, selfChange);
        syncUhmDatabase();
    }

    /**
     * Does the same work as the worker body of forwardRequestMsg, but on the calling thread; it is
     * reached through dispatchForwardRequestMsg, whose argument order puts json before msgId.
     */
    private void runForwardRequestMsg(final String node, final JSONObject json, final String msgId) {
        Integer reqId = null;
        try {
            Log.i(TAG, "forwardRequestMsg() : node=" + node + ", " + json);
            reqId = JSONUtil.getInteger(json, "req_id");
            String address = getTargetAddress(json);
            if (TextUtils.isEmpty(address)) throw new Exception("address == null");
            sendMsgRequest(node, msgId, reqId, address, json);
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("forwardRequestMsg() : Exception : ", TAG, e);
            sendMsgRequestRspErr(node, msgId, reqId, "message_error");
        }
    }

    /**
     * The node comes from "req_node" if present, otherwise from mReqIdNodeList. "req_node" is
     * removed before sending, so the watch receives the manager's JSON without it. The map entry
     * is dropped whenever "req_id" is present. For example,
     * {"msg_id":"x_rsp","req_id":5,"req_node":"n1"} goes to n1 as {"msg_id":"x_rsp","req_id":5}.
     */
    private void runForwardResponseMsg(final JSONObject json) {
        try {
            Log.i(TAG, "forwardResponseMsg() : " + json);
            String node = JSONUtil.getString(json, "req_node");
            Integer reqId = JSONUtil.getInteger(json, "req_id");
            json.remove("req_node");
            if (TextUtils.isEmpty(node)) {
                node = mReqIdNodeList.get(reqId);
            }

            if (reqId != null) {
                mReqIdNodeList.remove(reqId);
            }
            if (TextUtils.isEmpty(node)) throw new Exception("node == null");

            DataLayerUtil.sendMessage(node, PATH_SYNC_URI, json.toString().getBytes(), new ResponseCallback() {
                @Override
                public void onResponse(String error) {
                    if (error == null) Log.i(getTag(), "forwardResponseMsg() : onResponse()");
                    else Log.e(getTag(), "forwardResponseMsg() : onResponse() : failureReason=" + error);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("forwardResponseMsg() : Exception : ", TAG, e);
        }
    }

    /**
     * A manager announces a changed device by sending its full object in "extra". The object's own
     * "address" field is the cache key.
     */
    private void runHandleMsgChangedDevice(final JSONObject json) {
        try {
            Log.i(TAG, "handleMsgChangedDevice() : " + json);
            JSONObject deviceObject = JSONUtil.getJSONObject(json, "extra");
            if (deviceObject == null) throw new Exception("device == null");

            String address = JSONUtil.getString(deviceObject, "address");
            checkDeviceObjectList(address, deviceObject);
        } catch (Throwable tr) {
            MessageLog.logThrowable("handleMsgChangedDevice() : run() : Exception : ", TAG, tr);
        }
    }

    /**
     * Answers at once with the cached object, or with "error":"null" on a miss. Only the plain
     * string form of "extra" is read here. On a miss the manager is asked for the device, and when
     * its get_device_rsp differs from the cache, the watch learns of it through the changed_device
     * broadcast to consumers.
     */
    private void runHandleMsgGetDevice(final String node, final JSONObject json) {
        Log.i(TAG, "handleMsgGetDevice() : node=" + node + ", " + json);
        Integer reqId = JSONUtil.getInteger(json, "req_id");
        String address = JSONUtil.getString(json, "extra");
        JSONObject device = mDeviceObjectList.get(address);
        sendMsgGetDeviceRsp(node, reqId, device);
        if (device == null) {
            mWorker.runOnWorker(() -> dispatchHandleMsgGetDeviceNode(this, address));
        }
    }

    private void runHandleMsgGetDeviceNode(String address) {
        sendMsgGetDevice(address);
    }

    /**
     * A manager's answer to sendMsgGetDevice goes through the same compare-and-cache step as
     * changed_device, so only a difference reaches consumers.
     */
    private void runHandleMsgGetDeviceRsp(final JSONObject json) {
        try {
            Log.i(TAG, "handleMsgGetDeviceRsp() : " + json);
            JSONObject deviceObject = JSONUtil.getJSONObject(json, "extra");
            if (deviceObject == null) throw new Exception("deviceObject == null");

            String address = JSONUtil.getString(deviceObject, "address");
            checkDeviceObjectList(address, deviceObject);
        } catch (Throwable tr) {
            MessageLog.logThrowable("handleMsgGetDeviceRsp() : run() : Exception : ", TAG, tr);
        }
    }

    /**
     * The node is added as a consumer before anything else, so the broadcasts that binding and
     * syncing may trigger also reach it. The current provider object is then sent, and missing
     * manager connections are bound.
     */
    private void runHandleMsgGetProvider(final String node, final JSONObject json) {
        try {
            Log.i(TAG, "handleMsgGetProvider() : node=" + node + ", " + json.toString());
            mConsumerList.add(node);
            sendMsgGetProviderRsp(node, JSONUtil.getInteger(json, "req_id"));
            bindManagerConnections();
        } catch (Throwable tr) {
            MessageLog.logThrowable("handleMsgGetProvider() : Exception : ", TAG, tr);
        }
    }

    /**
     * Requires a valid address through IS_ADDRESS, then asks UhmDatabaseUtil to start the manager
     * for it and replies with no error. Any failure, including a missing or invalid address, is
     * answered with "message_error".
     */
    private void runHandleMsgLaunchManager(final String node, final JSONObject json) {
        Integer reqId = null;
        try {
            Log.i(TAG, "handleMsgLaunchManager() : node=" + node + ", " + json);
            reqId = JSONUtil.getInteger(json, "req_id");
            String address = getTargetAddress(json);
            if (!IS_ADDRESS(address)) throw new Exception("address == null");
            UhmDatabaseUtil.sendStartGearManager(address);
            sendMsgLaunchManagerRsp(node, reqId, null);
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("handleMsgLaunchManager() : Exception : ", TAG, e);
            sendMsgLaunchManagerRsp(node, reqId, "message_error");
        }
    }

    /**
     * The reply is sent first, with "message_error" if building it failed. All manager connections
     * are then unbound in every case, so a later get_provider has to bind them again.
     */
    private void runHandleMsgRejectMessage(final String node, final JSONObject json) {
        Integer reqId = null;
        try {
            Log.i(TAG, "handleMsgRejectMessage() : node=" + node + ", " + json);
            reqId = JSONUtil.getInteger(json, "req_id");
            sendMsgRejectMessageRsp(node, reqId, null);
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("handleMsgRejectMessage() : Exception : ", TAG, e);
            sendMsgRejectMessageRsp(node, reqId, "message_error");
        }
        unbindManagerConnections();
    }

    /**
     * Needs a target address; a request without one gets a set_device_rsp with "message_error"
     * instead of being forwarded.
     */
    private void runHandleMsgSetDevice(final String node, final JSONObject json) {
        Integer reqId = null;
        try {
            Log.i(TAG, "handleMsgSetDevice() : node=" + node + ", " + json);
            reqId = JSONUtil.getInteger(json, "req_id");
            String address = getTargetAddress(json);
            if (TextUtils.isEmpty(address)) throw new Exception("address == null");
            sendMsgSetDevice(node, reqId, address, json);
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("handleMsgSetDevice() : Exception : ", TAG, e);
            sendMsgSetDeviceRspErr(node, reqId, "message_error");
        }
    }

    /**
     * Routes the manager's set_device_rsp to its watch node the same way runForwardResponseMsg
     * does: "req_node" first, the request-id map second. "req_node" is removed before sending.
     */
    private void runHandleMsgSetDeviceRsp(final JSONObject json) {
        try {
            Log.i(TAG, "handleMsgSetDeviceRsp() : " + json);
            String node = JSONUtil.getString(json, "req_node");
            Integer reqId = JSONUtil.getInteger(json, "req_id");

            json.remove("req_node");
            if (TextUtils.isEmpty(node)) {
                node = mReqIdNodeList.get(reqId);
            }

            if (reqId != null) {
                mReqIdNodeList.remove(reqId);
            }
            if (TextUtils.isEmpty(node)) throw new Exception("node == null");

            DataLayerUtil.sendMessage(node, PATH_SYNC_URI, json.toString().getBytes(), new ResponseCallback() {
                @Override
                public void onResponse(String error) {
                    if (error == null) Log.i(getTag(), "handleMsgSetDeviceRsp() : onResponse()");
                    else Log.e(getTag(), "handleMsgSetDeviceRsp() : onResponse() : failureReason=" + error);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("handleMsgSetDeviceRsp() : Exception : ", TAG, e);
        }
    }

    private void runOnPackageChanged() {
        mSupportPackageList = getSupportPackageList();
        mWorker.getMainHandler().post(() -> dispatchBindManagerConnections(this));
    }

    /**
     * Returns null when the key is missing or the preferences cannot be read; onCreate then starts
     * with no last activated address.
     */
    private String loadLastActivated() {
        String address = null;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            address = sharedPreferences.getString(PREFERENCE_KEY_LAST_ACTIVATED, null);
            Log.i(TAG, "loadLastActivated() : " + address);
        } catch (Throwable tr) {
            tr.printStackTrace();
            MessageLog.logThrowable("loadLastActivated() : Exception : ", TAG, tr);
        }
        return address;
    }

    private Map<String, ManagerConnection> getManagerConnectionList() {
        return mManagerConnectionList;
    }

    private String getTag() {
        return TAG;
    }

    private WorkerHandler getWorker() {
        return mWorker;
    }

    /**
     * Only rows from supported packages become entries, and a null list gives an empty array.
     * "connected" is true only when the row's "connected" int is 2; for example, a row with 1
     * yields false. The Bluetooth name and alias maps are read once per call and looked up by
     * address.
     */
    private JSONArray toConnectionList(List<Bundle> deviceList) throws JSONException {
        JSONArray connectionList = new JSONArray();
        if (deviceList != null) {
            Map<String, String> nameList = RemoteDeviceNameUtil.getDeviceNameList(mContext);
            Map<String, String> aliasList = RemoteDeviceNameUtil.getDeviceAliasList(mContext);

            for (Bundle device : deviceList) {
                if (!isSupportedPackage(device.getString("package_name"))) {
                    continue;
                }

                JSONObject deviceInfo = new JSONObject();
                String address = device.getString("bt_id");
                String packageName = device.getString("package_name");
                deviceInfo.put("address", address);
                deviceInfo.put("connected", (device.getInt("connected") == 2));
                deviceInfo.put("name", getFixedName(device, packageName));
                deviceInfo.put("alias", device.getString("device_name"));
                deviceInfo.put("bt_name", nameList.get(address));
                deviceInfo.put("bt_alias", aliasList.get(address));
                deviceInfo.put("package_name", packageName);
                connectionList.put(deviceInfo);
            }
        }
        return connectionList;
    }

    /**
     * Connections are collected into a separate list before unbinding, so the map is not iterated
     * while unbindService runs. The map is cleared even if an unbind throws. An empty map returns
     * at once.
     */
    @MainThread
    private void unbindManagerConnections() {
        Log.i(TAG, "unbindManagerConnections()");

        if (mManagerConnectionList.isEmpty()) {
            return;
        }

        try {
            List<ManagerConnection> ManagerConnections = new ArrayList<>();
            for (String key : mManagerConnectionList.keySet()) {
                ManagerConnection managerConnection = mManagerConnectionList.get(key);
                Log.i(TAG, "unbindManagerConnections() managerConnection: " + managerConnection);
                if (managerConnection != null) {
                    ManagerConnections.add(managerConnection);
                }
            }

            for (ManagerConnection managerConnection : ManagerConnections) {
                Log.i(TAG, "unbindManagerConnections() managerConnection unbind: " + managerConnection);
                mContext.unbindService(managerConnection);
            }

            ManagerConnections.clear();
        } catch (Throwable tr) {
            MessageLog.logThrowable("unbindManager() : Exception : ", TAG, tr);
        }

        mManagerConnectionList.clear();
    }

    /**
     * Stores the object and broadcasts it to every consumer node.
     */
    @WorkerThread
    private void updateDeviceObjectList(@NonNull String address, @NonNull JSONObject deviceObject) {
        Log.i(TAG, "updateDeviceObjectList() : address=" + address + ", deviceObject=" + deviceObject);
        mDeviceObjectList.put(address, deviceObject);
        sendMsgChangedDevice(deviceObject);
    }

    /** The watch's answer to the connection state message (also posted as ServiceStringTask 0). */
    public static void onConnectStateChangedResponse(String error) {
        if (error == null) Log.i(TAG_ + "BudsControllerService", "sendConnectStateChangedMessage() : onResponse()");
        else Log.e(TAG_ + "BudsControllerService", "sendConnectStateChangedMessage() : onResponse() : failureReason=" + error);
    }

    /** The watch's answer to the changed device message (also posted as ServiceStringTask 1). */
    public static void onChangedDeviceResponse(String error) {
        if (error == null) Log.i(TAG_ + "BudsControllerService", "sendMsgChangedDevice() : onResponse()");
        else Log.e(TAG_ + "BudsControllerService", "sendMsgChangedDevice() : onResponse() : failureReason=" + error);
    }

    /**
     * Goes to the nodes reported as BLUETOOTH rather than to consumers, and uses DataLayerUtil's
     * force-send variant. The JSON is sent unchanged, and failures are only logged.
     */
    @WorkerThread
    private void sendConnectStateChangedMessage(final JSONObject msgChangedConnectionState) {
        try {
            Log.i(TAG, "sendConnectStateChangedMessage() : " + msgChangedConnectionState);
            DataLayerUtil.forceSendMessageToNodes(
                    mForceSendList.toArray(new String[0]),
                    PATH_SYNC_URI,
                    msgChangedConnectionState.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            onConnectStateChangedResponse(error);
                        }
                    }
            );
        } catch (Throwable tr) {
            MessageLog.logThrowable("sendConnectStateChangedMessage() : Exception : ", TAG, tr);
        }
    }

    /**
     * Wraps the device as {"msg_id":"changed_device","extra":device}, or sends "error":"null" when
     * the device is null, to every consumer node. An empty consumer list passes an empty array.
     */
    @WorkerThread
    private void sendMsgChangedDevice(JSONObject device) {
        try {
            Log.i(TAG, "sendMsgChangedDevice() : " + device);
            JSONObject json = new JSONObject();
            json.put("msg_id", "changed_device");
            if (device != null) {
                json.put("extra", device);
            } else {
                json.put("error", "null");
            }

            DataLayerUtil.sendMessageToNodes(
                    mConsumerList.toArray(new String[0]),
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            onChangedDeviceResponse(error);
                        }
                    }
            );
        } catch (Throwable tr) {
            MessageLog.logThrowable("sendMsgChangedDevice() : Exception : ", TAG, tr);
        }
    }

    /**
     * Same envelope as sendMsgChangedDevice, with "changed_provider" and the full provider object.
     */
    @WorkerThread
    private void sendMsgChangedProvider(JSONObject provider) {
        try {
            Log.i(TAG, "sendMsgChangedProvider() : " + provider);
            JSONObject json = new JSONObject();
            json.put("msg_id", "changed_provider");
            if (provider != null) {
                json.put("extra", provider);
            } else {
                json.put("error", "null");
            }

            DataLayerUtil.sendMessageToNodes(
                    mConsumerList.toArray(new String[0]),
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            if (error == null) Log.i(getTag(), "sendMsgChangedProvider() : onResponse()");
                            else Log.e(getTag(), "sendMsgChangedProvider() : onResponse() : failureReason=" + error);
                        }
                    }
            );
        } catch (Throwable tr) {
            MessageLog.logThrowable("sendMsgChangedProvider() : Exception : ", TAG, tr);
        }
    }

    /**
     * No watch waits on this request, so it carries no "req_node" and failures are only logged.
     * The reply comes back as get_device_rsp and goes through checkDeviceObjectList. The
     * post-increment sends the current mReqId and advances it by one.
     */
    @WorkerThread
    private void sendMsgGetDevice(String address) {
        try {
            String packageName = getPackageName(address);
            if (TextUtils.isEmpty(packageName)) throw new Exception("packageName == null");
            ManagerConnection managerConnection = mManagerConnectionList.get(packageName);
            if (managerConnection == null) throw new Exception("connection == null");

            JSONObject json = new JSONObject();
            json.put("msg_id", "get_device");
            json.put("req_id", mReqId++);
            json.put("extra", address);
            managerConnection.send(OBTAIN_JSON_MESSAGE(json));
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("sendMsgGetDevice() : Exception : ", TAG, e);
        }
    }

    /**
     * A null reqId leaves "req_id" out, because put drops null values. A null device becomes
     * "error":"null" in place of "extra".
     */
    @WorkerThread
    private void sendMsgGetDeviceRsp(String node, Integer reqId, JSONObject device) {
        Log.i(TAG, "sendMsgGetDeviceRsp() : node=" + node + ", reqId=" + reqId + ", deviceObject=" + device);
        try {
            JSONObject json = new JSONObject();
            json.put("msg_id", "get_device_rsp");
            json.put("req_id", reqId);
            if (device != null) {
                json.put("extra", device);
            } else {
                json.put("error", "null");
            }

            DataLayerUtil.sendMessage(
                    node,
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            if (error == null) Log.i(getTag(), "sendMsgGetDeviceRsp() : onResponse()");
                            else Log.e(getTag(), "sendMsgGetDeviceRsp() : onResponse() : failureReason=" + error);
                        }
                    }
            );
        } catch (Throwable tr) {
            MessageLog.logThrowable("sendMsgGetDeviceRsp() : Exception : ", TAG, tr);
        }
    }

    /**
     * Sends mProviderObject as it stands; before the first sync it has an empty connection_list.
     */
    @WorkerThread
    private void sendMsgGetProviderRsp(String node, Integer reqId) {
        Log.i(TAG, "sendMsgGetProviderRsp() : node=" + node + ", reqId=" + reqId);
        try {
            JSONObject json = new JSONObject();
            json.put("msg_id", "get_provider_rsp");
            json.put("req_id", reqId);
            json.put("extra", mProviderObject);

            DataLayerUtil.sendMessage(
                    node,
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            if (error == null) Log.i(getTag(), "sendMsgGetProviderRsp() : onResponse()");
                            else Log.e(getTag(), "sendMsgGetProviderRsp() : onResponse() : failureReason=" + error);
                        }
                    }
            );
        } catch (Throwable tr) {
            Log.i(TAG, "sendMsgGetProviderRsp() : Exception : " + tr);
        }
    }

    /**
     * With a null errorMsg the "error" key is left out, which is how success is signalled. The
     * node is marked rejected only after a successful delivery.
     */
    @WorkerThread
    private void sendMsgLaunchManagerRsp(String node, Integer reqId, String errorMsg) {
        Log.i(TAG, "sendMsgLaunchManagerRsp() : node=" + node + ", reqId=" + reqId);
        try {
            JSONObject json = new JSONObject();
            json.put("msg_id", "launch_manager_rsp");
            json.put("req_id", reqId);
            json.put("error", errorMsg);

            DataLayerUtil.sendMessage(
                    node,
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            if (error == null) {
                                Log.i(getTag(), "sendMsgLaunchManagerRsp() : onResponse()");
                                // Once the response is delivered, the node is marked as rejected
                                mWorker.runOnWorker(() -> DataLayerUtil.addRejectedNode(node));
                            } else {
                                Log.e(getTag(), "sendMsgLaunchManagerRsp() : onResponse() : failureReason=" + error);
                            }
                        }
                    }
            );
        } catch (Throwable tr) {
            MessageLog.logThrowable("sendMsgLaunchManagerRsp() : Exception : ", TAG, tr);
        }
    }

    /**
     * Same pattern as the launch_manager reply: no "error" key on success, and the node is added
     * to the rejected set only when delivery succeeds.
     */
    @WorkerThread
    private void sendMsgRejectMessageRsp(String node, Integer reqId, String error) {
        Log.i(TAG, "sendMsgRejectMessageRsp() : node=" + node + ", reqId=" + reqId);
        try {
            JSONObject json = new JSONObject();
            json.put("msg_id", "reject_message_rsp");
            json.put("req_id", reqId);
            json.put("error", error);

            DataLayerUtil.sendMessage(
                    node,
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String errorMsg) {
                            if (errorMsg == null) {
                                Log.i(getTag(), "sendMsgRejectMessageRsp() : onResponse()");
                                mWorker.runOnWorker(() -> DataLayerUtil.addRejectedNode(node));
                            } else {
                                Log.e(getTag(), "sendMsgRejectMessageRsp() : onResponse() : failureReason=" + errorMsg);
                            }
                        }
                    }
            );
        } catch (Throwable tr) {
            MessageLog.logThrowable("sendMsgRejectMessageRsp() : Exception : ", TAG, tr);
        }
    }

    /**
     * The manager is chosen by the package that owns the address in the Uhm rows. "req_node" is
     * written into the caller's JSON before sending, and the id-to-node entry is recorded so the
     * reply can be routed even if the manager drops "req_node". A missing package or connection
     * yields "manager_offline".
     */
    @WorkerThread
    private void sendMsgRequest(String node, String msgId, Integer reqId, String address, JSONObject json) {
        Log.i(TAG, "sendMsgRequest() : node=" + node + ", msgId=" + msgId + ", reqId=" + reqId + ", address=" + address + ", json=" + json);
        try {
            String packageName = getPackageName(address);
            if (TextUtils.isEmpty(packageName)) throw new Exception("packageName == null");
            ManagerConnection managerConnection = mManagerConnectionList.get(packageName);
            if (managerConnection == null) throw new Exception("connection == null");

            json.put("req_node", node);
            if (reqId != null) {
                mReqIdNodeList.put(reqId, node);
            }
            managerConnection.send(OBTAIN_JSON_MESSAGE(json));
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("sendMsgRequest() : Exception : ", TAG, e);
            sendMsgRequestRspErr(node, msgId, reqId, "manager_offline");
        }
    }

    /**
     * Builds the reply id by appending "_rsp"; for example, msgId "foo" becomes "foo_rsp". The
     * node falls back to the request-id map, and that entry is removed. Without a msgId or a node,
     * nothing is sent.
     */
    @WorkerThread
    private void sendMsgRequestRspErr(String node, String msgId, Integer reqId, String error) {
        Log.i(TAG, "sendMsgRequestRspErr() : node=" + node + ", msgId=" + msgId + ", reqId=" + reqId + ", error=" + error);
        try {
            if (TextUtils.isEmpty(msgId)) throw new Exception("msgId == null");

            if (TextUtils.isEmpty(node)) {
                node = mReqIdNodeList.get(reqId);
            }

            if (TextUtils.isEmpty(node)) throw new Exception("node == null");
            if (reqId != null) {
                mReqIdNodeList.remove(reqId);
            }

            JSONObject json = new JSONObject();
            json.put("msg_id", msgId + "_rsp");
            json.put("req_id", reqId);
            json.put("error", JSONUtil.NULLABLE(error));

            DataLayerUtil.sendMessage(
                    node,
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            if (error == null) Log.i(getTag(), "sendMsgRequestRspErr() : onResponse()");
                            else Log.e(getTag(), "sendMsgRequestRspErr() : onResponse() : failureReason=" + error);
                        }
                    }
            );
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("sendMsgRequestRspErr() : Exception : ", TAG, e);
        }
    }

    /**
     * Same checks as sendMsgRequest, plus a non-empty node, so an anonymous set_device is answered
     * with "manager_offline" instead of being forwarded.
     */
    @WorkerThread
    private void sendMsgSetDevice(String node, Integer reqId, String address, JSONObject json) {
        Log.i(TAG, "sendMsgSetDevice() : node=" + node + ", reqId=" + reqId + ", address=" + address + ", json=" + json);

        try {
            String packageName = getPackageName(address);
            if (TextUtils.isEmpty(packageName)) throw new Exception("packageName == null");
            ManagerConnection connection = mManagerConnectionList.get(packageName);
            if (connection == null) throw new Exception("connection == null");
            if (TextUtils.isEmpty(node)) throw new Exception("node == null");

            json.put("req_node", node);
            if (reqId != null) {
                mReqIdNodeList.put(reqId, node);
            }
            connection.send(OBTAIN_JSON_MESSAGE(json));
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("sendMsgSetDevice() : Exception : ", TAG, e);
            sendMsgSetDeviceRspErr(node, reqId, "manager_offline");
        }
    }

    /**
     * Reports a failed set_device with a fixed "set_device_rsp" id. The node falls back to the
     * request-id map, and the map entry is removed even when no node is found and nothing is sent.
     */
    @WorkerThread
    private void sendMsgSetDeviceRspErr(String node, Integer reqId, String error) {
        try {
            Log.i(TAG, "sendMsgSetDeviceRspErr() : node=" + node + ", reqId=" + reqId + ", error=" + error);

            if (TextUtils.isEmpty(node)) {
                node = mReqIdNodeList.get(reqId);
            }

            if (reqId != null) {
                mReqIdNodeList.remove(reqId);
            }
            if (TextUtils.isEmpty(node)) throw new Exception("node == null");

            JSONObject json = new JSONObject();
            json.put("msg_id", "set_device_rsp");
            json.put("req_id", reqId);
            json.put("error", JSONUtil.NULLABLE(error));

            DataLayerUtil.sendMessage(
                    node,
                    PATH_SYNC_URI,
                    json.toString().getBytes(),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(String error) {
                            if (error == null) Log.i(getTag(), "sendMsgSetDeviceRspErr() : onResponse()");
                            else Log.e(getTag(), "sendMsgSetDeviceRspErr() : onResponse() : failureReason=" + error);
                        }
                    }
            );
        } catch (Throwable e) {
            e.printStackTrace();
            MessageLog.logThrowable("sendMsgSetDeviceRspErr() : Exception : ", TAG, e);
        }
    }

    /**
     * On success the rows replace mUhmDeviceList and are passed to LastActivatedManager. A
     * non-empty, different last activated address is adopted and saved. If the rebuilt provider
     * equals the current one, the sync stops there: nothing is broadcast and no devices are
     * requested. Otherwise the new provider is broadcast and the missing device objects are
     * requested.
     */
    private void syncUhmDatabase() {
        Log.i(TAG, "syncUhmDatabase()");
        UhmDatabaseUtil.queryDevice(
                null,
                new ResponseCallback(mWorker) {
                    @Override
                    public void onResponse(String error) {
                        try {
                            if (error == null) {
                                List<Bundle> deviceList = (List<Bundle>) getExtraObject();
                                if (deviceList == null) throw new Exception("deviceList == null");

                                mUhmDeviceList = deviceList;
                                Log.e(getTag(), "syncUhmDatabase() : onResponse() : mUhmDeviceList updated : size=" + mUhmDeviceList.size());

                                mLastActivatedManager.updateDeviceList(deviceList);
                                String activatedDevice = mLastActivatedManager.getLastActivated();
                                // An empty address from the manager leaves the current last
                                // activated address and its stored value unchanged.
                                if (!TextUtils.isEmpty(activatedDevice)) {
                                    if (!activatedDevice.equals(mLastActivated)) {
                                        mLastActivated = activatedDevice;
                                        dispatchSaveLastActivated(BudsControllerService.this, mLastActivated);
                                    }
                                }

                                JSONObject newProviderObject = newProviderObject(VERSION, mLastActivated, deviceList);
                                if (JSONUtil.isEquals(newProviderObject, mProviderObject)) return;
                                dispatchUpdateProviderObject(BudsControllerService.this, newProviderObject);
                                dispatchRequestEmptyDeviceObject(BudsControllerService.this);
                            } else {
                                Log.e(getTag(), "syncUhmDatabase() : onResponse() : failureReason=" + error);
                            }
                        } catch (Throwable tr) {
                            MessageLog.logThrowable("syncUhmDatabase() : onResponse() : Exception : ", getTag(), tr);
                        }
                    }
                }
        );
    }

    /**
     * Sends one get_device per address in the provider's connection_list that has no cached
     * object; addresses already cached cost nothing.
     */
    @WorkerThread
    private void requestEmptyDeviceObject() {
        try {
            Log.i(TAG, "requestEmptyDeviceObject()");

            JSONArray connectionList = mProviderObject.getJSONArray("connection_list");
            for (int i = 0; i < connectionList.length(); i++) {
                JSONObject connection = connectionList.getJSONObject(i);
                String address = connection.getString("address");
                if (!TextUtils.isEmpty(address)) {
                    JSONObject deviceObject = mDeviceObjectList.get(address);
                    if (deviceObject == null) {
                        sendMsgGetDevice(address);
                    }
                }
            }
        } catch (Throwable tr) {
            MessageLog.logThrowable("requestEmptyDeviceObject() : Exception : ", TAG, tr);
        }
    }

    /**
     * The old value is logged, then replaced, so later get_provider replies use the new object.
     */
    @WorkerThread
    private void updateProviderObject(JSONObject newProvider) {
        Log.i(TAG, "updateProviderObject() : " + mProviderObject);
        mProviderObject = newProvider;
        sendMsgChangedProvider(newProvider);
    }

    /**
     * A null or empty address removes the key instead of storing an empty value. apply writes
     * asynchronously, so a failure to write is not reported here.
     */
    private void saveLastActivated(String address) {
        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
            if (!TextUtils.isEmpty(address)) {
                editor.putString(PREFERENCE_KEY_LAST_ACTIVATED, address).apply();
            } else {
                editor.remove(PREFERENCE_KEY_LAST_ACTIVATED).apply();
            }

            Log.i(TAG, "saveLastActivatedDevice(" + address + ")");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "saveLastActivatedDevice(" + address + ") : Exception : " + e);
        }
    }

    /**
     * Returns null before construction and after onDestroy.
     */
    public static Context getContext() {
        return sAppContext;
    }

    /**
     * Reads the "string" key, the same key TO_BUNDLE writes, which carries the payload in both
     * directions between this class and a manager.
     */
    private static String TO_STRING(Bundle data) {
        return data.getString("string");
    }

    /**
     * Logs only the metadata and the payload length, never the payload itself.
     */
    private static String TO_STRING(MessageEvent message) {
        return "{ node_id=" +
                message.getSourceNodeId() +
                ", path=" +
                message.getPath() +
                ", request_id=" +
                message.getRequestId() +
                ", data.length=" +
                (message.getData() == null ? 0 : message.getData().length) +
                " }";
    }

    private static Bundle TO_BUNDLE(String string) {
        Bundle data = new Bundle();
        data.putString("string", string);
        return data;
    }

    /**
     * Uses what 2000, the value onManagerMsgReceived treats as JSON, so managers and this class
     * share one envelope. Message.obtain takes a pooled message with no target, and
     * ManagerConnection.send delivers it.
     */
    private static Message OBTAIN_JSON_MESSAGE(JSONObject json) {
        return Message.obtain(null, 2000, TO_BUNDLE(json.toString()));
    }

    private static Message OBTAIN_JSON_MESSAGE(String json) {
        return Message.obtain(null, 2000, TO_BUNDLE(json));
    }

    /**
     * Static entry points that forward to the private instance methods; the worker tasks and
     * receivers call through them with an explicit service argument.
     */
    public static void dispatchHandleMsgChangedDevice(BudsControllerService service, JSONObject json) {
        service.runHandleMsgChangedDevice(json);
    }

    public static void dispatchHandleMsgGetDevice(BudsControllerService service, String node, JSONObject json) {
        service.runHandleMsgGetDevice(node, json);
    }

    public static void dispatchHandleMsgGetDeviceNode(BudsControllerService service, String address) {
        service.runHandleMsgGetDeviceNode(address);
    }

    public static void dispatchHandleMsgGetDeviceRsp(BudsControllerService service, JSONObject json) {
        service.runHandleMsgGetDeviceRsp(json);
    }

    public static void dispatchHandleMsgGetProvider(BudsControllerService service, String node, JSONObject json) {
        service.runHandleMsgGetProvider(node, json);
    }

    public static void dispatchHandleMsgLaunchManager(BudsControllerService service, String node, JSONObject json) {
        service.runHandleMsgLaunchManager(node, json);
    }

    public static void dispatchHandleMsgRejectMessage(BudsControllerService service, String node, JSONObject json) {
        service.runHandleMsgRejectMessage(node, json);
    }

    public static void dispatchHandleMsgSetDevice(BudsControllerService service, String node, JSONObject json) {
        service.runHandleMsgSetDevice(node, json);
    }

    public static void dispatchHandleMsgSetDeviceRsp(BudsControllerService service, JSONObject json) {
        service.runHandleMsgSetDeviceRsp(json);
    }

    public static void dispatchBindManagerConnections(BudsControllerService service) {
        service.bindManagerConnections();
    }

    public static void dispatchOnAliasChanged(BudsControllerService service) {
        service.onAliasChanged();
    }

    public static void dispatchOnPackageChangedReceiver(BudsControllerService service) {
        service.onPackageChanged();
    }

    public static void dispatchOnTestReceived(BudsControllerService service, Intent intent) {
        service.onTestReceived(intent);
    }

    public static void dispatchUhmDbChanged(BudsControllerService service, boolean selfChange) {
        service.onUhmDbChanged(selfChange);
    }

    public static void dispatchRequestEmptyDeviceObject(BudsControllerService service) {
        service.requestEmptyDeviceObject();
    }

    public static void dispatchForwardRequestMsg(BudsControllerService service, String node, JSONObject json, String msgId) {
        service.runForwardRequestMsg(node, json, msgId);
    }

    public static void dispatchForwardResponseMsg(BudsControllerService service, JSONObject json) {
        service.runForwardResponseMsg(json);
    }

    public static void dispatchOnPackageChanged(BudsControllerService service) {
        service.runOnPackageChanged();
    }

    public static void dispatchSaveLastActivated(BudsControllerService service, String address) {
        service.saveLastActivated(address);
    }

    public static void dispatchUpdateProviderObject(BudsControllerService service, JSONObject providerObject) {
        service.updateProviderObject(providerObject);
    }

    /**
     * Static accessors read or replace fields of the given instance directly. The setters do not
     * save, rebuild or broadcast anything.
     */
    public static String getLastActivated(BudsControllerService service) {
        return service.mLastActivated;
    }

    public static void setLastActivated(BudsControllerService service, String address) {
        service.mLastActivated = address;
    }

    public static List getUhmDeviceList(BudsControllerService service) {
        return service.mUhmDeviceList;
    }

    public static void setUhmDeviceList(BudsControllerService service, List<Bundle> deviceList) {
        service.mUhmDeviceList = deviceList;
    }

    public static JSONObject getProviderObject(BudsControllerService service) {
        return service.mProviderObject;
    }

    public static Map getManagerConnectionList(BudsControllerService service) {
        return service.getManagerConnectionList();
    }

    public static String getTag(BudsControllerService service) {
        return service.getTag();
    }

    public static WorkerHandler getWorker(BudsControllerService service) {
        return service.getWorker();
    }

    public static LastActivatedManager getLastActivatedManager(BudsControllerService service) {
        return service.mLastActivatedManager;
    }

    /**
     * Builds a provider object from any address and device list with the same VERSION and the
     * supported-package filter used in syncing, without storing or sending it.
     */
    public static JSONObject buildProviderObject(BudsControllerService service, String address, List<Bundle> deviceList) throws JSONException {
        return service.newProviderObject(VERSION, address, deviceList);
    }
}
