/*
 * Provides a JavaScript bridge for an on-device service flow page. The page reports a ready
 * profile through profileReadyWithActivationCode or profileReadyWithDefaultSmdp, and each of these
 * starts a profile search and sets mIsDownloadInfo. A later finishFlow reads that flag to choose
 * the next UI step, so the ready callback must come before finishFlow. dismissFlow cancels, and
 * deleteToken only forwards a request to the plugin.
 */
package com.samsung.android.waterplugin.esim.subscription.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;

class ODSAServiceFlow {
    private static final String TAG = ODSAServiceFlow.class.getSimpleName();
    private String mDeviceId;
    private Activity mParent;
    /**
     * Becomes true once either profile-ready callback has run, and is never reset to false.
     */
    private boolean mIsDownloadInfo;
    private int mWebviewType;
    private int mWebviewEntryPoint;
    private boolean mProfileBackgroundDownload;

    public ODSAServiceFlow(Context paramContext, String deviceId, int webviewType,
                           int webviewEntryPoint, boolean profileBackgroundDownload) {
        EsimLog.dw(TAG, "ODSAServiceFlow() - webviewType : " + webviewType
                + ", profileBackgroundDownload : " + profileBackgroundDownload);
        mParent = (Activity) paramContext;
        mDeviceId = deviceId;
        mIsDownloadInfo = false;
        mWebviewType = webviewType;
        mWebviewEntryPoint = webviewEntryPoint;
        mProfileBackgroundDownload = profileBackgroundDownload;
    }

    /**
     * The argument of these overloads is ignored. They exist so that the page can call finishFlow
     * with a string, an int or no argument and reach the same logic.
     */
    @JavascriptInterface
    public void finishFlow(String temp) {
        EsimLog.dw(TAG, "(String) only used by Softbank operator..");
        runFinishFlow();
    }

    @JavascriptInterface
    public void finishFlow(int temp) {
        EsimLog.dw(TAG, "(int) only used by Softbank operator..");
        runFinishFlow();
    }

    @JavascriptInterface
    public void finishFlow() {
        runFinishFlow();
    }

    private void runFinishFlow() {
        EsimLog.dw(TAG, new StringBuilder("finishFlow() - mWebviewType : ").append(mWebviewType)
                .append(", mWebviewEntryPoint : ").append(mWebviewEntryPoint).toString());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Extras are filled only for webview type 1 with entry point 1. Every other combination
        // returns RESULT_OK with an empty bundle.
        if (mWebviewType == 1) {
            if (mWebviewEntryPoint == 1) {
                // Without profile data yet, polling for download info is requested and error code
                // 4012 is returned, although the result code is still RESULT_OK.
                if (!mIsDownloadInfo) {
                    EsimPluginRequest.requestPollingDownloadInfo(this.mDeviceId);
                    bundle.putInt("error_code", 4012);
                } else if (mProfileBackgroundDownload) {
                    bundle.putSerializable("next_UI_step", UIStep.UI_DOWNLOAD_PROFILE);
                } else {
                    bundle.putSerializable("next_UI_step", UIStep.UI_PREPARE_DOWNLOAD_PROFILE);
                }
            }
        }

        intent.putExtras(bundle);
        mParent.setResult(Activity.RESULT_OK, intent);
        mParent.finish();
    }

    @JavascriptInterface
    public void deleteToken() {
        EsimLog.dw(TAG, "deleteToken()");
        EsimPluginRequest.requestDeleteToken(this.mDeviceId);
    }

    @JavascriptInterface
    public void dismissFlow() {
        EsimLog.dw(TAG, "dismissFlow()");
        Intent intent = new Intent();
        this.mParent.setResult(Activity.RESULT_CANCELED, intent);
        this.mParent.finish();
    }

    @JavascriptInterface
    public void profileReadyWithActivationCode(String activationCode) {
        LogUtils.esimWarnString("profileReadyWithActivationCode() - activationCode : ",
                activationCode, TAG);
        // The flag is set before the search request, so a finishFlow that arrives while the search
        // is pending already picks a download step.
        this.mIsDownloadInfo = true;
        EsimPluginRequest.requestProfileSearch(this.mDeviceId, "activation_code",
                activationCode, "oda");
    }

    @JavascriptInterface
    public void profileReadyWithDefaultSmdp(String defaultSmdpAddress, String iccid) {
        EsimLog.dw(TAG, new StringBuilder("profileReadyWithDefaultSmdp() - defaultSmdpAddress : ")
                .append(defaultSmdpAddress).append(", iccid : ").append(EsimUtil.convertLog(iccid))
                .toString());
        this.mIsDownloadInfo = true;
        EsimPluginRequest.requestProfileSearch(this.mDeviceId, "smdp_address",
                defaultSmdpAddress, "oda");
    }
}
