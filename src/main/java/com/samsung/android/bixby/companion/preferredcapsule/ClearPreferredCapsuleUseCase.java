/*
 * Clears the user's preferred capsule for one category. It loads the current categories through
 * GetPreferredCapsulesUseCase, passing on the legacy-service flag, then chains a map step and a
 * flatMapCompletable step onto that Single. filterCategory picks the category whose id the params
 * carry. updateDefaultCapsule sends a disable update for that category's default capsule, and
 * completes at once without a request when there is no default. The static call wrappers rethrow
 * checked exceptions unchecked, so the private throwing methods can be run from functional
 * objects.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryUpdateRequestBody;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.List;

public class ClearPreferredCapsuleUseCase extends BasePreferredCapsuleUseCase<ClearPreferredCapsuleUseCase.RequestParams, Completable> {

    /**
     * Adds the category id to the service id of the base parameters.
     */
    public interface RequestParams extends BasePreferredCapsuleUseCase.RequestParams {
        String getCategoryId();
    }

    public ClearPreferredCapsuleUseCase(boolean needsLegacyService) {
        super(needsLegacyService);
    }

    public ClearPreferredCapsuleUseCase() {
        this(false);
    }

    @Override // com.samsung.android.bixby.companion.preferredcapsule.BasePreferredCapsuleUseCase
    public Completable request(@NonNull RequestParams params, Single<Device> deviceSingle) {
        // The returned Completable does nothing until it is subscribed, and then it runs the whole
        // fetch.
        return new GetPreferredCapsulesUseCase(getNeedsLegacyService()).request(params, deviceSingle).map(new ClearPreferredCapsuleFunction(this, params, 0)).flatMapCompletable(new ClearPreferredCapsuleFunction(this, params, 1));
    }

    /**
     * Static entry point to filterCategory. Any Throwable, checked or not, passes through rethrow
     * unchanged.
     */
    public static CapsuleCategory callFilterCategory(ClearPreferredCapsuleUseCase useCase, RequestParams params, List list) {
        try {
            return useCase.filterCategory(params, list);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static CompletableSource callUpdateDefaultCapsule(ClearPreferredCapsuleUseCase useCase, RequestParams params, CapsuleCategory category) {
        try {
            return useCase.updateDefaultCapsule(params, category);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private CapsuleCategory filterCategory(RequestParams params, List<CapsuleCategory> categories) throws Exception {
        return filterOrError(categories, params.getCategoryId());
    }

    private CompletableSource updateDefaultCapsule(RequestParams params, CapsuleCategory category) throws Exception {
        // A null default means no capsule is marked preferred for this category, so there is
        // nothing to clear.
        Capsule capsule = category.getDefaultCapsule();
        if (capsule == null) {
            return Completable.complete();
        }
        // The request body's false flag marks the capsule as no longer preferred. It targets the
        // current device from getDevice.
        return getUserRepository().updateCategoryCapsuleStateCompletable(params.getCategoryId(), capsule.getCapsuleId(), new CategoryUpdateRequestBody(false, new TargetDeviceInfo(getDevice())));
    }

    public static RequestParams createRequestParams(@NonNull String serviceId, @NonNull String categoryId) {
        return new RequestParams() {
            @Override // com.samsung.android.bixby.companion.preferredcapsule.BasePreferredCapsuleUseCase.RequestParams
            public String getServiceId() {
                return serviceId;
            }

            @Override // com.samsung.android.bixby.companion.preferredcapsule.ClearPreferredCapsuleUseCase.RequestParams
            public String getCategoryId() {
                return categoryId;
            }
        };
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
