package com.samsung.android.bixby.companion.repository.companionrepository.preference;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Callback on a loaded list; caseId selects the repository handler.
public final class DialogClickListener implements Function1 {
    public final int caseId;
    public final PreferenceRepository repository;
    /**
     * Passed unchanged to whichever handler runs.
     */
    public final String value;

    public DialogClickListener(PreferenceRepository repository, String value, int caseId) {
        this.caseId = caseId;
        this.repository = repository;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        // caseId 0 handles the capsule preference list, and any other value goes to the proposal
        // handler. argument must be a List, or the cast fails.
        switch (this.caseId) {
            case 0:
                return PreferenceRepository.onUserCapsulePreferenceLoaded(this.repository, this.value, (List) argument);
            default:
                return PreferenceRepository.onPreferenceProposalListLoaded(this.repository, this.value, (List) argument);
        }
    }
}
