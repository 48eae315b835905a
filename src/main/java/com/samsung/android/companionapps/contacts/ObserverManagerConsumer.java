/*
 * Adapts a Kotlin Function1 into an RxJava Consumer so that each item a stream delivers reaches
 * one static handler picked by the mode. Modes 0 to 17 call ObserverManager bridges that pair
 * change and error consumers for kids-mode emergency contacts, blocked-log display, medical info,
 * speed dial, contacts, call logs and profiles. Later modes serve other components, such as model
 * loaders, the backup manager, the sync manager and the medical-info screens. Each branch casts
 * the function to the type its handler expects, and mode and function never change after
 * construction.
 */
package com.samsung.android.companionapps.contacts;

import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher;
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher;
import com.samsung.android.companionapps.contacts.backend.SaContactB2ModelProvider;
import com.samsung.android.companionapps.contacts.backend.SaContactB2SecTagModelLoader;
import com.samsung.android.companionapps.contacts.bnr.BnrManager;
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.KidsModeMedicalInfoDisclaimerActivity;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.presenter.MedicalInfoPresenter;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter.MedicalInfoEditorPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ObserverManagerConsumer implements Consumer {
    /**
     * Declared only as Function1 so that one class can carry several handler types. The object
     * stored here must match the type the chosen mode casts to, or accept throws
     * ClassCastException, while a null function passes any of the casts.
     */
    public final Function1 function;
    /**
     * Selects the branch in accept and stays fixed for the object's lifetime.
     */
    public final int mode;

    /**
     * The parameter order is (mode, function), the reverse of the other adapters here, which take
     * their target first and the mode second.
     */
    public ObserverManagerConsumer(int mode, Function1 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void accept(Object item) {
        // The function is cast on every call, not at construction, so a mismatched mode and
        // function pair fails only when the first item arrives. Example: new
        // ObserverManagerConsumer(6, f), with f an ObserverManagerFunction, sends each item to the
        // speed-dial change consumer, and mode 7 with the same f sends errors to the speed-dial
        // error consumer.
        switch (this.mode) {
            case 0:
                ObserverManager.invokeKidsModeEmergencyChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 1:
                ObserverManager.invokeKidsModeEmergencyErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 2:
                ObserverManager.invokeShowBlockedLogChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 3:
                ObserverManager.invokeShowBlockedLogErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 4:
                ObserverManager.invokeKidsModeMedicalInfoChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 5:
                ObserverManager.invokeKidsModeMedicalInfoErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 6:
                ObserverManager.invokeSpeedDialChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 7:
                ObserverManager.invokeSpeedDialErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 8:
                // Mode 8 is the SA-contact error consumer, and there is no SA-contact change
                // branch in this switch, so that side must be wired some other way.
                ObserverManager.invokeSaContactErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 9:
                ObserverManager.invokeContactSubscribeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 10:
                ObserverManager.invokeContactChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 11:
                ObserverManager.invokeContactErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 12:
                ObserverManager.invokeCallLogChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 13:
                ObserverManager.invokeCallLogErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 14:
                // Mode 14 is the one branch in the ObserverManager group whose function is cast to
                // a type other than ObserverManagerFunction, so callers building mode 14 must pass
                // that type.
                ObserverManager.invokeRegisterObserverAction((androidx.room.support.c) this.function, item);
                return;
            case 15:
                ObserverManager.invokeCachedProfileErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 16:
                ObserverManager.invokeProfileChangeConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 17:
                ObserverManager.invokeProfileErrorConsumer((ObserverManagerFunction) this.function, item);
                return;
            case 18:
                // From mode 18 on, the handlers live outside ObserverManager, and the function is
                // cast either to ResultDispatcher or to the call dispatcher type, depending on the
                // case.
                SaContactB2ModelProvider.acceptSpeedDialResult((ResultDispatcher) this.function, item);
                return;
            case 19:
                SaContactB2SecTagModelLoader.acceptSecTagChange((BixbyCallDispatcher) this.function, item);
                return;
            case 20:
                SaContactB2SecTagModelLoader.acceptInitResult((BixbyCallDispatcher) this.function, item);
                return;
            case 21:
                // Modes 21 to 23 split backup-manager results: 21 handles a Single's success, 22 a
                // Completable's error and 23 a Single's error.
                BnrManager.invokeSingleSuccessHandler((ResultDispatcher) this.function, item);
                return;
            case 22:
                BnrManager.invokeCompletableErrorHandler((BixbyCallDispatcher) this.function, item);
                return;
            case 23:
                BnrManager.invokeSingleErrorHandler((BixbyCallDispatcher) this.function, item);
                return;
            case 24:
                SaContactDbSyncManager.applyConsumer((BixbyCallDispatcher) this.function, item);
                return;
            case 25:
                KidsModeMedicalInfoDisclaimerActivity.forwardToConsumer((ResultDispatcher) this.function, item);
                return;
            case 26:
                // Modes 26, 27 and 28 feed the medical-info presenter its load result, load error
                // and access update, each with its own expected function type.
                MedicalInfoPresenter.forwardLoadResult((ResultDispatcher) this.function, item);
                return;
            case 27:
                MedicalInfoPresenter.forwardLoadError((BixbyCallDispatcher) this.function, item);
                return;
            case 28:
                MedicalInfoPresenter.forwardAccessUpdate((BixbyCallDispatcher) this.function, item);
                return;
            default:
                // Any mode not listed, including 29, negatives and values above 29, reaches the
                // medical-info editor's load callback after a ResultDispatcher cast.
                MedicalInfoEditorPresenter.invokeLoadCallback((ResultDispatcher) this.function, item);
                return;
        }
    }
}
