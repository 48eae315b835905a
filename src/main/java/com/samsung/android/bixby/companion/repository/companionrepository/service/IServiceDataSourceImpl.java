/*
 * Implements the store reads on top of a subclass-chosen StoreService, two local DAOs and a
 * key-value cache. Each remote method calls getStoreService(), then runs the response through one
 * or two ResponseDetailExtractor map steps, and some write results back. Discovery capsules and
 * hints go to the cache that the getCached methods read. The locale's section list goes to the
 * section DAO, together with a fetch time kept by Throttle under the pair
 * "market_section"/"getSectionList". getSectionList merges the DB stream with that server call,
 * and an empty DB emission clears the fetch time. Staff picks are zipped with a section list so
 * each capsule gets readable section names.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import android.database.sqlite.SQLiteFullException;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.network.config.Throttle;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;
import com.samsung.android.bixby.companion.repository.common.utils.CacheUtils;
import com.samsung.android.bixby.companion.repository.common.utils.MergeUtils;
import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.remote.StoreService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.CapsuleBase;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleListPerSectionRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleReportRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Category;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryListFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Hint;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.SectionListRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPick;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Package-private and abstract. A subclass supplies only getStoreService(), and every remote call
 * in this class goes through that method, so the subclass's choice redirects all network reads and
 * the report post at once.
 */
abstract class IServiceDataSourceImpl implements IServiceDataSource {

    private static final String TAG = "IServiceDataSourceImpl";

    /**
     * Passed as the ordering field of every paged capsule request built in
     * getCapsulePagingListSingleByFilter.
     */
    private static final String QUERY_PARAM_ORDER_BY_DEVICE = "DEVICE";

    /**
     * All three are set once in the constructor. mServiceDao is used here only by
     * deleteStaffPickAll, mSectionDao serves section reads and writes, and mExecutor is used only
     * to move the staff-pick delete onto the disk IO executor.
     */
    ServiceDao mServiceDao;
    SectionDao mSectionDao;
    ThreadExecutors mExecutor;

    public IServiceDataSourceImpl(@NonNull ThreadExecutors executor,
                           @NonNull SectionDao sectionDao,
                           @NonNull ServiceDao serviceDao) {
        mExecutor = executor;
        mServiceDao = serviceDao;
        mSectionDao = sectionDao;
    }


    /**
     * Each remote method calls this again when it builds its chain, so the service is looked up
     * per request rather than held in a field.
     */
    public abstract StoreService getStoreService();

    /**
     * Only a successful result reaches doOnSuccess, so a failed fetch leaves the previously cached
     * list in place. The whole extracted list is cached under the keys that
     * getCachedDiscoveryCapsuleList reads. The raw Single cast lets the extractor's untyped output
     * be returned as a typed list.
     */
    private Single<List<CapsuleBase>> getCapsuleListFromServer(int numOfCapsules) {
        return (Single) getStoreService().getDiscoveryCapsuleList(numOfCapsules)
                .map(new ResponseDetailExtractor(5))
                .map(new ResponseDetailExtractor(6))
                .doOnSuccess(capsules -> cacheCapsuleList((List<CapsuleBase>) capsules));
    }

    /**
     * Both paging entry points share this method and differ only in targetDeviceInfoList: empty
     * for all devices, or one entry for the current device. Each call is a single server request;
     * nothing is cached or written locally.
     */
    private Single<CapsuleSimpleList> getCapsulePagingListSingleByFilter(final String sectionId,
                                                                              final int fetchSize,
                                                                              final int offsetNum,
                                                                              final List<String> capsuleImageType,
                                                                              final List<TargetDeviceInfo> targetDeviceInfoList) {
        Logger.i(TAG, "getCapsulePagingListByFilter: " + sectionId);
        CapsuleListPerSectionRequestBody requestBody = new CapsuleListPerSectionRequestBody(capsuleImageType,
                                                                                                fetchSize,
                                                                                                offsetNum,
                                                                                                QUERY_PARAM_ORDER_BY_DEVICE,
                                                                                                sectionId,
                                                                                                targetDeviceInfoList);
        return (Single) getStoreService().getCapsuleSimplePagingListSingleBySectionId(requestBody)
                .map(new ResponseDetailExtractor(2));
    }

