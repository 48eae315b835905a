package com.google.android.material.datepicker;

import android.view.View;
import android.widget.EditText;

/**
 * Focus listener that screens set on their text fields; index 4 is the find-my-watch contact
 * field, whose cursor shows only while it has the focus (a tap shows it too, see ClickRouter).
 */
public final class h implements View.OnFocusChangeListener {
    public final int a;
    public final Object b;

    public h(Object target, int index) {
        this.b = target;
        this.a = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (a == 4 && view instanceof EditText) {
            ((EditText) view).setCursorVisible(hasFocus);
        }
    }
}
