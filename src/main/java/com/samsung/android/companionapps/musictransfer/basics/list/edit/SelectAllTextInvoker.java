/*
 * Writes a String into the stored TextView through one of two SelectAllViewModelKt helpers: id 0
 * applies it through applyText, and any other id applies it as free space text.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class SelectAllTextInvoker implements Function1 {
    public final int id;
    public final TextView textView;

    public SelectAllTextInvoker(TextView textView, int id) {
        this.id = id;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object text) {
        switch (this.id) {
            case 0:
                return SelectAllViewModelKt.applyText(this.textView, (String) text);
            default:
                return SelectAllViewModelKt.applyFreeSpaceText(this.textView, (String) text);
        }
    }
}
