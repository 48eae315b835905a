/*
 * Provides one RxJava Function that serves thirty static mapping methods spread over
 * capsule-state, review, paging, account-link, auth-list, login, notice, preferred-capsule,
 * activity and configuration classes. Each instance pairs a kind with an untyped target object.
 * apply casts the target to the type its kind expects, calls a static method with it and the
 * stream element, and returns that method's result. The target is either a function object, such
 * as CapsuleStateInvoker or Function1, or the use case or repository whose method runs. Nothing is
 * stored besides the two final fields.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkUseCase;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthListStore;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CapturedArgsFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CapturedFlagFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.LoginUseCase;
import com.samsung.android.bixby.companion.notice.NoticeModel;
import com.samsung.android.bixby.companion.notice.NoticeModelFunction;
import com.samsung.android.bixby.companion.preferredcapsule.OpenPreferredCapsuleStreamUseCase;
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsuleModel;
import com.samsung.android.bixby.companion.preferredcapsule.ResetPreferredCapsuleUseCase;
import com.samsung.android.bixby.companion.repository.companionrepository.activity.ActivityRepository;
import com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher;
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.ConfigRepository;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.NoticeRepository;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class UseCaseMapper implements Function {
    // Selects which static mapping this instance forwards to; target is cast per case.
    public final int kind;
    public final Object target;

    /**
     * The constructor does not check target against kind; a mismatch is found only when apply runs
     * and its cast throws ClassCastException.
     */
    public UseCaseMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) throws Exception {
        // Kinds 0 to 28 each name their own static method. Any other value, negative included,
        // reaches toSealedNotice, which needs a NoticeRepository target and a Notice element.
        switch (kind) {
            case 0:
                // Most kinds pass the element through untyped and leave casting to the static
                // method. Only 18, 20 and the default branch cast it here, to Device or Notice.
                return CapsuleStateUseCase.mapWithInvoker((CapsuleStateInvoker) target, p0);
            case 1:
                return GetTransactionActivitiesUseCase.mapActivities((androidx.room.k) target, p0);
            case 2:
                return ReviewUseCase.mapWithDialogHandler((ReviewDialogHandler) target, p0);
            case 3:
                return ReviewUseCase.mapReviews((Function1) target, p0);
            case 4:
                return ReviewUseCase.flatMapWithDialogHandler((ReviewDialogHandler) target, p0);
            case 5:
                return ReviewUseCase.mapReviewResponse((androidx.room.k) target, p0);
            case 6:
                return StartReviewPagingUseCase.mapReviewPage((Function1) target, p0);
            case 7:
                return AccountLinkUseCase.mapLinkState((Function1) target, p0);
            case 8:
                return AccountLinkUseCase.mapLinkResult((Function1) target, p0);
            case 9:
                return AccountLinkUseCase.mapLinkResponse((androidx.room.e_2) target, p0);
            case 10:
                return AccountLinkUseCase.mapLinkArgs((CapturedArgsFunction) target, p0);
            case 11:
                return AuthListStore.mapAuthList((CapturedFlagFunction) target, p0);
            case 12:
                return LoginUseCase.mapLoginResult((androidx.room.k) target, p0);
            case 13:
                // Kinds 13 to 17 all go to NoticeModel but with three different target types, so
                // the kind and the target built for it must agree.
                return NoticeModel.mapNotices((androidx.room.k) target, p0);
            case 14:
                return NoticeModel.mapNoticeDetail((androidx.room.k) target, p0);
            case 15:
                return NoticeModel.mapNoticeList((androidx.room.support.b) target, p0);
            case 16:
                return NoticeModel.mapNoticeResponse((NoticeModelFunction) target, p0);
            case 17:
                return NoticeModel.mapNoticeItems((NoticeModelFunction) target, p0);
            case 18:
                // Kinds 18 and 20 cast the element to Device, so the stream feeding them must emit
                // Device values. Their targets are OpenPreferredCapsuleStreamUseCase and
                // ResetPreferredCapsuleUseCase themselves rather than a wrapped function.
                return OpenPreferredCapsuleStreamUseCase.callFetchCategoryData((OpenPreferredCapsuleStreamUseCase) target, (Device) p0);
            case 19:
                return PreferredCapsuleModel.mapPreferredCapsules((androidx.room.k) target, p0);
            case 20:
                return ResetPreferredCapsuleUseCase.resetForDevice((ResetPreferredCapsuleUseCase) target, (Device) p0);
            case 21:
                return ActivityRepository.mapActivityResponse((FunctionDispatcher) target, p0);
            case 22:
                return ActivityRepository.mapActivityList((FunctionDispatcher) target, p0);
            case 23:
                // Kinds 21 to 26 share FunctionDispatcher as target, while 27 and 28 reach
                // ConfigRepository with a Function1 or another target type instead.
                return ConfigRepository.mapConfig((FunctionDispatcher) target, p0);
            case 24:
                return ConfigRepository.mapConfigResponse((FunctionDispatcher) target, p0);
            case 25:
                return ConfigRepository.mapConfigDetail((FunctionDispatcher) target, p0);
            case 26:
                return ConfigRepository.mapConfigList((FunctionDispatcher) target, p0);
            case 27:
                return ConfigRepository.mapConfigResult((Function1) target, p0);
            case 28:
                return ConfigRepository.mapConfigValue((androidx.room.e_2) target, p0);
            default:
                return NoticeRepository.toSealedNotice((NoticeRepository) target, (Notice) p0);
        }
    }
}
