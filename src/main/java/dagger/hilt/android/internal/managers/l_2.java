package dagger.hilt.android.internal.managers;

/**
 * Minified helper: the application component's entry point of the service component builder
 * (Hilt's ServiceComponentBuilderEntryPoint).
 */
public interface l_2 extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
