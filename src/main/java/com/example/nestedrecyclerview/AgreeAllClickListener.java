package com.example.nestedrecyclerview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsulePermissionRecyclerView;
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel;
import com.samsung.android.watch.watchface.WatchfaceView;

import java.util.List;
import java.util.function.Consumer;

/**
 * A click listener picked by kind. Kind 1 is a device box of a capsule's device permission
 * (owner: the device group's "select all" box, target: the group's device boxes, extra: the
 * permission list): the select-all box shows whether every device box is checked, and the list
 * syncs its allowed state. Kind 2 is an actionable value of a capsule's details table (target: the
 * value's view, extra: its action, a link): the link opens in the app that shows it. Kind 8 is the
 * setup terms' "agree to all" box (owner: the TncModel, target: the box, extra: its row): every
 * item follows the box, and the row's border follows it. Kind 9 is a
 * tap on a face's preview (owner: the WatchfaceView, target: its consumer of touched items, extra:
 * the point last touched): the consumer gets the selection ids of the shown face's items at that
 * point.
 */
public final class AgreeAllClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;
    private final Object target;
    private final Object extra;

    public AgreeAllClickListener(Object owner, int kind, Object target, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                boolean all = true;
                for (Object box : (List<?>) target) {
                    all &= ((CompoundButton) box).isChecked();
                }
                ((CompoundButton) owner).setChecked(all);
                ((CapsulePermissionRecyclerView) extra).syncCheckState();
                return;
            }
            case 2: {
                View valueView = (View) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) extra));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    valueView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    android.util.Log.w("AgreeAllClickListener", "no app shows " + extra);
                }
                return;
            }
            case 8:
                TncModel.Companion.onAgreeAllClick((TncModel) owner, (CheckBox) target, (ViewGroup) extra, view);
                return;
            case 9: {
                WatchfaceView preview = (WatchfaceView) owner;
                if (preview.watchface != null) {
                    ((Consumer<List<String>>) target).accept(preview.watchface.getPreviewTouchedTabIdList((Point) extra));
                }
                return;
            }
            default:
                throw new IllegalStateException("no click action of kind " + kind);
        }
    }
}
