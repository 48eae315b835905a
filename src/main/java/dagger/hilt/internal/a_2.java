package dagger.hilt.internal;

/**
 * Minified helper: marks a generated component (Hilt's GeneratedComponent); the components
 * implement it.
 */
public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
