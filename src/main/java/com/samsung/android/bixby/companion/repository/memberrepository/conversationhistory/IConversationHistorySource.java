/*
 * Declares the two remote conversation-history operations, delete and list, each returning a
 * Single. Every argument may be null, and ConversationHistoryRepository implements both.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory;

import androidx.annotation.Nullable;

import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.DeletionState;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryList;

import io.reactivex.Single;

import java.util.List;

public interface IConversationHistorySource {
    Single<DeletionState> deleteConversationHistory(@Nullable String serviceId, boolean deleteAll, @Nullable List<Long> delTsList);

    Single<HistoryList> getConversationHistoryList(@Nullable String serviceId, @Nullable Integer count, @Nullable Long startTime, @Nullable Long endTime);
}
