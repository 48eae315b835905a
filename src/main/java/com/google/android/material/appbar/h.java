package com.google.android.material.appbar;

/**
 * Minified helper: the name under which the code implements and creates AppBarLayout's offset
 * listener; it is that listener.
 */
public interface h extends AppBarLayout.OnOffsetChangedListener {
}
