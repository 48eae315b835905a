package dagger.hilt.android.internal.managers;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Minified helper: marks the activity-retained component, which builds the activity components.
 */
public interface a_2 extends ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
