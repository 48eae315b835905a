/*
 * A single long-click listener whose behavior is picked by the type given at construction. Type 0
 * runs a Kotlin function, type 1 hands off to a music-transfer list view holder, and every other
 * type treats the target as a quick-response adapter. The target must be of the class its type
 * casts to, or onLongClick throws ClassCastException.
 */
package com.samsung.android.bixby.companionui.widget.base;

import android.view.View;

import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder;
import com.samsung.android.waterplugin.quickresponses.adapter.ResponseListAdapter;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class LongClickDispatcher implements View.OnLongClickListener
{
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;

    public /* synthetic */ LongClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                Function0 tmp = (Function0) this.target;
                tmp.invoke();
                // Returning true consumes the long click, so the view does not also treat it as a
                // plain click.
                return true;
            }
            case 1: {
                // The holder's own return value decides whether the long click is consumed.
                return com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder.onClickableViewLongClick((BaseViewHolder) this.target, view);
            }
            default: {
                ((ResponseListAdapter) this.target).getActivity().getClass();
                // The adapter lookup only throws NullPointerException when getActivity returns
                // null; otherwise the long click is consumed.
                return true;
            }
        }
    }
}
