/*
 * Lets one Consumer class serve many RxJava subscriptions across the app. Each instance stores an
 * int type and a target, and accept uses the type to pick a static handler. The handlers live in
 * quick command, tutorial, edit, search, privacy, calendar, contacts messaging or observer
 * classes. Before each call, accept casts the target to the type that handler expects. Callers
 * must pair each type with a matching target, because a wrong pairing shows up only as a
 * ClassCastException when a value arrives.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand;

import androidx.room.j_2;
import androidx.room.support.f_2;

import com.samsung.android.bixby.companion.tutorial.TutorialModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModelFunction;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyPrivacyFragment;
import com.samsung.android.companionapps.bixby.ui.settings.view.PrivacyPreferenceCallback;
import com.samsung.android.companionapps.contacts.DelayedMessageHandlerCallback;
import com.samsung.android.companionapps.contacts.KidsModeDelayedMessageHandlerCallback;
import com.samsung.android.companionapps.contacts.ObserverManager;
import com.samsung.android.companionapps.contacts.ObserverManagerFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each accepted value together with the target function to the static handler selected by type.
 */
public final class QuickCommandActionConsumer implements Consumer {
    /**
     * Chooses the handler in accept. Values 0 to 28 each map to a named case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int type;
    /**
     * Declared as Function1 but cast in accept to the handler's parameter type, so for most type
     * values the object passed in must also be that narrower type.
     */
    public final Function1 target;

    public QuickCommandActionConsumer(int type, Function1 target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // For example, 28 calls invokeShowMessageLogChangeConsumer, while 29 or -1 reach
        // invokeShowMessageLogErrorConsumer through the default branch.
        switch(this.type) {
            // Types 0 to 6 route to QuickCommandRepository; 0 and 6 take a j_2 target, and 1 to 5
            // take a FunctionDispatcher.
            case 0:
                // The break after each call keeps the dispatch to one handler per value; without
                // it, control would fall into the next case and its cast.
                QuickCommandRepository.acceptFetchedListCallback((j_2)this.target, value);
                break;
            case 1:
                QuickCommandRepository.acceptClearStatus((com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher)this.target, value);
                break;
            case 2:
                QuickCommandRepository.acceptStatusCleared((com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher)this.target, value);
                break;
            case 3:
                QuickCommandRepository.acceptRecipeFetched((com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher)this.target, value);
                break;
            case 4:
                QuickCommandRepository.acceptRecipeCallback((com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher)this.target, value);
                break;
            case 5:
                QuickCommandRepository.acceptDeleteResult((com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher)this.target, value);
                break;
            case 6:
                QuickCommandRepository.acceptFetchedListFallback((j_2)this.target, value);
                break;
            // Type 7 is the only TutorialModel route and takes a FunctionDispatcher target.
            case 7:
                TutorialModel.consumeFeatureList((com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher)this.target, value);
                break;
            // Types 8 to 14 go to QuickCommandEditViewModel. The casts for 8, 12 and 13 are to
            // plain Function1 and cannot fail, since the field already has that type. Types 9, 10,
            // 11 and 14 need a QuickCommandEditViewModelFunction.
            case 8:
                QuickCommandEditViewModel.invokeDeleteCallback((Function1) this.target, value);
                break;
            case 9:
                QuickCommandEditViewModel.invokeDeviceTypeConsumer((QuickCommandEditViewModelFunction)this.target, value);
                break;
            case 10:
                QuickCommandEditViewModel.invokeDeviceTypeCallback((QuickCommandEditViewModelFunction)this.target, value);
                break;
            case 11:
                QuickCommandEditViewModel.invokeCountConsumer((QuickCommandEditViewModelFunction)this.target, value);
                break;
            case 12:
                QuickCommandEditViewModel.acceptCountCallback((Function1) this.target, value);
                break;
            case 13:
                QuickCommandEditViewModel.acceptSaveCallback((Function1)this.target, value);
                break;
            case 14:
                QuickCommandEditViewModel.invokeSaveCallback((QuickCommandEditViewModelFunction)this.target, value);
                break;
            // Types 15 and 16 go to BixbySearchViewModel and need a BixbySearchViewModelHandler
            // target.
            case 15:
                BixbySearchViewModel.invokeLoadCallback((com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModelHandler)this.target, value);
                break;
            case 16:
                BixbySearchViewModel.invokeSearchCallback((com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModelHandler)this.target, value);
                break;
            // Type 17 is the BixbyPrivacyFragment route, with a PrivacyPreferenceCallback target.
            case 17:
                BixbyPrivacyFragment.invokeFunction((PrivacyPreferenceCallback)this.target, value);
                break;
            // Types 18 and 19 go to ManageCalendarModelImpl, both with a
            // ManageCalendarResultHandler target.
            case 18:
                com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl.onNextValue((com.samsung.android.companionapps.calendar.common.model.ManageCalendarResultHandler)this.target, value);
                break;
            case 19:
                com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl.subscribeNext((com.samsung.android.companionapps.calendar.common.model.ManageCalendarResultHandler)this.target, value);
                break;
            // Types 20 and 21 take an f_2 target and go to the two delayed message handler
            // callback classes.
            case 20:
                DelayedMessageHandlerCallback.applyConsumer((f_2)this.target, value);
                break;
            case 21:
                KidsModeDelayedMessageHandlerCallback.invokeConsumer((f_2)this.target, value);
                break;
            // From 22 on, every route, including the default, is an ObserverManager handler with
            // an ObserverManagerFunction target.
            case 22:
                ObserverManager.invokeSaProfileChangeConsumer((ObserverManagerFunction)this.target, value);
                break;
            case 23:
                ObserverManager.invokeSaProfileErrorConsumer((ObserverManagerFunction)this.target, value);
                break;
            case 24:
                ObserverManager.invokeCachedProfileChangeConsumer((ObserverManagerFunction)this.target, value);
                break;
            case 25:
                ObserverManager.invokeSettingChangeConsumer((ObserverManagerFunction)this.target, value);
                break;
            case 26:
                ObserverManager.invokeSettingErrorConsumer((ObserverManagerFunction)this.target, value);
                break;
            case 27:
                ObserverManager.invokeSaContactChangeConsumer((ObserverManagerFunction)this.target, value);
                break;
            case 28:
                ObserverManager.invokeShowMessageLogChangeConsumer((ObserverManagerFunction)this.target, value);
                break;
            // Receives every type not listed above, so an unlisted value calls this handler
            // instead of throwing.
            default:
                ObserverManager.invokeShowMessageLogErrorConsumer((ObserverManagerFunction)this.target, value);
        }

    }
}
