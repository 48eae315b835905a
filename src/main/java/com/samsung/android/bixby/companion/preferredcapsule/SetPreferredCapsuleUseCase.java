/*
 * Marks a capsule as the preferred one in a category, but only after checking it against the
 * current data. request fetches categories through GetPreferredCapsulesUseCase and checks the
 * category id against the list. It then requires the capsule id among that category's valid
 * capsules, and only then sends an update with state true. A failed check throws inside map, so
 * the Completable ends with that error and no update is sent.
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

public class SetPreferredCapsuleUseCase
        extends BasePreferredCapsuleUseCase<SetPreferredCapsuleUseCase.RequestParams, Completable> {

    public SetPreferredCapsuleUseCase() {
        this(false);
    }

    public SetPreferredCapsuleUseCase(boolean needsLegacyService) {
        super(needsLegacyService);
    }

    @Override
    public Completable request(@NonNull SetPreferredCapsuleUseCase.RequestParams params, Single<Device> deviceSingle) {
        return new GetPreferredCapsulesUseCase(getNeedsLegacyService())
                .request(params, deviceSingle)
                // 1. check if category is valid
                .map(capsules -> checkCategory(params, capsules))
                // 2. check if capsule is valid
                .map(category -> checkCapsule(params, category))
                // 3. update capsule state to preferable
                .flatMapCompletable(unused -> applyCapsuleState(params, unused));
    }

    /**
     * Returns an anonymous RequestParams that simply returns the three captured strings.
     */
    public static SetPreferredCapsuleUseCase.RequestParams createRequestParams(@NonNull String serviceId,
            @NonNull String categoryId, @NonNull String capsuleId) {
        return new SetPreferredCapsuleUseCase.RequestParams() {
            @Override
            public String getCategoryId() {
                return categoryId;
            }

            @Override
            public String getCapsuleId() {
                return capsuleId;
            }

            @Override
            public String getServiceId() {
                return serviceId;
            }
        };
    }

    /**
     * Returns true on the first valid capsule whose id matches and throws otherwise, so it never
     * returns false. The comparison calls equals on each capsule's id, so those ids must not be
     * null.
     */
    private boolean filterOrError(CapsuleCategory capsuleCategory, String capsuleId) {
        for (Capsule capsule : capsuleCategory.getValidCapsules()) {
            if (capsule.getCapsuleId().equals(capsuleId)) {
                return true;
            }
        }
        throw new IllegalArgumentException("Unknown capsuleId - " + capsuleId);
    }

    /**
     * Passes the fetched list and the requested category id to filterOrError; the category it
     * returns is what checkCapsule searches.
     */
    private CapsuleCategory checkCategory(RequestParams params, List<CapsuleCategory> categories) throws Exception {
        return filterOrError(categories, params.getCategoryId());
    }

    private Boolean checkCapsule(RequestParams params, CapsuleCategory category) throws Exception {
        return filterOrError(category, params.getCapsuleId());
    }

    /**
     * The Boolean carries no information and only orders the update after the checks. The device
     * is read when this runs, and state true is the opposite of the false sent by the reset use
     * case.
     */
    private CompletableSource applyCapsuleState(RequestParams params, Boolean unused) throws Exception {
        return getUserRepository().updateCategoryCapsuleStateCompletable(
                params.getCategoryId(),
                params.getCapsuleId(),
                new CategoryUpdateRequestBody(
                        true,
                        new TargetDeviceInfo(getDevice())
                )
        );
    }

    /**
     * Adds the category and capsule ids to the base parameters; the service id comes from the base
     * interface.
     */
    public interface RequestParams extends BasePreferredCapsuleUseCase.RequestParams {
        String getCategoryId();

        String getCapsuleId();
    }
}
