/*
 * Screen shown when no update can be installed. For LAST_UPDATE it uses a LastUpdateInfoPresenter,
 * which describes the last installed update; for any other status a CurrentInfoPresenter describes
 * the firmware now present. Each presenter pushes its texts through the View methods here, which
 * forward them to the top and middle content views built in onCreate.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.NoUpdatableVersion;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.IdleState;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseActivity;
import com.samsung.android.companionapps.softwareupdate.ui.activity.content.MiddleContentView;
import com.samsung.android.companionapps.softwareupdate.ui.activity.content.TopContentView;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class NoUpdatableVersionActivity extends BaseActivity
        implements NoUpdatableVersionContract.View,
        CurrentInfoContract.View,
        LastUpdateInfoContract.View {

    /**
     * Which subclass this holds depends on the status; it stays null until onCreate, so the
     * forwarding setters must not run before then.
     */
    private MiddleContentView.BaseMiddleContentView middleContentView;
    private TopContentView topContentView;

    private boolean isLastUpdate() {
        return NoUpdatableStatus.getNoUpdatableStatus() == NoUpdatableStatus.LAST_UPDATE;
    }

    @Override
    public void hideMainBody() {
        topContentView.hideMainBody();
    }

    @Override
    public void hideSoftwareUpdateInformationOneUiWatchVersion() {
        middleContentView.hideSoftwareUpdateInformationOneUiWatchVersion();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);

        // Both content views must exist before a presenter runs, because each presenter calls
        // these setters synchronously inside its onCreate.
        topContentView = new TopContentView.Minor(this);
        if (isLastUpdate()) {
            // The last-update path uses the common middle layout with its caution area hidden; the
            // other path uses the NoUpdatable variant.
            middleContentView = new MiddleContentView.Common(this);
            middleContentView.hideCaution();
            // The presenter is not kept; all its work happens in this single onCreate call.
            new LastUpdateInfoPresenter(this).onCreate(this);
        } else {
            middleContentView = new MiddleContentView.NoUpdatable(this);
            new CurrentInfoPresenter(this).onCreate(this);
        }
    }

    @Override
    public void onStop() {
        Log.I("");
        // Leaving the screen hands the StateHandler a fresh IdleState before the superclass stops.
        StateHandler.getInstance(this).changeState(new IdleState(this));
        super.onStop();
    }

    @Override
    public void setMainBody(String body) {
        topContentView.setMainBody(body);
    }

    @Override
    public void setMainTitle(String title) {
        topContentView.setMainTitle(title);
    }

    @Override
    public void setSoftwareUpdateInformationOneUiWatchVersion(String value) {
        middleContentView.setSoftwareUpdateInformationOneUiWatchVersion(value);
    }

    @Override
    public void setSoftwareUpdateInformationSecurityPatchLevel(String value) {
        middleContentView.setSoftwareUpdateInformationSecurityPatchLevel(value);
    }

    @Override
    public void setSoftwareUpdateInformationSize(String value) {
        middleContentView.setSoftwareUpdateInformationSize(value);
    }

    @Override
    public void setSoftwareUpdateInformationVersion(String value) {
        middleContentView.setSoftwareUpdateInformationVersion(value);
    }

    @Override
    public void setWhatsNewDescription(CharSequence description) {
        middleContentView.setWhatsNewDescription(description);
    }
}
