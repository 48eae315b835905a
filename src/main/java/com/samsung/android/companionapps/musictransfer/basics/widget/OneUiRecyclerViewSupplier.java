package com.samsung.android.companionapps.musictransfer.basics.widget;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of OneUiRecyclerView's accessors, selected by $value.
public final class OneUiRecyclerViewSupplier implements Function0 {
    public final int $value;
    public final OneUiRecyclerView $capture;

    @Override
    public Object invoke() {
        // Only 0 makes the action mode callback. 1 and every other value read the host activity.
        switch ($value) {
            case 0:
                return OneUiRecyclerView.createModeCallback($capture);
            default:
                return OneUiRecyclerView.readHostActivity($capture);
        }
    }

    /**
     * The view is fixed at construction. Each invoke reads from it again.
     */
    public OneUiRecyclerViewSupplier(OneUiRecyclerView capture, int value) {
        $value = value;
        $capture = capture;
    }
}
