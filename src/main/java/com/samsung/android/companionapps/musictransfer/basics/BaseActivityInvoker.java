/*
 * Bundles a BaseActivity with a selector into a no-argument Kotlin function. invoke returns either
 * the activity's logger or its permission manager, each built by a static BaseActivity helper.
 */
package com.samsung.android.companionapps.musictransfer.basics;

import kotlin.jvm.functions.Function0;

public final class BaseActivityInvoker implements Function0 {
    public final int id;
    public final BaseActivity activity;

    public BaseActivityInvoker(BaseActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BaseActivity.createLogger(this.activity);
            default:
                return BaseActivity.createPermissionManager(this.activity);
        }
    }
}
