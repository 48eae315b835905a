/*
 * Wraps one SOS list row that has two text lines and a radio button. The binding's root becomes
 * the item view, and the binding and the adapter are kept.
 */
package com.samsung.android.waterplugin.sos.common;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.databinding.SosLayoutDoubleTextEcallItemWithRadioBtnBinding;

public final class DoubleTextEcallViewHolder extends RecyclerView.ViewHolder {
    public final SosNumberWithServicesAdapter adapter;
    public final SosLayoutDoubleTextEcallItemWithRadioBtnBinding binding;

    public DoubleTextEcallViewHolder(SosNumberWithServicesAdapter adapter, SosLayoutDoubleTextEcallItemWithRadioBtnBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
