package com.google.firebase.iid;

/**
 * Minified helper: the eraser of type parameters to their upper bounds, with its options. Made
 * with four names it is a public complication's names: b_3 the app's name, c_3 the
 * complication's, d and e the same names not localized.
 */
public final class f_2 {
    public final Object a;
    public final Object b_3;
    public final Object c_3;
    public final Object d;
    public final Object e;

    public f_2(Object options) {
        this.a = options;
        this.b_3 = null;
        this.c_3 = null;
        this.d = null;
        this.e = null;
    }

    public f_2(Object appName, Object complicationName, Object nonLocalizedAppName, Object nonLocalizedComplicationName) {
        this.a = null;
        this.b_3 = appName;
        this.c_3 = complicationName;
        this.d = nonLocalizedAppName;
        this.e = nonLocalizedComplicationName;
    }
}
