/*
 * Wraps one V5 SOS list row that has two text lines and a radio button. The binding's root becomes
 * the item view, and the binding and the V5 adapter are kept.
 */
package com.samsung.android.waterplugin.sos.common;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.databinding.SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding;

public final class DoubleTextEcallV5ViewHolder extends RecyclerView.ViewHolder {
    public final SosNumberWithServicesV5Adapter adapter;
    public final SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding binding;

    public DoubleTextEcallV5ViewHolder(SosNumberWithServicesV5Adapter adapter, SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
