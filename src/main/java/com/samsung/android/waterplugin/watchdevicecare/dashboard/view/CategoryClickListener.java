/*
 * Routes taps on the dashboard's battery, storage, memory and diagnostics rows to their screens,
 * recording an analytics event before each navigation. The battery branch also reads the level
 * cached in the battery row's CategoryItemView, which must already be stored in categoryViews
 * under key 1.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.selfdiagnostics.utils.SDUtils;
import com.samsung.android.plugin.sharedlib.log.Log;
import com.samsung.android.waterplugin.utils.SALogUtil;
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryMainFragment;
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageMainFragment;

import java.util.HashMap;

public final class CategoryClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public View currentView;
    /**
     * Rows are keyed by int, but onClick only reads key 1; if that entry is missing, the logged
     * battery level falls back to 0.
     */
    public final SparseArray categoryViews = new SparseArray<CategoryItemView>();

    public CategoryClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        // The owning activity serves as the context for both fragment navigation and the memory
        // intent.
        Context context = activity;
        int viewId = view.getId();
        if (viewId == R.id.category_battery) {
            CategoryItemView batteryCategory = (CategoryItemView) categoryViews.get(1);
            int batteryLevel = 0;
            if (batteryCategory != null) {
                batteryLevel = batteryCategory.getBatteryLevel();
            }
            // The level goes into the event as text, so a row holding 42 logs Battery=42.
            String batteryStr = String.valueOf(batteryLevel);
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("Battery", batteryStr);
            SALogUtil.insertSALog("BAT020", "BAT0022", "Battery", extraMap);
            Navigator.startSecondLvlFragment(context, BatteryMainFragment.class);
        } else if (viewId == R.id.category_storage) {
            SALogUtil.insertSALog("BAT020", "BAT0023", "Storage");
            Navigator.startSecondLvlFragment(context, StorageMainFragment.class);
        } else if (viewId == R.id.category_memory) {
            SALogUtil.insertSALog("BAT020", "BAT0024", "Memory");
            // Memory opens its own activity, unlike battery and storage, which go through the
            // second-level fragment navigator.
            Intent intent = new Intent(context, MemoryActivity.class);
            context.startActivity(intent);
        } else if (viewId == R.id.category_diagnostics) {
            SALogUtil.insertSALog("BAT020", "BAT0025", "Diagnostics");
            SDUtils.launchDiagnostics(context);
        } else {
            // Any other view id only produces a warning, with no event and no navigation.
            Log.w("DashBoard.CategoryView", "invalid dashboard item");
        }
    }

}
