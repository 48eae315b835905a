package org.bouncycastle.jcajce.util;

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * Minified repository of one watch's kids contact details screen (SosKidsDetailedViewModel): b_3
 * the kids emergency contacts of the watch.
 */
public final class a_2 {
    public final FallDetectionUseCase b_3;

    public a_2(String watchId) {
        this.b_3 = new FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_KIDS_CONTACTS);
    }
}
