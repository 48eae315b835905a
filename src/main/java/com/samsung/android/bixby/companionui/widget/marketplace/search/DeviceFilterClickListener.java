/*
 * Click handler for a DeviceFilterView's two filter choices. Type 0 selects "this device" and any
 * other type selects "all device". Each click calls the view's selectDevice first and only then
 * passes the same string to the view's consumer.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.search;

import android.view.View;

import androidx.core.util.Consumer;

public final class DeviceFilterClickListener implements View.OnClickListener {
    public final int type;
    public final DeviceFilterView view;

    public DeviceFilterClickListener(DeviceFilterView deviceFilterView, int i) {
        this.type = i;
        this.view = deviceFilterView;
    }

    @Override
    public final void onClick(View view) {
        DeviceFilterView deviceFilterView = this.view;
        switch (this.type) {
            case 0:
                deviceFilterView.selectDevice("this device");
                Consumer consumer = deviceFilterView.consumer;
                // A null consumer is allowed; selectDevice still runs, but nothing else is
                // notified of the click.
                if (consumer != null) {
                    consumer.accept("this device");
                    return;
                }
                return;
            default:
                deviceFilterView.selectDevice("all device");
                Consumer consumer2 = deviceFilterView.consumer;
                if (consumer2 != null) {
                    consumer2.accept("all device");
                    return;
                }
                return;
        }
    }
}
