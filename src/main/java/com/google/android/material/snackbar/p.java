package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;

/**
 * Minified helper: a snackbar, handed on to Material's Snackbar: j makes one on a view (for a
 * duration: -1 short, 0 long, -2 until dismissed), k sets its action, a adds a callback (o_2),
 * f anchors it above a view, l shows it and b dismisses it.
 */
public final class p {
    public final Snackbar a;

    private p(Snackbar snackbar) {
        this.a = snackbar;
    }

    public static p j(Context context, View view, CharSequence text, int duration) {
        Snackbar snackbar = context != null
                ? Snackbar.make(context, view, text, duration)
                : Snackbar.make(view, text, duration);
        return new p(snackbar);
    }

    public p k(CharSequence text, View.OnClickListener listener) {
        a.setAction(text, listener);
        return this;
    }

    public p a(o_2 callback) {
        a.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar snackbar) {
                callback.onShown(p.this);
            }

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                callback.onDismissed(p.this, event);
            }
        });
        return this;
    }

    public p f(View anchor) {
        a.setAnchorView(anchor);
        return this;
    }

    public void l() {
        a.show();
    }

    /** Dismisses it; the event the callbacks get is Material's own (manual). */
    public void b(int event) {
        a.dismiss();
    }
}
