/*
 * Dispatches clicks for many unrelated lists and dialogs through one View.OnClickListener class,
 * choosing the target by the kind field. For most kinds, onClick casts the untyped owner, data and
 * holder fields to the types its handler expects, then calls that static handler with position and
 * the clicked view. Kind 9 is handled inline: it toggles one app's selection in SelectAppsAdapter,
 * restyles that row, then rebuilds the selected list, counter text and action button state of
 * SelectAppsActivity. Each kind reads the three object fields in its own layout, so the creator
 * must place every object where its kind expects it.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.constant.SettingsConstant;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.databinding.ItemWfmSelectGridviewBinding;
import com.samsung.android.waterplugin.notifications.common.listeners.OnBlockedAppClickListener;
import com.samsung.android.waterplugin.notifications.common.viewholder.BlockedAppsViewHolder;
import com.samsung.android.waterplugin.notifications.data.SimpleAppData;
import com.samsung.android.waterplugin.nowbar.data.AppItem;
import com.samsung.android.waterplugin.nowbar.uicomponents.NowBarItemViewHolder;
import com.samsung.android.waterplugin.nowbar.uicomponents.OnAppItemClickListener;
import com.samsung.android.waterplugin.searchable.model.SearchAppsItemViewData;
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.AppsMainViewHolder;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel;
import com.samsung.android.waterplugin.settings.module.accessibility.GesturesListAdapter;
import com.samsung.android.waterplugin.settings.module.general.Adapter.AvailableAndKeyboardLanguageAdapter;
import com.samsung.android.waterplugin.settings.module.general.Adapter.ButtonMainSubTextAdapter;
import com.samsung.android.waterplugin.settings.module.general.Adapter.SwitchUpdateButtonAdapter;
import com.samsung.android.waterplugin.settings.module.general.Adapter.UpdateButtonAdapter;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.watchapps.activity.SelectAppsActivity;
import com.samsung.android.waterplugin.watchapps.adapter.SelectAppViewHolder;
import com.samsung.android.waterplugin.watchapps.adapter.SelectAppsAdapter;
import com.samsung.android.waterplugin.watchapps.common.model.WatchAppItem;
import com.samsung.android.waterplugin.watchface.common.presentation.uihelper.CustomListViewDialog;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceUninstallHelper;
import com.samsung.android.waterplugin.watchface.home.favouritelist.model.UpdateDialogueCallback;
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.helper.WatchFaceListUIHelper;
import com.samsung.android.waterplugin.watchface.watchfacemanager.WFMSelectManageRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class DeviceDashboardOnClickListener implements View.OnClickListener {
    /**
     * owner, data and holder are cast only inside onClick. An object of the wrong type for the
     * kind therefore fails with ClassCastException at click time, not at construction.
     */
    public final Object data;
    public final Object holder;
    public final int kind;
    public final Object owner;
    /**
     * position is passed to every handler. For kind 9 it also indexes the adapter's items list, so
     * it must be in range there.
     */
    public final int position;

    /**
     * This fixes kind 3 for a search result app row: owner is the item data, data is the
     * SearchResultViewModel and holder is the AppsMainViewHolder.
     */
    public DeviceDashboardOnClickListener(SearchAppsItemViewData searchAppsItemViewData, SearchResultViewModel searchResultViewModel, AppsMainViewHolder appsMainViewHolder, int position) {
        this.kind = 3;
        this.owner = searchAppsItemViewData;
        this.data = searchResultViewModel;
        this.holder = appsMainViewHolder;
        this.position = position;
    }

    /**
     * This fixes kind 10. The dialog goes into holder and the string into data, which is the
     * layout that case 10 reads back.
     */
    public DeviceDashboardOnClickListener(WatchFaceUninstallHelper watchFaceUninstallHelper, CustomListViewDialog customListViewDialog, int position, String str) {
        this.kind = 10;
        this.owner = watchFaceUninstallHelper;
        this.holder = customListViewDialog;
        this.position = position;
        this.data = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0, owner is the dashboard list adapter, data is a String and holder is
                // the row's list data.
                DeviceDashboardListAdapter.DeviceDashboardListData deviceDashboardListData = (DeviceDashboardListAdapter.DeviceDashboardListData) this.holder;
                DeviceDashboardListAdapter.onItemClick((DeviceDashboardListAdapter) this.owner, (String) this.data, this.position, deviceDashboardListData, view);
                return;
            case 1:
                // For kind 1, owner is the app data and data is the blocked-app click listener,
                // with the view holder in holder.
                BlockedAppsViewHolder blockedAppsViewHolder = (BlockedAppsViewHolder) this.holder;
                BlockedAppsViewHolder.onContainerClick((SimpleAppData) this.owner, (OnBlockedAppClickListener) this.data, this.position, blockedAppsViewHolder, view);
                return;
            case 2:
                // Kind 2 reverses that pairing: the click listener sits in owner and the AppItem
                // in data.
                NowBarItemViewHolder nowBarItemViewHolder = (NowBarItemViewHolder) this.holder;
                NowBarItemViewHolder.handleContainerClick((OnAppItemClickListener) this.owner, (AppItem) this.data, this.position, nowBarItemViewHolder, view);
                return;
            case 3:
                AppsMainViewHolder appsMainViewHolder = (AppsMainViewHolder) this.holder;
                int position = this.position;
                AppsMainViewHolder.onAppItemClick((SearchAppsItemViewData) this.owner, (SearchResultViewModel) this.data, appsMainViewHolder, position, view);
                return;
            case 4:
                // Kind 4 keeps the RadioButton in data and a Context in holder.
                GesturesListAdapter.onGestureItemClick((GesturesListAdapter) this.owner, this.position, (RadioButton) this.data, (Context) this.holder, view);
                return;
            case 5:
                // For kind 5, owner is the language adapter, data is the LanguageInfo and holder
                // is the row's ViewHolder.
                AvailableAndKeyboardLanguageAdapter.ViewHolder viewHolder = (AvailableAndKeyboardLanguageAdapter.ViewHolder) this.holder;
                AvailableAndKeyboardLanguageAdapter.onLanguageItemClick((AvailableAndKeyboardLanguageAdapter) this.owner, (LanguageInfo) this.data, this.position, viewHolder, view);
                return;
            case 6:
                // Kinds 6 and 8 keep the ViewHolder in data and the menu type in holder. Kind 7
                // swaps them, so the field order must match the kind.
                ButtonMainSubTextAdapter.ViewHolder viewHolder2 = (ButtonMainSubTextAdapter.ViewHolder) this.data;
                ButtonMainSubTextAdapter.onMenuItemClick((ButtonMainSubTextAdapter) this.owner, this.position, viewHolder2, (SettingsConstant.GeneralMenuType) this.holder, view);
                return;
            case 7:
                SwitchUpdateButtonAdapter.ViewHolder viewHolder3 = (SwitchUpdateButtonAdapter.ViewHolder) this.holder;
                SwitchUpdateButtonAdapter.onMenuItemClick((SwitchUpdateButtonAdapter) this.owner, (SettingsConstant.GeneralMenuType) this.data, this.position, viewHolder3, view);
                return;
            case 8:
                UpdateButtonAdapter.ViewHolder viewHolder4 = (UpdateButtonAdapter.ViewHolder) this.data;
                UpdateButtonAdapter.onMenuItemClick((UpdateButtonAdapter) this.owner, this.position, viewHolder4, (SettingsConstant.GeneralMenuType) this.holder, view);
                return;
            case 9:
                SelectAppsAdapter selectAppsAdapter = (SelectAppsAdapter) this.owner;
                // Kind 9 flips the selected flag of the item at position and restyles the row to
                // match, before it recomputes the totals.
                if (((WatchAppItem) selectAppsAdapter.items.get(this.position)).selected) {
                    ((WatchAppItem) selectAppsAdapter.items.get(this.position)).selected = false;
                    SelectAppViewHolder selectAppViewHolder = (SelectAppViewHolder) this.data;
                    selectAppViewHolder.checkBox.setChecked(false);
                    // Background colour 0 is fully transparent, which removes the selection
                    // highlight that the other branch sets.
                    selectAppViewHolder.itemView.setBackgroundColor(0);
                    WatchAppModel watchAppModel = (WatchAppModel) this.holder;
                    Context context = selectAppsAdapter.activity;
                    View view2 = selectAppViewHolder.container;
                    if (view2 != null) {
                        // A screen reader speaks the not-checked string, a comma and the app name
                        // taken from the WatchAppModel in holder. A row without a container gets
                        // no description.
                        view2.setContentDescription(context.getString(R.string.screen_reader_not_checked) + "," + watchAppModel.getAppName());
                    }
                } else {
                    ((WatchAppItem) selectAppsAdapter.items.get(this.position)).selected = true;
                    SelectAppViewHolder selectAppViewHolder2 = (SelectAppViewHolder) this.data;
                    selectAppViewHolder2.checkBox.setChecked(true);
                    WatchAppModel watchAppModel2 = (WatchAppModel) this.holder;
                    Context context2 = selectAppsAdapter.activity;
                    selectAppViewHolder2.itemView.setBackgroundColor(context2.getColor(R.color.quick_message_selection_background_color));
                    View view3 = selectAppViewHolder2.container;
                    if (view3 != null) {
                        view3.setContentDescription(context2.getString(R.string.screen_reader_checked) + "," + watchAppModel2.getAppName());
                    }
                }
                // The name is read again from the item's app. When it is null, the toggle and row
                // styling above stay, but nothing is logged and the activity's selection and
                // counter are left unchanged.
                String appName = ((WatchAppItem) selectAppsAdapter.items.get(this.position)).app.getAppName();
                if (appName != null) {
                    boolean selected = ((WatchAppItem) selectAppsAdapter.items.get(this.position)).selected;
                    SelectAppsActivity selectAppsActivity = selectAppsAdapter.selectAppsActivity;
                    WALog.INSTANCE.i(selectAppsActivity.tag, "status is changed as : " + selected + ", selectedIndex: " + this.position + ", appName: " + appName);
                    // Rebuild the selection from all items and update the counter and action button
                    selectAppsActivity.selectedApps = new ArrayList<>();
                    int selectedCount = 0;
                    // The count walks selectAppsActivity.appItems, not the adapter's items. The
                    // toggle above is counted only when both refer to the same WatchAppItem
                    // objects.
                    for (WatchAppItem item : (List<WatchAppItem>) selectAppsActivity.appItems) {
                        if (item.selected) {
                            selectedCount++;
                            selectAppsActivity.selectedApps.add(item.app);
                        }
                    }
                    // With nothing selected, the label shows the plain selected_apps string, and
                    // the action button is made unclickable, disabled and dimmed to alpha 0.4.
                    // Each view is skipped if it is null.
                    if (selectedCount == 0) {
                        TextView countText = selectAppsActivity.selectedCountText;
                        if (countText != null) {
                            countText.setText(selectAppsActivity.getResources().getString(R.string.selected_apps));
                        }
                        View button = selectAppsActivity.actionButton;
                        if (button != null) {
                            button.setClickable(false);
                        }
                        View button2 = selectAppsActivity.actionButton;
                        if (button2 != null) {
                            button2.setEnabled(false);
                        }
                        View button3 = selectAppsActivity.actionButton;
                        if (button3 != null) {
                            button3.setAlpha(0.4F);
                        }
                    } else {
                        TextView countText2 = selectAppsActivity.selectedCountText;
                        if (countText2 != null) {
                            // This shows the selected count over the total; for example, 2 of 5
                            // items selected gives "2/5".
                            countText2.setText(selectedCount + "/" + selectAppsActivity.appItems.size());
                        }
                        View button4 = selectAppsActivity.actionButton;
                        if (button4 != null) {
                            button4.setClickable(true);
                        }
                        View button5 = selectAppsActivity.actionButton;
                        if (button5 != null) {
                            button5.setEnabled(true);
                        }
                        View button6 = selectAppsActivity.actionButton;
                        if (button6 != null) {
                            // Full opacity restores the button from the dimmed 0.4 state used when
                            // nothing is selected.
                            button6.setAlpha(1.0F);
                        }
                    }
                    return;
                }
                return;
            case 10:
                // Kind 10 passes the string from data as the handler's fourth argument, after the
                // dialog and position.
                WatchFaceUninstallHelper.onRelatedOkClick((WatchFaceUninstallHelper) this.owner, (CustomListViewDialog) this.holder, this.position, (String) this.data, view);
                return;
            case 11:
                // For kind 11, owner is the CommonDialog, data is the ExWatchFace and holder is
                // the update callback.
                WatchFaceListUIHelper.onCancelButtonClicked((CommonDialog) this.owner, this.position, (ExWatchFace) this.data, (UpdateDialogueCallback) this.holder, view);
                return;
            default:
                // Any kind not matched above, not only 12, lands here, with holder cast to the
                // grid item binding.
                WFMSelectManageRecyclerAdapter.onWatchFaceItemClick((WFMSelectManageRecyclerAdapter) this.owner, this.position, (ExWatchFace) this.data, (ItemWfmSelectGridviewBinding) this.holder, view);
                return;
        }
    }

    /**
     * This takes kind explicitly. Apart from argument order it matches the other general
     * constructor, which lists data before position.
     */
    public DeviceDashboardOnClickListener(Object owner, int position, Object data, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }

    /**
     * This takes the same five values as the constructor above, only with data before position.
     * Both store them in the same fields.
     */
    public DeviceDashboardOnClickListener(Object owner, Object data, int position, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.position = position;
        this.holder = holder;
    }
}
