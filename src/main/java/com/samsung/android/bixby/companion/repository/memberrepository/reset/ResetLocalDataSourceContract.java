package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;

import io.reactivex.Completable;

/**
 * Local handling of a reset response. Each method either completes or fails, and emits no value.
 */
public interface ResetLocalDataSourceContract {

    /**
     * check reset result from remote server
     */
    Completable checkReset(ResetResponse resetResponse);

    /**
     * store reset url on preference
     */
    Completable storeResetUrl(ResetResponse resetResponse);

}
