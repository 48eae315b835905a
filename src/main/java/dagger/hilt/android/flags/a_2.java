package dagger.hilt.android.flags;

/**
 * Minified helper: the application component's entry point of the fragment context flag; the
 * component asks nothing of it here.
 */
public interface a_2 {
}
