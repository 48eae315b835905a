/*
 * Shows the details screen of a pending update: onCreate builds the middle content view, then
 * starts a new presenter, which gets the description from the model and passes it back through
 * setWhatsNewDescription.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.updatedetails;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.content.MiddleContentView;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class UpdateDetailsActivity extends BaseActivity implements UpdateDetailsContract.View {
    private MiddleContentView.UpdateDetails middleContentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);
        // This must be assigned before the presenter runs below, because the presenter's onCreate
        // calls setWhatsNewDescription straight away.
        middleContentView = new MiddleContentView.UpdateDetails(this);
        new UpdateDetailsPresenter(this).onCreate(this);
    }

    @Override
    public void onStop() {
        Log.I("");
        super.onStop();
    }

    @Override
    public void setWhatsNewDescription(CharSequence description) {
        middleContentView.setWhatsNewDescription(description);
    }
}
