/*
 * Wipes local records by getting the preference and service repositories from InjectionCompanion
 * and calling their bulk-delete methods; it holds no state of its own.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.utils;

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.IPreferenceDataSource;
import com.samsung.android.bixby.companion.repository.companionrepository.service.IServiceDataSource;

public class MarketUtils {
    /**
     * Reset Local DB.
     */
    public static void resetLocalDBRecord() {
        final IPreferenceDataSource preferenceRepository =
                InjectionCompanion.providePreferenceRepository();
        final IServiceDataSource serviceRepository =
                InjectionCompanion.provideServiceRepository();

        // The three deletes run in order, so an exception in one skips the ones after it.
        preferenceRepository.deleteProposalAll();
        preferenceRepository.deletePreferenceAll();
        serviceRepository.deleteStaffPickAll();
    }
}
