/*
 * Acts as the JavaScript bridge between the subscription web page and the hosting activity. It
 * turns the page's callbacks into profile-search requests to the plugin and into activity results.
 * Those results carry either a next UI step or an error code, and most paths finish the parent
 * activity. The webview type and the background-download flag are fixed in the constructor and
 * decide which branch every callback takes. Token callbacks are only forwarded to the listener,
 * and no result is set for them.
 */
package com.samsung.android.waterplugin.esim.subscription.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.subscription.webview.model.LoadUrlListener;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;

public class AndroidSubscriptionManager {
    private static final String TAG = AndroidSubscriptionManager.class.getSimpleName();
    private Activity mParent;
    private LoadUrlListener listener;
    private String mDeviceId;
    private boolean mProfileBackgroundDownload;
    private int mWebviewType;

    public AndroidSubscriptionManager(Context paramContext, String deviceId,
                                      boolean profileBackgroundDownload, int webviewType) {
        LogUtils.esimWarnBool("AndroidSubscriptionManager() - profileBackgroundDownload : ",
                TAG, profileBackgroundDownload);
        // The context must be a SetupWizardOdaSubscriptionActivity, or this cast throws. The
        // listener and the parent are the same object, seen through two types.
        this.listener = (SetupWizardOdaSubscriptionActivity) paramContext;
        this.mParent = (Activity) paramContext;
        this.mDeviceId = deviceId;
        this.mProfileBackgroundDownload = profileBackgroundDownload;
        this.mWebviewType = webviewType;
    }

    /**
     * Returns true only when the page sent neither an SM-DP address nor an activation code, sent
     * an ICCID of at least 19 characters, and the device already reports a non-empty downloaded
     * ICCID. In onPlanSelectionCompleted it is only reached after both address and code were found
     * empty.
     */
    private boolean isProfileReuseCase(String profileIccid,
                                       String profileSmdpAddress,
                                       String profileActivationCode) {
        if (TextUtils.isEmpty(profileSmdpAddress)
                && TextUtils.isEmpty(profileActivationCode)
                && !TextUtils.isEmpty(profileIccid)
                && profileIccid.length() >= 19) {
            String downloadedIccid = EsimUtil.getProfileICCID(this.mDeviceId);
            return downloadedIccid != null && !TextUtils.isEmpty(downloadedIccid);
        }
        return false;
    }

    private String removeHttpPrefix(String address) {
        if (address.startsWith("http://")) {
            address = address.substring(7, address.length());
        } else if (address.startsWith("https://")) {
            address = address.substring(8, address.length());
        }

        if (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }

        return address;
    }

    /**
     * Compares only the first 18 characters of the downloaded and requested ICCIDs. On a match it
     * returns the full downloaded ICCID, not the requested one. It relies on isProfileReuseCase
     * having checked that the requested ICCID has at least 19 characters.
     */
    private String setProfileReuseICCID(String profileIccid) {
        String downloadedIccid = EsimUtil.getProfileICCID(mDeviceId);
        if (downloadedIccid == null) return null;
        String profileReuseIccid = downloadedIccid.substring(0, 18);
        String requestIccid = profileIccid.substring(0, 18);
        return profileReuseIccid.equals(requestIccid) ? downloadedIccid : null;
    }

    @JavascriptInterface
    public void onAccessToken(String tokenName, String tokenValue) {
        EsimLog.dw(TAG, "onAccessToken() - tokenName : " + tokenName);
        // Only the names access_token and authorization_code are recognised, in any letter case,
        // and they are forwarded under their lowercase form. Any other name, or an empty name or
        // value, is dropped without notice.
        if (!TextUtils.isEmpty(tokenName) && !TextUtils.isEmpty(tokenValue)) {
            if ("access_token".equalsIgnoreCase(tokenName)) {
                EsimLog.dw(TAG, "success access_token");
                this.listener.sendUrlData("access_token", tokenValue);
            } else if ("authorization_code".equalsIgnoreCase(tokenName)) {
                EsimLog.dw(TAG, "success authorization_code");
                this.listener.sendUrlData("authorization_code", tokenValue);
            }
        }

    }

