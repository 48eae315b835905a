/*
 * Lets one LiveData Observer class feed list changes into the now bar view model, forwarding each
 * list to one of two static handlers chosen by a final type.
 */
package com.samsung.android.waterplugin.nowbar.viewmodel;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

// Routes a changed list to one of two view model handlers, chosen by type.
public final class NowBarViewModelObserver implements Observer {
    public final int type;
    public final NowBarViewModel viewModel;

    public NowBarViewModelObserver(NowBarViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 republishes the list as the app item list; any other type runs the item-list
        // change handler. Both cast the value to ArrayList unchecked.
        switch (this.type) {
            case 0:
                NowBarViewModel.publishAppItemList(this.viewModel, (ArrayList) value);
                return;
            default:
                NowBarViewModel.onItemListChanged(this.viewModel, (ArrayList) value);
                return;
        }
    }
}
