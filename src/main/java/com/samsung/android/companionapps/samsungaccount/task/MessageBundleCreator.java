/*
 * Builds the Bundles used as messages for the watch. Each one names the requested step under
 * ACTIVITY_ACTION and carries that step's payload, such as the caller's request under
 * sa_response_bundle, an mcc bundle or a node id. Every public builder ends by calling
 * putIsServiceAllowedInChina, which asks the companion service held in weakCompanionService
 * whether the service access notice was agreed. That field must be assigned, and its target still
 * alive, when a bundle is built. Otherwise the bundle is produced without the sa_china_agreement
 * entry.
 */
package com.samsung.android.companionapps.samsungaccount.task;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.companionapps.samsungaccount.preference.AppPref;
import com.samsung.android.companionapps.samsungaccount.runestone.CustomizedServiceInfo;
import com.samsung.android.companionapps.samsungaccount.utils.DeviceSecurityCodeUtil;
import com.samsung.android.companionapps.samsungaccount.utils.SALog;
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils;

import java.lang.ref.WeakReference;

public class MessageBundleCreator {
    private static final String TAG = "MessageBundleCreator";

    /**
     * Held weakly, so this static field does not keep the service alive. Once the referent is
     * collected, the agreement flag is simply omitted.
     */
    public static WeakReference<ICompanionServiceInterface> weakCompanionService;

    /**
     * 시계에게 로그인을 요청해 api를 사용할 auth code을 얻기 위한 메시지 번들을 생성
     */
    public static Bundle createSignInAuthCodeBundle(Context context, final int requestCode, Bundle request) {
        SALog.i(TAG, "createSignInAuthCodeBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", "ACTION_REQUEST_SIGNIN_VIEW");
        bundle.putBundle("sa_response_bundle", request);
        bundle.putInt("ACTIVITY_RESULT_CODE", requestCode);

        // The security code, customized service data and device display name are added only here.
        // The other builders carry just their own payload.
        bundle.putString("device_security_code", DeviceSecurityCodeUtil.INSTANCE.getDeviceSecurityCode(context));

        CustomizedServiceInfo customizedServiceInfo = new CustomizedServiceInfo(context);
        bundle.putBundle("sa_customize_service_bundle", customizedServiceInfo.toBundle(true));

        // The display name is the Bluetooth alias looked up for the device id that WatchStatus
        // currently reports.
        bundle.putString("device_display_name", SamsungAccountUtils.INSTANCE.getBluetoothAliasName(context, WatchStatus.Companion.getDeviceId()));

        // Falls back to an empty string when no node id has been saved, so the node_id key is
        // always present in this bundle.
        bundle.putString("node_id", new AppPref().getString(context, AppPref.KEY_NODE_ID, ""));

        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    /**
     * 시계로부터 로그인 정보를 요청하기 위한 메시지 번들을 생성
     */
    public static Bundle createRequestLoginIdBundle() {
        SALog.i(TAG, "createRequestLoginIdBundle");
        Bundle bundle = new Bundle();

        // This overload sends no node_id. The overload below takes the node id from the caller
        // rather than from AppPref.
        bundle.putString("ACTIVITY_ACTION", "ACTION_REQUEST_LOGIN_ID");
        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    public static Bundle createRequestLoginIdBundle(String deviceId) {
        SALog.i(TAG, "createRequestLoginIdBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", "ACTION_REQUEST_LOGIN_ID");
        bundle.putString("node_id", deviceId);

        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    public static Bundle createRequestSyncMccBundle(Bundle request) {
        SALog.i(TAG, "createRequestSyncMccBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", "ACTION_REQUEST_SYNC_MCC");
        bundle.putBundle("mcc", request);

        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    public static Bundle createConfirmPasswordBundle(final int resultCode, Bundle request) {
        SALog.i(TAG, "createConfirmPasswordBundle");
        // Confirm-password messages use the same three-key layout as the sign-in request: the
        // action, the result code and the caller's request bundle.
        return createDefaultBundle("ACTION_REQUEST_CONFIRM_PASSWORD_VIEW", resultCode, request);
    }

    /**
     * 기본형 번들을 생성
     */
    private static Bundle createDefaultBundle(String action, final int resultCode, Bundle request) {
        SALog.i(TAG, "createDefaultBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", action);
        bundle.putInt("ACTIVITY_RESULT_CODE", resultCode);
        bundle.putBundle("sa_response_bundle", request);

        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    public static Bundle createUpdateDisplayNameBundle(String displayName) {
        SALog.i(TAG, "createUpdateDisplayNameBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", "ACTION_UPDATE_DISPLAY_DEVICE_NAME");
        bundle.putString("device_display_name", displayName);

        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    public static Bundle createCustomizedServiceCollectionBundle(Bundle request) {
        SALog.i(TAG, "createCustomizedServiceCollectionBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", "ACTION_CUSTOMIZED_SERVICE_COLLECTION");
        // Reuses the key that the sign-in bundle fills from CustomizedServiceInfo, but here the
        // caller supplies the contents.
        bundle.putBundle("sa_customize_service_bundle", request);
        putIsServiceAllowedInChina(bundle);
        return bundle;
    }

    public static Bundle createSignOutBundle() {
        SALog.i(TAG, "createSignOutBundle");
        Bundle bundle = new Bundle();

        bundle.putString("ACTIVITY_ACTION", "ACTION_REQUEST_SIGN_OUT");
        putIsServiceAllowedInChina(bundle);
        return bundle;
    }


    private static void putIsServiceAllowedInChina(Bundle bundle) {
        SALog.i(TAG, "putIsServiceAllowedInChina");

        // Any exception from the service call is logged and swallowed. The bundle is still
        // returned, just without sa_china_agreement.
        try {
            // Both checks are needed: the field is null until it is assigned, and get returns null
            // once the service object has been collected.
            if (weakCompanionService != null && weakCompanionService.get() != null) {
                boolean agreed = weakCompanionService.get().isServiceAccessNoticeAgreed(WatchStatus.Companion.getDeviceId(), "com.samsung.android.wearable.samsungaccount");
                SALog.i(TAG, "putIsServiceAllowedInChina " + agreed);
                bundle.putBoolean("sa_china_agreement", agreed);
            }

        } catch (Exception e) {
            SALog.i(TAG, "putIsServiceAllowedInChina, remoteException" + e.getMessage());
        }
    }
}