    /**
     * Takes the first category of the first list. A null or empty outer list, or an empty first
     * inner list, yields a blank Category instead of an error. For example, [[A, B], [C]] gives A,
     * while [[], [C]] gives a new Category even though C exists.
     */
    static Category extractCategory(IServiceDataSourceImpl source, List<CategoryList> deviceCategoryList) {
        if (deviceCategoryList == null
                || deviceCategoryList.isEmpty()
                || deviceCategoryList.get(0).getCategoryList().isEmpty()) {
            return new Category();
        }
        return deviceCategoryList.get(0).getCategoryList().get(0);
    }

    /**
     * Same shape as getCapsuleListFromServer: the cache is written only on success, under the key
     * that getCachedDiscoveryHintList reads.
     */
    private Single<List<Hint>> getHintListFromServer(int numOfHints) {
        return (Single) getStoreService().getDiscoveryHintList(numOfHints)
                .map(new ResponseDetailExtractor(8))
                .map(new ResponseDetailExtractor(9))
                .doOnSuccess(hints -> cacheHintList((List<Hint>) hints));
    }

    /**
     * Reads the Bixby locale once, so the DB query and the server request use the same locale. The
     * Throttle decision is taken when this method is called, not when the returned Observable is
     * subscribed, so a stream built early and subscribed later uses a stale decision.
     */
    private Observable<List<Section>> getSectionList(final boolean forceUpdate) {
        String locale = BixbyUtil.getBixbyLocale();
        final Observable<List<Section>> dbSource = getSectionListObservableFromDb(locale);
        final Single<List<Section>> networkSource = getSectionListSingleFromServer(locale);

        return MergeUtils.getMergedObservable(dbSource,
                networkSource,
                Throttle.shouldFetchFromServer("market_section", "getSectionList", forceUpdate));
    }

    /**
     * Each emission passes through resetSectionThrottleIfEmpty. An empty list clears the same
     * fetch-time pair that getSectionListSingleFromServer writes after a successful fetch.
     */
    private Observable<List<Section>> getSectionListObservableFromDb(String locale) {
        return mSectionDao.loadSectionListByType(locale, 0)
                .doOnNext(IServiceDataSourceImpl::resetSectionThrottleIfEmpty);
    }

    /**
     * Sends the same empty-device request as getSectionListSingleForAllDevices. After the first
     * extraction step, it stores the whole GlobalSectionList for the locale and only then writes
     * the fetch time. If the DAO update throws, the time is not written and the error reaches the
     * subscriber. Only the inner section list is returned downstream.
     */
    private Single<List<Section>> getSectionListSingleFromServer(String locale) {
        return (Single) getStoreService().getSectionListSingle(new SectionListRequestBody(new ArrayList<>()))
                .map(new ResponseDetailExtractor(10))
                .map(sectionList -> {
                    mSectionDao.updateWithNewSectionList((GlobalSectionList) sectionList, locale);
                    Throttle.writeFetchedTime("market_section", "getSectionList");
                    return ((GlobalSectionList) sectionList).getSectionList();
                });
    }

    /**
     * section id in capsuleSimple list -> convert to section name
     */
    private List<String> getSectionNamesForCapsule(@NonNull CapsuleSimple capsuleSimple,
                                                         @NonNull List<Section> sectionList) {
        // Returns null, not an empty list, when the capsule has no section ids or none of them
        // match. Names follow the capsule's id order, and an id matching several sections adds
        // each of their names. For ids [a, b] and sections a=News, c=Games, the result is [News].
        List<String> sectionNames = null;
        List<String> sectionIds = capsuleSimple.getSections();
        if (sectionIds != null && sectionIds.size() != 0) {
            sectionNames = new ArrayList<>();
            for (String sectionId : sectionIds) {
                for (Section section : sectionList) {
                    if (sectionId.equals(section.getSectionId()))
                        sectionNames.add(section.getName());
                }
            }
            if (sectionNames.size() == 0)
                sectionNames = null;
        }
        return sectionNames;
    }

