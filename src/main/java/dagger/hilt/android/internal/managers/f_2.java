package dagger.hilt.android.internal.managers;

/**
 * Minified helper: marks a component that holds the activity-retained lifecycle; nothing is asked
 * through it here.
 */
public interface f_2 {
}
