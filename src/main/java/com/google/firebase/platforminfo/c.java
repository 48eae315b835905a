package com.google.firebase.platforminfo;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.dialogs.ConfirmListener;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientFragment;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;

/**
 * Minified class that serves several jobs. Built from a watch id, it is the use case of the "when
 * to detect falls" screen (WhenToDetectFallsV5ViewModel): b_3 the fall detection setting (always,
 * during physical activity, during workouts) of the watch. Built from an owner and a kind, it is a
 * callback that the kind routes to its owner: 22, the kids contact list's selection (z) to
 * SOSKidsRecipientFragment; 21, the colour filter of the circle daily activity complication's
 * animations, tinted with its icon colour; 24, the SOS main screen's send SOS permission dialog
 * (ConfirmListener): confirming goes on to turn send SOS on, cancelling sets its switch back off.
 */
public final class c implements SimpleLottieValueCallback<ColorFilter>, ConfirmListener {
    public final FallDetectionUseCase b_3;
    public final Object owner;
    public final int kind;

    public c(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, GetValueReqId.SOSFDSettingsStatus);
        this.owner = null;
        this.kind = -1;
    }

    public c(Object owner, int kind) {
        this.b_3 = null;
        this.owner = owner;
        this.kind = kind;
    }

    /** The list's selection changed: selected of total contacts are chosen. */
    public void z(int selected, int total) {
        if (kind == SOSKidsRecipientFragment.SELECTION_CALLBACK) {
            ((SOSKidsRecipientFragment) owner).onContactsSelected(selected, total);
        }
    }

    @Override
    public void onConfirmPressed() {
        if (kind == 24) {
            ((SOSMainFragment) owner).afterAgreementTryToTurnOnSendSos();
        }
    }

    @Override
    public void cancelClicked() {
        if (kind == 24 && ((SOSMainFragment) owner).getBinding() != null) {
            ((SOSMainFragment) owner).getFeatureToggler().updateSendSosSwitch(((SOSMainFragment) owner).getBinding(), false);
        }
    }

    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        if (kind == 21) {
            int color = ((com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.DailyActivityComplication) owner).mIconColor;
            return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return null;
    }
}
