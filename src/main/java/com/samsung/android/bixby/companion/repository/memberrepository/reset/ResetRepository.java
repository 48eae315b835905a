/*
 * Runs the two reset flows by chaining a client, a remote call and a local step into one
 * Completable. Each flow reads a NetConfig, defers a ResetClientCallable to build the Retrofit
 * client on subscription, flatMaps it into RemoteResetFunction and then into LocalResetFunction.
 * requestResetUrl uses kind 0 with the member API config and stores the returned URL; requestReset
 * uses kind 1 with the reset config and checks the returned result. The remote and local sources
 * are fixed when the singleton is first created.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.network.RetrofitClient;
import com.samsung.android.bixby.companion.repository.common.network.config.NetConfig;
import com.samsung.android.bixby.companion.repository.common.network.config.NetConfigManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import retrofit2.Retrofit;

public class ResetRepository implements ResetRepositoryContract {
    private static final String TAG = "ResetRepository";
    @NonNull
    private final ResetRemoteRepositoryContract mResetRemoteRepositoryContract;
    @NonNull
    private final ResetLocalDataSourceContract mResetLocalDataSourceContract;

    // To ensure there's only one instance
    private static ResetRepository INSTANCE = null;

    private ResetRepository(@NonNull ResetRemoteRepositoryContract resetRemoteRepository,
        @NonNull ResetLocalDataSourceContract resetLocalRepository) {
        mResetRemoteRepositoryContract = resetRemoteRepository;
        mResetLocalDataSourceContract = resetLocalRepository;
    }

    /**
     * The arguments matter only on the first call; later calls return the first instance and
     * ignore the sources passed in.
     */
    public static synchronized ResetRepository getInstance(ResetRemoteRepositoryContract resetRemoteRepository,
            ResetLocalDataSourceContract resetLocalRepository) {
        if (INSTANCE == null) {
            INSTANCE = new ResetRepository(resetRemoteRepository, resetLocalRepository);
        }
        return INSTANCE;
    }

    /**
     * Wraps the client for NetConfig in a one-item Observable so it can start a deferred chain.
     */
    private static ObservableSource resetClientSourceImpl(NetConfig netConfig) throws Exception {

        Retrofit retrofit = RetrofitClient.getClient(netConfig);

        return Observable.just(retrofit);
    }

    private static ObservableSource resetUrlClientSourceImpl(NetConfig netConfig) throws Exception {

        Retrofit retrofit = RetrofitClient.getClient(netConfig);

        return Observable.just(retrofit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Completable requestReset() {
        Logger.i(TAG, "requestReset");

        NetConfig config = NetConfigManager.getResetConfig();

        // Trace: on subscribe, kind 1 builds the client from the reset config, RemoteResetFunction
        // sends the reset request, and each ResetResponse goes to checkReset; an error at any step
        // fails the Completable.
        return Observable.defer(new ResetClientCallable(config, 1))
                .flatMap(new RemoteResetFunction(mResetRemoteRepositoryContract, 1))
                .flatMapCompletable(new LocalResetFunction(mResetLocalDataSourceContract, 1));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Completable requestResetUrl() {
        Logger.i(TAG, "requestResetUrl");

        NetConfig config = NetConfigManager.getMemberApiConfig();

        // Kind 0 at every stage: client from the member API config, the reset-URL request, then
        // storing the URL in preferences.
        return Observable.defer(new ResetClientCallable(config, 0))
                .flatMap(new RemoteResetFunction(mResetRemoteRepositoryContract, 0))
                .flatMapCompletable(new LocalResetFunction(mResetLocalDataSourceContract, 0));
    }

    /**
     * Exposes resetClientSourceImpl without a checked-exception clause, so ResetClientCallable can
     * call it and rethrow any failure unchanged.
     */
    public static ObservableSource resetClientSource(NetConfig config) {
        try {
            return resetClientSourceImpl(config);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static ObservableSource resetUrlClientSource(NetConfig config) {
        try {
            return resetUrlClientSourceImpl(config);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
