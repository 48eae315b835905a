package org.bouncycastle.jcajce.util;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.samsung.android.waterplugin.pm.webstore.samsungaccount.SaWebStoreLoginActivity;
import com.samsung.android.waterplugin.pm.webstore.samsungaccount.WebStoreAuthInfo;
import com.samsung.android.waterplugin.sos.common.dialogs.ConfirmListener;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;

import org.json.JSONObject;

/**
 * Minified helper of three kinds. Made with a watch id, it is the repository of one watch's kids
 * contact details screen (SosKidsDetailedViewModel): b_3 the kids emergency contacts of the
 * watch. Made with a target and kind 25, it takes the store sign-in's token answer for the
 * activity b; with kind 27, it is the SOS main screen's fall detection permission dialog
 * (ConfirmListener): confirming goes on to turn fall detection on, cancelling sets its switch
 * back off.
 */
public final class a_2 implements ConfirmListener {
    public final FallDetectionUseCase b_3;
    public final Object b;
    public final int kind;

    public a_2(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_KIDS_CONTACTS);
        this.b = null;
        this.kind = 0;
    }

    public a_2(Object target, int kind) {
        this.b_3 = null;
        this.b = target;
        this.kind = kind;
    }

    @Override
    public void onConfirmPressed() {
        if (kind == 27) {
            ((SOSMainFragment) b).afterAgreementTryToTurnOnFallDetection();
        }
    }

    @Override
    public void cancelClicked() {
        if (kind == 27 && ((SOSMainFragment) b).getBinding() != null) {
            ((SOSMainFragment) b).getFeatureToggler().updateFallDetectionSwitch(((SOSMainFragment) b).getBinding(), false);
        }
    }

    /**
     * Stores the tokens and their lifetimes from the token answer, stamps their times, and
     * reports success to the sign-in activity. An answer without an access token reports failure.
     */
    public void p(JSONObject json) {
        String accessToken = json.optString("access_token", "");
        Bundle bundle = new Bundle();
        if (accessToken.isEmpty()) {
            bundle.putString("result", "failed");
        } else {
            SharedPreferences.Editor editor = WebStoreAuthInfo.editor;
            if (editor != null) {
                editor.putString("access_token", accessToken)
                        .putString("refresh_token", json.optString("refresh_token", ""))
                        .putLong("access_token_expires_in", json.optLong("access_token_expires_in", -1L))
                        .putLong("refresh_token_expires_in", json.optLong("refresh_token_expires_in", -1L))
                        .commit();
            }
            WebStoreAuthInfo.saveTokenTimes();
            bundle.putString("result", "success");
        }
        ((SaWebStoreLoginActivity) b).onResponseReceived(bundle);
    }
}
