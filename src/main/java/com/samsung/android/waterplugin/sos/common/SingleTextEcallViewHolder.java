/*
 * Wraps one SOS list row that has a single text line and a radio button. The binding's root
 * becomes the item view, and the binding and the adapter are kept.
 */
package com.samsung.android.waterplugin.sos.common;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.databinding.SosLayoutSingleTextEcallItemWithRadioBtnBinding;

public final class SingleTextEcallViewHolder extends RecyclerView.ViewHolder {
    public final SosNumberWithServicesAdapter adapter;
    public final SosLayoutSingleTextEcallItemWithRadioBtnBinding binding;

    public SingleTextEcallViewHolder(SosNumberWithServicesAdapter adapter, SosLayoutSingleTextEcallItemWithRadioBtnBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
