package dagger.hilt.android.internal.lifecycle;

/**
 * Minified helper: marks the view-model component (Hilt's view-model factories entry point).
 */
public interface h extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
