/*
 * Declares the preference data contract: reading capsule preferences and preference proposals for
 * a device as Observables, updating either kind as a Completable, and clearing each set.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface IPreferenceDataSource {

    /**
     * Both getters take isForceRefresh and a deviceId and emit Lists rather than single items.
     */
    Observable<List<Preference>> getUserCapsulePreference(final boolean isForceRefresh,
                                                          final String deviceId);

    Observable<List<ProposalPreference>> getPreferenceProposalList(final boolean isForceRefresh,
                                                                   final String deviceId);

    /**
     * The Completables from the update methods signal only completion or an error, with no value.
     */
    Completable updatePreferenceCompletable(final String settingName,
                                            final String value,
                                            final String deviceId);

    Completable updateUserProposalCompletable(String settingName, String value, String deviceId);

    /**
     * The delete methods return nothing, so callers get no completion or error signal from them.
     */
    void deletePreferenceAll();

    void deleteProposalAll();
}
