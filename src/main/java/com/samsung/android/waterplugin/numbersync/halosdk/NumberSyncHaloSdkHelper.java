/*
 * Runs NumberSync sign-in through NumberSyncAuthentication and, whenever a token arrives, writes
 * the base URL and bearer header into the shared RestApiConfig before moving on. startHaloSDKAuth
 * reuses stored auth info when it exists and otherwise calls authenticate, whose result comes back
 * through onComplete; updateToken asks for a refresh whose outcome comes back through the
 * UpdateRefreshTokenListener callbacks. After a successful sign-in, the Bluetooth flag decides the
 * next step: the host listener fetches the synced watch list, or a wearable number request goes
 * out. A sign-in failure is handed to the UI thread and ends on the authentication-failed screen.
 * The setters must be called before a callback fires for them to affect its routing.
 */
package com.samsung.android.waterplugin.numbersync.halosdk;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.budscontroller.util.CallbackRunnable;
import com.samsung.android.numbersync.authentication.NumberSyncAuthentication;
import com.samsung.android.numbersync.authentication.eventhandler.AuthCompletionListener;
import com.samsung.android.numbersync.authentication.eventhandler.UpdateRefreshTokenListener;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenFailedInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenInfo;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.commonconstants.RestApiConfig;
import com.samsung.android.numbersync.restapimanager.commonmodels.CommonHeaders;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.numbersync.NumberSyncWearableCommunicator;
import com.samsung.android.waterplugin.numbersync.fragment.AuthenticationFailedFragment;
import com.samsung.android.waterplugin.numbersync.restapicallback.IMobilePlanRestApiListener;
import com.samsung.android.waterplugin.numbersync.restapicallback.IRestApiListener;

/**
 * The callbacks dereference mNumberSyncAuth without checking it, so they rely on an instance
 * created earlier by startHaloSDKAuth or deleteAuthInfo.
 */
public class NumberSyncHaloSdkHelper implements AuthCompletionListener, UpdateRefreshTokenListener {
    private static final String TAG = "NumberSyncHaloSdkHelper";

    private final FragmentActivity mActivity;
    private final String mDeviceId;
    private final INumberSyncHaloSdkHelperListener mNumberSyncHaloSdkHelperListener;
    private final IRestApiListener mRestApiListener;
    /**
     * When this is non-null and Bluetooth is connected, onComplete sends no wearable number
     * request.
     */
    private String mConnectedSecondaryDeviceCtn;
    /**
     * isBtConnected picks between the watch-list fetch and the wearable request;
     * isAuthenticationStartedAfterDeletion suppresses both for one onComplete, which then clears
     * it.
     */
    private boolean isBtConnected, isAuthenticationStartedAfterDeletion;
    private NumberSyncAuthentication mNumberSyncAuth = null;

    /**
     * Both flags start false, so until a setter is called a successful sign-in always ends in
     * getSyncedWatchList.
     */
    public NumberSyncHaloSdkHelper(FragmentActivity activity, String deviceId, INumberSyncHaloSdkHelperListener numberSyncHaloSdkHelperListener, IRestApiListener restApiListener) {
        mNumberSyncAuth = null;
        isBtConnected = false;
        isAuthenticationStartedAfterDeletion = false;
        mActivity = activity;
        mDeviceId = deviceId;
        mNumberSyncHaloSdkHelperListener = numberSyncHaloSdkHelperListener;
        mRestApiListener = restApiListener;
    }

    // Entry point used by the runnable posted when authentication fails
    public static void accessHandleAuthenticationError(NumberSyncHaloSdkHelper helper, ErrorResponse error) {
        helper.handleAuthenticationError(error);
    }

    // Entry point used to fill the intent of the authentication failed screen
    public static void accessPutAuthErrorTypeExtra(Intent intent, String authErrorType) {
        putAuthErrorTypeExtra(authErrorType, intent);
    }

