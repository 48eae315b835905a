/*
 * Declares the Retrofit calls for companion search: content search, keyword suggestions and
 * trending keywords. Content search and suggestions each have two methods on the same URL that
 * differ only in how the device is described, with targetDevice in one and deviceType plus
 * deviceSubtype in the other. SearchRepository calls getSearchResult, getSuggestedKeywordList and
 * getPopularKeywords, and every method returns the reply still wrapped in ResponseCommon.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.search.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.KeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.PopularKeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    /**
     * Capsules and hints are paged by separate limit and offset pairs; Retrofit leaves a null
     * contentType or targetDevice out of the URL.
     */
    @GET("/v1/entity/bixby/search/companion/contents")
    Single<ResponseCommon<SearchResult>> getSearchResult(@Query("query") String query,
                                                         @Query("capsuleLimit") int capsuleLimit,
                                                         @Query("capsuleOffset") int capsuleOffset,
                                                         @Query("hintLimit") int hintLimit,
                                                         @Query("hintOffset") int hintOffset,
                                                         @Query("contentType") String contentType,
                                                         @Query("targetDevice") String targetDevice);

    /**
     * Uses the same path as getSearchResult, but describes the device with deviceType and
     * deviceSubtype and adds no targetDevice parameter.
     */
    @GET("/v1/entity/bixby/search/companion/contents")
    Single<ResponseCommon<SearchResult>> getSearchResultOld(@Query("query") String query,
                                                            @Query("deviceType") String deviceType,
                                                            @Query("deviceSubtype") String deviceSubtype,
                                                            @Query("capsuleLimit") int capsuleLimit,
                                                            @Query("capsuleOffset") int capsuleOffset,
                                                            @Query("hintLimit") int hintLimit,
                                                            @Query("hintOffset") int hintOffset,
                                                            @Query("contentType") String contentType);

    @GET("/v1/entity/bixby/search/companion/suggestion/keywords")
    Single<ResponseCommon<KeywordList>> getSuggestedKeywordList(@Query("query") String query,
                                                                @Query(value = "targetDevice")
                                                                String targetDevice);

    /**
     * Pairs with getSuggestedKeywordList on the same URL, sending deviceType and deviceSubtype in
     * place of targetDevice.
     */
    @GET("/v1/entity/bixby/search/companion/suggestion/keywords")
    Single<ResponseCommon<KeywordList>> getSuggestedKeywordListOld(@Query("query") String query,
                                                                   @Query(value = "deviceType")
                                                                   String deviceType,
                                                                   @Query(value = "deviceSubtype")
                                                                   String deviceSubtype);

    /**
     * Takes no parameters; SearchRepository turns the PopularKeywordList inside the reply into a
     * list of strings.
     */
    @GET("/v1/entity/bixby/search/trend/keywords")
    Single<ResponseCommon<PopularKeywordList>> getPopularKeywords();
}
