/*
 * A single Function1 class that serves as many one-argument functions: each instance is fixed to
 * one index at construction, and invoke sends its argument to the static method that index
 * selects. The argument is cast to the type that method expects, so pairing an index with the
 * wrong input fails with ClassCastException. Branches whose method returns nothing return
 * kotlin.Unit.INSTANCE, so every path yields a value as Function1 requires.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.activity;

import android.content.Intent;

import androidx.sqlite.SQLiteConnection;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.configuration.ConfigRepository;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.PreferenceRepository;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivityList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.DeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.WebPageInfoList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreferenceList;
import com.samsung.android.bixby.companion.repository.memberrepository.feedback.FeedbackRepository;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.QuickCommandRepository;
import com.samsung.android.bixby.companion.tutorial.TutorialModel;
import com.samsung.android.companionapps.alarm.model.AlarmWatchDao_Impl;
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil;
import com.samsung.android.companionapps.bixby.di.BixbyJsonModule;
import com.samsung.android.companionapps.bixby.external.handler.HandOverForResultHandler;

import java.util.List;

import kotlin.jvm.functions.Function1;


public final class FunctionDispatcher implements Function1 {
    /**
     * Chooses the branch in invoke and cannot change after construction; each of 0 through 28 maps
     * to one call, and any other value, including negatives, goes to the default branch.
     */
    public final int index;

    public FunctionDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            // Indexes 0 and 1 handle activity data: 0 takes a ResponseCommon and 1 takes a
            // TransActivityList.
            case 0:
                return ActivityRepository.extractActivityList((ResponseCommon) obj);
            case 1:
                return ActivityRepository.toActivityList((TransActivityList) obj);
            // Indexes 2 to 6 go to ConfigRepository, taking a ResponseCommon, a Throwable, a
            // WebPageInfoList or a DeviceType depending on the index.
            case 2:
                return ConfigRepository.extractDeviceType((ResponseCommon) obj);
            case 3:
                // The branches that take a Throwable (3, 17, 19, 21, 23) return Unit rather than a
                // mapped value.
                ConfigRepository.logMarketplaceStatusError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            case 4:
                return ConfigRepository.getWebPageInfoListDetail((ResponseCommon) obj);
            case 5:
                return ConfigRepository.extractWebPageInfoList((WebPageInfoList) obj);
            case 6:
                return ConfigRepository.getDeviceSubtypes((DeviceType) obj);
            // Indexes 7 to 11 go to PreferenceRepository, unwrapping ResponseCommon replies or
            // converting preference and proposal lists.
            case 7:
                return PreferenceRepository.mapPreferenceItems((List) obj);
            case 8:
                return PreferenceRepository.unwrapProposalResponse((ResponseCommon) obj);
            case 9:
                return PreferenceRepository.toProposalPreferences((ProposalPreferenceList) obj);
            case 10:
                return PreferenceRepository.unwrapPreferenceResponse((ResponseCommon) obj);
            case 11:
                return PreferenceRepository.toPreferences((PreferenceList) obj);
            // Indexes 12 to 14 each pass a ResponseCommon to a FeedbackRepository method and
            // return its result.
            case 12:
                return FeedbackRepository.deleteFeedbackResult((ResponseCommon) obj);
            case 13:
                return FeedbackRepository.updateFeedbackResult((ResponseCommon) obj);
            case 14:
                return FeedbackRepository.createFeedbackResult((ResponseCommon) obj);
            // Indexes 15 to 21 go to QuickCommandRepository; 16 and 20 take a List and return
            // Unit, and 15 and 18 return a mapped value.
            case 15:
                return QuickCommandRepository.extractUniqueIds((List) obj);
            case 16:
                QuickCommandRepository.keepValidReadStatus((List) obj);
                return kotlin.Unit.INSTANCE;
            case 17:
                QuickCommandRepository.onClearStatusError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            case 18:
                return QuickCommandRepository.extractRecipeList((ResponseCommon) obj);
            case 19:
                QuickCommandRepository.onDeleteError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            case 20:
                QuickCommandRepository.onRecipeFetchSuccess((List) obj);
                return kotlin.Unit.INSTANCE;
            case 21:
                QuickCommandRepository.onRecipeFetchError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            // Indexes 22 and 23 go to TutorialModel, one taking a FeatureList and the other a
            // Throwable.
            case 22:
                return TutorialModel.filterFeatureList((FeatureList) obj);
            case 23:
                TutorialModel.logFeatureListError((Throwable) obj);
                return kotlin.Unit.INSTANCE;
            // Indexes 24 and 25 take a SQLiteConnection and return what the AlarmWatchDao_Impl
            // query returns.
            case 24:
                return AlarmWatchDao_Impl.queryAllAlarms((SQLiteConnection) obj);
            case 25:
                return AlarmWatchDao_Impl.countAlarms((SQLiteConnection) obj);
            // Indexes 26 and 27 take a DataItem and return the DataLayerUtil companion's result.
            case 26:
                return DataLayerUtil.Companion.onSendNotificationSettingsSuccess((DataItem) obj);
            case 27:
                return DataLayerUtil.Companion.onAddClockPackageInfoSuccess((DataItem) obj);
            // Index 28 takes a kotlinx JsonBuilder and passes it to BixbyJsonModule.configureJson,
            // returning Unit.
            case 28:
                BixbyJsonModule.configureJson((kotlinx.serialization.json.JsonBuilder) obj);
                return kotlin.Unit.INSTANCE;
            // Any index outside 0 to 28 lands here, with its argument cast to Intent.
            default:
                return HandOverForResultHandler.addNewTaskClearTopFlags((Intent) obj);
        }
    }
}
