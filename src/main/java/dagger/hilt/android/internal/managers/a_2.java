package dagger.hilt.android.internal.managers;

/**
 * Minified helper: marks the activity-retained component; nothing is asked through it here.
 */
public interface a_2 {
}
