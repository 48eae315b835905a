/*
 * Receives eSIM webview callbacks as an AIDL listener stub. It relays them to the hosting screen
 * through OdaControllerListener and stores the received data in the per-device EsimDataInterface.
 * getWebviewInfo saves the request data and then asks the listener to load it. The profile search
 * and download responses set failure results or record the carrier and profile id. setFrom and
 * setProfileBackgroundDownload must be called before a search response arrives, because
 * profileSearchRes reads both of them.
 */
package com.samsung.android.waterplugin.esim.subscription.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataCookies;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataHeaders;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SetupWizardOdaController extends IEsimWebviewListener.Stub {

    private static final String TAG = SetupWizardOdaController.class.getSimpleName();
    /**
     * Stays null until setFrom is called. Only the value "oobe" changes behaviour, in the install
     * request.
     */
    private String mFrom;
    private String mDeviceId;
    private EsimDataInterface mEsimDataInterface;
    private OdaControllerListener odaControllerListener;
    private boolean mProfileBackgroundDownload;

    public interface OdaControllerListener {
        void activityFinish();

        void activitySetResult(int resultCode, Intent intent);

        void loadUrl();
    }

    public SetupWizardOdaController(OdaControllerListener listener, String deviceId) {
        this.mDeviceId = deviceId;
        // The data holder is looked up once per controller for this device id, and every callback
        // writes to it.
        this.mEsimDataInterface = EsimDataInterface.getInstance(deviceId);
        this.odaControllerListener = listener;
    }

    /**
     * Finishes the activity without setting a result, so the caller gets whatever result was set
     * earlier.
     */
    @Override
    public void deviceIccidActivated() throws RemoteException {
        odaControllerListener.activityFinish();
    }

    public String getDeviceId() {
        return this.mDeviceId;
    }

    @Override
    public void getDownloadInfo() throws RemoteException {
        odaControllerListener.activityFinish();
    }

    public String getFrom() {
        return this.mFrom;
    }

    @Override
    public void getWebviewInfo(Bundle bundle) throws RemoteException {

        if (bundle == null) {
            EsimLog.dw(TAG, "getWebviewInfo() - bundle : null");
            return;
        }

        // Setting the class loader lets the bundle unparcel the WebviewDataHeaders and
        // WebviewDataCookies entries.
        bundle.setClassLoader(this.getClass().getClassLoader());
        int resultCode = bundle.getInt("result_code");
        EsimLog.dw(TAG, "setWebviewData() - resultCode : " + resultCode);
        String methodType = bundle.getString("methodType");
        String url = bundle.getString("url");
        ArrayList<WebviewDataHeaders> headersList = bundle.
                getParcelableArrayList("headers");

        // When header keys repeat, the later entry overwrites the earlier one. A missing list
        // gives an empty map.
        HashMap<String, String> headers = new HashMap<>();
        if (headersList != null) {
            for (WebviewDataHeaders item : headersList) {
                headers.put(item.getKey(), item.getValue());
            }
        }
        String body = bundle.getString("body");
        ArrayList<WebviewDataCookies> cookiesList = bundle.getParcelableArrayList("cookies");
        // Only cookie values are kept: keys are dropped, and identical values collapse into one.
        HashSet<String> cookies = new HashSet<>();
        if (cookiesList != null) {
            for (WebviewDataCookies item : cookiesList) {
                cookies.add(item.getValue());
            }
        }

        // The data is stored before loadUrl, so the listener can read the new request when it
        // loads.
        this.mEsimDataInterface.setWebviewURLData(methodType, url, headers, body, cookies);
        odaControllerListener.loadUrl();
    }

    public boolean isProfileBackgroundDownload() {
        return mProfileBackgroundDownload;
    }

    @Override
    public void profileDownloadedResponse(Bundle bundle) throws RemoteException {

        if (bundle == null) {
            EsimLog.dw(TAG, "profileDownloadedResponse() - bundle : null");
            return;
        }

        bundle.setClassLoader(this.getClass().getClassLoader());
        String result = bundle.getString("result");
        EsimLog.iw(TAG, "handleProfileDownloadResponse() - result : " + result);

        // Any result other than "success" in any case, including a missing result, is treated as
        // failure. The reason string is parsed as the integer error code.
        if (!"success".equalsIgnoreCase(result)) {
            int errorCode = Integer.parseInt(bundle.getString("reason"));
            Intent intent = new Intent();
            intent.putExtra("error_code", errorCode);
            odaControllerListener.activitySetResult(Activity.RESULT_CANCELED, intent);
        } else {
            String profileId = bundle.getString("profileId");
            if (profileId == null) {
                EsimLog.ew(TAG, "handleProfileDownloadResponse() - profileId is NULL!");
                Intent intent = new Intent();
                intent.putExtra("error_code", -1);
                odaControllerListener.activitySetResult(Activity.RESULT_CANCELED, intent);
            } else {
                // On success only the profile id is recorded. No result is set and nothing is
                // finished here.
                this.mEsimDataInterface.setProfileId(profileId);
            }

        }
    }

    @Override
    public void profileSearchRes(Bundle bundle) throws RemoteException {

        if (bundle == null) {
            EsimLog.dw(TAG, "profileSearchRes() - bundle : null");
            return;
        }

        bundle.setClassLoader(this.getClass().getClassLoader());
        String result = bundle.getString("result");
        // The reason is parsed before the result is checked, so it is read on success too.
        int reason = Integer.parseInt(bundle.getString("reason"));

        // On failure the result code is set to 2001, but the activity is not finished. The carrier
        // is still stored below.
        if (TextUtils.equals(result, "failure")) {
            Intent i = new Intent();
            i.putExtra("error_code", reason);
            odaControllerListener.activitySetResult(2001, i);
        }

        // A missing result is not "failure", so in background mode it also triggers the install
        // request. The oobe flag is true only when mFrom equals "oobe".
        if (mProfileBackgroundDownload && !TextUtils.equals(result, "failure")) {
            EsimPluginRequest.requestProfileInstall(this.mDeviceId, "allow",
                    null, "oobe".equals(this.mFrom));
        }

        String carrier = bundle.getString("carrier");
        // A missing carrier is stored as an empty string rather than null.
        if (carrier != null) {
            this.mEsimDataInterface.setCarrierName(carrier);
        } else {
            this.mEsimDataInterface.setCarrierName("");
        }

        // extraRequestType is only logged and does not change any state.
        int extraRequestType = bundle.getInt("extraRequestType");
        EsimLog.dw(TAG, new StringBuilder("profileSearchRes() - carrier : ").append(carrier)
                .append(" / extraRequestType : ").append(extraRequestType)
                .append(" / PprRequireType : ").append(mEsimDataInterface.getPprRequireType())
                .append(" / CcRequireType : ").append(mEsimDataInterface.getCcRequireType())
                .toString());
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public void setProfileBackgroundDownload(boolean backgroundDownload) {
        mProfileBackgroundDownload = backgroundDownload;
    }

    @Override
    public void subscriptionFailed(Bundle bundle) throws RemoteException {
        if (bundle == null) {
            EsimLog.dw(TAG, "subscriptionFailed() - bundle : null");
            return;
        }

        bundle.setClassLoader(this.getClass().getClassLoader());
        int resultCode = bundle.getInt("result_code");
        EsimLog.ew(TAG, "MobileNetworkSetupHandler()::MESSAGE_SUBSCRIPTION_FAILED - resultCode : " + resultCode);
        // The stored URL is replaced with "error", and the result carries an empty "error" extra.
        // The activity is not finished here.
        this.mEsimDataInterface.setUrl("error");
        Intent intent = new Intent();
        intent.putExtra("error", "");
        odaControllerListener.activitySetResult(Activity.RESULT_CANCELED, intent);
    }
}
