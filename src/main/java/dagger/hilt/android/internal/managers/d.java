package dagger.hilt.android.internal.managers;

/**
 * Minified helper: the application component's entry point of the activity-retained component
 * builder (Hilt's ActivityRetainedComponentBuilderEntryPoint).
 */
public interface d extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