    private Single<StaffPick> getStaffPickSingleMatchedSectionNames(final Single<StaffPick> staffPickSingle,
                                                                    final Single<List<Section>> sectionListSingle) {
        // Single.zip fails if either source fails, so a section-list error also loses the staff
        // pick. Capsules are changed in place. A null or empty section list returns the staff pick
        // untouched, while a capsule whose ids match nothing gets null section names.
        return Single.zip(
                staffPickSingle,
                sectionListSingle,
                (staffPick, sectionList) -> {
                    List<CapsuleSimple> capsuleSimpleList = staffPick.getCapsuleSimpleList();
                    if (capsuleSimpleList != null
                            && sectionList != null
                            && sectionList.size() != 0) {
                        for (CapsuleSimple capsuleSimple : capsuleSimpleList) {
                            capsuleSimple.setSectionNames(getSectionNamesForCapsule(capsuleSimple, sectionList));
                        }
                        staffPick.setCapsuleSimpleList(capsuleSimpleList);
                    }
                    return staffPick;
                });
    }

    /** The first staff pick of the list (the server sends the one asked for first). */
    public static StaffPick firstStaffPick(List staffPickList) {
        // An empty list makes get(0) throw IndexOutOfBoundsException, which surfaces as an error
        // of the staff-pick Single.
        return ((List<StaffPick>) staffPickList).get(0);
    }

    @Override
    public void deleteStaffPickAll() {
        // Returns at once while the delete runs on the disk IO executor. Only SQLiteFullException
        // is caught and logged; any other exception is left to that executor's thread.
        mExecutor.diskIO().execute(() -> {
            try {
                mServiceDao.deleteStaffPickAll();
            } catch (SQLiteFullException e) {
                Logger.e(TAG, e.getMessage());
            }
        });
    }

    @Override
    public List<CapsuleBase> getCachedDiscoveryCapsuleList(int numOfCapsules) {
        // Reads the list that cacheCapsuleList stores. A missing entry gives an immutable empty
        // list. A longer list is cut with subList, which is a view of the cached list: with 10
        // cached and numOfCapsules 4, the first 4 come back, while 3 cached stay 3.
        List<CapsuleBase> discoveryCapsuleList = CacheUtils.getCachedItem("discovery",
                                                                    "discovery_capsule_list",
                                                                    CacheUtils.getType(List.class, CapsuleBase.class));
        if (discoveryCapsuleList == null)
            discoveryCapsuleList = Collections.emptyList();
        else if (discoveryCapsuleList.size() > numOfCapsules) {
            discoveryCapsuleList = discoveryCapsuleList.subList(0, numOfCapsules);
        }

        return discoveryCapsuleList;
    }

    @Override
    public List<Hint> getCachedDiscoveryHintList(int numOfHints) {
        // Trims the same way as getCachedDiscoveryCapsuleList, over the list that cacheHintList
        // stores.
        List<Hint> discoveryHintList = CacheUtils.getCachedItem("discovery",
                                                                    "discovery_hint_list",
                                                                    CacheUtils.getType(List.class, Hint.class));
        if (discoveryHintList == null)
            discoveryHintList = Collections.emptyList();
        else if (discoveryHintList.size() > numOfHints) {
            discoveryHintList = discoveryHintList.subList(0, numOfHints);
        }
        return discoveryHintList;
    }

    @Override
    public Single<CapsuleDetail> getCapsuleDetail(@NonNull String capsuleId) {
        // Unlike the discovery reads, the detail is neither cached nor written to a DAO.
        return (Single) getStoreService().getCapsuleDetail(capsuleId)
                .map(new ResponseDetailExtractor(1))
                .map(new ResponseDetailExtractor(7));
    }

