/*
 * Binds one SyncedWatch into a list row and routes the row's clicks to a SyncedWatchContract. The
 * view fields are looked up from itemView while the holder is built, after super(itemView) has set
 * it. setContents fills the texts and the switch, then installs click listeners that capture the
 * bound position. A switch click shows the loading layout and reports the switch's new state, and
 * the deactivate button asks for removal; both hand the same loading layout to the callback.
 */
package com.samsung.android.waterplugin.numbersync.syncedwatch;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public class SyncedWatchViewHolder extends RecyclerView.ViewHolder {
    private TextView deviceModelName = itemView.findViewById(R.id.model_name_text_view);
    private TextView onOffText = itemView.findViewById(R.id.on_off_text_view);
    private Switch twiningSwitch = itemView.findViewById(R.id.twining_switch);
    private Button deactivateButton = itemView.findViewById(R.id.button_deactivate);
    private LinearLayout loadingLayout = itemView.findViewById(R.id.loading_layout);
    private SyncedWatchContract callback;

    /**
     * These static accessors are what the anonymous listeners below use to read this holder's
     * fields.
     */
    static public SyncedWatchContract getCallback(SyncedWatchViewHolder holder) {
        return holder.callback;
    }

    static public LinearLayout getLoadingLayout(SyncedWatchViewHolder holder) {
        return holder.loadingLayout;
    }

    static public Switch getTwiningSwitch(SyncedWatchViewHolder holder) {
        return holder.twiningSwitch;
    }

    public SyncedWatchViewHolder(@NonNull View itemView, SyncedWatchContract callback) {
        super(itemView);
        this.callback = callback;
    }

    public void setContents(SyncedWatch data, final int position) {
        deviceModelName.setText(data.getSecondaryDeviceModelName());
        // The switch comes from the derived flag, so it is on only for status "On", while the text
        // beside it shows the raw status string.
        twiningSwitch.setChecked(data.isTwinningRelationChecked());
        onOffText.setText(data.getTwiningRelationStatus());

        twiningSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is shown before the callback runs, and hiding it is left to the
                // callback that receives it. isChecked() already holds the toggled value when
                // onClick fires.
                SyncedWatchViewHolder.getLoadingLayout(SyncedWatchViewHolder.this).setVisibility(View.VISIBLE);
                SyncedWatchViewHolder.getCallback(SyncedWatchViewHolder.this).updateStatus(position, SyncedWatchViewHolder.getTwiningSwitch(SyncedWatchViewHolder.this).isChecked(), SyncedWatchViewHolder.getLoadingLayout(SyncedWatchViewHolder.this));
            }
        });

        deactivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No overlay is shown here; the layout is only handed over for the callback to
                // use.
                SyncedWatchViewHolder.getCallback(SyncedWatchViewHolder.this).removeFromSyncedWatchList(position, SyncedWatchViewHolder.getLoadingLayout(SyncedWatchViewHolder.this));
            }
        });
    }
}
