package dagger.hilt.android.internal.lifecycle;

/**
 * Minified helper: marks the fragment component (Hilt's default view-model factories entry point
 * of a fragment); nothing is asked through it here.
 */
public interface b {
}
