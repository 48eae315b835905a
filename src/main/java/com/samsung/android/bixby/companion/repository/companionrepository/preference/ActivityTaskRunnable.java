/*
 * Wraps one of two bulk deletions on a PreferenceRepository as a Runnable.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference;

// Runs the repository task selected by caseId.
public final class ActivityTaskRunnable implements Runnable {
    public final int caseId;
    public final PreferenceRepository repository;

    /**
     * The repository comes first, then the case number.
     */
    public ActivityTaskRunnable(PreferenceRepository preferenceRepository, int i) {
        this.caseId = i;
        this.repository = preferenceRepository;
    }

    @Override
    public final void run() {
        // 0 clears all preferences, and every other value, negatives included, clears all
        // proposals.
        switch (this.caseId) {
            case 0:
                PreferenceRepository.deleteAllPreferences(this.repository);
                return;
            default:
                PreferenceRepository.deleteAllProposals(this.repository);
                return;
        }
    }
}