    @Override
    public Single<CapsuleSimpleList> getCapsulePagingListBySectionIdForAllDevices(String sectionId,
                                                                                  int fetchSize,
                                                                                  int offsetNum,
                                                                                  List<String> capsuleImageType) {
        // The fresh empty device list is the only thing that sets this variant apart from the
        // ForThisDevice one.
        return getCapsulePagingListSingleByFilter(sectionId, fetchSize, offsetNum, capsuleImageType,
                                                    new ArrayList<>());
    }

    @Override
    public Single<CapsuleSimpleList> getCapsulePagingListBySectionIdForThisDevice(String sectionId,
                                                                                  int fetchSize,
                                                                                  int offsetNum,
                                                                                  List<String> capsuleImageType) {
        // The current device is resolved when this method is called, not on subscription.
        return getCapsulePagingListSingleByFilter(sectionId, fetchSize, offsetNum, capsuleImageType,
                                                    Collections.singletonList(TargetDeviceInfo.getCurrentTargetDeviceInfo()));
    }

    @Override
    public Single<List<CategoryList>> getCategoryListFetchSingle(String dataType,
                                                                 String keyword,
                                                                 @NonNull List<TargetDeviceInfo> deviceInfoList) {
        Logger.i(TAG, "getCategoryListFetchSingle: " + dataType + ", " + keyword);
        // Runs the same two extraction steps as getCategorySingleByCategoryId but calls
        // fetchCategoryListSingleForDetail, and returns the whole CategoryList list without
        // picking one category.
        return (Single) getStoreService().fetchCategoryListSingleForDetail(new CategoryListFetchRequestBody(keyword,
                                                                                    dataType,
                                                                                    deviceInfoList))
                .map(new ResponseDetailExtractor(3))
                .map(new ResponseDetailExtractor(4));
    }

    @Override
    public Single<Category> getCategorySingleByCategoryId(@NonNull String categoryId,
                                                          @NonNull TargetDeviceInfo targetDeviceInfo) {
        Logger.i(TAG, "getCategorySingleByCategoryId: " + categoryId);
        // Puts categoryId in the keyword slot and "CATEGORYID" in the data-type slot, matching the
        // keyword-then-dataType order used in getCategoryListFetchSingle. The result is then
        // narrowed to one Category by extractCategory.
        return (Single) getStoreService().fetchCategoryListSingle(new CategoryListFetchRequestBody(categoryId,
                "CATEGORYID",
                Arrays.asList(targetDeviceInfo)))
                .map(new ResponseDetailExtractor(3))
                .map(new ResponseDetailExtractor(4))
                .map(categoryLists -> extractCategory(this, (List<CategoryList>) categoryLists));
    }

    @Override
    public Single<List<CapsuleBase>> getDiscoveryCapsuleList(int numOfCapsules) {
        // Always calls the server; the cache is only written on this path and is read back through
        // getCachedDiscoveryCapsuleList.
        return getCapsuleListFromServer(numOfCapsules);
    }

    @Override
    public Single<List<Hint>> getDiscoveryHintList(int numOfHints) {
        // Always calls the server; the hint cache is written on success and read back through
        // getCachedDiscoveryHintList.
        return getHintListFromServer(numOfHints);
    }

    @Override
    public Observable<Section> getSectionById(@NonNull String sectionId) {
        // Passes true as forceUpdate, then maps every list the merged stream emits. An id missing
        // from a list yields a blank Section rather than an error or a skipped item.
        return getSectionList(true)
                .map(sectionList -> findSectionById(sectionId, sectionList));
    }

