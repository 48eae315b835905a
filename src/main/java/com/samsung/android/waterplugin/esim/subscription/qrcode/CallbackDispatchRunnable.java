/*
 * Carries the result of an asynchronous block-list fetch onto the UI thread and finishes the
 * matching screen's work there. For kind 0 it checks the typed activation code against the block
 * list and either shows the invalid-code message, or hides it, starts a profile search through
 * EsimPluginRequest, sets RESULT_OK on the host activity, hides the keyboard and finishes the
 * host. Any other kind delegates to QrCaptureActivity.BlockListCallback.handleBlockList with the
 * stored progress bar, list and string.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest;
import com.samsung.android.waterplugin.esim.utils.EsimQRCodeDecoderUtil;

import java.util.List;

/**
 * A single Runnable serves two callbacks, selected by kind. Kind 0 is the activation-code
 * block-list result and kind 1 is QrCaptureActivity.BlockListCallback. Fields are stored as Object and cast back
 * in run, so each constructor must match its branch.
 */
public final class CallbackDispatchRunnable implements Runnable {

    private final Object owner;
    private final Object payload;
    private final List blockList;
    private final Object extra;
    /**
     * Set only by the constructors, to 0 or 1; it alone decides how run casts owner, payload and
     * extra back.
     */
    private final int kind;

    public CallbackDispatchRunnable(ActivationCodeActivity owner, List list, CharSequence charSequence, InputMethodManager inputMethodManager) {
        this.kind = 0;
        this.owner = owner;
        this.blockList = list;
        this.payload = charSequence;
        this.extra = inputMethodManager;
    }

    public CallbackDispatchRunnable(QrCaptureActivity.BlockListCallback qrCaptureActivity3, SeslProgressBar seslProgressBar, List<String> list, String str) {
        this.kind = 1;
        this.owner = qrCaptureActivity3;
        this.payload = seslProgressBar;
        this.blockList = list;
        this.extra = str;
    }


    public final void run() {
        switch (this.kind) {
            case 0:
                CharSequence text = (CharSequence) this.payload;
                InputMethodManager imManager = (InputMethodManager) this.extra;
                ActivationCodeActivity owner = (ActivationCodeActivity) this.owner;
                if (EsimQRCodeDecoderUtil.isQRStringLPABlockListed(this.blockList,
                        text.toString())) {
                    EsimLog.dw(ActivationCodeActivity.getLogTag(),
                            "[processLPAString] qr code is in block list");
                    ActivationCodeActivity.showInvalidCode(owner);
                } else {
                    EsimLog.dw(ActivationCodeActivity.getLogTag(),
                            "[processLPAString] proceed qr subscription");
                    ActivationCodeActivity.getInvalidCodeMsg(owner).setVisibility(View.INVISIBLE);
                    // The profile search is requested before the host finishes, with the fixed
                    // strings "activation_code" and "qr" and the typed code, for the device ID the
                    // fragment read in onCreate.
                    EsimPluginRequest.requestProfileSearch(
                            ActivationCodeActivity.getDeviceId(owner),
                            "activation_code",
                            text.toString(), "qr");
                    Intent intent = new Intent();
                    owner.getActivity().setResult(Activity.RESULT_OK, intent);
                    // The keyboard is hidden before finish so the edit text's window token is
                    // requested while the screen is still open.
                    imManager.hideSoftInputFromWindow(
                            ActivationCodeActivity.getActivationCodeEditText(owner)
                                    .getWindowToken(),
                            0);
                    owner.getActivity().finish();

                }
                return;
            // Every kind other than 0 lands here; the second constructor is the only one that sets
            // such a kind, 1.
            default:
                QrCaptureActivity.BlockListCallback.handleBlockList((QrCaptureActivity.BlockListCallback) this.owner, (SeslProgressBar) this.payload, this.blockList, (String) this.extra);
        }



    }
}
