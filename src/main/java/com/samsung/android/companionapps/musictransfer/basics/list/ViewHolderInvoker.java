/*
 * Keeps a View and a selector in a no-argument Kotlin function. invoke runs one of eight static
 * BaseViewHolder finder methods on that view, so each lookup happens only when invoke is called,
 * not when this object is built.
 */
package com.samsung.android.companionapps.musictransfer.basics.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewHolderInvoker implements Function0 {
    public final int id;
    public final View view;

    public ViewHolderInvoker(View view, int id) {
        this.id = id;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BaseViewHolder.findThumbnail(this.view);
            case 1:
                return BaseViewHolder.findText1(this.view);
            case 2:
                return BaseViewHolder.findText2(this.view);
            case 3:
                return BaseViewHolder.findText3(this.view);
            case 4:
                return BaseViewHolder.findCheckbox(this.view);
            case 5:
                return BaseViewHolder.findHintTextAudio(this.view);
            case 6:
                return BaseViewHolder.findHintTextImage(this.view);
            // Any id outside 0 to 6 reaches the more finder.
            default:
                return BaseViewHolder.findMore(this.view);
        }
    }
}
