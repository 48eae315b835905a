/*
 * Kotlin one-argument function that holds two bound values and passes them, with the incoming
 * value, to one of four static steps for preferences, capsule permission control or reviews.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewDetail;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class CapsuleMultiFunction implements Function1 {
    public final int selector;
    /**
     * The type depends on the selector: CapsulePreferenceModel for 0, CapsuleStateUseCase for 1,
     * ReviewUseCase for 2 and ReviewPaging otherwise. In the default case the paging state is
     * first and the use case second, unlike cases 1 and 2, where the use case comes first.
     */
    public final Object first;
    public final Object second;

    public CapsuleMultiFunction(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return CapsulePreferenceModel.groupPreferencesFor((CapsulePreferenceModel) this.first, (String) this.second, (List) obj);
            case 1:
                return CapsuleStateUseCase.checkPermissionControlAllowed((CapsuleStateUseCase) this.first, (CapsulePermissionControlSupplier) this.second, (CapsuleStateDialog.DialogResult) obj);
            case 2:
                return ReviewUseCase.createOrEditFromPair((ReviewUseCase) this.first, (String) this.second, (Pair) obj);
            default:
                return StartReviewPagingUseCase.applyReviewDetail((ReviewPaging) this.first, (StartReviewPagingUseCase) this.second, (ReviewDetail) obj);
        }
    }
}
