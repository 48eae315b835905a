/*
 * Holds one search session against the companion search repository and turns its replies into
 * Search and AutoComplete view objects. search starts a session: it records the query, target
 * device and device subtype, and fetches the caller's device only while none is stored.
 * searchMoreCapsule and searchMoreHint then page more results into the stored SearchResult, so
 * they need a successful search first. Recent keywords live in RecentSearchesStore, and
 * getRecentSearches also caches them for autocomplete.
 */
package com.samsung.android.bixby.companion.marketplace.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.CapsuleForSearch;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.HintForSearch;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.HintSimple;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.KeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;
import com.samsung.android.bixby.companion.utils.DeviceFilters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class SearchModel {

    /**
     * The first search passes this in both count positions of the request, while each more call
     * passes it only in the positions of its own type.
     */
    public static final int PAGING_COUNT = 30;

    /**
     * Set once a device fetch succeeds and kept afterwards. isExecutable needs it, so hints are
     * not marked executable before it arrives.
     */
    private Device mMyDevices;
    /**
     * The merged result of the current query. The more calls append pages to its lists in place
     * and convert the whole result again.
     */
    private SearchResult mSearchResult;

    private String mQuery;
    private String mTargetDevice;
    private String mCurrentDeviceSubType;
    /**
     * Cache for getPopularKeywords. An empty list counts as not loaded yet.
     */
    private List<String> mPopularKeywords = new ArrayList<>();
    /**
     * Filled only by getRecentSearches and read by convertToAutoComplete, so autocomplete shows no
     * recent keywords until that has run.
     */
    private List<String> mRawRecentSearches = new ArrayList<>();

    /**
     * 1. getMyDevice
     * 2. getSearchResult
     * 3. convert and store myDevice, searchResult
     */
    public Single<Search> search(@NonNull String query, String targetDevice, String deviceSubType) {
        mQuery = query;
        mTargetDevice = targetDevice;
        mCurrentDeviceSubType = deviceSubType;

        // The request is built before the device check so both branches share it. Both offsets
        // start at 0 and the type is all.
        final Single<SearchResult> searchResult = InjectionCompanion.provideSearchRepository().getSearchResult(
                mQuery, PAGING_COUNT, 0, PAGING_COUNT, 0, "all", targetDevice);

        // Single.zip waits for both sources. If either fails, the whole search fails, the zip
        // function never runs and neither field is set.
        if (mMyDevices == null) {
            return Single.zip(getMyDevice(), searchResult,
                    (device, searchResult1) -> {
                        mMyDevices = device;
                        mSearchResult = searchResult1;
                        return mSearchResult;
                    })
                    .map(result -> convertToSearch(result, query));
        }
        // Later searches reuse the stored device and skip the device request.
        return searchResult.map(searchResult1 -> {
            mSearchResult = searchResult1;
            return mSearchResult;
        })
                .map(result -> convertToSearch(result, query));
    }

    /**
     * 1. getSuggestedKeywordList
     * 2. mapping
     */
    public Single<AutoComplete> searchAutoComplete(@NonNull String query, String targetDevice, int maxCount) {
        return InjectionCompanion.provideSearchRepository()
                .getSuggestedKeywordList(query, targetDevice)
                .map(keywordList -> convertToAutoComplete(keywordList, query, maxCount));
    }

    public Single<Search> searchMoreCapsule(int offset) {
        // Without a first result there is nothing to append to, so this fails at once.
        if (mSearchResult == null) {
            return Single.error(new Exception("SearchResult is null"));
        }
        return InjectionCompanion.provideSearchRepository()
                .getSearchResult(mQuery, PAGING_COUNT, offset, 0, 0, "capsule",
                        mTargetDevice)
                .map(result -> {
                    // Pages the stored query and target, and appends to the stored capsule list.
                    // For example, offset 30 after a first page of 30 gives 60 capsules, while the
                    // totals still come from the first result.
                    mSearchResult.getCapsuleList().addAll(result.getCapsuleList());
                    return convertToSearch(mSearchResult, mQuery);
                });
    }

    public Single<Search> searchMoreHint(int offset) {
        if (mSearchResult == null) {
            return Single.error(new Exception("SearchResult is null"));
        }
        return InjectionCompanion.provideSearchRepository()
                .getSearchResult(mQuery, 0, 0, PAGING_COUNT, offset, "hint",
                        mTargetDevice)
                .map(result -> {
                    // Same as for capsules: the hint page grows the stored list and the whole
                    // result is converted again.
                    mSearchResult.getHintList().addAll(result.getHintList());
                    return convertToSearch(mSearchResult, mQuery);
                });
    }

    /**
     * A hint is executable only when the device is known and a subtype was given. One of the
     * hint's supported subtypes must also equal that subtype, and DeviceFilters.filter must accept
     * the device against the hint's allowed and blocked models. Otherwise false, and false
     * whenever the device or subtype is missing.
     */
    private boolean isExecutable(HintSimple hint) {
        if (mMyDevices != null && mCurrentDeviceSubType != null) {
            for (SupportedDeviceType deviceType : hint.getSupportedDeviceSubtypes()) {
                if (mCurrentDeviceSubType.equals(deviceType.getDeviceSubtype())
                        && DeviceFilters.filter(mMyDevices, hint.getAllowedDeviceModels(),
                        hint.getBlockedDeviceModels())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Deprecated
    public Single<KeywordList> getSuggestedKeywordList(@NonNull String query, String targetDevice) {
        return InjectionCompanion.provideSearchRepository().getSuggestedKeywordList(query, targetDevice);
    }

    @Deprecated
    public Single<Device> getMyDevice() {
        return InjectionMember.provideDeviceRepository()
                .getDeviceInfo(BixbyCompanionContext.getServiceId());
    }

    @Deprecated
    public Single<SearchResult> getSearchResult(@NonNull String query, String targetDevice) {
        // Overwrites the session's query and target so later more calls page this query, but
        // leaves mCurrentDeviceSubType as it was.
        mQuery = query;
        mTargetDevice = targetDevice;

        return InjectionCompanion.provideSearchRepository()
                .getSearchResult(mQuery, PAGING_COUNT, 0, PAGING_COUNT, 0, "all",
                        targetDevice)
                .map(result -> {
                    mSearchResult = result;
                    return mSearchResult;
                });
    }

    @Deprecated
    public Single<SearchResult> getMoreCapsuleSearchResult(int offset) {
        // Works like searchMoreCapsule, but returns the merged raw SearchResult instead of a
        // converted Search.
        if (mSearchResult == null) {
            return Single.error(new Exception("SearchResult is null"));
        }
        return InjectionCompanion.provideSearchRepository()
                .getSearchResult(mQuery, PAGING_COUNT, offset, 0, 0, "capsule",
                        mTargetDevice)
                .map(result -> mergeCapsuleResult(result));
    }

    @Deprecated
    public Single<SearchResult> getMoreHintSearchResult(int offset) {
        if (mSearchResult == null) {
            return Single.error(new Exception("SearchResult is null"));
        }
        return InjectionCompanion.provideSearchRepository()
                .getSearchResult(mQuery, 0, 0, PAGING_COUNT, offset, "hint",
                        mTargetDevice)
                .map(result -> mergeHintResult(result));
    }

    private SearchResult mergeHintResult(SearchResult result) throws Exception {
        mSearchResult.getHintList().addAll(result.getHintList());
        return mSearchResult;
    }

    private SearchResult mergeCapsuleResult(SearchResult result) throws Exception {
        mSearchResult.getCapsuleList().addAll(result.getCapsuleList());
        return mSearchResult;
    }

    // Static entry points used by the mapper classes of this package.

    public static SearchResult appendHintsResult(SearchModel model, SearchResult result) {
        // These helpers expect a search to have stored mSearchResult already; with none stored
        // they throw NullPointerException.
        model.mSearchResult.getHintList().addAll(result.getHintList());
        return model.mSearchResult;
    }

    public static Search appendHintsSearch(SearchModel model, SearchResult result) {
        model.mSearchResult.getHintList().addAll(result.getHintList());
        // Converts with the model's stored query, not one passed in.
        return model.convertToSearch(model.mSearchResult, model.mQuery);
    }

    public static SearchResult appendCapsuleSearchResult(SearchModel model, SearchResult result) {
        model.mSearchResult.getCapsuleList().addAll(result.getCapsuleList());
        return model.mSearchResult;
    }

    public static Search appendCapsuleResult(SearchModel model, SearchResult result) {
        model.mSearchResult.getCapsuleList().addAll(result.getCapsuleList());
        return model.convertToSearch(model.mSearchResult, model.mQuery);
    }

    public static List storePopularKeywords(SearchModel model, List keywords) {
        model.mPopularKeywords = keywords;
        return keywords;
    }

    public static SearchResult storeSearchResult(SearchModel model, SearchResult result) {
        model.mSearchResult = result;
        return result;
    }

    /**
     * The parameter order matches the zip in search: the device first, then the result.
     */
    public static SearchResult storeDeviceAndResult(SearchModel model, Device device, SearchResult result) {
        model.mMyDevices = device;
        model.mSearchResult = result;
        return result;
    }

    /**
     * Does not save the result, so later more calls still page whichever result was stored before.
     */
    public static Search toSearch(SearchModel model, String query, SearchResult result) {
        return model.convertToSearch(result, query);
    }

    public static Search storeAndConvertSearch(SearchModel model, String query, SearchResult result) {
        model.mSearchResult = result;
        return model.convertToSearch(result, query);
    }

    public Single<List<String>> getPopularKeywords(boolean isUpdate) {
        // A forced update or an empty cache goes to the repository. Otherwise the cached list
        // returns with no request. A server reply with no keywords therefore leads to a new
        // request every time.
        if (isUpdate || mPopularKeywords.isEmpty()) {
            return InjectionCompanion.provideSearchRepository().getPopularKeywords()
                    .map(keywords -> {
                        mPopularKeywords = keywords;
                        return mPopularKeywords;
                    });
        } else {
            return Single.just(mPopularKeywords);
        }
    }

    public List<String> getRecentSearches(Context context) {
        // Keeps the raw list for autocomplete and hands out a copy, so edits by the caller do not
        // change what autocomplete matches against.
        mRawRecentSearches = RecentSearchesStore.get(context);
        return new ArrayList<>(mRawRecentSearches);
    }

    public void removeRecentSearch(Context context, String keyword) {
        // Only the stored list changes; mRawRecentSearches keeps its old entries until
        // getRecentSearches runs again.
        RecentSearchesStore.remove(context, keyword);
    }

    public void clearRecentSearches(Context context) {
        RecentSearchesStore.clear(context);
    }

    public void addRecentSearch(Context context, String keyword) {
        RecentSearchesStore.add(context, keyword);
    }

    private Search convertToSearch(final SearchResult searchResult,
            @NonNull final String query) {
        ArrayList<Capsule> capsuleList = new ArrayList<>();
        ArrayList<Hint> hintList = new ArrayList<>();

        for (CapsuleSimple capsule : searchResult.getCapsuleList()) {
            // A capsule without utterances gets the empty string rather than null.
            String utterance = "";
            if (capsule.getUtteranceList().size() > 0) {
                utterance = capsule.getUtteranceList().get(0);
            }
            capsuleList.add(new Capsule(capsule.getCapsuleId(), capsule.getCapsuleName(), utterance,
                    capsule.getIconUrl(), query, capsule.getStarRating()));
        }

        for (HintSimple hint : searchResult.getHintList()) {
            hintList.add(new Hint(hint.getCapsuleId(), hint.getHint(),
                    query, isExecutable(hint)));
        }
        // Totals come from the result as given, not from the list sizes, so they can exceed the
        // number of items loaded.
        return new Search(capsuleList, hintList, searchResult.getCapsuleTotalCount(),
                searchResult.getHintTotalCount());
    }

    /**
     * Each of the four sources is capped at Max on its own. The keyword list can therefore hold up
     * to twice Max entries: matching recent keywords first, then server suggestions.
     */
    private AutoComplete convertToAutoComplete(final KeywordList keywordList,
            final String query,
            final int Max) {
        ArrayList<AutoCompleteCapsule> autoCompleteCapsuleList = new ArrayList<>();
        ArrayList<AutoCompleteHint> autoCompleteHintList = new ArrayList<>();
        ArrayList<AutoCompleteKeyword> autoCompleteKeywordList = new ArrayList<>();

        int countCapsule = 0;
        for (CapsuleForSearch capsule : keywordList.getCapsuleList()) {
            autoCompleteCapsuleList.add(
                    new AutoCompleteCapsule(capsule.getCapsuleId(), capsule.getCapsuleName(),
                            query, capsule.getIconUrl()));
            // Each loop adds before it checks, so a Max of 0 or less still lets one item through.
            // For example, Max 0 yields one capsule, one hint, one recent and one suggested
            // keyword when each source has at least one.
            countCapsule++;
            if (countCapsule >= Max) {
                break;
            }

        }

        int countHint = 0;
        for (HintForSearch hint : keywordList.getHintList()) {
            autoCompleteHintList.add(
                    new AutoCompleteHint(hint.getCapsuleId(), hint.getHint(), query,
                            hint.getIconUrl()));
            countHint++;
            if (countHint >= Max) {
                break;
            }
        }

        int countRecent = 0;
        for (String keyword : mRawRecentSearches) {
            // Matching is a case-sensitive substring test, so query ab matches cab but not AB.
            if (!keyword.contains(query)) {
                continue;
            }

            autoCompleteKeywordList.add(
                    new AutoCompleteKeyword(keyword, query, true));
            countRecent++;
            if (countRecent >= Max) {
                break;
            }
        }

        int countWord = 0;
        for (String word : keywordList.getKeywordList()) {
            autoCompleteKeywordList.add(
                    new AutoCompleteKeyword(word, query, false));
            countWord++;
            if (countWord >= Max) {
                break;
            }
        }

        return new AutoComplete(autoCompleteCapsuleList, autoCompleteHintList,
                autoCompleteKeywordList);
    }
}
