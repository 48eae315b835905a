package com.google.android.libraries.wear.protogen.manager.local;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * The use cases of one watch's kids emergency contacts screen (SOSKidsRecipientViewModel): b_3
 * the kids contacts (also read as contactsData), d_3 whether they show on the lock screen. c_3,
 * whose setting the screen does not name, reads and sends nothing.
 */
public final class i_2 {
    public final FallDetectionUseCase b_3;
    public final FallDetectionUseCase c_3;
    public final FallDetectionUseCase d_3;
    public final FallDetectionUseCase contactsData;

    public i_2(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_KIDS_CONTACTS);
        this.c_3 = new FallDetectionUseCase(watchId, null);
        this.d_3 = new FallDetectionUseCase(watchId, GetValueReqId.KidsShowOnLockScreenStatus);
        this.contactsData = this.b_3;
    }
}
