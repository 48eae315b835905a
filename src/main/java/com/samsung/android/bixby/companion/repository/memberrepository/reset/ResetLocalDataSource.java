/*
 * Local side of the reset flow: a lazily created singleton that turns a server ResetResponse into
 * a Completable. checkReset only validates and logs the result, while storeResetUrl validates and
 * then persists the URL from the response detail into shared preferences. Invalid input is
 * reported through Completable.error rather than thrown, so the surrounding chain ends with
 * onError.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetDetail;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.response.ResetResponse;

import io.reactivex.Completable;

public class ResetLocalDataSource implements ResetLocalDataSourceContract {
    private static final String TAG = "ResetLocalDataSource";
    private static volatile ResetLocalDataSource INSTANCE = null;

    /**
     * synchronized, so threads racing on the first call still create a single instance.
     */
    public static synchronized ResetLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ResetLocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Completable checkReset(ResetResponse resetResponse) {
        Logger.i(TAG, "checkReset");

        // Only a missing response or result fails; the result code is logged, not checked, so any
        // present result completes.
        if (resetResponse == null || resetResponse.getResult() == null) {
            return Completable.error(new Throwable("ResetResponse data is null"));
        }

        Logger.i(TAG, "resultCode : " + resetResponse.getResult().getResultCode() +
                ", Reset : " + resetResponse.getResult().getResultMessage());

        return Completable.complete();
    }

    @Override
    public Completable storeResetUrl(ResetResponse resetResponse) {
        Logger.i(TAG, "storeResetUrl");

        // The URL step also needs the detail block, since that is where the URL lives.
        if (resetResponse == null || resetResponse.getResult() == null || resetResponse.getDetail() == null) {
            return Completable.error(new Throwable("ResetResponse data is null"));
        }

        ResetDetail detail = resetResponse.getDetail();
        if (detail != null) {
            // Stored under key reset_url in the reset_preference store, replacing any earlier
            // value.
            PrefUtils.saveString("reset_preference", "reset_url", detail.getUrl());
        }

        return Completable.complete();
    }
}
