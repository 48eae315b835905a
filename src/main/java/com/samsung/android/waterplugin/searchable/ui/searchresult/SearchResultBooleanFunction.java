/*
 * Forwards a Boolean to one of eleven static handlers, picked by the kind index set when the
 * object is built. Each handler receives the same view model plus the value, and its return value
 * becomes the result of invoke unchanged. Callers choose a handler only through the index. The
 * index-to-handler mapping in invoke must therefore stay in step with every place that constructs
 * this class.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult;

import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview.HorizontalRecyclerItemView;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview.VerticalRecyclerItemView;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.AppsMainViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsAppsFooterViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsHeaderViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsMainViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsRadioButtonViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsSliderViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsSwitchViewHolder;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.WatchFaceViewHolder;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel;

import kotlin.jvm.functions.Function1;

public final class SearchResultBooleanFunction implements Function1<Boolean, Object> {
    /**
     * The view model passed unchanged to whichever handler the kind selects.
     */
    public final SearchResultViewModel viewModel;
    /**
     * Index into the switch in invoke: 0 to 9 select specific handlers, and any other value falls
     * to the watch face handler.
     */
    public final int kind;
    
    public SearchResultBooleanFunction(SearchResultViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(Boolean value) {
        // Example: kind 4 forwards to the footer view holder's handler, while kind 11 and kind -1
        // both reach the default branch.
        switch (kind) {
            case 0: return SearchResultFragment.updateSearchEnabled(viewModel, value);
            case 1: return HorizontalRecyclerItemView.onRecyclerEnabledChanged(viewModel, value);
            case 2: return VerticalRecyclerItemView.setRecyclerViewEnabled(viewModel, value);
            case 3: return AppsMainViewHolder.setAppsEnabled(viewModel, value);
            case 4: return SettingsAppsFooterViewHolder.setFooterEnabled(viewModel, value);
            case 5: return SettingsHeaderViewHolder.setHeaderEnabled(viewModel, value);
            case 6: return SettingsMainViewHolder.setMainEnabled(viewModel, value);
            case 7: return SettingsRadioButtonViewHolder.setRadioButtonEnabled(viewModel, value);
            case 8: return SettingsSliderViewHolder.setRecyclerEnabledState(viewModel, value);
            case 9: return SettingsSwitchViewHolder.setSwitchEnabled(viewModel, value);
            // The default covers 10 and every out-of-range index, so a mistyped kind lands here
            // rather than failing.
            default: return WatchFaceViewHolder.setWatchFaceEnabled(viewModel, value);
        }
    }
}
