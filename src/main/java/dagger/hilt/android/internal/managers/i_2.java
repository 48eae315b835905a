package dagger.hilt.android.internal.managers;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Minified helper: marks the activity component, which builds the fragment components.
 */
public interface i_2 extends ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
