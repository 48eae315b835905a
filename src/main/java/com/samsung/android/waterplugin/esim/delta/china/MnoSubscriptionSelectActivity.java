/*
 * Lets the user choose how to activate a mobile plan for the watch named by the launching intent's
 * deviceid extra: online through MnoMobileNetworkActivity, or by QR code. onCreate reads deviceid
 * and from, then initView builds the screen and wires the two option items and the cancel button.
 * For a CTC operator on a watch passing isBosWatchOrHigher, the options are hidden and a
 * not-available message is shown instead. Results arrive in onActivityResult: request 2000 comes
 * from the QR capture screen and 4000 from the phone camera scanner. An accepted result from
 * either opens the setup wizard and finishes this screen.
 */
package com.samsung.android.waterplugin.esim.delta.china;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.log.EsimSALog;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.utils.EsimOperatorUtil;
import com.samsung.android.waterplugin.esim.utils.EsimQRCodeDecoderUtil;
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil;
import com.samsung.android.waterplugin.settings.module.util.WatchOsVersionKt;
import com.samsung.android.waterplugin.utils.UIUtils;

public class MnoSubscriptionSelectActivity extends Activity {

    private static final String TAG = "MnoSubscriptionSelectActivity";

    Button cancelButton;
    CardView subscriptionSelectCardView;
    TextView descriptionTextView, guideTextView;
    SettingDoubleTextItem qrCodeTextView;
    SettingSingleTextItem openAppTextView;
    Context context;
    String from;
    String deviceID;

    /**
     * Asks the phone camera app for a QR scan of any type that returns a result, which arrives as
     * request 4000. If starting it throws, the exception is only printed and this screen stays as
     * is.
     */
    private void launchPhoneQRScanner() {
        EsimLog.d(TAG, "launchPhoneQRScanner");
        try {
            Intent intent = new Intent();
            intent.setAction("com.sec.android.app.camera.action.SCAN_QR_CODE");
            intent.putExtra("request_qr_scan_type", "ALL");
            intent.putExtra("request_result", true);
            startActivityForResult(intent, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes deviceID and from to the capture screen; its result arrives as request 2000.
     */
    private void launchQrCaptureActivity() {
        EsimLog.d(TAG, "launchQRCaptureActivity, from: " + from + " deviceID: " + deviceID);
        Intent qrIntent = EsimActivityLauncher.getQrCaptureActivityIntent(context, deviceID, from);
        startActivityForResult(qrIntent, 2000);
    }

    private void launchSetupWizardActivity() {
        EsimLog.dw(TAG, "[launchSetupWizardActivity]");
        EsimActivityLauncher.launchSetupWizardActivity(context, deviceID);
    }

    /**
     * Logs the online choice, then starts MnoMobileNetworkActivity with the same deviceid and from
     * extras. This screen is not finished here, so it stays in the back stack.
     */
    private void proceedOnlineActivation() {
        EsimLog.d(TAG, "proceedOnlineActivation, from: " + from + " deviceID: " + deviceID);
        EsimSALog.sendSALogForOnlineActivationCN();
        Intent intent = new Intent(context, MnoMobileNetworkActivity.class);
        intent.putExtra("deviceid", deviceID);
        intent.putExtra("from", from);
        if (isSetNewTask(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void backToPreviousPage() {
        EsimLog.d(TAG, "backToPreviousPage");
        finish();
    }

    private void proceedQRCodeActivation() {
        EsimSALog.sendSALogForQRCodeActivationCN();
        launchQrCaptureActivity();
    }

    /**
     * The showondevice and qrscanner entry points get FLAG_ACTIVITY_NEW_TASK. A null from yields
     * false, because equals is called on the literal.
     */
    private static boolean isSetNewTask(String from) {
        return "showondevice".equals(from) || "qrscanner".equals(from);
    }

    private void initView() {
        setContentView(R.layout.mobile_network_china_subscription_options);
        subscriptionSelectCardView = findViewById(R.id.mno_sub_select_card_view);
        descriptionTextView = findViewById(R.id.mno_sub_select_description);
        guideTextView = findViewById(R.id.mno_guide_text);
        openAppTextView = findViewById(R.id.mno_sub_select_open_app);
        qrCodeTextView = findViewById(R.id.mno_sub_select_qr_code);
        cancelButton = findViewById(R.id.mno_sub_select_cancel_button);

        String watchName = UIUtils.INSTANCE.getResourceString(context, R.string.esim_prepare_checking_desc);
        descriptionTextView.setText(watchName);

        openAppTextView.setOnClickListener(view -> proceedOnlineActivation());
        qrCodeTextView.setOnClickListener(view -> proceedQRCodeActivation());
        cancelButton.setOnClickListener(view -> backToPreviousPage());

        // Both checks must hold for the choices to be hidden; otherwise the screen keeps both
        // options.
        if (EsimOperatorUtil.isCTCOperator(context, deviceID) && WatchOsVersionKt.isBosWatchOrHigher(deviceID))
            showErrorForUnSupportedOperator();
    }

    private void showErrorForUnSupportedOperator() {
        guideTextView.setVisibility(View.GONE);
        subscriptionSelectCardView.setVisibility(View.GONE);
        descriptionTextView.setText(getString(R.string.esim_mobile_plan_not_available_for_service_provider));
    }
    
    private void showInvalidQRCodeError() {
        EsimLog.dw(TAG, "[showInvalidQRCodeError]");
        EsimUIUtil.showToastMessage(context, getString(R.string.msg_invalid_code), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EsimLog.d(TAG, "onActivityResult: " + resultCode);
        // Only RESULT_OK is acted on; any other result code for either request leaves this screen
        // open with no message.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                launchSetupWizardActivity();
                finish();
            }
        } else if (requestCode == 4000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    CharSequence qrCode = EsimQRCodeDecoderUtil.getDisplayContents(data);
                    // A null display content, or a code that fails isValidQRCode, shows the
                    // invalid-code toast and keeps this screen open.
                    if (qrCode != null && EsimQRCodeDecoderUtil.isValidQRCode(qrCode.toString())) {
                        EsimLog.dw(TAG, "[onActivityResult] valid url: " + qrCode);
                        // The profile search with the scanned code, typed as activation_code from
                        // qr, is requested before the setup wizard opens.
                        EsimPluginRequest.requestProfileSearch(deviceID, "activation_code", qrCode.toString(), "qr");
                        launchSetupWizardActivity();
                        this.finish();
                    } else {
                        EsimLog.dw(TAG, "[onActivityResult] invalid url: " + qrCode);
                        showInvalidQRCodeError();
                    }
                } else {
                    EsimLog.dw(TAG, "[onActivityResult] intent is null");
                    showInvalidQRCodeError();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EsimLog.iw(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // context must be set before initView, which uses it for resource strings, the operator
        // check and the click handlers.
        context = this;

        Intent btIntent = getIntent();
        // Either extra may be absent, which leaves deviceID or from null; they are then passed on
        // as null to the launched screens and checks.
        deviceID = btIntent.getStringExtra("deviceid");
        from = btIntent.getStringExtra("from");
        initView();
    }
}
