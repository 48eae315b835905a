package com.fasterxml.jackson.databind.deser;

/**
 * Minified helper of the project: the colours a face gives its box complications. a is the main
 * colour (-1 until a face sets one, which means the complications' own colours), e the colour list
 * (an int[]), d the BoxComplicationColor.ColorType.
 */
public final class g_2 {
    public final int a;
    public final Object e;
    public final Object d;

    public g_2() {
        this(-1, null, null);
    }

    public g_2(int a, int[] e, Object d) {
        this.a = a;
        this.e = e;
        this.d = d;
    }
}
