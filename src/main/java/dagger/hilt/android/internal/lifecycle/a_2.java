package dagger.hilt.android.internal.lifecycle;

/**
 * Minified helper: marks the activity component (Hilt's default view-model factories entry point).
 */
public interface a_2 extends DefaultViewModelFactories.ActivityEntryPoint {
}