    @JavascriptInterface
    public void onPlanSelectionCompleted(int selection, int serviceResult,
                                         String profileIccid, String ProfileSmdpAddress, String ProfileActivationCode) {
        LogUtils.appendAndLogEsim(new StringBuilder("onPlanSelectionCompleted() - selection : ")
                .append(selection).append(" / serviceResult : ").append(serviceResult)
                .append(" / profileIccid : ").append(EsimUtil.convertLog(profileIccid))
                .append(" / ProfileSmdpAddress : ").append(ProfileSmdpAddress)
                .append(" / ProfileActivationCode : "), ProfileActivationCode, TAG);

        // With webview type 4 the selection is ignored. The activity is always cancelled with
        // error code 4013.
        if (mWebviewType == 4) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", 4013);
            intent.putExtras(bundle);
            mParent.setResult(Activity.RESULT_CANCELED, intent);
            mParent.finish();
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // In background-download mode no search is started here. Selection 1 only tells the caller
        // to go straight to the download step.
        if (mProfileBackgroundDownload) {
            if (selection == 1) {
                bundle.putSerializable("next_UI_step", UIStep.UI_DOWNLOAD_PROFILE);
                intent.putExtras(bundle);
                mParent.setResult(Activity.RESULT_OK, intent);
            } else {
                mParent.setResult(Activity.RESULT_CANCELED, intent);
            }
        } else {
            if (selection == 1) {
                // Priority order: the activation code wins over the SM-DP address, and the address
                // wins over ICCID reuse. Only the first non-empty source triggers a search.
                if (!TextUtils.isEmpty(ProfileActivationCode)) {
                    EsimPluginRequest.requestProfileSearch(this.mDeviceId, "activation_code",
                            ProfileActivationCode, "oda");
                    bundle.putSerializable("next_UI_step",
                            UIStep.UI_PREPARE_DOWNLOAD_PROFILE);
                } else if (!TextUtils.isEmpty(ProfileSmdpAddress)) {
                    ProfileSmdpAddress = removeHttpPrefix(ProfileSmdpAddress);
                    EsimPluginRequest.requestProfileSearch(this.mDeviceId, "smdp_address",
                            ProfileSmdpAddress, "oda");
                    bundle.putSerializable("next_UI_step",
                            UIStep.UI_PREPARE_DOWNLOAD_PROFILE);
                } else if (isProfileReuseCase(profileIccid, ProfileSmdpAddress,
                        ProfileActivationCode)) {
                    // A reuse case whose 18-character prefix does not match falls back to the same
                    // 4010 error as having no source at all. That result is still RESULT_OK.
                    profileIccid = setProfileReuseICCID(profileIccid);
                    if (profileIccid != null) {
                        bundle.putString("profile_iccid", profileIccid);
                    } else {
                        bundle.putInt("error_code", 4010);
                    }
                } else {
                    bundle.putInt("error_code", 4010);
                }
                intent.putExtras(bundle);
                mParent.setResult(Activity.RESULT_OK, intent);
            } else {
                // Any other non-1 selection with a service result other than 9 cancels with no
                // extras at all.
                if (selection == 2 || serviceResult == 9) {
                    bundle.putInt("error_code", 4012);
                    intent.putExtras(bundle);
                }
                mParent.setResult(Activity.RESULT_CANCELED, intent);
            }
        }
        mParent.finish();
    }

    @JavascriptInterface
    public void onProfileDownloadBackground(int selection, int ServiceStatus,
                                            String profileIccid, String ProfileSmdpAddress,
                                            String ProfileActivationCode) {

        EsimLog.dw(TAG, new StringBuilder("onProfileDownloadBackground() - selection : ")
                .append(selection).append(" / serviceStatus : ").append(ServiceStatus)
                .append(" / profileIccid : ").append(EsimUtil.convertLog(profileIccid))
                .append(" / ProfileSmdpAddress : ").append(ProfileSmdpAddress)
                .append(" / ProfileActivationCode : ").append(ProfileActivationCode)
                .append(" / mProfileBackgroundDownload : ").append(mProfileBackgroundDownload)
                .toString());

        Intent intent = new Intent();
        // In background mode with selection 1, a search is requested but no result is set and the
        // activity is not finished. It stays open after the request. The activation-code search is
        // sent even when that code is empty.
        if (mProfileBackgroundDownload) {
            if (selection == 1) {
                if (!TextUtils.isEmpty(ProfileSmdpAddress)) {
                    ProfileSmdpAddress = removeHttpPrefix(ProfileSmdpAddress);
                    EsimPluginRequest.requestProfileSearch(this.mDeviceId, "smdp_address",
                            ProfileSmdpAddress, "oda");
                } else {
                    EsimPluginRequest.requestProfileSearch(this.mDeviceId, "activation_code",
                            ProfileActivationCode, "oda");
                }
            } else {
                mParent.setResult(Activity.RESULT_CANCELED, intent);
                mParent.finish();
            }
        } else {
            // Outside background mode this callback always cancels and finishes, whatever the page
            // sent.
            mParent.setResult(Activity.RESULT_CANCELED, intent);
            mParent.finish();
        }
    }

}
