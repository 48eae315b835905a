package com.google.android.material.appbar.model.view;

import android.view.View;
import android.widget.CompoundButton;

import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsulePermissionRecyclerView;

/**
 * Minified helper: a click listener picked by kind. Kind 4 is the capsule permissions' "all" box
 * (owner: the permission list, view: the box): every permission box takes the all box's state,
 * and the list then syncs its allowed state.
 */
public final class c implements View.OnClickListener {
    private final Object owner;
    private final Object target;
    private final int kind;

    public c(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 4) {
            throw new IllegalStateException("no click action of kind " + kind);
        }
        CapsulePermissionRecyclerView list = (CapsulePermissionRecyclerView) owner;
        boolean checked = ((CompoundButton) target).isChecked();
        for (CompoundButton box : list.getCheckBoxes()) {
            box.setChecked(checked);
        }
        list.syncCheckState();
    }
}
