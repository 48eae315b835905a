package com.samsung.android.bixby.companion.repository.memberrepository.reset;

/**
 * Use this class to provide your repositories
 */
public class InjectionReset {

    /**
     * Returns the shared repository. The data sources passed here take effect only on the first
     * call.
     */
    public static ResetRepository provideResetRepository() {
        return ResetRepository.getInstance(ResetRemoteDataSource.getInstance(),
                ResetLocalDataSource.getInstance());
    }
}
