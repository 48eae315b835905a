/*
 * A no-argument function that asks the ZhResourceHelper to build an object. Kind 0 calls
 * createResources, and any other kind calls createChineseResources.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import kotlin.jvm.functions.Function0;

public final class ResourceSupplier implements Function0 {
    public final int kind;
    public final ZhResourceHelper target;

    public ResourceSupplier(ZhResourceHelper zhResourceHelper, int kind) {
        this.kind = kind;
        this.target = zhResourceHelper;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the helper again; nothing is cached here.
        switch (this.kind) {
            case 0:
                return ZhResourceHelper.createResources(this.target);
            default:
                return ZhResourceHelper.createChineseResources(this.target);
        }
    }
}
