/*
 * Bundles thirty RxJava consumers into one Consumer class. The id fixed at construction chooses
 * which static helper receives the stored receiver, cast to that helper's type, together with each
 * emitted item. The helpers belong to history, capsule model and state, account linking and login,
 * notices, preferred capsules, the network call adapter, and the config and preference
 * repositories. accept adds no logic beyond the cast: side effects and errors come from the helper
 * or from a failed cast, and any Exception a helper throws passes out of accept to RxJava.
 */
package com.samsung.android.bixby.companion.conversationhistory;

import androidx.room.e_2;
import androidx.room.k;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleDialogParamsHandler;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleErrorHandler;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleModel;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleModelFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateUseCase;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkUseCase;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthResultMapper;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthStateMapper;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationHelper;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.CompletableErrorMapper;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.NormalLoginUseCase;
import com.samsung.android.bixby.companion.notice.NoticeModel;
import com.samsung.android.bixby.companion.preferredcapsule.BasePreferredCapsuleUseCase;
import com.samsung.android.bixby.companion.preferredcapsule.ResetPreferredCapsuleUseCase;
import com.samsung.android.bixby.companion.repository.common.network.factory.RxJava2BixbyCallAdapter;
import com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher;
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.ConfigRepository;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.PreferenceListFunction;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.PreferenceRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ModelConsumer implements Consumer {
    /**
     * Positional: each value is tied to one case below, so renumbering the cases changes what
     * every existing id does.
     */
    public final int id;
    /**
     * Typed Object because its class differs by case, from HistoryListInvoker to repository
     * helpers; only the chosen case's cast checks it.
     */
    public final Object receiver;

    /**
     * Receiver comes before id here, the reverse of ModelApplyFunction's constructor.
     */
    public ModelConsumer(Object receiver, int id) {
        // Neither argument is validated: a receiver that does not match the id only shows up as a
        // ClassCastException on the first accept.
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final void accept(Object item) throws Exception {
        switch (id) {
            case 0:
                // Cases 0 and 1 expect a HistoryListInvoker as receiver, the class that updates
                // the history list or device map.
                HistoryModel.notifyConsumer((HistoryListInvoker) receiver, item);
                return;
            case 1:
                HistoryModel.notifyDeviceConsumer((HistoryListInvoker) receiver, item);
                return;
            case 2:
                // Cases 2 to 4 hand each item to a CapsuleModel helper, one call per emission,
                // with a CapsuleModelFunction receiver.
                CapsuleModel.invokeRefresh((CapsuleModelFunction) receiver, item);
                return;
            case 3:
                CapsuleModel.invokeDeleteUserDate((CapsuleModelFunction) receiver, item);
                return;
            case 4:
                CapsuleModel.invokeRefreshCapsuleDetail((CapsuleModelFunction) receiver, item);
                return;
            case 5:
                // Cases 5 to 8 split by receiver type: 5 and 7 take a CapsuleDialogParamsHandler,
                // and 6 and 8 take a CapsuleErrorHandler.
                CapsuleStateUseCase.acceptShowDisableProgress((CapsuleDialogParamsHandler) receiver, item);
                return;
            case 6:
                CapsuleStateUseCase.acceptDisableError((CapsuleErrorHandler) receiver, item);
                return;
            case 7:
                CapsuleStateUseCase.acceptEnableSubscribe((CapsuleDialogParamsHandler) receiver, item);
                return;
            case 8:
                CapsuleStateUseCase.acceptEnableError((CapsuleErrorHandler) receiver, item);
                return;
            case 9:
                // Cases 9 to 11 each need a different receiver type, so a receiver built for one
                // of them does not fit the others.
                AccountLinkUseCase.invokeUnlinkConsumer((k) receiver, item);
                return;
            case 10:
                AccountLinkUseCase.acceptCompletableResult((CompletableErrorMapper) receiver, item);
                return;
            case 11:
                AccountLinkUseCase.acceptLinkingResult((androidx.room.support.c) receiver, item);
                return;
            case 12:
                // Cases 12 to 19 all go to AuthenticationHelper, but their receivers vary among
                // AuthStateMapper, AuthResultMapper, k and Function1.
                AuthenticationHelper.acceptEnableState((AuthStateMapper) receiver, item);
                return;
            case 13:
                AuthenticationHelper.acceptEnabledStateError((k) receiver, item);
                return;
            case 14:
                AuthenticationHelper.acceptLogInFailure((AuthResultMapper) receiver, item);
                return;
            case 15:
                AuthenticationHelper.acceptLogOutFailure((Function1) receiver, item);
                return;
            case 16:
                AuthenticationHelper.acceptRefreshState((AuthStateMapper) receiver, item);
                return;
            case 17:
                AuthenticationHelper.acceptDetermineLoginState((AuthResultMapper) receiver, item);
                return;
            case 18:
                AuthenticationHelper.acceptDetermineLoginFailure((AuthResultMapper) receiver, item);
                return;
            case 19:
                AuthenticationHelper.acceptAuthResult((AuthStateMapper) receiver, item);
                return;
            case 20:
                // Shares the CompletableErrorMapper receiver type with case 10 but calls
                // NormalLoginUseCase instead of AccountLinkUseCase.
                NormalLoginUseCase.invokeContinueConsumer((CompletableErrorMapper) receiver, item);
                return;
            case 21:
                NoticeModel.acceptResult((androidx.room.support.b) receiver, item);
                return;
            case 22:
                BasePreferredCapsuleUseCase.invokeDeviceCallback((e_2) receiver, item);
                return;
            // Cases 23 and 24 also cast item itself: 23 expects a Throwable and 24 a Disposable, so
            // they fit only streams that deliver those types.
            case 23:
                ResetPreferredCapsuleUseCase.onResetError((ResetPreferredCapsuleUseCase) receiver, (Throwable) item);
                return;
            case 24:
                RxJava2BixbyCallAdapter.checkTokenOnSubscribe((RxJava2BixbyCallAdapter) receiver, (Disposable) item);
                return;
            case 25:
                // Cases 25 and 28 take a FunctionDispatcher, 26 a Function1 and 27 a
                // PreferenceListFunction, the same type the default branch needs.
                ConfigRepository.invokeVoidAction((FunctionDispatcher) receiver, item);
                return;
            case 26:
                ConfigRepository.invokeStatusConsumer((Function1) receiver, item);
                return;
            case 27:
                PreferenceRepository.acceptWithListFunction((PreferenceListFunction) receiver, item);
                return;
            case 28:
                PreferenceRepository.acceptWithDispatcher((FunctionDispatcher) receiver, item);
                return;
            // Catches id 29 and every unmatched id and forwards item to the list function.
            default:
                PreferenceRepository.forwardToListFunction((PreferenceListFunction) receiver, item);
                return;
        }
    }
}
