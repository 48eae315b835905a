package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import io.reactivex.Completable;

/**
 * Both calls emit no value. A failure at any stage of the chain arrives as onError.
 */
public interface ResetRepositoryContract {

    // Because an API call can fail, we return a Completable

    /**
     * request reset to remote server
     */
    Completable requestReset();

    /**
     * request reset url to remote server
     */
    Completable requestResetUrl();
}
