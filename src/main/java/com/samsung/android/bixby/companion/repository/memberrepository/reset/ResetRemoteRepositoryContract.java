package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * Remote reset calls. The caller supplies the Retrofit, so the base URL and client come from the
 * caller's configuration.
 */
public interface ResetRemoteRepositoryContract {

    /**
     * request reset to remote server
     */
    Observable<ResetResponse> requestReset(Retrofit retrofit);

    /**
     * request reset url to remote server
     */
    Observable<ResetResponse> requestResetUrl(Retrofit retrofit);
}
