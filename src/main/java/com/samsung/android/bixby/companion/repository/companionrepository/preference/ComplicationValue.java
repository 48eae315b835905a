/*
 * One RxJava Function class serves many mapping steps across preference, tutorial, feedback,
 * reset, quick-command and calendar code. The constructor stores a target object and a case
 * number, and apply passes the target and the incoming item to the static handler that number
 * selects. The target and the item are both cast per case, so each caller must pair its number
 * with the matching target type.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference;

import androidx.room.e_2;

import com.samsung.android.bixby.companion.repository.companionrepository.activity.FunctionDispatcher;
import com.samsung.android.bixby.companion.repository.companionrepository.tutorial.TutorialRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.feedback.FeedbackRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.ResetRemoteDataSource;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.remote.ResetRemoteService;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.QuickCommandListFunction;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.QuickCommandRepository;
import com.samsung.android.bixby.companion.settings.ResetModel;
import com.samsung.android.bixby.companion.tutorial.TutorialModel;
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared mapping function; caseId selects the target method.
public final class ComplicationValue implements Function {
    public final int caseId;
    /**
     * Its runtime type must match the cast in the chosen case, such as a FunctionDispatcher for 0
     * or a ResetRemoteService for 8, or apply throws ClassCastException.
     */
    public final Object target;

    public ComplicationValue(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Because Function is used raw, type checks happen only at the casts at run time, and RxJava
     * delivers a failed cast to the subscriber as an error.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 0:
                return PreferenceRepository.onPreferenceProposalListFetched((FunctionDispatcher) this.target, obj);
            case 1:
                return PreferenceRepository.onUserCapsulePreferenceFetched((FunctionDispatcher) this.target, obj);
            case 2:
                return PreferenceRepository.toPreferenceList((FunctionDispatcher) this.target, obj);
            case 3:
                return PreferenceRepository.toProposalList((FunctionDispatcher) this.target, obj);
            case 4:
                // Here obj must be a List and the target a TutorialRepository.
                return TutorialRepository.onFeatureRelatedCapsulesFetched((TutorialRepository) this.target, (List) obj);
            case 5:
                return FeedbackRepository.onFeedbackDeleted((FunctionDispatcher) this.target, obj);
            case 6:
                return FeedbackRepository.onFeedbackUpdated((FunctionDispatcher) this.target, obj);
            case 7:
                return FeedbackRepository.onFeedbackCreated((FunctionDispatcher) this.target, obj);
            case 8:
                // obj is cast to String here, and the target to ResetRemoteService.
                return ResetRemoteDataSource.createDeleteResetObservable((ResetRemoteService) this.target, (String) obj);
            case 9:
                return QuickCommandRepository.onQuickCommandDeleted((FunctionDispatcher) this.target, obj);
            case 10:
                return QuickCommandRepository.onRecipeListFetched((FunctionDispatcher) this.target, obj);
            case 11:
                // Cases 11, 15 and 17 take an e_2 target and case 12 a Kotlin Function1, so
                // targets are not limited to FunctionDispatcher.
                return QuickCommandRepository.mapRecipeList((e_2) this.target, obj);
            case 12:
                return QuickCommandRepository.onCreateQuickCommandResult((Function1) this.target, obj);
            case 13:
                // Cases 13 and 14 share the QuickCommandListFunction target type but reach
                // different handlers.
                return QuickCommandRepository.onQuickCommandCreated((QuickCommandListFunction) this.target, obj);
            case 14:
                return QuickCommandRepository.onQuickCommandListFetched((QuickCommandListFunction) this.target, obj);
            case 15:
                return ResetModel.onUserCapsuleDataDeleted((e_2) this.target, obj);
            case 16:
                return TutorialModel.mapTutorialResult((FunctionDispatcher) this.target, obj);
            case 17:
                return TutorialModel.mapTutorialList((e_2) this.target, obj);
            // Reached for 18 and for any number not listed above, so an out-of-range case number
            // becomes a calendar event deletion with a BixbyCallDispatcher cast.
            default:
                return ManageCalendarModelImpl.onEventDeleted((BixbyCallDispatcher) this.target, obj);
        }
    }
}
