/*
 * Deletes and lists a user's conversation history through the remote ConversationHistoryService,
 * fetched from MemberServiceMgr on every call. Deletion splits timestamps into chunks of 100 and
 * sends one request per chunk in order, each wrapped in a retry policy; the last response is
 * mapped to one result. Listing queries a given service id directly, or first asks the device
 * repository for unlinked service ids. The public static wrappers expose private helpers and
 * rethrow any exception unchecked.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.SwitchBiFunction;
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember;
import com.samsung.android.bixby.companion.repository.memberrepository.MemberServiceMgr;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.remote.ConversationHistoryService;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.DeletionState;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryDeleteRequestBody;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConversationHistoryRepository implements IConversationHistorySource {
    private static final String TAG = "ConversationHistoryRepository";

    public ConversationHistoryRepository() {
        Logger.i(TAG, "ConversationHistoryRepository");
    }

    public static ObservableSource wrapObservable(Observable observable) {
        try {
            return asObservableSource(observable);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static SingleSource extractDetail(ResponseCommon responseCommon) {
        try {
            return mapDeletionState(responseCommon);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static ObservableSource retryWithBackoff(Observable observable) {
        try {
            return zipWithRetryCount(observable);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static Observable retryDelay(Throwable th, Integer num) {
        try {
            return createRetryDelay(th, num);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    private ConversationHistoryService getConversationHistoryService() {
        return MemberServiceMgr.getInstance().getConversationHistoryService();
    }

    /**
     * A one-element list holding 0 lets a delete-all call with no timestamps still emit one chunk;
     * deleteChunk sees the 0 and sends null.
     */
    private Observable<List<Long>> getListForTrigger() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(0L);
        return Observable.just(arrayList);
    }

    // A chunk holding only the trigger value 0 is sent as a null list.
    private ObservableSource deleteChunk(boolean deleteAll, String serviceId, List chunk) throws Exception {
        // Only the first element is checked, so a chunk whose first real timestamp is 0 is also
        // sent as null.
        if (((Long) chunk.get(0)).longValue() == 0) {
            chunk = null;
        }
        if (chunk != null) {
            Logger.d(TAG, "=> Delete : " + chunk.size());
        }
        Logger.d(TAG, "=> deleteAll : " + deleteAll);
        // On error, retryWhen hands the error stream to ResultMapper(0), which calls
        // retryWithBackoff.
        return getConversationHistoryService().deleteHistory(new HistoryDeleteRequestBody(serviceId, deleteAll, chunk)).subscribeOn(Schedulers.io()).retryWhen(new ResultMapper(0));
    }

    // Waits attempt^2 seconds before retrying, or fails once the attempt limit is reached.
    private static Observable createRetryDelay(Throwable th, Integer num) throws Exception {
        // Attempt 1 waits 1 second and attempt 2 waits 4; attempt 3 or more re-emits the error.
        if (num.intValue() < 3) {
            return Observable.timer((long) Math.pow((double) num.intValue(), 2.0d), TimeUnit.SECONDS);
        }
        return Observable.error(th);
    }

    private static ObservableSource asObservableSource(Observable observable) {
        return observable;
    }

    private static ObservableSource zipWithRetryCount(Observable observable) throws Exception {
        // range(1, 3) completes after emitting 3, so the zipped stream ends after the third error.
        return observable.zipWith(Observable.range(1, 3), new SwitchBiFunction(1)).flatMap(new ResponseMapper(28));
    }

    private static SingleSource mapDeletionState(ResponseCommon responseCommon) throws Exception {
        // contains is a substring match, so any result code that includes the completion code
        // counts as complete; every other code maps to in progress.
        if (responseCommon.getResult().getResultCode().contains(DeletionState.DELETE_COMPLETE.getCode())) {
            return Single.just(DeletionState.DELETE_COMPLETE);
        }
        return Single.just(DeletionState.DELETE_IN_PROGRESS);
    }

    @Override // com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.IConversationHistorySource
    public Single<DeletionState> deleteConversationHistory(String serviceId, boolean deleteAll, List<Long> delTsList) {
        // With deleteAll true, an empty or null list is accepted and yields one request with a
        // null list. concatMap starts each chunk's request only after the previous one finishes,
        // and lastOrError keeps only the final response. For example, 250 timestamps send three
        // requests, and the third decides the result.
        if (deleteAll || (delTsList != null && !delTsList.isEmpty())) {
            return Observable.fromIterable(divideToChunkList(delTsList, 100)).switchIfEmpty(getListForTrigger()).concatMap(chunk -> deleteChunk(deleteAll, serviceId, chunk)).lastOrError().flatMap(new ResponseMapper(29));
        }
        return Single.error(new IllegalArgumentException("delTsList is empty"));
    }

    @VisibleForTesting
    public <T> List<List<T>> divideToChunkList(List<T> origList, int chunkSize) {
        ArrayList chunkList = new ArrayList();
        if (origList == null) {
            return chunkList;
        }
        int size = origList.size();
        ArrayList chunk = new ArrayList();
        for (int index = 0; index < size; index++) {
            chunk.add(origList.get(index));
            if ((index + 1) % chunkSize == 0) {
                chunkList.add(new ArrayList(chunk));
                chunk.clear();
            }
        }
        if (chunk.size() > 0) {
            chunkList.add(chunk);
        }
        return chunkList;
    }

    @Override // com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.IConversationHistorySource
    public Single<HistoryList> getConversationHistoryList(String serviceId, Integer count, Long startTime, Long endTime) {
        // Null and empty both take the second path, where unlinked service ids are fetched first
        // and the empty serviceId is still passed along.
        if (!TextUtils.isEmpty(serviceId)) {
            return getConversationHistoryService().getHistoryList(serviceId, count, startTime, endTime, null, true).map(new ResultMapper(1));
        }
        return InjectionMember.provideDeviceRepository().getUnlinkedServiceIdList()
            .observeOn(Schedulers.io())
            .flatMap(unlinkedServiceIds -> getConversationHistoryService().getHistoryList(serviceId, count, startTime, endTime, unlinkedServiceIds, true).map(new ResultMapper(1)));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
