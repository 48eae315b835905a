/*
 * Contract for user-specific data: sections and their enabled capsules, hint lists, relations
 * between categories and capsules, and the enabled state of each capsule. One-shot reads return
 * Single, reads that may emit more than once return Observable, and updates return Completable,
 * which reports only success or failure.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.CapsuleHint;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.SectionHint;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.SuggestedHintRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryUpdateRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItem;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItemList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.LowConfidenceHintRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.SectionFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface IUserDataSource {
    Single<GlobalSectionItemList> getAllSectionsWithEnabledCapsulesForThisDevice();
    Single<List<SectionHint>> getSectionHintListFetch(@NonNull SuggestedHintRequestBody suggestedHintRequestBody);
    Single<List<CapsuleHint>> getLowConfidenceHintList(LowConfidenceHintRequestBody lowConfidenceHintRequestBody);
    Single<GlobalSectionItem> getSectionWithEnabledCapsuleSingle(@NonNull SectionFetchRequestBody sectionFetchRequestBody);
    /**
     * An Observable can deliver more than one list; what the refresh flag changes is up to the
     * implementation.
     */
    Observable<List<UserCategory>> getUserDefaultCapsuleCategoryRelation(boolean refresh, CategoryFetchRequestBody categoryFetchRequestBody);
    Completable updateCategoryCapsuleStateCompletable(String categoryId, String capsuleId, CategoryUpdateRequestBody categoryUpdateRequestBody);
    Single<GlobalSectionItemList> getAllSectionsWithEnabledCapsulesForAllDevices();
    /**
     * Emits lists of capsule ids for the given device id.
     */
    Observable<List<String>> getRemovableCapsuleIds(String deviceId);
    Observable<EnabledCapsuleState> getEnabledCapsuleState(String capsuleId);
    /**
     * capsuleId must not be null; enabled is the new state to store.
     */
    Completable updateEnabledCapsuleState(@NonNull String capsuleId, boolean enabled);
    /**
     * offset and count are boxed Integers, so callers may pass null; how null is handled depends
     * on the implementation.
     */
    Single<CapsuleSimpleList> getEnabledCapsuleListByServiceIdSingle(Integer offset, Integer count, String serviceId);
    /**
     * Takes the same paging arguments as the service-scoped variant above, with no service id
     * filter.
     */
    Single<CapsuleSimpleList> getEnabledCapsuleListSingle(Integer offset, Integer count);
}
