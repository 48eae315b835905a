/*
 * An RxJava map step that carries a query string next to its owner. Kinds 0 and 1 turn a
 * SearchResult into a Search through SearchModel. Any other kind passes a List and the same string
 * to NoticeRepository.storeNoticeList.
 */
package com.samsung.android.bixby.companion.marketplace.search;

import com.samsung.android.bixby.companion.repository.companionrepository.notice.NoticeRepository;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;

import io.reactivex.functions.Function;

import java.util.List;

public final class QueryResultMapper implements Function {
    public final int kind;
    public final Object owner;
    public final String query;

    public QueryResultMapper(int kind, String query, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
            {
                // Kind 0 leaves the model's stored result untouched. Kind 1 first saves the result
                // on the model, so later searchMore calls append to that one.
                return SearchModel.toSearch((SearchModel) owner, query, (SearchResult) o);
            }
            case 1:
            {
                return SearchModel.storeAndConvertSearch((SearchModel) owner, query, (SearchResult) o);
            }
            default:
            {
                return NoticeRepository.storeNoticeList((NoticeRepository) owner, query, (List) o);
            }
        }
    }
}
