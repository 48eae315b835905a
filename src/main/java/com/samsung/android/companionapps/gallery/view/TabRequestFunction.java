/*
 * Wraps two tab fragment callbacks as a Kotlin one-argument function that also carries a view and
 * a tab view model. The constructor's parameter order picks the mode. Passing fragment, view,
 * model gives mode 0 for request state changes, and passing fragment, model, view gives mode 1 for
 * watch data lists. invoke returns whatever the handler returns.
 */
package com.samsung.android.companionapps.gallery.view;

import android.view.View;

import com.samsung.android.companionapps.gallery.data.ImageOnWatchData;
import com.samsung.android.companionapps.gallery.viewmodel.TabViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TabRequestFunction implements Function1 {
    // 0 handles request state changes, anything else watch data changes.
    public final int mode;
    public final View view;
    public final SAGalleryTabFragment fragment;
    public final TabViewModel viewModel;

    /**
     * Only the argument order tells this constructor from the next one, so swapping view and model
     * at a call site quietly changes the behavior.
     */
    public TabRequestFunction(SAGalleryTabFragment fragment, View view, TabViewModel viewModel) {
        this.mode = 0;
        this.fragment = fragment;
        this.view = view;
        this.viewModel = viewModel;
    }

    public TabRequestFunction(SAGalleryTabFragment fragment, TabViewModel viewModel, View view) {
        this.mode = 1;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0:
                return SAGalleryTabFragment.onRequestStateChanged(this.fragment, this.view, this.viewModel, (ImageOnWatchData.RequestState) argument);
            default:
                return SAGalleryTabFragment.onWatchDataChanged(this.fragment, this.viewModel, this.view, (List) argument);
        }
    }
}
