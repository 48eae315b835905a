package dagger.hilt.android.internal.lifecycle;

/**
 * Minified helper: marks the view-model component (Hilt's view-model factories entry point);
 * nothing is asked through it here.
 */
public interface h {
}
