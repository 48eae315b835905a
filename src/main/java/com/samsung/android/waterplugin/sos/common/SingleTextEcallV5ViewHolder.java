/*
 * Wraps one V5 SOS list row that has a single text line and a radio button. The binding's root
 * becomes the item view, and the binding and the V5 adapter are kept.
 */
package com.samsung.android.waterplugin.sos.common;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.databinding.SosLayoutSingleTextEcallItemWithRadioBtnV5Binding;

public final class SingleTextEcallV5ViewHolder extends RecyclerView.ViewHolder {
    public final SosNumberWithServicesV5Adapter adapter;
    public final SosLayoutSingleTextEcallItemWithRadioBtnV5Binding binding;

    public SingleTextEcallV5ViewHolder(SosNumberWithServicesV5Adapter adapter, SosLayoutSingleTextEcallItemWithRadioBtnV5Binding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
