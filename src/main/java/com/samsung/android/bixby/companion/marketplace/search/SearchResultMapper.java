/*
 * An RxJava map step bound to one SearchModel, where kind picks the static SearchModel helper that
 * gets the emitted value. Kinds 0 to 3 append a page of hints or capsules to the model's stored
 * result. Even kinds return the merged SearchResult and odd kinds a converted Search. Kind 4
 * caches popular keywords, and any other kind replaces the stored result.
 */
package com.samsung.android.bixby.companion.marketplace.search;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;

import io.reactivex.functions.Function;

import java.util.List;

public final class SearchResultMapper implements Function {
    public final int kind;
    public final SearchModel model;

    public SearchResultMapper(SearchModel model, int i) {
        kind = i;
        this.model = model;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
            {
                return SearchModel.appendHintsResult(model, (SearchResult) o);
            }
            case 1:
            {
                return SearchModel.appendHintsSearch(model, (SearchResult) o);
            }
            case 2:
            {
                return SearchModel.appendCapsuleSearchResult(model, (SearchResult) o);
            }
            case 3:
            {
                return SearchModel.appendCapsuleResult(model, (SearchResult) o);
            }
            case 4:
            {
                // Here the emitted value must be a List; every other kind casts it to
                // SearchResult.
                return SearchModel.storePopularKeywords(model, (List) o);
            }
            default:
            {
                return SearchModel.storeSearchResult(model, (SearchResult) o);
            }
        }
    }
}
