package com.samsung.android.waterplugin.esim.subscription.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeView;
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common.EsimDecoderFactory;
import com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common.GalleryResultResolver;
import com.samsung.android.waterplugin.esim.utils.EsimQRCodeDecoderUtil;
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil;

import java.util.Collections;
import java.util.List;

/**
 * Scans the carrier's eSIM QR code with the camera, or reads it from a picture in the gallery, or
 * lets the user type the activation code (ActivationCodeActivity). A well-formed code that is not
 * on the companion service's block list starts the profile search for the watch ("deviceid"),
 * and the screen closes with RESULT_OK; the caller then opens the setup wizard. A blocked or
 * malformed code is reported and scanning goes on.
 */
public class QrCaptureActivity extends AppCompatActivity {
    private static final String TAG = "QrCaptureActivity";

    private String mDeviceId;
    private String mFrom;
    private BarcodeView mBarcodeView;
    private SeslProgressBar mProgressBar;
    private boolean mTorchOn;
    private final GalleryResultResolver mGalleryResolver = new GalleryResultResolver();

    private final ActivityResultLauncher<String> mCameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);
    private final ActivityResultLauncher<Intent> mGalleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    onGalleryImagePicked(result.getData());
                }
            });
    private final ActivityResultLauncher<Intent> mActivationCodeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A code typed and accepted there has already started the profile search.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esim_qr_capture_activity);
        mDeviceId = getIntent().getStringExtra("deviceid");
        mFrom = getIntent().getStringExtra("from");
        EsimLog.dw(TAG, "onCreate() from: " + mFrom);
        mBarcodeView = findViewById(R.id.qr_barcode_view);
        mProgressBar = findViewById(R.id.qr_progress);
        findViewById(R.id.qr_close).setOnClickListener(new QrCaptureClickListener(this, 0));
        findViewById(R.id.qr_gallery).setOnClickListener(new QrCaptureClickListener(this, 1));
        findViewById(R.id.qr_manual_entry).setOnClickListener(new QrCaptureClickListener(this, 2));
        findViewById(R.id.qr_torch).setOnClickListener(new QrCaptureClickListener(this, 3));
        mBarcodeView.setDecoderFactory(new EsimDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE), null));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            mCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        mBarcodeView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mGalleryResolver.dispose();
        super.onDestroy();
    }

    private void onCameraPermissionResult(boolean granted) {
        if (granted) {
            startScan();
        } else {
            // Without the camera the code can still be typed.
            EsimLog.dw(TAG, "camera permission denied: manual entry");
            openActivationCodeEntry(1);
        }
    }

    private void startScan() {
        mBarcodeView.decodeSingle(result -> onCodeRead(result.getText()));
    }

    /** A code was read: a malformed one is reported at once, a well-formed one checked against the block list. */
    private void onCodeRead(String code) {
        if (code == null || !EsimQRCodeDecoderUtil.isValidQRCode(code)) {
            EsimLog.dw(TAG, "[onCodeRead] invalid code");
            showInvalidCode();
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        CompanionServiceClient.instance.getQrBlockList(new BlockListCallback(this, code));
    }

    private void showInvalidCode() {
        EsimUIUtil.showToastMessage(this, getString(R.string.msg_invalid_code), true);
        startScan();
    }

    private void onGalleryImagePicked(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            showInvalidCode();
            return;
        }
        mGalleryResolver.readActivationCodeFrom(uri, new GalleryResultResolver.ResultListener() {
            @Override
            public void onResult(String activationCode) {
                onCodeRead(activationCode);
            }

            @Override
            public void onFailure(Throwable throwable) {
                EsimLog.dw(TAG, "[onGalleryImagePicked] no code in the picture: " + throwable);
                showInvalidCode();
            }
        });
    }

    private void openActivationCodeEntry(int intentKind) {
        Navigator.INSTANCE.startSecondLvlFragmentActivityForResult(this, ActivationCodeActivity.class,
                new QrCaptureIntentHandler(this, intentKind), false, mActivationCodeLauncher);
    }

    /** Close. */
    public static void handleFirstViewClick(QrCaptureActivity activity, View view) {
        activity.finish();
    }

    /** Gallery: a picture holding the code. */
    public static void handleSecondViewClick(QrCaptureActivity activity, View view) {
        activity.mGalleryLauncher.launch(GalleryResultResolver.Companion.makeIntent());
    }

    /** Enter the code by hand. */
    public static void handleThirdViewClick(QrCaptureActivity activity, View view) {
        activity.openActivationCodeEntry(0);
    }

    /** The torch, on or off. */
    public static void handleFourthViewClick(QrCaptureActivity activity, View view) {
        activity.mTorchOn = !activity.mTorchOn;
        activity.mBarcodeView.setTorch(activity.mTorchOn);
    }

    /** The code entry screen: for this watch. */
    public static void addFirstIntentData(QrCaptureActivity activity, Intent intent) {
        intent.putExtra("deviceid", activity.mDeviceId);
    }

    /** The code entry screen when the camera is refused: for this watch, from the same caller. */
    public static void addSecondIntentData(QrCaptureActivity activity, Intent intent) {
        intent.putExtra("deviceid", activity.mDeviceId);
        intent.putExtra("from", activity.mFrom);
    }

    /** The block list's answer, handed to the main thread (CallbackDispatchRunnable kind 1). */
    public static final class BlockListCallback extends QRBlockListCallback.Stub {
        private final QrCaptureActivity mActivity;
        private final String mCode;

        BlockListCallback(QrCaptureActivity activity, String code) {
            this.mActivity = activity;
            this.mCode = code;
        }

        @Override
        public void onComplete(List<String> blockList) {
            mActivity.runOnUiThread(new CallbackDispatchRunnable(this, mActivity.mProgressBar, blockList, mCode));
        }

        /** A blocked code is reported; any other starts the profile search and closes the screen. */
        public static void handleBlockList(BlockListCallback callback, SeslProgressBar progressBar, List<String> blockList, String code) {
            progressBar.setVisibility(View.GONE);
            QrCaptureActivity activity = callback.mActivity;
            if (EsimQRCodeDecoderUtil.isQRStringLPABlockListed(blockList, code)) {
                EsimLog.dw(TAG, "[handleBlockList] qr code is in block list");
                activity.showInvalidCode();
                return;
            }
            EsimLog.dw(TAG, "[handleBlockList] proceed qr subscription");
            EsimPluginRequest.requestProfileSearch(activity.mDeviceId, "activation_code", code, "qr");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
