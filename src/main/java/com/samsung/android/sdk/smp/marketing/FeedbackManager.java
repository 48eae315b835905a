package com.samsung.android.sdk.smp.marketing;

/**
 * When a stored feedback is uploaded (MarketingFeedbackHelper.getUploadType).
 */
public final class FeedbackManager {
    private FeedbackManager() {
    }

    public enum UploadType {
        UPLOAD_NOW_IN_SMP_SERVICE,
        DISPERSION_IN_SMP_SERVICE,
        SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE
    }
}
