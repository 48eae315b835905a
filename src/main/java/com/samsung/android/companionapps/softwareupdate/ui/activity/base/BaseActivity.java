/*
 * Base for the full-screen software update activities. onCreate registers the activity with
 * UiManager, inflates the shared full-screen layout, titles the collapsing toolbar and the
 * toolbar, and enables the Up arrow; onDestroy unregisters it. The back key and the Up arrow both
 * go through setBackgroundAndFinish, and onResume calls DisplayConditioner.setForeground. The
 * nested abstract classes Common, Confirm (with or without caution) and Progress add forwarding
 * setters over top, middle and bottom content views, which each subclass builds in its own
 * onCreate after the layout is set.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.ui.activity.content.BottomContentView;
import com.samsung.android.companionapps.softwareupdate.ui.activity.content.MiddleContentView;
import com.samsung.android.companionapps.softwareupdate.ui.activity.content.TopContentView;
import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Pads the view by the combined system bar, IME and display cutout insets so content stays
     * clear of all three. It returns CONSUMED so children receive no further insets.
     */
    private static WindowInsetsCompat consumeInsets(View view, WindowInsetsCompat insets) {
        // Asking for OR-ed types returns the union, the largest inset per side: a 48 px navigation
        // bar and a 300 px keyboard give a bottom padding of 300.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Public entry with the OnApplyWindowInsetsListener signature, so it can be passed as a method
     * reference.
     */
    public static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        return consumeInsets(view, insets);
    }

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;

    /**
     * setBackground runs before onBackPressed, so the background state is set whether back came
     * from the key or from the Up arrow.
     */
    private void setBackgroundAndFinish() {
        Log.I("");
        DisplayConditioner.getInstance().setBackground();
        onBackPressed();
    }

    private void setNavigationBarInsetIfNeeded() {
        // UPSIDE_DOWN_CAKE is API 34, so the inset listener is installed only on API 35 and later;
        // older releases keep the layout unpadded.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return;
        }

        // Needs the layout from setContentView, which onCreate sets before calling this.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.layout_fullscreen_root_layout),
                BaseActivity::applyInsetsPadding
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);

        // Registered before the layout is set; onDestroy removes the same instance.
        UiManager.getInstance().put(this);

        // All subclasses share this layout, and their content views are built only after
        // super.onCreate returns.
        setContentView(R.layout.softwareupdate_activity_fullscreen);

        collapsingToolbarLayout = findViewById(R.id.software_update_collapsing_app_bar);
        collapsingToolbarLayout.setTitle(getString(R.string.STR_COMPANION_NOTIFICATION_UPDATE_TITLE_WATCH));
        toolbar = findViewById(R.id.software_update_toolbar);
        toolbar.setTitle(getString(R.string.STR_COMPANION_NOTIFICATION_UPDATE_TITLE_WATCH));
        // Set as the support action bar so that getSupportActionBar below returns it and Up taps
        // reach onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the Up arrow is enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setNavigationBarInsetIfNeeded();
    }

    @Override
    public void onDestroy() {
        Log.I("");
        UiManager.getInstance().remove(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the key, so default back handling runs only through the
            // onBackPressed call inside setBackgroundAndFinish.
            case KeyEvent.KEYCODE_BACK:
                Log.D("BackKey pressed");
                setBackgroundAndFinish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The Up tap is logged through SALogUtil first, then handled the same way as the back
            // key.
            case android.R.id.home:
                Log.D("AsUp pressed");
                SALogUtil.getInstance().loggingAsUpEvent(BaseActivity.this);
                setBackgroundAndFinish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        Log.I("");
        super.onResume();

        // Runs on every resume, the partner of the setBackground call made on back or Up.
        DisplayConditioner.getInstance().setForeground();
    }

    /**
     * Forwarding setters for the views every screen shares. The fields stay null until a
     * subclass's onCreate assigns them, so no setter may run before that.
     */
    public static abstract class Common extends BaseActivity {
        protected MiddleContentView.BaseMiddleContentView middleContentView;
        protected TopContentView topContentView;

        public void hideSoftwareUpdateInformationOneUiWatchVersion() {
            middleContentView.hideSoftwareUpdateInformationOneUiWatchVersion();
        }

        public void setMainBody(String body) {
            topContentView.setMainBody(body);
        }

        public void setMainOneUiVersion(String version) {
            topContentView.setMainOneUiVersion(version);
        }

        public void setMainTitle(String title) {
            topContentView.setMainTitle(title);
        }

        public void setSoftwareUpdateInformationOneUiWatchVersion(String value) {
            middleContentView.setSoftwareUpdateInformationOneUiWatchVersion(value);
        }

        public void setSoftwareUpdateInformationSecurityPatchLevel(String value) {
            middleContentView.setSoftwareUpdateInformationSecurityPatchLevel(value);
        }

        public void setSoftwareUpdateInformationSize(String value) {
            middleContentView.setSoftwareUpdateInformationSize(value);
        }

        public void setSoftwareUpdateInformationVersion(String value) {
            middleContentView.setSoftwareUpdateInformationVersion(value);
        }

        public void setWhatsNewDescription(CharSequence description) {
            middleContentView.setWhatsNewDescription(description);
        }
    }

    /**
     * Screens with action buttons. onCreate picks the top view and builds the bottom buttons; the
     * middle view comes from WithCaution or WithoutCaution.
     */
    public static abstract class Confirm extends Common {
        private BottomContentView.Buttons bottomButtonsView;

        /**
         * A disabled button is both unclickable and drawn at 0.4 alpha; the matching enable method
         * restores alpha 1.0.
         */
        public void disableHighEmphasisButton() {
            bottomButtonsView.getHighEmphasisButton().setEnabled(false);
            bottomButtonsView.getHighEmphasisButton().setAlpha(0.4f);
        }

        public void disableMediumEmphasisButton() {
            bottomButtonsView.getMediumEmphasisButton().setEnabled(false);
            bottomButtonsView.getMediumEmphasisButton().setAlpha(0.4f);
        }

        public void enableHighEmphasisButton() {
            bottomButtonsView.getHighEmphasisButton().setEnabled(true);
            bottomButtonsView.getHighEmphasisButton().setAlpha(1.0f);
        }

        public void enableMediumEmphasisButton() {
            bottomButtonsView.getMediumEmphasisButton().setEnabled(true);
            bottomButtonsView.getMediumEmphasisButton().setAlpha(1.0f);
        }

        public void hideMediumEmphasisButton() {
            bottomButtonsView.hideMediumEmphasisButton();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // DownloadDescriptor is read at creation time: TopContentView.Minor when isMinor is
            // true, TopContentView.Major otherwise.
            topContentView = DownloadDescriptor.getInstance().isMinor() ?
                    new TopContentView.Minor(this) :
                    new TopContentView.Major(this);
            bottomButtonsView = new BottomContentView.Buttons(this);
        }

        public void setCheckedInstallOvernight(boolean value) {
            bottomButtonsView.getInstallOvernightCheckBox().setChecked(value);
        }

        public void setHighEmphasisButton(String text,
                                          View.OnClickListener listener) {
            bottomButtonsView.setHighEmphasisButton(text, listener);
        }

        public void setInstallOvernightLayout(@NonNull CharSequence text,
                                              @NonNull CompoundButton.OnCheckedChangeListener listener) {
            bottomButtonsView.setInstallOvernightLayout(text, listener);
        }

        public void setMediumEmphasisButton(String text,
                                            View.OnClickListener listener) {
            bottomButtonsView.setMediumEmphasisButton(text, listener);
        }

        /**
         * Builds the common middle view with its caution area left visible, so setCaution can fill
         * it.
         */
        public static abstract class WithCaution extends Confirm {
            @Override
            public void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                middleContentView = new MiddleContentView.Common(this);
            }

            public void setCaution(String text) {
                middleContentView.setCaution(text);
            }
        }

        /**
         * Builds the common middle view and hides its caution area at once.
         */
        public static abstract class WithoutCaution extends Confirm {
            @Override
            public void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                middleContentView = new MiddleContentView.Common(this);
                middleContentView.hideCaution();
            }
        }
    }

    /**
     * Progress screens always use the minor top view and the common middle view without caution.
     * The bottom holds a progress bar with its text and remaining time.
     */
    public static abstract class Progress extends Common {
        private BottomContentView.Progress bottomProgressView;

        public int getProgressInProgressBar() {
            return bottomProgressView.getProgressBar().getProgress();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            topContentView = new TopContentView.Minor(this);
            middleContentView = new MiddleContentView.Common(this);
            middleContentView.hideCaution();
            bottomProgressView = new BottomContentView.Progress(this);
        }

        /**
         * While indeterminate, the bar shows an animation and does not draw the value from
         * setProgressInProgressBar.
         */
        public void setIndeterminateForProgressBar(boolean value) {
            bottomProgressView.getProgressBar().setIndeterminate(value);
        }

        /**
         * ProgressBar.setProgress clamps the value to the bar's range, so with a max of 100 a
         * value of 120 shows as 100.
         */
        public void setProgressInProgressBar(int percent) {
            bottomProgressView.getProgressBar().setProgress(percent);
        }

        public void setProgressText(String text) {
            bottomProgressView.setProgressText(text);
        }

        public void setRemainingTime(String time) {
            bottomProgressView.setRemainingTime(time);
        }
    }
}
