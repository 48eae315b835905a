package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.util.ReducedTickingMovementMonitor;

/**
 * Minified helper of the project: the content observer of the watch face models and monitors.
 * b is the owner and c its kind. A change to the data a model reads makes the model read it again
 * on the models' executor: the missed calls (kind 4), the media controller (kind 5) and the
 * altitude (kind 6), each by its DispatchingRunnable branch, which posts the result to the model's
 * handler. The reduced ticking setting (kind 10) asks its monitor for the new state. The other
 * kinds' owners keep no reading that a change renews.
 */
public final class b1 extends ContentObserver {
    public final Object b;
    public final int c;

    public b1(Object owner, Handler handler, int kind) {
        super(handler);
        this.b = owner;
        this.c = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.c) {
            case 4:
                ((DataModel2) this.b).getExecutor().execute(new DispatchingRunnable(this.b, 6));
                break;
            case 5:
                ((DataModel2) this.b).getExecutor().execute(new DispatchingRunnable(this, 7));
                break;
            case 6:
                ((DataModel2) this.b).getExecutor().execute(new DispatchingRunnable(this, 8));
                break;
            case 10:
                ((ReducedTickingMovementMonitor) this.b).requestState();
                break;
            default:
                break;
        }
    }
}