    /**
     * Creates the auth object only if none exists and keeps it afterwards. If construction throws,
     * it returns without deleting anything.
     */
    public void deleteAuthInfo() {
        if (mNumberSyncAuth == null) {
            try {
                mNumberSyncAuth = new NumberSyncAuthentication(mActivity, this);
                NSLog.i(TAG, "deleteAuthInfo", "Successfully created NumberSyncAuthentication instance");
            } catch (Exception e) {
                NSLog.i(TAG, "deleteAuthInfo", "Exception in creating NumberSyncAuthentication instance " + e.getMessage());
                return;
            }
        }
        mNumberSyncAuth.deleteAuthInfo();
    }

    public void startHaloSDKAuth() {
        // Returns before any auth object is created, so mNumberSyncAuth keeps its previous value.
        if (NumberSyncUtil.isDeviceOsOlderThanHaloSDKMinVersion()) {
            NSLog.i(TAG, "startHaloSDKAuth", "isDeviceOsOlderThanHaloSDKMinVersion returned true");
            Toast.makeText(mActivity, "Please upgrade your device to enjoy this feature", Toast.LENGTH_LONG).show();
            return;
        }
        NSLog.i(TAG, "startNumberSyncAuthenticationUsingHaloSdk", "Starting Halo SDK Authentication process:");
        // Clearing the field first means a failed construction leaves it null rather than pointing
        // to the previous instance.
        mNumberSyncAuth = null;
        try {
            mNumberSyncAuth = new NumberSyncAuthentication(mActivity, this);
            NSLog.i(TAG, "startNumberSyncAuthenticationUsingHaloSdk", "Successfully created NumberSyncAuthentication instance");
        } catch (Exception e) {
            NSLog.i(TAG, "startNumberSyncAuthenticationUsingHaloSdk", "Exception in creating NumberSyncAuthentication instance " + e.getMessage());
            return;
        }
        // Runs before the stored-info check, so it happens on both the cached path and the
        // fresh-authentication path.
        mNumberSyncAuth.handleFirebaseMessagingToken();
        // With stored auth info, REST settings come straight from the auth object and authenticate
        // is never called.
        if (NumberSyncUtil.isAuthInfoExist(mNumberSyncAuth)) {
            RestApiConfig.setBaseUrl(mNumberSyncAuth.getFqdnUrl());
            String imeiVal = SharedCommonUtils.getIMEI(mActivity);
            // Without an IMEI the common headers are not replaced, and earlier headers stay in
            // RestApiConfig.
            if (imeiVal != null) {
                RestApiConfig.setCommonHeaders(new CommonHeaders("Bearer " + mNumberSyncAuth.getAccessToken(), 6000, "", imeiVal));
            }
            if (!isBtConnected) {
                mNumberSyncHaloSdkHelperListener.getSyncedWatchList();
                return;
            } else {
                NumberSyncWearableCommunicator.sendWearableNumberRequestFromApp(mDeviceId);
                return;
            }
        }
        // The result arrives later through onComplete.
        mNumberSyncAuth.authenticate();
    }

