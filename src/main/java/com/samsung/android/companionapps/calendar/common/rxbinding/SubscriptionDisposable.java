/*
 * Disposable returned by every CleanObservable subscribe overload. It keeps the owning observable
 * and a kind code. dispose maps kinds 0, 1 and 2 to the complete, void and error release paths,
 * and sends any other value, such as 3, to the value path. Every path clears the owner's source.
 */
package com.samsung.android.companionapps.calendar.common.rxbinding;

public final class SubscriptionDisposable implements Disposable {
    public final int kind;
    public final CleanObservable owner;

    public SubscriptionDisposable(CleanObservable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                CleanObservable.releaseWithComplete(this.owner);
                break;
            case 1:
                CleanObservable.releaseWithVoid(this.owner);
                break;
            case 2:
                CleanObservable.releaseWithError(this.owner);
                break;
            default:
                CleanObservable.releaseWithValue(this.owner);
        }
    }
}
