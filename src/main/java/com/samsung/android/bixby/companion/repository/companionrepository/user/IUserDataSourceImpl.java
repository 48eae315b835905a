/*
 * Holds the request logic shared by the user repositories; subclasses only choose the UserService,
 * which is fetched again on every call. User categories merge the DAO stream with a throttled
 * server fetch. A server result is saved through the DAO and its fetch time is recorded, while an
 * empty DAO emission resets that time. Enabled-capsule info is cached per Bixby locale in call
 * records, each pairing a BehaviorSubject with an in-flight flag, so concurrent readers share one
 * request. Later writes patch the cached value once the server confirms them. Most other methods
 * issue one service call and peel the payload with ResponseMapper codes.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.network.config.Throttle;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;
import com.samsung.android.bixby.companion.repository.common.utils.MergeUtils;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;
import com.samsung.android.bixby.companion.repository.common.utils.SingleResponseCommonObserver;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.capsule.requestbody.CapsuleFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.service.ResponseDetailExtractor;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;
import com.samsung.android.bixby.companion.repository.companionrepository.user.remote.UserService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleInfoList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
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
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract class IUserDataSourceImpl implements IUserDataSource {
    private static final String TAG = "IUserDataSourceImpl";
    private static final int NON_MARKETPLACE_SECTION_PAGING_LIMITATION = 1000;
    /**
     * Cache of enabled-capsule call records keyed by the resolved Bixby locale. Entries are
     * created lazily by getEnabledCapsuleInfoCallInfo and are never removed in this class, so each
     * locale keeps its last result for the object's lifetime.
     */
    private final Map<String, EnabledCapsuleInfoCallInfo> mEnabledCapsuleInfoCallInfoMap = new HashMap();
    private final UserCategoryDao mUserCategoryDao;

    /**
     * Per-locale state for the enabled-capsule fetch. The subject replays the latest
     * EnabledCapsuleInfoList to each new subscriber. The flag stays true from the moment a request
     * starts until its success or error hook runs.
     */
    public static class EnabledCapsuleInfoCallInfo {
        private boolean mProcessing;
        private final BehaviorSubject<EnabledCapsuleInfoList> mSubject = BehaviorSubject.create();

        public BehaviorSubject<EnabledCapsuleInfoList> getSubject() {
            return this.mSubject;
        }

        public boolean isProcessing() {
            return this.mProcessing;
        }

        public void setProcessing(boolean processing) {
            this.mProcessing = processing;
        }
    }

    /**
     * Supplied by each subclass and called afresh for every request, so the service instance is
     * never cached here.
     */
    public abstract UserService getUserService();

    public IUserDataSourceImpl(UserCategoryDao userCategoryDao) {
        this.mUserCategoryDao = userCategoryDao;
    }

    /**
     * Hands the DAO stream and the server single to MergeUtils, together with Throttle's answer
     * for the market_user_category key, with isForced passed through. The server path stores its
     * result, and the DAO path may reset the same key; see the helpers below.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Observable<List<UserCategory>> getUserDefaultCapsuleCategoryRelation(boolean isForced, CategoryFetchRequestBody requestBody) {
        return MergeUtils.getMergedObservable(getUserCategoriesAllObservableFromDb(), getUserCategoriesAllSingleFromServer(requestBody), Throttle.shouldFetchFromServer("market_user_category", "getUserDefaultCapsuleCategoryRelation", isForced));
    }

    /**
     * Code 1 unwraps ResponseCommon to SectionHintList, then code 5 takes its hint list.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<List<SectionHint>> getSectionHintListFetch(@NonNull SuggestedHintRequestBody requestBody) {
        return getUserService().getSectionHintListFetch(requestBody).map(new ResponseMapper(1)).map(new ResponseMapper(5));
    }

    /**
     * Code 3 unwraps to LowConfidenceHintList, then code 4 takes its capsule hint list.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<List<CapsuleHint>> getLowConfidenceHintList(LowConfidenceHintRequestBody requestBody) {
        return getUserService().getLowConfidenceListFetch(requestBody).map(new ResponseMapper(3)).map(new ResponseMapper(4));
    }

    /**
     * The local DAO row is updated only after the server call completes, so a failed request
     * leaves local data unchanged. The default flag written locally comes from the same request
     * body.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Completable updateCategoryCapsuleStateCompletable(String category, String capsuleId, CategoryUpdateRequestBody requestBody) {
        return getUserService().updateCategoryCapsuleStateCompletable(category, capsuleId, requestBody)
                .doOnComplete(() -> this.mUserCategoryDao.updateUserCategory(category, capsuleId, requestBody.isDefault()));
    }

    /**
     * Requests sections for a one-element target list holding the current device, passing 1000 and
     * 0 as the first two body values. Code 6 unwraps the GlobalSectionItemList.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<GlobalSectionItemList> getAllSectionsWithEnabledCapsulesForThisDevice() {
        return getUserService().getSectionsWithEnabledCapsules(new SectionFetchRequestBody(1000, 0, Collections.singletonList(TargetDeviceInfo.getCurrentTargetDeviceInfo()))).map(new ResponseMapper(6));
    }

    /**
     * Same request as above, but with an empty target device list.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<GlobalSectionItemList> getAllSectionsWithEnabledCapsulesForAllDevices() {
        return getUserService().getSectionsWithEnabledCapsules(new SectionFetchRequestBody(1000, 0, new ArrayList())).map(new ResponseMapper(6));
    }

    /**
     * Chain 6, 2, 0 goes from ResponseCommon to GlobalSectionItemList, then to its item list, then
     * to the first item. An empty item list makes get(0) throw inside map, and the Single delivers
     * that as an error.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<GlobalSectionItem> getSectionWithEnabledCapsuleSingle(@NonNull SectionFetchRequestBody requestBody) {
        return getUserService().getSectionWithEnabledCapsuleFetchSingle(requestBody).map(new ResponseMapper(6)).map(new ResponseMapper(2)).map(new ResponseMapper(0));
    }

    /**
     * Parameters arrive as (offset, limit), while CapsuleListMapper takes (limit, offset), and the
     * call below passes them in that order. The full device list is fetched, and mode 1 turns it
     * into one request for all devices. ActionConsumer 0 logs any failure before it reaches the
     * subscriber.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<CapsuleSimpleList> getEnabledCapsuleListSingle(Integer offset, Integer limit) {
        Logger.d(TAG, "getEnabledCapsuleListSingle() : " + offset + ", " + limit);
        return InjectionMember.provideDeviceRepository().getDeviceList(false).flatMap(new CapsuleListMapper(this, limit, offset, 1)).doOnError(new ActionConsumer(0));
    }

    /**
     * Resolves one device by service id, and mode 0 wraps it in a single-entry target list.
     * ActionConsumer 1 logs any failure.
     */
    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Single<CapsuleSimpleList> getEnabledCapsuleListByServiceIdSingle(Integer offset, Integer limit, String serviceId) {
        Logger.d(TAG, "getEnabledCapsuleListByServiceIdSingle() : " + offset + ", " + limit);
        return InjectionMember.provideDeviceRepository().getDeviceInfo(serviceId).flatMap(new CapsuleListMapper(this, limit, offset, 0)).doOnError(new ActionConsumer(1));
    }

    /**
     * Reached through CapsuleListMapper mode 0. Builds the request body as (targets, limit,
     * offset) around the one device.
     */
    public static SingleSource enabledCapsuleListForDevice(IUserDataSourceImpl iUserDataSourceImpl, Integer limit, Integer offset, Device it) {
        ArrayList<TargetDeviceInfo> targetDeviceInfoList = new ArrayList<>();
        targetDeviceInfoList.add(new TargetDeviceInfo(it));
        return iUserDataSourceImpl.getEnabledCapsuleListSingle(new CapsuleFetchRequestBody(targetDeviceInfoList, limit, offset));
    }

    /**
     * Runs through ActionConsumer code 1 as a doOnError hook. It only logs, so the error still
     * reaches the subscriber.
     */
    public static void onEnabledCapsuleListByServiceIdError(Throwable it) {
        Logger.e(TAG, "getEnabledCapsuleListByServiceIdSingle failed", it);
    }

    /**
     * Reached through CapsuleListMapper mode 1. Each Device becomes one TargetDeviceInfo in the
     * same order, and an empty list still sends a request with no targets.
     */
    public static SingleSource enabledCapsuleListFromDeviceList(IUserDataSourceImpl iUserDataSourceImpl, Integer limit, Integer offset, List it) {
        ArrayList<TargetDeviceInfo> targetDeviceInfoList = new ArrayList<>();
        Iterator deviceIterator = it.iterator();
        while (deviceIterator.hasNext()) {
            targetDeviceInfoList.add(new TargetDeviceInfo((Device) deviceIterator.next()));
        }
        return iUserDataSourceImpl.getEnabledCapsuleListSingle(new CapsuleFetchRequestBody(targetDeviceInfoList, limit, offset));
    }

    /**
     * ActionConsumer code 0 hook. It logs and lets the error continue downstream.
     */
    public static void onEnabledCapsuleListError(Throwable it) {
        Logger.e(TAG, "getEnabledCapsuleListSingle failed", it);
    }

    /**
     * Shared by both enabled-capsule paths. The raw response is mapped by ResponseDetailExtractor
     * with code 2 and cast to the declared Single type.
     */
    private Single<CapsuleSimpleList> getEnabledCapsuleListSingle(CapsuleFetchRequestBody requestBody) {
        return (Single) getUserService().getEnabledCapsuleListFetch(requestBody).map(new ResponseDetailExtractor(2));
    }

    /**
     * ResponseMapper code 0. Expects a non-empty list, since List.get(0) throws on an empty one.
     */
    public static GlobalSectionItem getFirstSectionItem(List it) {
        return (GlobalSectionItem) it.get(0);
    }

    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Observable<List<String>> getRemovableCapsuleIds(String bixbyLocale) {
        Logger.i(TAG, "getRemovableCapsuleIds");
        return fetchEnabledCapsuleInfo("ALL", bixbyLocale).getSubject().map(new ResponseMapper(9));
    }

    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Observable<EnabledCapsuleState> getEnabledCapsuleState(String capsuleId) {
        // Always uses the current Bixby locale. The private overload below turns each emitted info
        // list into a per-capsule state.
        Logger.i(TAG, "getEnabledCapsuleState");
        return fetchEnabledCapsuleInfo("ALL", null).getSubject()
                .map(capsuleInfoList -> getEnabledCapsuleState(capsuleId, capsuleInfoList));
    }

    /**
     * ActionConsumer code 2 hook on the DAO stream. When the DAO emits an empty category list, it
     * resets the fetch time under the same keys the server path writes. A non-empty list leaves
     * the time alone.
     */
    public static void resetUserCategoryThrottle(List it) {
        if (it.isEmpty()) {
            Throttle.resetFetchedTime("market_user_category", "getUserDefaultCapsuleCategoryRelation");
        }
    }

    @Override // com.samsung.android.bixby.companion.repository.companionrepository.user.IUserDataSource
    public Completable updateEnabledCapsuleState(@NonNull String capsuleId, boolean isEnabled) {
        // Sends a JSON body such as {"isEnabled": true} for the capsule. The cached removable list
        // is patched only after the server completes, so a failure leaves the cache unchanged.
        Logger.i(TAG, "updateEnabledCapsuleState");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("isEnabled", isEnabled);
        return getUserService().updateEnabledCapsuleCompletable(capsuleId, NetUtils.makeRequestBody(jsonObj))
                .doOnComplete(() -> updateEnabledCapsuleInfo(capsuleId, isEnabled));
    }

    /**
     * Emissions pass through ActionConsumer code 2, so each empty snapshot resets the category
     * throttle before subscribers see it.
     */
    private Observable<List<UserCategory>> getUserCategoriesAllObservableFromDb() {
        return this.mUserCategoryDao.loadUserCategoryAll().doOnNext(new ActionConsumer(2));
    }

    /**
     * Codes 7 and 8 unwrap ResponseCommon to UserCategoryList and then to its category list. The
     * list is written to the DAO before the fetch time is recorded, so if the DAO write throws, no
     * time is stored and the error goes downstream.
     */
    private Single<List<UserCategory>> getUserCategoriesAllSingleFromServer(CategoryFetchRequestBody requestBody) {
        return getUserService().getUserDefaultCapsuleCategoryRelationList(requestBody).map(new ResponseMapper(7)).map(new ResponseMapper(8)).map(userCategoryList -> {
            this.mUserCategoryDao.updateWithNewUserCategoryList((List<UserCategory>) userCategoryList);
            Throttle.writeFetchedTime("market_user_category", "getUserDefaultCapsuleCategoryRelation");
            return userCategoryList;
        });
    }

    // Starts a server request unless one is already running for this language; results arrive through the subject.
    private EnabledCapsuleInfoCallInfo fetchEnabledCapsuleInfo(String officialFlag, String bixbyLocale) {
        // An empty or null locale resolves to the current one, so "" and null share the same cache
        // entry.
        if (TextUtils.isEmpty(bixbyLocale)) {
            bixbyLocale = BixbyUtil.getBixbyLocale();
        }
        final EnabledCapsuleInfoCallInfo info = getEnabledCapsuleInfoCallInfo(bixbyLocale);
        // While a request is in flight, a second caller gets the same record without a new
        // request. It sees the pending result through the subject when that result arrives.
        if (!info.isProcessing()) {
            Logger.i(TAG, "fetchEnabledCapsuleInfo::Server API called");
            // The flag is set before the request is built, so a call arriving while it runs takes
            // the shared path instead of starting another.
            info.setProcessing(true);
            new SingleResponseCommonObserver<ResponseCommon<EnabledCapsuleInfoList>>(getUserService().getEnabledCapsuleInfoWithLanguageSingle(false, officialFlag, null, bixbyLocale)) {
                @Override
                public void onSuccessProcess(@NonNull ResponseCommon<EnabledCapsuleInfoList> value) {
                    Logger.i(IUserDataSourceImpl.TAG, "fetchEnabledCapsuleInfo::onSuccessProcess");
                    // The flag is cleared before emitting. A subscriber that calls back into
                    // fetchEnabledCapsuleInfo from onNext therefore starts a fresh request rather
                    // than being skipped.
                    info.setProcessing(false);
                    info.getSubject().onNext(value.getDetail());
                }

                @Override
                public void onErrorProcess(Throwable e) {
                    // On failure only the flag is cleared. Nothing is emitted, subscribers keep
                    // the last cached value, and the next call retries.
                    info.setProcessing(false);
                }
            };
        }
        return info;
    }

    /**
     * Returns the existing record for the locale, or creates and stores one, so every caller for a
     * locale shares a single subject.
     */
    private EnabledCapsuleInfoCallInfo getEnabledCapsuleInfoCallInfo(String bixbyLocale) {
        EnabledCapsuleInfoCallInfo info = this.mEnabledCapsuleInfoCallInfoMap.get(bixbyLocale);
        if (info != null) {
            return info;
        }
        EnabledCapsuleInfoCallInfo newInfo = new EnabledCapsuleInfoCallInfo();
        this.mEnabledCapsuleInfoCallInfoMap.put(bixbyLocale, newInfo);
        return newInfo;
    }

    /**
     * A null list yields a default state. An id list that is null or empty leaves its field at
     * EnabledCapsuleState's default; otherwise the field is set by membership. Example: removable
     * [a, b], built-in null, capsuleId b gives removable true, with built-in left at its default.
     */
    private EnabledCapsuleState getEnabledCapsuleState(String capsuleId, EnabledCapsuleInfoList capsuleInfoList) {
        if (capsuleInfoList == null) {
            return new EnabledCapsuleState();
        }
        EnabledCapsuleState state = new EnabledCapsuleState();
        if (capsuleInfoList.getRemovableCapsuleIdList() != null && !capsuleInfoList.getRemovableCapsuleIdList().isEmpty()) {
            state.setRemovable(capsuleInfoList.getRemovableCapsuleIdList().contains(capsuleId));
        }
        if (capsuleInfoList.getAllBuiltInCapsuleIdList() != null && !capsuleInfoList.getAllBuiltInCapsuleIdList().isEmpty()) {
            state.setBuiltIn(capsuleInfoList.getAllBuiltInCapsuleIdList().contains(capsuleId));
        }
        return state;
    }

    /**
     * Called after a successful enable or disable. It works only on the entry for the current
     * Bixby locale, whatever locale earlier readers asked for.
     */
    private void updateEnabledCapsuleInfo(String capsuleId, boolean isEnabled) {
        Logger.i(TAG, "updateEnabledCapsuleInfo");
        EnabledCapsuleInfoCallInfo info = getEnabledCapsuleInfoCallInfo(BixbyUtil.getBixbyLocale());
        EnabledCapsuleInfoList capsuleInfoList = info.getSubject().getValue();
        // With nothing cached yet, it starts a full fetch instead of patching, and the fresh
        // server list is emitted when it arrives.
        if (capsuleInfoList == null) {
            fetchEnabledCapsuleInfo("ALL", null);
            return;
        }
        List<String> capsuleIdList = capsuleInfoList.getRemovableCapsuleIdList();
        if (capsuleIdList != null) {
            // The cached list is changed in place. Enabling appends the id without checking for an
            // existing entry, and disabling removes its first occurrence.
            if (isEnabled) {
                capsuleIdList.add(capsuleId);
            } else {
                capsuleIdList.remove(capsuleId);
            }
            capsuleInfoList.setRemovableCapsuleIdList(capsuleIdList);
        }
        // Re-emits the same object so subscribers of getRemovableCapsuleIds and
        // getEnabledCapsuleState recompute. A null removable list is re-emitted unchanged.
        info.getSubject().onNext(capsuleInfoList);
    }
}
