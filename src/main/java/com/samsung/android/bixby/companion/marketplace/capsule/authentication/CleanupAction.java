/*
 * RxJava Action whose run calls one of six static, argument-free callbacks chosen by the kind
 * code. The targets are an account-linking callback, a configuration-change completion, a
 * quick-command delete success, two tag model loader hooks and a contact sync manager callback.
 * Apart from the kind, no state is kept, so one instance can run any number of times.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import com.samsung.android.bixby.companion.repository.ConfigurationChangeManager;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.QuickCommandRepository;
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader;
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager;

import io.reactivex.functions.Action;

public final class CleanupAction implements Action {
    public final int kind;

    public CleanupAction(int arg0) {
        this.kind = arg0;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so none falls through. Any kind outside 0 to 4,
        // negatives included, runs the sync manager callback.
        switch(this.kind) {
            case 0:{
                AccountLinkUseCase.noOp();
                return;
            }
            case 1:{
                ConfigurationChangeManager.BixbyCompanionConfigurationChangeReceiver.onConfigurationChangeComplete();
                return;
            }
            case 2:{
                QuickCommandRepository.onDeleteSuccess();
                return;
            }
            case 3:{
                SaContactB2SecTagModelLoader.doNothingOnChange();
                return;
            }
            case 4:{
                SaContactB2SecTagModelLoader.doNothingOnInit();
                return;
            }            
            default:{
                SaContactDbSyncManager.logSyncCompleted();
            }
        }
    }
}
