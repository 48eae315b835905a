package dagger.hilt.android.flags;

/**
 * Minified helper: the application component's entry point of the fragment context flag.
 */
public interface a_2 extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}
