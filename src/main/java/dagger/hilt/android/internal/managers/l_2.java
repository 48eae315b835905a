package dagger.hilt.android.internal.managers;

/**
 * Minified helper: the application component's entry point of the service component builder;
 * nothing is asked through it here.
 */
public interface l_2 {
}
