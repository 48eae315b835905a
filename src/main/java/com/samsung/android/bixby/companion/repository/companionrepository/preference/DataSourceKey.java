/*
 * One RxJava Action class serves several completion callbacks: it holds a target, a key and a
 * value, and run passes all three, cast per case, to the static handler that the case number
 * picks.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference;

import android.database.ContentObserver;
import android.net.Uri;

import com.samsung.android.companionapps.contacts.ObserverManager;

import io.reactivex.functions.Action;

// Shared completion action; caseId selects the target method.
public final class DataSourceKey implements Action {
    public final int caseId;
    public final Object target;
    /**
     * Holds a String for cases 0 and 1 and a Uri otherwise; both types implement Comparable.
     */
    public final Comparable key;
    public final Object value;

    public DataSourceKey(Object target, Comparable key, Object value, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                // Cases 0 and 1 need a PreferenceRepository target and String key and value.
                PreferenceRepository.onUserCapsulePreferenceFetchCompleted((PreferenceRepository) this.target, (String) this.key, (String) this.value);
                return;
            case 1:
                PreferenceRepository.onPreferenceProposalListFetchCompleted((PreferenceRepository) this.target, (String) this.key, (String) this.value);
                return;
            default:
                // Any case other than 0 or 1 lands here and needs an ObserverManager target and a
                // ContentObserver value, or run throws ClassCastException.
                ObserverManager.registerObserverOnUri((ObserverManager) this.target, (Uri) this.key, (ContentObserver) this.value);
                return;
        }
    }
}