    @Override // com.samsung.android.numbersync.authentication.eventhandler.AuthCompletionListener
    public void onComplete(NumberSyncAuthInfo accessTokenObj, ErrorResponse error) {
        NSLog.i(TAG, "onComplete", "onComplete called in MobilePlanSyncedWatchListFragment");
        // The progress bar is hidden on both success and failure.
        mNumberSyncHaloSdkHelperListener.setProgressBarVisibility(false);
        if (error != null) {
            NSLog.i(TAG, "onComplete", "onFailure was called with: " + error.getMessage());
        }
        if (accessTokenObj != null) {
            NSLog.i(TAG, "onComplete", "accessTokenObj has value");
            RestApiConfig.setBaseUrl(accessTokenObj.fqdnUrl);
            FragmentActivity fragmentActivity = mActivity;
            if (fragmentActivity != null) {
                String imeiVal = SharedCommonUtils.getIMEI(fragmentActivity);
                if (imeiVal != null) {
                    RestApiConfig.setCommonHeaders(new CommonHeaders("Bearer " + accessTokenObj.accessToken, 6000, "", imeiVal));
                }
                // Trace: BT false gives getSyncedWatchList; BT true with no CTN sends the wearable
                // request; BT true with a CTN already set does neither. With the deletion flag
                // set, only the flag is reset.
                if (!isAuthenticationStartedAfterDeletion) {
                    if (!isBtConnected) {
                        NSLog.i(TAG, "onComplete", "calling getSyncedWatchList");
                        mNumberSyncHaloSdkHelperListener.getSyncedWatchList();
                    } else if (mConnectedSecondaryDeviceCtn == null) {
                        NSLog.i(TAG, "onComplete", "sending message for wearable number");
                        NumberSyncWearableCommunicator.sendWearableNumberRequestFromApp(mDeviceId);
                    }
                } else {
                    NSLog.i(TAG, "DeletedTwinningRelationResponse: onSuccess", "setting isAuthenticationStartedAfterDeletion to false");
                    isAuthenticationStartedAfterDeletion = false;
                }
            }
            // Runs even when mActivity is null, so the auth object is always released and the
            // periodic watch-list refresh is always scheduled on success.
            mNumberSyncAuth.destroyNumberSyncAuthentication();
            NumberSyncUtil.startUniquePeriodicWorkToRefreshSyncWatchList(mActivity);
            return;
        }
        NSLog.i(TAG, "onComplete", "accessTokenObj has no value");
        // The failure is handed to the UI thread because the handler updates the list view and
        // navigates to a new screen.
        mActivity.runOnUiThread(new CallbackRunnable(this, error, 29));
        mNumberSyncAuth.destroyNumberSyncAuthentication();
    }

    /**
     * A null error only hides loading and releases the auth object; no screen is opened.
     */
    private void handleAuthenticationError(ErrorResponse error) {
        mRestApiListener.listViewShowLoading(false);
        mNumberSyncAuth.destroyNumberSyncAuthentication();
        if (error != null) {
            // The error response is reduced to a type string, which is logged and then passed
            // along when the failed-authentication fragment is started.
            String authErrorType = NumberSyncUtil.getErrorTypeFromErrorResponse(error);
            MessageLog.logNumberSync("authentication error type", authErrorType, TAG, "onComplete");
            Navigator.startSecondLvlFragment(mActivity, AuthenticationFailedFragment.class, new androidx.constraintlayout.core.state.a_2(authErrorType, 4));
        }
    }

    /**
     * A null intent is ignored; otherwise the type is stored under the "authErrorType" key.
     */
    private static void putAuthErrorTypeExtra(String authErrorType, Intent intent) {
        if (intent != null) {
            intent.putExtra("authErrorType", authErrorType);
        }
    }

    /**
     * Does nothing if no auth object was ever created.
     */
    public void onDestroy() {
        if (mNumberSyncAuth != null) {
            NSLog.i(TAG, "onDestroy", "Cleaning numberSyncAuthentication related variables");
            mNumberSyncAuth.deregisterUpdateRefreshTokenListener();
            mNumberSyncAuth.destroyNumberSyncAuthentication();
        }
    }

    @Override // com.samsung.android.numbersync.authentication.eventhandler.UpdateRefreshTokenListener
    public void onSuccessRefreshTokenUpdate(NumberSyncUpdateTokenInfo numberSyncUpdateTokenInfo) {
        NSLog.i(TAG, "onSuccessRefreshTokenUpdate", "onSuccessRefreshTokenUpdate is called");
        // The failure callback deregisters as well; updateToken registers this helper again on
        // each call.
        mNumberSyncAuth.deregisterUpdateRefreshTokenListener();
        // Only whether each token is present is logged, never its value.
        NSLog.i(TAG, "onSuccessRefreshTokenUpdate", "accessToken received: " + (numberSyncUpdateTokenInfo.access_token != null));
        NSLog.i(TAG, "onSuccessRefreshTokenUpdate", "refreshToken received: " + (numberSyncUpdateTokenInfo.refresh_token != null));
        String imeiVal = SharedCommonUtils.getIMEI(mActivity);
        if (imeiVal != null) {
            // Only the header changes on this path; the base URL is left as it was, unlike
            // onGettingNewAccessToken.
            RestApiConfig.setCommonHeaders(new CommonHeaders("Bearer " + numberSyncUpdateTokenInfo.access_token, 6000, "", imeiVal));
        }
        // Control returns to the REST listener's retry handling once the new header is in place.
        mRestApiListener.handleApiRetryEvent(false);
    }

