package dagger.hilt.android.internal.managers;

/**
 * Minified helper: marks a component that holds the activity-retained lifecycle.
 */
public interface f_2 extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
}
