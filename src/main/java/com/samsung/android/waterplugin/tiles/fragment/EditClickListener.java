/*
 * Handles the apply and cancel buttons of the tile edit screen, chosen by the mode given at
 * construction, and records log events through SALogUtil before acting. Mode 0 logs one event and
 * applies the edit. Any other mode logs two cancel events and finishes the host activity, leaving
 * the edit unapplied.
 */
package com.samsung.android.waterplugin.tiles.fragment;

import android.app.Activity;
import android.view.View;

import com.samsung.android.waterplugin.utils.SALogUtil;

public final class EditClickListener implements View.OnClickListener {

    public final int mode;
    public final TilesFragment2 tileListFragment;

    public EditClickListener(TilesFragment2 tileListFragment, int mode) {
        this.mode = mode;
        this.tileListFragment = tileListFragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                SALogUtil.insertSALog(
                    "WGE002",
                    "WGE0009",
                    "ApplyEdit");
                tileListFragment.applyEdit();
                return;
            default:
                SALogUtil.insertSALog(
                    "665",
                    6625L,
                    "Cancel");
                SALogUtil.insertSALog(
                    "WGE002",
                    "WGE0008",
                    "CancelEdit");
                Activity activity = tileListFragment.getActivity();
                // When the fragment returns no activity, the events are still logged but nothing
                // is closed.
                if (activity != null) {
                    activity.finish();
                }
                return;
        }
    }
}
