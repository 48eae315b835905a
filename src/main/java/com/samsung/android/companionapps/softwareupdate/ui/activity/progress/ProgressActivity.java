/*
 * Shows update progress by handing every lifecycle step to a presenter picked from the shared copy
 * state: the copy variant when StateHandler reports a copy, the download variant otherwise. The
 * presenter fills the screen in onCreate and again on each new intent. It listens for progress
 * while the screen is resumed and stops listening in onStop.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.progress;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseActivity;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Activity used to display download progress percentage and current SW version
 */
public class ProgressActivity extends BaseActivity.Progress implements ProgressContract.View {
    private ProgressContract.Presenter presenter;

    /**
     * The state is read at each call, so a presenter built later can be a different variant from
     * an earlier one.
     */
    private ProgressPresenter createProgressPresenter(@NonNull final ProgressContract.View view) {
        if (StateHandler.getInstance(this).isCopyState()) {
            return new ProgressPresenter.Copy(view);
        } else {
            return new ProgressPresenter.Download(view);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        Log.I("");

        super.onCreate(savedInstanceState);

        presenter = createProgressPresenter(this);
        presenter.onCreate(this);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // A new presenter is built so that a switch between copy and download since the last
        // intent picks the matching variant before the views are refilled.
        presenter = createProgressPresenter(this);
        presenter.onNewIntent(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.onStop();
    }
}