    @Override
    public Single<List<Section>> getSectionListSingleForAllDevices() {
        // Unlike getSectionListSingleFromServer, this adds a second extraction step and writes
        // neither the DAO nor the fetch time, so its results never refresh the local section
        // table.
        return (Single) getStoreService().getSectionListSingle(new SectionListRequestBody(new ArrayList<>()))
                .map(new ResponseDetailExtractor(10))
                .map(new ResponseDetailExtractor(11));
    }

    @Override
    public Single<List<Section>> getSectionListSingleForSpecificDevice(TargetDeviceInfo targetDeviceInfo) {
        // Wraps the one device in a single-element list; getSectionListSingleForThisDevice calls
        // this with the current device.
        return (Single) getStoreService().getSectionListSingle(new SectionListRequestBody(Collections.singletonList(targetDeviceInfo)))
                .map(new ResponseDetailExtractor(10))
                .map(new ResponseDetailExtractor(11));
    }

    @Override
    public Single<List<Section>> getSectionListSingleForThisDevice() {
        return getSectionListSingleForSpecificDevice(TargetDeviceInfo.getCurrentTargetDeviceInfo());
    }

    @Override
    public Single<StaffPick> getStaffPickSingle(final String language,
                                                final Integer rowSize,
                                                boolean matchedSectionNames) {
        // Both sources are built before anything is subscribed, and the server's staff-pick list
        // is narrowed to its first entry by firstStaffPick. With matchedSectionNames true, section
        // names come from the server for all devices. Otherwise they come from the local DB for
        // the current locale, using the same type argument as getSectionListObservableFromDb.
        Logger.i(TAG, "getStaffPickSingle");

        /* networkSource */
        final Single<StaffPick> staffPickFromServerSingle = getStoreService().getStaffPickListSingle(0,
                language,
                rowSize)
                .map(new ResponseDetailExtractor(12))
                .map(new ResponseDetailExtractor(13))
                .map(staffPickList -> firstStaffPick((List) staffPickList));

        /* section source: server or local db */
        final Single<List<Section>> sectionListSingle = matchedSectionNames?
                getSectionListSingleForAllDevices() :
                mSectionDao.loadSectionListByTypeSingle(BixbyUtil.getBixbyLocale(),
                        0);

        // Section names are filled in only when the chosen section list is non-empty.
        return getStaffPickSingleMatchedSectionNames(staffPickFromServerSingle, sectionListSingle);
    }

    @Override
    public Completable postCapsuleReportByCapsuleId(String capsuleId,
                                                    CapsuleReportRequestBody requestBody) {
        // Passes straight through to the service, with no cache or DAO change.
        return getStoreService().registerReportByCapsuleIdCompletable(capsuleId, requestBody);
    }

    /**
     * Called by getCapsuleListFromServer on success. The namespace and key must match those in
     * getCachedDiscoveryCapsuleList, or reads will find nothing.
     */
    static void cacheCapsuleList(@NonNull List<CapsuleBase> capsuleList) {
        CacheUtils.cacheItem("discovery", "discovery_capsule_list",
                                capsuleList);
    }

    /**
     * Called by getHintListFromServer on success, with the namespace and key that
     * getCachedDiscoveryHintList reads.
     */
    static void cacheHintList(@NonNull List<Hint> hintList) {
        CacheUtils.cacheItem("discovery", "discovery_hint_list",
                                hintList);
    }

    /**
     * Returns the first section whose id matches. When none matches it returns a new blank
     * Section, never null, so callers must check the section's content to detect a miss.
     */
    static Section findSectionById(@NonNull String sectionId, @NonNull List<Section> sectionList) throws Exception {
        for (Section section : sectionList) {
            if (sectionId.equals(section.getSectionId()))
                return section;
        }
        return new Section();
    }

    /**
     * A non-empty emission leaves the stored fetch time alone.
     */
    static void resetSectionThrottleIfEmpty(List<Section> sectionList) throws Exception {
        if (sectionList.isEmpty()) {         /* Empty result -> expired */
            Throttle.resetFetchedTime("market_section", "getSectionList");
        }
    }

}
