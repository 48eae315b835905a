/*
 * Holds the three member repositories as a process-wide singleton whose fields Dagger fills when
 * the constructor runs. The conversation-history repository is set at injection time. The device
 * and feedback repositories are held as lazy handles that create their object on the first get and
 * return that same object afterwards.
 */
package com.samsung.android.bixby.companion.repository.memberrepository;

import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ConversationHistoryRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.IConversationHistorySource;
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceDataSource;
import com.samsung.android.bixby.companion.repository.memberrepository.di.DaggerMemberComponent;
import com.samsung.android.bixby.companion.repository.memberrepository.feedback.FeedbackSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public class MemberService {
    ConversationHistoryRepository mConversationHistoryRepository;
    Lazy mDeviceRepository;
    Lazy mFeedbackRepository;

    public static class LazyHolder {
        private static final MemberService mInstance = new MemberService();

        private LazyHolder() {
        }

        public static MemberService getInstance() {
            return mInstance;
        }
    }

    public MemberService() {
        DaggerMemberComponent.create().inject(this);
    }

    public static MemberService getInstance() {
        return LazyHolder.getInstance();
    }

    public IConversationHistorySource getConversationHistoryRepository() {
        return this.mConversationHistoryRepository;
    }

    public DeviceDataSource getDeviceRepository() {
        // The cast holds because the injector wraps both providers with DoubleCheck.lazy; a Lazy
        // of any other kind would throw ClassCastException here.
        return (DeviceDataSource) ((DoubleCheck) this.mDeviceRepository).get();
    }

    public FeedbackSource getFeedbackRepository() {
        return (FeedbackSource) ((DoubleCheck) this.mFeedbackRepository).get();
    }
}
