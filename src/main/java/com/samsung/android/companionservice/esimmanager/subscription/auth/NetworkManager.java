/*
 * Decides which network auth traffic should use and reports the result to the auth Handler using
 * message codes the caller chooses. isMobileDataOnlyUsed checks mobile data and Wi-Fi. When both
 * are up, it requests a cellular network, binds the whole process to that network when it arrives,
 * and arms a 15-second Timer that sends the error code if no callback settles first.
 * useAllNetworkConnection removes the binding and drops the request. The Timer shares the auth
 * Handler's looper, and a shared flag decides whether its expiry still counts.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkManager {
    private static final int START_TIMER = 1;
    private static final int STOP_TIMER = 2;

    private Context mContext;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private Handler mAuthHandler;
    private ITelephonyManagerWrapper mTelephonyManagerWrapper;
    /**
     * Built on the auth Handler's looper, so timer messages and auth messages are handled on the
     * same thread.
     */
    private Timer mTimer;

    public NetworkManager(Context context, Handler handler,
                          ITelephonyManagerWrapper telephonyManagerWrapper) {
        mContext = context;
        mAuthHandler = handler;
        mTelephonyManagerWrapper = telephonyManagerWrapper;
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        mTimer = new Timer(handler.getLooper());
    }

    private boolean isMobileDataOn() {
        boolean mobileDataOn = false;

        // Data counts as on only when the SIM is ready and the data state is connected; any other
        // SIM state gives false without checking data.
        if (mTelephonyManagerWrapper.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if (mTelephonyManagerWrapper.getDataState() == TelephonyManager.DATA_CONNECTED) {
                mobileDataOn = true;
            }
        }
        SubsLog.d("mobileDataOn : " + mobileDataOn);
        return mobileDataOn;
    }

    private boolean isWifiConnected() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        // Only the active default network is checked, and a null result (no active network) counts
        // as not on Wi-Fi.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Returns the addresses of the first connected cellular network joined with commas; two
     * addresses A and B give "A,B". Returns null when no connected cellular network is found, when
     * that network has no addresses, or when any exception is thrown.
     */
    public String getIpAddressFromLinkProp() {
        String ip = null;
        LinkProperties linkProperties = null;
        SubsLog.d("getIpAddressFromLinkProp");
        try {
            if (mConnectivityManager != null) {
                for (Network iNetwork : mConnectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(iNetwork);
                    NetworkCapabilities capabilities = mConnectivityManager
                            .getNetworkCapabilities(iNetwork);

                    // Networks missing info or capabilities are skipped, and the first connected
                    // cellular one ends the search.
                    if (networkInfo != null && capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            if (networkInfo.isConnected()) {
                                linkProperties = mConnectivityManager.getLinkProperties(iNetwork);
                                break;
                            }
                        }
                    }
                }
            }
            if (linkProperties != null) {
                for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                    if (ip == null) {
                        ip = linkAddress.getAddress().getHostAddress().toString();
                    } else {
                        ip = ip.concat("," + linkAddress.getAddress().getHostAddress().toString());
                    }
                    SubsLog.d("ip : " + ip);
                }
                return ip;
            }
        } catch (Exception e) {
            SubsLog.d(e.toString());
        }

        SubsLog.d("ip address is null");
        return null;
    }

    /**
     * Binding sends this process's new connections over the given network; passing null clears the
     * binding.
     */
    private void bindProcessToNetwork(Network iNetwork) {
        mConnectivityManager.bindProcessToNetwork(iNetwork);
    }

    /**
     * Data off sends MOBILE_DATA_ON_EVENT. Data on without Wi-Fi sends SUCCESS_AUTH_EVENT at once.
     * Data on with Wi-Fi waits on the cellular request, then sends success from onAvailable, error
     * from onLost, or error from the Timer after 15 seconds.
     */
    public void isMobileDataOnlyUsed(
            final int SUCCESS_AUTH_EVENT,
            final int ERROR_AUTH_EVENT,
            final int MOBILE_DATA_ON_EVENT) {

        if (isMobileDataOn()) {
            if (isWifiConnected()) {
                SubsLog.d("Wifi is connected");
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

                // Set variable for registering callback
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Stop the timeout timer
                        mTimer.releaseTimer();

                        //Network available and binding to the caller of requestNetwork()
                        bindProcessToNetwork(network);
                        mAuthHandler.sendEmptyMessage(SUCCESS_AUTH_EVENT);
                    }

                    @Override
                    public void onLost(Network network) {
                        mTimer.releaseTimer();
                        super.onLost(network);
                        mAuthHandler.sendEmptyMessage(ERROR_AUTH_EVENT);
                    }
                };
                // set timer will run
                mTimer.setTimer();
                // Request a cellular network
                mConnectivityManager.requestNetwork(builder.build(), mNetworkCallback);
                // Need to start timer
                mTimer.obtainMessage(START_TIMER, ERROR_AUTH_EVENT, 0).sendToTarget();
            } else {
                mAuthHandler.sendEmptyMessage(SUCCESS_AUTH_EVENT);
            }
        } else {
            /* MOBILE DATA OFF */
            mAuthHandler.sendEmptyMessage(MOBILE_DATA_ON_EVENT);
        }
    }

    /**
     * The null check turns a second call into a no-op, and clearing mNetworkCallback lets a later
     * isMobileDataOnlyUsed register a new callback.
     */
    public void useAllNetworkConnection() {
        // unregister network callback
        if (mNetworkCallback != null) {
            bindProcessToNetwork(null);
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
    }

    public class Timer extends Handler {
        private AtomicBoolean mIsTimerRun = new AtomicBoolean(false);

        public Timer(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIMER: {
                    SubsLog.d("START_TIMER");
                    // arg1 carries the caller's error code forward into the delayed STOP_TIMER.
                    sendMessageDelayed(obtainMessage(STOP_TIMER, msg.arg1, 0), 15000L);
                    break;
                }
                case STOP_TIMER: {
                    SubsLog.d("STOP_TIMER");
                    // The delayed STOP_TIMER is not removed when a callback arrives. This flag
                    // check is what makes it do nothing after onAvailable or onLost has released
                    // the timer.
                    if (mIsTimerRun.get()) {
                        // unregister network callback
                        useAllNetworkConnection();
                        // Send Error Auth Event
                        mAuthHandler.sendEmptyMessage(msg.arg1);
                    }
                    break;
                }
            }
        }

        public void releaseTimer() {
            // compareAndSet makes release and set idempotent: releasing twice, or setting a timer
            // that is already running, changes nothing.
            mIsTimerRun.compareAndSet(true, false);
        }

        public void setTimer() {
            mIsTimerRun.compareAndSet(false, true);
        }
    }
}
