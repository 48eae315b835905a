/*
 * Defines the quick command data source that callers receive from InjectionQuickCommand. It covers
 * list and recipe fetching with sync, posting, deletion by ID, a local-only read and cache
 * refresh, all through RxJava types. QuickCommandService's repository is returned under this type,
 * so callers depend only on these methods.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandSimple;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface IQuickCommandDataSource {

    Observable<List<QuickCommandV2>> getAndSyncQuickCommandList(@NonNull String url, boolean isFirstLogin);

    Observable<List<QuickCommandRecipeV2>> getAndSyncQuickCommandRecipeList(@NonNull String url, boolean isFirstLoad);

    Single<List<QuickCommandV2>> syncQuickCommandList(@NonNull String url);

    Single<List<QuickCommandV2>> getQuickCommandList(@NonNull String url, @NonNull String cmdId);

    Single<String> postQuickCommandSingle(QuickCommandSimple quickCommandSimple, List<String> items);

    Completable deleteQuickCommandCompletable(List<String> cmdID);

    Single<List<QuickCommandV2>> getQuickCommandListFromLocal();

    /**
     * Unlike the other methods it returns no RxJava type, so callers get no completion or error
     * signal from a refresh.
     */
    void refreshCache(String url);
}
