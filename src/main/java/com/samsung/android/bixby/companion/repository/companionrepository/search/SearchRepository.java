/*
 * Implements the search data source over SearchService, which is fetched from
 * CompanionServiceMgr.INSTANCE on every call. Each method passes its arguments through unchanged
 * and maps the ResponseCommon reply through ResponseMapper steps into the type the interface
 * returns.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.search;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.search.remote.SearchService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.KeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;

import io.reactivex.Single;

import java.util.List;

public class SearchRepository implements ISearchDataSource {

    private SearchService getSearchService() {
        return CompanionServiceMgr.INSTANCE.getSearchService();
    }

    @Override
    public Single<SearchResult> getSearchResult(@NonNull String query, int capsuleLimit, int capsuleOffset,
                                                int hintLimit, int hintOffset, String contentType,
                                                String targetDevice) {
        // A single ResponseMapper step turns the ResponseCommon<SearchResult> reply into the
        // SearchResult the interface returns.
        return getSearchService()
                .getSearchResult(query, capsuleLimit, capsuleOffset, hintLimit, hintOffset, contentType, targetDevice)
                .map(new ResponseMapper(24));
    }

    @Override
    public Single<KeywordList> getSuggestedKeywordList(@NonNull String query, String targetDevice) {
        return getSearchService().getSuggestedKeywordList(query, targetDevice)
                .map(new ResponseMapper(23));
    }

    @Override
    public Single<List<String>> getPopularKeywords() {
        // Two steps are chained because the reply holds a PopularKeywordList while callers receive
        // a List<String>; the first step takes the ResponseCommon and the second must produce the
        // string list.
        return getSearchService().getPopularKeywords()
                .map(new ResponseMapper(25))
                .map(new ResponseMapper(26));
    }
}
