package dagger.hilt.android.internal.managers;

/**
 * Minified helper: marks the activity component (activity component manager's entry point);
 * nothing is asked through it here.
 */
public interface i_2 {
}
