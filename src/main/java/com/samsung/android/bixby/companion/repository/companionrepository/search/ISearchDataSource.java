/*
 * Defines the search operations: full content search, keyword suggestions for a query, and popular
 * keywords. SearchRepository implements them on top of SearchService.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.search;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.KeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;

import io.reactivex.Single;

import java.util.List;

public interface ISearchDataSource {
    /**
     * Capsules and hints are paged by separate limit and offset pairs; contentType and
     * targetDevice are plain strings, such as the values in SearchContract.
     */
    Single<SearchResult> getSearchResult(@NonNull String query, int capsuleLimit, int capsuleOffset,
                                         int hintLimit, int hintOffset, String contentType,
                                         String targetDevice);

    Single<KeywordList> getSuggestedKeywordList(@NonNull String query, String targetDevice);

    Single<List<String>> getPopularKeywords();

}
