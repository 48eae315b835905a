package com.google.common.base;

/** Minified helper: a function from one value to another. */
public interface o_2 {
    Object apply_2(Object input);
}
