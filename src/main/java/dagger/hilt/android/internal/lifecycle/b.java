package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Minified helper: marks the fragment component (Hilt's default view-model factories entry point
 * of a fragment).
 */
public interface b extends FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
}
