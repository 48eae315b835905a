package com.google.android.gms.internal.wear_companion;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * Minified helper: the future a Retrofit call is adapted to (kind 1: it completes with the call's
 * response). Cancelling the future cancels the call.
 */
public final class kO extends CompletableFuture<Object> {
    private final Call<?> call;
    public final int kind;

    public kO(Call<?> call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
