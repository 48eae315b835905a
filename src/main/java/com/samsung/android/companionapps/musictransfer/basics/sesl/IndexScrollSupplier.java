/*
 * Kotlin Function0 bound to one IndexScrollManager. Kind 0 returns computeTopMargin(manager), and
 * any other kind returns createIndexBarEventListener(manager). Each invoke calls the static method
 * again, so the result is not cached here.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl;

import kotlin.jvm.functions.Function0;

public final class IndexScrollSupplier implements Function0 {
    public final int kind;
    public final IndexScrollManager manager;

    public IndexScrollSupplier(IndexScrollManager manager, int i) {
        this.kind = i;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IndexScrollManager.computeTopMargin(this.manager);
            default:
                return IndexScrollManager.createIndexBarEventListener(this.manager);
        }
    }
}
