/*
 * Shows a one-button popup for two authentication-renewal requests from the companion service.
 * onCreate reads "deviceid" and "request_api", clears the device's EsimDataInterface and builds
 * the view for the action. For OpenID, webview data from the extras is stored, and the button
 * opens the subscription webview with the request API saved as the next working API. For IP auth,
 * if mobile data is already on, the IP auth request is sent at once and the activity closes;
 * otherwise the button opens wireless settings for a result. onActivityResult then resends the
 * request only if mobile data came up, and closes either way.
 */
package com.samsung.android.waterplugin.esim.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;
import com.samsung.android.waterplugin.esim.utils.SimCardUtil;

public class EsimNotificationActivity extends Activity {
    private static final String TAG = EsimNotificationActivity.class.getSimpleName();
    /**
     * Links the wireless-settings launch in the IP auth button to its result in onActivityResult.
     */
    private final int REQUEST_MOBILE_DATA_SETTINGS_CODE = 2002;
    private String mDeviceID;
    /**
     * API name from the "request_api" extra; null when absent.
     */
    private String mUIMediatorAPI;
    private EsimDataInterface mEsimModuleData;

    private void closeActivity() {
        EsimLog.d(TAG, "closeActivity()");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EsimLog.dw(TAG, "onActivityResult() - requestCode : " + requestCode
                + ", resultCode : " + resultCode);

        if (requestCode == REQUEST_MOBILE_DATA_SETTINGS_CODE) {
            // The API is read from the shared data object, where the settings button stored it. If
            // the user comes back without enabling mobile data, nothing is sent, but the activity
            // still closes.
            if (EsimUtil.checkMobileDataConnection(this) && !TextUtils.isEmpty(mEsimModuleData.getNextWorkingAPI())) {
                EsimPluginRequest.requestIPAuth(mDeviceID, mEsimModuleData.getNextWorkingAPI());
            }
            closeActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EsimLog.i(TAG, "OnCreate()");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String action = getIntent().getAction();
        EsimLog.d(TAG, "action = " + action);
        Bundle extras = getIntent().getExtras();
        // Extras are dereferenced without a null check; the receiver forwards its own intent here
        // only after confirming it has extras.
        extras.setClassLoader(getClass().getClassLoader());

        mDeviceID = extras.getString("deviceid");
        mUIMediatorAPI = extras.getString("request_api", null);
        mEsimModuleData = EsimDataInterface.getInstance(mDeviceID);
        // Resets the device's shared state before this flow writes into it; it must come before
        // setWebviewData, or the copied webview fields would be wiped.
        mEsimModuleData.clear();

        if ("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_OPENID_POPUP".equals(action)) {
            EsimUtil.setWebviewData(extras, mEsimModuleData);

            setContentView(R.layout.activity_esim_notify);
            ImageView imageView = findViewById(R.id.dialogImageLayout);
            TextView btnOK = findViewById(R.id.btn_ok);
            TextView btnLeft = findViewById(R.id.btn_left);
            TextView title = findViewById(R.id.textView_popuptitle);
            TextView message = findViewById(R.id.textView_message);

            String carrier = SimCardUtil.getPhoneOperatorName();
            // The template takes the operator name in two places, so the carrier is passed twice.
            String messageText = String.format(
                    getResources().getString(R.string.esim2_auth_token_expire), carrier, carrier);

            title.setText(R.string.mobile_networks_setup_title);
            imageView.setVisibility(View.GONE);
            message.setText(messageText);
            btnLeft.setVisibility(View.GONE);
            btnOK.setText(R.string.esim2_contact_button);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EsimLog.d(TAG, "onClick() - press contact button.");
                    // finish does not stop the rest of this handler, so the webview is still
                    // launched from this activity. When the stored URL is empty, the popup simply
                    // closes.
                    closeActivity();
                    String url = mEsimModuleData.getUrl();
                    EsimLog.dw(TAG, "onClick() - url : " + url);
                    if (!TextUtils.isEmpty(url)) {
                        mEsimModuleData.setWebviewInfo(2, 0);
                        mEsimModuleData.setNextWorkingAPI(mUIMediatorAPI);
                        EsimActivityLauncher.launchWebviewSubscriptionActivity(
                                EsimNotificationActivity.this, mDeviceID,
                                "setting", false, null);
                    }
                }
            });
        } else if ("com.samsung.android.companionservice.eSimManager.SHOW_REQUEST_IP_AUTH_POPUP".equals(action)) {
            // Fast path: with mobile data already on, no UI is shown and the request goes out
            // immediately.
            if (EsimUtil.checkMobileDataConnection(this)) {
                EsimPluginRequest.requestIPAuth(mDeviceID, mUIMediatorAPI);
                closeActivity();
                return;
            }

            setContentView(R.layout.activity_esim_notify);
            ImageView imageView = findViewById(R.id.dialogImageLayout);
            TextView btnOK = findViewById(R.id.btn_ok);
            TextView btnLeft = findViewById(R.id.btn_left);
            TextView title = findViewById(R.id.textView_popuptitle);
            TextView message = findViewById(R.id.textView_message);

            String carrier = SimCardUtil.getPhoneOperatorName();
            String messageText = String.format(
                    getResources().getString(R.string.esim2_ip_auth_token_expire), carrier);

            title.setText(R.string.esim2_ip_auth_token_expire_title);
            imageView.setVisibility(View.GONE);
            message.setText(messageText);
            btnLeft.setVisibility(View.GONE);
            btnOK.setText(R.string.sim_change_tip_button);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EsimLog.d(TAG, "onClick() - press settings button.");
                    // The API is saved on the shared data object before leaving, because
                    // onActivityResult reads it from there.
                    mEsimModuleData.setNextWorkingAPI(mUIMediatorAPI);
                    startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                            REQUEST_MOBILE_DATA_SETTINGS_CODE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        EsimLog.i(TAG, "onResume()");
        // Applies fade animations to the transition into this popup.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        super.onResume();
    }
}
