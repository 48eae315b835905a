package com.airbnb.lottie.parser;

/**
 * Minified helper: the choice made in one of the watch apps screen's option lists (the filter or
 * the sort order): b_3 the index of the chosen option, null until one is chosen.
 */
public final class l_2 {
    public Integer b_3;
}
