/*
 * Sends per-device "add device" and heartbeat requests to a backend on one background thread,
 * retrying a few times and parking failed or offline requests until a Wi-Fi or cellular network
 * appears. onDeviceReady is the entry point: addTask queues checkAndProceed on a lazily created
 * HandlerThread, and checkAndProceed applies rules based on stored sell-out state before sending
 * through SoAgentService. On success it updates the stored status, timestamps and heartbeat alarm.
 * On failure it stores the request in a per-type map keyed by device id and registers this object
 * as a network callback, whose onAvailable replays the parked requests. mLock guards the maps and
 * the handler, which both the callback thread and the worker thread touch.
 */
package com.samsung.android.companionservice.dirrequest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.libraries.wear.companion.watch.Watch;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SoAgentServiceUtil extends ConnectivityManager.NetworkCallback implements IsoAgentServiceUtil {
    private static final String TAG = "SoAgentServiceUtil";
    /**
     * At most 3 send attempts per checkAndProceed run; a failed attempt sleeps RETRY_TIMER, so a
     * run where every attempt fails blocks the worker for 3 × 10 s = 30 s.
     */
    private static final int MAX_RETRIES = 3;
    private static final int RETRY_TIMER = 10 * 1000; // 10 Sec
    private final ISelloutInfoProvider mSelloutInfoProvider;
    private Context mContext = null;
    private Handler mHandler;
    /**
     * Static, so one lock is shared by every instance; it guards both maps and the creation of
     * mHandler.
     */
    private static final Object mLock = new Object();
    /**
     * Keyed by device id, so a later request for the same device replaces the parked one and at
     * most one request per device waits per type.
     */
    private HashMap<String, DirRequest> addDeviceMap = new HashMap<String, DirRequest>();
    private HashMap<String, DirRequest> deviceHeartBeatMap = new HashMap<String, DirRequest>();
    /**
     * A request with two transport types matches a network that has either one;
     * registerForInternet uses it.
     */
    private NetworkRequest networkRequest;

    public SoAgentServiceUtil(Context context) {
        mSelloutInfoProvider = new SelloutInfoProvider(context);
        networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        mContext = context;
    }

    /**
     * Runs on the ConnectivityManager callback thread. It rechecks the active network, then
     * replays parked requests only for devices still paired. Holding mLock across both loops keeps
     * the worker's map updates waiting until the maps are cleared. onDeviceReady re-enters the
     * same lock, which Java monitors allow.
     */
    @Override
    public void onAvailable(@NonNull Network network) {
        DirLog.LI(TAG, "onAvailable()", "network : " + network.toString() );
        synchronized (mLock) {
            if (isInternetAvailable(mContext)) {
                HashMap<String, Watch> mPairedDeviceMap = AccessoryUtil.getPairedDeviceList();

                DirLog.LD(TAG, "onAvailable", "devices to be added. addDeviceStack: " + addDeviceMap.toString());
                for (Map.Entry<String, DirRequest> entry : addDeviceMap.entrySet()) {
                    DirRequest dirRequest = entry.getValue();
                    if (mPairedDeviceMap.containsKey(dirRequest.getDeviceId())) {
                        // Only queues the request on the worker; if it fails again,
                        // checkAndProceed parks it anew after the clear below.
                        onDeviceReady(dirRequest);
                    }
                }
                // Clearing after the loop also drops requests whose device is no longer paired.
                addDeviceMap.clear();

                DirLog.LD(TAG, "onAvailable", "devices heartbeats to be added. deviceHeartBeatStack: " + deviceHeartBeatMap.toString());
                for (Map.Entry<String, DirRequest> entry : deviceHeartBeatMap.entrySet()) {
                    DirRequest dirRequest = entry.getValue();
                    if (mPairedDeviceMap.containsKey(dirRequest.getDeviceId())) {
                        onDeviceReady(dirRequest);
                    }
                }
                deviceHeartBeatMap.clear();
            }
        }
    }

    @Override
    public void onDeviceReady(DirRequest dirRequest) {
        synchronized (mLock) {
            DirLog.LI(TAG, "onDeviceReady()", "deviceId=" + dirRequest.getDeviceId() + " apiType=" + dirRequest.getApiType());
            if (dirRequest.getDeviceId() == null || dirRequest.getDeviceId().isEmpty()) {
                DirLog.LI(TAG, "onDeviceReady()", "deviceId null or empty.");
                return;
            }
            addTask(dirRequest);
        }
    }

    /**
     * Only ADD_DEVICE and DEVICE_HEART_BEAT requests are parked; any other api type is ignored.
     */
    private void addDeviceToMap(DirRequest dirRequest) {
        synchronized (mLock) {
            if (dirRequest.getApiType() == AccessoryUtil.DirApi.ADD_DEVICE) {
                addDeviceMap.put(dirRequest.getDeviceId(), dirRequest);
                DirLog.LI(TAG, "addDeviceMap()", addDeviceMap.toString());
                return;
            } else if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
                deviceHeartBeatMap.put(dirRequest.getDeviceId(), dirRequest);
                DirLog.LI(TAG, "deviceHeartBeatMap()", deviceHeartBeatMap.toString());
                return;
            }
        }
    }

    private void addTask(DirRequest dirRequest) {
        if (dirRequest.getDeviceId() == null || dirRequest.getDeviceId().isEmpty()) {
            DirLog.LI(TAG, "addTask()", "deviceId null or empty.");
            return;
        }
        synchronized (mLock) {
            // The first request starts the thread and runs from onLooperPrepared, before the
            // looper starts taking messages. Later requests are posted to the same looper.
            // getLooper waits until the thread has prepared it. Because there is a single worker
            // thread, requests run one at a time in order, and a request that is retrying delays
            // every request behind it.
            if (mHandler == null) {
                HandlerThread handlerThread = new HandlerThread("Sell Out Service") {
                    @Override
                    public void onLooperPrepared() {
                        checkAndProceed(dirRequest);
                    }
                };
                handlerThread.start();
                mHandler = new Handler(handlerThread.getLooper());
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkAndProceed(dirRequest);
                    }
                });
            }
        }
    }

    /**
     * Runs only on the worker thread. Because && binds tighter than ||, the check below reads as
     * (kids mode and not ADD_DEVICE) or allowed. A request that fails it is dropped rather than
     * parked.
     */
    private void checkAndProceed(DirRequest dirRequest) {
        DirLog.LI(TAG, "checkAndProceed()", dirRequest.getDeviceId());
        if (TextUtils.isEmpty(dirRequest.getDeviceId())) {
            DirLog.LI(TAG, "checkAndProceed()", "deviceId empty");
            return;
        }
        // Kids mode requests other than adding a device skip the sending checks.
        if (dirRequest.isKidsMode() && dirRequest.getApiType() != AccessoryUtil.DirApi.ADD_DEVICE
                || checkToAllowSendingDirRequest(dirRequest)) {
            // To backend for adding device/sending heart beat
            if (isInternetAvailable(mContext)) {
                try {
                    SoAgentService soAgentService = new SoAgentService(mContext, dirRequest);
                    for (int i = 0; i < MAX_RETRIES; i++) {
                        // A response code of 1 counts as success; any other code sleeps and tries
                        // again.
                        DirError dirError = soAgentService.sendAccessoryInfo();
                        DirLog.LI(TAG, "checkAndProceed()", "respCode : " + dirError.mRespCode + " Retry : " + i);
                        if (dirError.mRespCode != 1) {
                            try {
                                Thread.sleep(RETRY_TIMER);
                            } catch (InterruptedException e) {
                                DirLog.LE(TAG, "checkAndProceed()", "Error : " + e.getMessage());
                                // Sets the interrupt flag again, so later sleeps throw at once and
                                // the remaining retries run without a delay.
                                Thread.currentThread().interrupt();
                            }
                        } else {
                            // Marking the device as added makes checkToAllowSendingDirRequest
                            // refuse further add requests for it and allow heartbeats.
                            if (dirRequest.getApiType() == AccessoryUtil.DirApi.ADD_DEVICE) {
                                synchronized (mLock) {
                                    if (addDeviceMap.containsKey(dirRequest.getDeviceId())) {
                                        addDeviceMap.remove(dirRequest.getDeviceId());
                                    }
                                    DirLog.LI(TAG, "checkAndProceed()", "addDeviceMap: " + addDeviceMap.toString());
                                }
                                mSelloutInfoProvider.updateSelloutStatus(dirRequest.getDeviceId(),true);

                            }
                            if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
                                synchronized (mLock) {
                                    if (deviceHeartBeatMap.containsKey(dirRequest.getDeviceId())) {
                                        deviceHeartBeatMap.remove(dirRequest.getDeviceId());
                                    }
                                    DirLog.LI(TAG, "checkAndProceed()", deviceHeartBeatMap.toString());
                                }
                                // Stores the last connection time as the heartbeat timestamp; a
                                // later heartbeat with the same connection time is then refused as
                                // a duplicate.
                                mSelloutInfoProvider.updateAccessorryTimeStamp(dirRequest.getDeviceId(),
                                        mSelloutInfoProvider.getAccessorryConnectionDateTime(dirRequest.getDeviceId()));
                            }
                            // Stops listening after any success, so other devices' parked requests
                            // are replayed only after a later failure registers the callback
                            // again.
                            unregisterConnReceiver();
                            DeviceHeartBeat deviceHeartBeat = soAgentService.getDeviceHeartBeatInfo();
                            mSelloutInfoProvider.updateDeviceHeartBeat(deviceHeartBeat);
                            // The heartbeat info returned with this response is stored and used to
                            // reschedule the heartbeat alarm.
                            DirCompanionLinker.INSTANCE.setDeviceHeartBeatAlarm(deviceHeartBeat);
                            break;
                        }
                    }
                    // Register for network change if all retries fail.
                    if (soAgentService.getAccessorryInfo().getRegistrationStatus() != 1) {
                        DirLog.LI(TAG, "checkAndProceed()", "All retries are over or failure. Registering for network change to retry again");
                        addDeviceToMap(dirRequest);
                        registerForInternet();
                    }

                } catch (JSONException e) {
                    // A JSON failure ends this request with no retry and no parking.
                    DirLog.LI(TAG, "checkAndProceed()", "JSONException : " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                // Register network change listener
                addDeviceToMap(dirRequest);
                // With no usable network the request is parked, and onAvailable sends it later.
                registerForInternet();
            }
        }
    }

    /**
     * Returns true only when both stored dates exist and hold the same instant to the millisecond.
     * If either is missing the result is false, so the heartbeat is allowed.
     */
    private boolean checkDuplicateAccessorryConnectionTimestamp(String deviceId) {
        DirLog.li(TAG, "checkDuplicateAccessorryConnectionTimestamp()");
        Date accessorryConnectionDateTime = mSelloutInfoProvider.getAccessorryConnectionDateTime(deviceId);
        Date accessorryTimeStampDateTime = mSelloutInfoProvider.getAccessorryTimeStamp(deviceId);
        if (accessorryTimeStampDateTime != null && accessorryConnectionDateTime != null) {
            DirLog.LI(TAG, "checkDuplicateAccessorryConnectionTimestamp()", "accessorryConnectionDateTime :" + accessorryConnectionDateTime.toString());
            DirLog.LI(TAG, "checkDuplicateAccessorryConnectionTimestamp()", "accessorryTimeStamp :" + accessorryTimeStampDateTime.toString());

            if (accessorryTimeStampDateTime.compareTo(accessorryConnectionDateTime) == 0) {
                return true;
            }
        } else {
            DirLog.LI(TAG, "checkDuplicateAccessorryTimestamp()", "accessorryConnectionDateTime or accessorryTimeStamp is null");
        }
        return false;
    }

    /**
     * Sell-out added: a non-heartbeat gives false, and a heartbeat gives false when it is a
     * duplicate or more than 28 days old, otherwise true. Not added: a heartbeat gives false and
     * any other type gives true.
     */
    private boolean checkToAllowSendingDirRequest(DirRequest dirRequest) {
        DirLog.LI(TAG, "checkToAllowSendingDirRequest()", dirRequest.toString());
        if (mSelloutInfoProvider.getSelloutStatus(dirRequest.getDeviceId())) {
            // 1. Do not add a device if it's already added
            if (dirRequest.getApiType() != AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
                DirLog.LI(TAG, "checkToAllowSendingDirRequest()", "Device already added.");
                return false;
            } else {
                // 2. Do not send a heartbeat if accessorry time stamp is the same as the last connection time stamp.
                if (checkDuplicateAccessorryConnectionTimestamp(dirRequest.getDeviceId())) {
                    DirLog.LI(TAG, "checkToAllowSendingDirRequest()", "heartbeat with last accessorry connection/disconection time stamp already sent.");
                    return false;
                }

                // 3. Do not send a heartbeat if the device hasn't been connected in the last 28 days
                // even though the added status says true.
                if (isSendingTimeExceeds28Days(dirRequest.getDeviceId())) {
                    DirLog.LI(TAG, "checkToAllowSendingDirRequest()", "Could not send heartbeat. Diff between sending timestamp and last accessorry connection timestamp exceeds 28 days.");
                    return false;
                }
            }
            return true;
        } else {
            // Do not add a device heart beat if it hasn't been added.
            if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
                DirLog.LI(TAG, "checkToAllowSendingDirRequest()", "getSelloutStatus false. Device not added.");
                return false;
            }
        }
        return true;
    }

    /**
     * Counts a network as internet only when the active network has a Wi-Fi or cellular transport;
     * it does not check the internet or validated capabilities. A null context, a missing network,
     * missing capabilities or any exception gives false.
     */
    private boolean isInternetAvailable(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return false;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                }

                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                }
            }
        } catch (Exception e) {
            DirLog.li(TAG, "isInternetAvailable() exception:" + e.getMessage());
        }
        return false;
    }

    private boolean isSendingTimeExceeds28Days(String deviceId) {
        // Date holds an epoch instant, so the GMT zone does not change the difference computed
        // below.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentDate = calendar.getTime();
        DirLog.LI(TAG, "isSendingTimeExceeds28Days()", "currentDate :" + currentDate.toString());
        Date accessorryConnectionDateTime = mSelloutInfoProvider.getAccessorryConnectionDateTime(deviceId);
        if (accessorryConnectionDateTime != null) {
            DirLog.LI(TAG, "isSendingTimeExceeds28Days()", "accessorryConnectionDateTime :" + accessorryConnectionDateTime.toString());

            long diff = currentDate.getTime() - accessorryConnectionDateTime.getTime();
            // The absolute value means a connection time in the future also counts toward the
            // limit.
            diff = Math.abs(diff);
            // Converting truncates to whole days: 28 days 23 hours gives 28, which is not over the
            // limit, while 29 full days gives true. A missing connection time returns false.
            long timeInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            DirLog.LI(TAG, "isSendingTimeExceeds28Days()", "diff :" + timeInDays);
            if (timeInDays > 28) {
                return true;
            }
        }
        return false;
    }

    private void registerForInternet() {
        DirLog.li(TAG, "registerForInternet()");
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Registers this object itself, so onAvailable is the method that receives the event.
            // Any exception is only logged, and the request stays parked with nothing listening.
            connectivityManager.registerNetworkCallback(networkRequest,this);
        } catch (Exception e) {
            DirLog.li(TAG, "registerForInternet() exception:" + e.getMessage());
        }
    }

    private void unregisterConnReceiver() {
        DirLog.li(TAG, "unregisterConnReceiver()");
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception here is logged and swallowed, so a success still completes.
            connectivityManager.unregisterNetworkCallback(this);
        } catch (Exception e) {
            DirLog.li(TAG, "unregisterConnReceiver exception:" + e.getMessage());
        }

    }

    /**
     * Replaces the context used for connectivity checks and for SoAgentService;
     * mSelloutInfoProvider keeps the context given to the constructor.
     */
    public void setContext(Context ctx) {
        mContext = ctx;
    }
}
