package com.stanfy.gsonxml;

/**
 * Minified helper: makes the object a reader takes (create).
 */
public interface e_2 {
    Object create();
}
