/*
 * Builds the dependency component that fills a MemberService with its three repositories. The
 * builder's build creates a MemberComponentImpl, whose constructor wraps each repository factory
 * in DoubleCheck. inject then hands the service to injectMemberService, which sets the device and
 * feedback repositories as Lazy handles and the conversation history repository as a ready
 * instance. Because the providers are fields of one component, every service injected by the same
 * component shares the same three repositories.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.di;

import com.samsung.android.bixby.companion.repository.common.di.CommonModule;
import com.samsung.android.bixby.companion.repository.memberrepository.MemberService;
import com.samsung.android.bixby.companion.repository.memberrepository.MemberService_MembersInjector;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ConversationHistoryRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ConversationHistoryRepository_Factory;
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceRepository_Factory;
import com.samsung.android.bixby.companion.repository.memberrepository.feedback.FeedbackRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Objects;

public final class DaggerMemberComponent {
    private DaggerMemberComponent() {
    }

    public static DaggerMemberComponent.Builder builder() {
        return new DaggerMemberComponent.Builder();
    }

    /**
     * Shortcut for builder().build(), since the component needs no module to be supplied.
     */
    public static MemberComponent create() {
        return new DaggerMemberComponent.Builder().build();
    }

    public static final class Builder {

        @Deprecated
        public DaggerMemberComponent.Builder commonModule(CommonModule commonModule) {
            Objects.requireNonNull(commonModule);
            return this;
        }

        public MemberComponent build() {
            return new DaggerMemberComponent.MemberComponentImpl();
        }

        private Builder() {
        }
    }

    public static final class MemberComponentImpl implements MemberComponent {
        /**
         * Caching providers set in initialize; they must be assigned before injectMemberService
         * runs, which the constructor guarantees.
         */
        private Provider conversationHistoryRepositoryProvider;
        private Provider deviceRepositoryProvider;
        private final DaggerMemberComponent.MemberComponentImpl memberComponentImpl = this;
        private Provider feedbackRepositoryProvider;


        private MemberComponentImpl() {
            this.initialize();
        }

        private void initialize() {
            // DoubleCheck.provider creates the repository on the first get and returns that same
            // object on every later get from this component.
            this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepository_Factory.create());
            this.conversationHistoryRepositoryProvider = DoubleCheck.provider(ConversationHistoryRepository_Factory.create());
            this.feedbackRepositoryProvider = DoubleCheck.provider(FeedbackRepository_Factory.create());
        }

        private MemberService injectMemberService(MemberService instance) {
            // DoubleCheck.lazy delays creating the device repository until the service first calls
            // get, and it reads from the shared caching provider, so it yields the component-wide
            // instance.
            MemberService_MembersInjector.injectMDeviceRepository(instance,
                    DoubleCheck.lazy(this.deviceRepositoryProvider));
            // get is called here, so the conversation history repository is created at injection
            // time, unlike the two lazy ones.
            MemberService_MembersInjector.injectMConversationHistoryRepository(instance,
                    (ConversationHistoryRepository) this.conversationHistoryRepositoryProvider.get());
            MemberService_MembersInjector.injectMFeedbackRepository(instance,
                    DoubleCheck.lazy(this.feedbackRepositoryProvider));
            return instance;
        }

        @Override
        public void inject(MemberService service) {
            this.injectMemberService(service);
        }
    }
}
