package dagger.hilt.android.internal.lifecycle;

/**
 * Minified helper: marks the activity component (Hilt's default view-model factories entry point);
 * nothing is asked through it here.
 */
public interface a_2 {
}
