package com.samsung.android.companionapps.musictransfer.basics.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Bound to a View rather than a holder, so each target receives only this view.
 */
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
                return BaseViewHolder.e(this.view);
            case 1:
                return BaseViewHolder.i(this.view);
            case 2:
                return BaseViewHolder.n(this.view);
            case 3:
                return BaseViewHolder.f(this.view);
            case 4:
                return BaseViewHolder.d(this.view);
            case 5:
                return BaseViewHolder.h(this.view);
            case 6:
                return BaseViewHolder.g(this.view);
            // Id 7 and any unlisted or negative id take this branch.
            default:
                return BaseViewHolder.l(this.view);
        }
    }
}
