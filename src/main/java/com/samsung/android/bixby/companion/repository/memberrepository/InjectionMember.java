/*
 * Gives callers the member-side repositories as static lookups, each delegating to the shared
 * MemberService instance. The first call of any of them builds that instance, which runs its
 * dependency injection.
 */
package com.samsung.android.bixby.companion.repository.memberrepository;

import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.IConversationHistorySource;
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceDataSource;
import com.samsung.android.bixby.companion.repository.memberrepository.feedback.FeedbackSource;

public class InjectionMember {
    public static IConversationHistorySource provideConversationHistoryRepository() {
        return MemberService.getInstance().getConversationHistoryRepository();
    }

    public static DeviceDataSource provideDeviceRepository() {
        return MemberService.getInstance().getDeviceRepository();
    }

    public static FeedbackSource provideFeedbackRepository() {
        return MemberService.getInstance().getFeedbackRepository();
    }
}