    @Override // com.samsung.android.numbersync.authentication.eventhandler.UpdateRefreshTokenListener
    public void onFailedRefreshTokenUpdate(NumberSyncUpdateTokenFailedInfo numberSyncUpdateTokenFailedInfo) {
        NSLog.i(TAG, "onFailedRefreshTokenUpdate.updateToken", "onFailedRefreshTokenUpdate is called");
        mNumberSyncAuth.deregisterUpdateRefreshTokenListener();
        // The loading views are hidden before re-authentication starts, so they do not stay
        // visible while it runs.
        mNumberSyncHaloSdkHelperListener.setItemLoadingLayoutVisibility(false);
        IRestApiListener iRestApiListener = mRestApiListener;
        // Only a mobile-plan listener has the extra connected-watch loading indicator.
        if (iRestApiListener instanceof IMobilePlanRestApiListener) {
            ((IMobilePlanRestApiListener) iRestApiListener).setConnectedSyncedWatchLoadingVisibility(false);
        }
        mNumberSyncAuth.initiateAuthenticationAfterUpdateTokenFailure();
    }

    public void updateToken() {
        NSLog.i(TAG, "updateToken", ">> Enter");
        // If this is called before any auth object exists, it only logs.
        if (mNumberSyncAuth != null) {
            NSLog.i(TAG, "updateToken", "updateRefreshToken is called");
            mNumberSyncAuth.updateRefreshToken(this);
            return;
        }
        NSLog.i(TAG, "updateToken", "numberSyncAuthentication is null");
    }

    @Override // com.samsung.android.numbersync.authentication.eventhandler.UpdateRefreshTokenListener
    public void onGettingNewAccessToken(NumberSyncAuthInfo accessTokenObj) {
        NSLog.i(TAG, "onGettingNewAccessToken", ">> Enter");
        // This path updates both the base URL and the header, then releases the auth object.
        RestApiConfig.setBaseUrl(accessTokenObj.fqdnUrl);
        String imeiVal = SharedCommonUtils.getIMEI(mActivity);
        if (imeiVal != null) {
            RestApiConfig.setCommonHeaders(new CommonHeaders("Bearer " + accessTokenObj.accessToken, 6000, "", imeiVal));
        }
        mRestApiListener.handleApiRetryEvent(false);
        mNumberSyncAuth.destroyNumberSyncAuthentication();
        NSLog.i(TAG, "onGettingNewAccessToken", ">> Complete <<");
    }

    /**
     * Set this before re-authenticating after a deletion, so the next onComplete skips its
     * routing.
     */
    public void setAuthenticationStartedAfterDeletion(boolean authenticationStartedAfterDeletion) {
        isAuthenticationStartedAfterDeletion = authenticationStartedAfterDeletion;
    }

    /**
     * Read by onComplete to decide whether to request the wearable number.
     */
    public void setConnectedSecondaryDeviceCtn(String connectedSecondaryDeviceCtn) {
        mConnectedSecondaryDeviceCtn = connectedSecondaryDeviceCtn;
    }

    /**
     * Read by startHaloSDKAuth and onComplete to choose between the watch-list fetch and the
     * wearable request.
     */
    public void setBtConnectionState(boolean mBtConnectionState) {
        isBtConnected = mBtConnectionState;
    }
}
