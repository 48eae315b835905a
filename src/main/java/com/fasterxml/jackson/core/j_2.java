package com.fasterxml.jackson.core;

/**
 * Minified helper: the sleep graph's layout. c and d_3 are the two end points of the line the
 * graph runs along, a its thickness, b its fill colour and e the sleep segments it draws.
 */
public final class j_2 {
    public int a;
    public int b;
    public Object c;
    public Object d_3;
    public Object e;
}
