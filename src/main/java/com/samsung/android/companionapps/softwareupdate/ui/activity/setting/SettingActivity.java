/*
 * Hosts the update settings screen. onCreate sets up the collapsing toolbar with an up button,
 * reads an optional search key from the intent and attaches a single SettingFragment under a fixed
 * tag. A static reference to the live instance lets other code close it through
 * finishActivityIfNotNull. The search item and the up button start activities of another module,
 * looked up by class name at run time. When the screen was opened from search, the up button first
 * opens the settings list.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Activity used to display settings specific for Software Update.
 */
public class SettingActivity extends AppCompatActivity {
    public static final String INTENT_SETTINGS_ACTIVITY = "com.wssyncmldm.SettingActivity";
    public static final String FRAGMENT_TAG = "FRAGMENT_FOR_SETTING_ACTIVITY";
    public static final String KEY_SETTING_ACTIVITY_BY_SEARCH = "search_fota_intent";

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance exists.
     */
    private static Activity settingActivity;

    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    private String keyBySearch;

    private void callActivityInApp(Intent intent) {
        // NEW_TASK lets the target activity start in its own task from this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void callSearchInApp() {
        try {
            // The class is looked up by name so it need not be on the compile classpath. When it
            // is absent, the exception is logged and nothing starts.
            Class<?> waterSearchClass = Class.forName("com.samsung.android.waterplugin.searchable.ui.WMSearchActivity");
            Intent searchIntent = new Intent(this, waterSearchClass);
            callActivityInApp(searchIntent);
        } catch (ClassNotFoundException e) {
            Log.printStackTrace(e);
        }
    }

    private void callSettingsInApp() {
        try {
            String secondActivityClassName = "com.samsung.android.waterplugin.activity.HMSecondFragmentActivity";
            String settingsListViewClassName = "com.samsung.android.waterplugin.settings.list.SettingsListView";

            Class<?> secondActivityClass = Class.forName(secondActivityClassName);
            Intent secondActivityIntent = new Intent(this, secondActivityClass);
            // The "class" extra names the view the started activity should show, here the settings
            // list.
            secondActivityIntent.putExtra("class", settingsListViewClassName);
            callActivityInApp(secondActivityIntent);
        } catch (ClassNotFoundException e) {
            Log.printStackTrace(e);
        }
    }

    public static void finishActivityIfNotNull() {
        if (settingActivity != null) {
            settingActivity.finish();
        }
    }

    private void handleClickNavigationUpButton() {
        // When the screen was opened from search, going up returns to the settings list first;
        // otherwise it only closes this screen.
        if (isActivityCreatedBySearch()) {
            callSettingsInApp();
        }

        finish();
    }

    private boolean isActivityCreatedBySearch() {
        // equalsIgnoreCase is false for null, so a missing extra or "softwareupdate_none" counts
        // as not from search, while "softwareupdate_auto_install" counts as from search.
        return (SearchClickId.SOFTWAREUPDATE_DOWNLOAD_AND_INSTALL.name().equalsIgnoreCase(keyBySearch))
                || (SearchClickId.SOFTWAREUPDATE_AUTO_INSTALL.name().equalsIgnoreCase(keyBySearch));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.softwareupdate_activity_setting);
        settingActivity = this;

        collapsingToolbarLayout = findViewById(R.id.software_update_menu_collapsing_app_bar);
        collapsingToolbarLayout.setTitle(getString(R.string.STR_COMPANION_NOTIFICATION_UPDATE_TITLE_WATCH));
        toolbar = (Toolbar) findViewById(R.id.software_update_menu_toolbar);
        toolbar.setTitle(getString(R.string.STR_COMPANION_NOTIFICATION_UPDATE_TITLE_WATCH));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The same key is handed to a newly created fragment as its click id.
        keyBySearch = getIntent().getStringExtra(KEY_SETTING_ACTIVITY_BY_SEARCH);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        SettingFragment settingFragment;
        // After re-creation the fragment manager already holds the fragment under the tag, so it
        // is reused instead of a second one being added.
        if (fragment != null) {
            settingFragment = (SettingFragment) fragment;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            settingFragment = SettingFragment.newInstance(keyBySearch);
            transaction.replace(R.id.software_update_menu_container, settingFragment, FRAGMENT_TAG);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.softwareupdate_menu_settings, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        Log.I("");
        settingActivity = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (item.getItemId() == R.id.software_update_menu_action_search) {
            Log.I("Search pressed");
            callSearchInApp();
        } else {
            // Items other than search go to the default handling.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onSupportNavigateUp() {
        Log.I("AsUp pressed");
        handleClickNavigationUpButton();

        // Returning true marks the up press as handled.
        return true;
    }
}
