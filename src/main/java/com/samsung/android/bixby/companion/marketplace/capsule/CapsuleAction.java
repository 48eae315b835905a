/*
 * RxJava Action that runs one callback on a stored target chosen by selector. It sends to one
 * static method, passing the target cast to that method's type. The target must be a Context for
 * 0, AuthenticationHelper for 1, OpenPreferredCapsuleStreamUseCase for 2,
 * ResetPreferredCapsuleUseCase for 3, Intent for 4, QuickCommandEditViewModel for 5,
 * SaContactB2ContactProviderImpl for 6 and SaContactDbSyncManager for any other value. A
 * mismatched target throws ClassCastException only when run is called, not at construction.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationHelper;
import com.samsung.android.bixby.companion.preferredcapsule.OpenPreferredCapsuleStreamUseCase;
import com.samsung.android.bixby.companion.preferredcapsule.ResetPreferredCapsuleUseCase;
import com.samsung.android.bixby.companion.repository.ConfigurationChangeManager;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel;
import com.samsung.android.companionapps.contacts.SaContactB2ContactProviderImpl;
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager;

import io.reactivex.functions.Action;

public final class CapsuleAction implements Action {
    public final int selector;
    public final Object target;

    public CapsuleAction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Selectors 7 and above, and any negative value, all fall to runSync.
        switch (this.selector) {
            case 0:
                CapsuleStateUseCase.broadcastEnabledCapsuleSetChanged((Context) this.target);
                return;
            case 1:
                AuthenticationHelper.notifyLogInCompleted((AuthenticationHelper) this.target);
                return;
            case 2:
                OpenPreferredCapsuleStreamUseCase.processNextRequest((OpenPreferredCapsuleStreamUseCase) this.target);
                return;
            case 3:
                ResetPreferredCapsuleUseCase.processNextRequest((ResetPreferredCapsuleUseCase) this.target);
                return;
            case 4:
                ConfigurationChangeManager.BixbyCompanionConfigurationChangeReceiver.receiveIntent((Intent) this.target);
                return;
            case 5:
                QuickCommandEditViewModel.onDeleteSucceeded((QuickCommandEditViewModel) this.target);
                return;
            case 6:
                SaContactB2ContactProviderImpl.sendPushRequests((SaContactB2ContactProviderImpl) this.target);
                return;
            default:
                SaContactDbSyncManager.runSync((SaContactDbSyncManager) this.target);
                return;
        }
    }
}
