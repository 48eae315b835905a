package com.bumptech.glide.manager;

/**
 * Minified helper: marks a listener of a request manager's lifecycle; it adds no calls of its own.
 */
public interface f_2 {
}
