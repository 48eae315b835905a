/*
 * Captures a Review, a ReviewUseCase, an Android Context and a ReviewDialog in a Kotlin Function1
 * whose invoke passes them, plus the incoming value, to one of two static ReviewUseCase methods. A
 * Boolean goes to onMyReviewChecked and a Throwable to handleReviewError.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ReviewDialogHandler implements Function1 {
    // Selects which ReviewUseCase callback this instance forwards to.
    public final int kind;
    public final Review review;
    public final ReviewUseCase useCase;
    public final Context context;
    public final ReviewDialog dialog;

    /**
     * Both constructors take the same four types in different orders, and that order alone selects
     * kind. This one gives 0, so swapping arguments at a call site changes which branch runs.
     */
    public ReviewDialogHandler(Review review, ReviewUseCase useCase, Context context, ReviewDialog dialog) {
        kind = 0;
        this.review = review;
        this.useCase = useCase;
        this.context = context;
        this.dialog = dialog;
    }

    public ReviewDialogHandler(ReviewUseCase useCase, ReviewDialog dialog, Context context, Review review) {
        kind = 1;
        this.useCase = useCase;
        this.dialog = dialog;
        this.context = context;
        this.review = review;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                {
                    ReviewDialog dialog = this.dialog;
                    Boolean value = (Boolean) p0;
                    return ReviewUseCase.onMyReviewChecked(this.review, this.useCase, context, dialog, value);
                }
            default:
                {
                    Review review = this.review;
                    Throwable error = (Throwable) p0;
                    return ReviewUseCase.handleReviewError(this.useCase, this.dialog, context, review, error);
                }
        }
    }
}
