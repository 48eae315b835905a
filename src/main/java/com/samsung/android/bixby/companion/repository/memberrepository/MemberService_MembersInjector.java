/*
 * Fills MemberService's three repository fields from providers. injectMembers sets the device and
 * feedback fields to DoubleCheck lazy wrappers, which call their provider on the first get and
 * cache that result. The conversation-history provider, by contrast, is called right away, so that
 * repository is created during injection. The static inject methods write MemberService's
 * package-visible fields directly, which requires this class to sit in the same package.
 */
package com.samsung.android.bixby.companion.repository.memberrepository;

import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ConversationHistoryRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MemberService_MembersInjector implements MembersInjector {
    private final Provider mDeviceRepositoryProvider;
    private final Provider mConversationHistoryRepositoryProvider;
    private final Provider mFeedbackRepositoryProvider;

    public MemberService_MembersInjector(Provider mDeviceRepositoryProvider,
                                         Provider mConversationHistoryRepositoryProvider,
                                         Provider mFeedbackRepositoryProvider) {
        this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
        this.mConversationHistoryRepositoryProvider = mConversationHistoryRepositoryProvider;
        this.mFeedbackRepositoryProvider = mFeedbackRepositoryProvider;
    }

    /**
     * Factory method used in place of the constructor; it stores the providers exactly as given.
     */
    public static MembersInjector create(Provider mDeviceRepositoryProvider,
                                         Provider mConversationHistoryRepositoryProvider,
                                         Provider mFeedbackRepositoryProvider) {
        return new MemberService_MembersInjector(mDeviceRepositoryProvider, mConversationHistoryRepositoryProvider,
            mFeedbackRepositoryProvider);
    }

    /**
     * Overload for javax.inject providers. Each one is passed through a_2.F before being stored,
     * so the instance always holds dagger.internal providers.
     */
    public static MembersInjector create(javax.inject.Provider mDeviceRepositoryProvider,
                                         javax.inject.Provider mConversationHistoryRepositoryProvider,
                                         javax.inject.Provider mFeedbackRepositoryProvider) {
        return new MemberService_MembersInjector(
            com.google.android.gms.common.wrappers.a_2.F(mDeviceRepositoryProvider),
            com.google.android.gms.common.wrappers.a_2.F(mConversationHistoryRepositoryProvider),
            com.google.android.gms.common.wrappers.a_2.F(mFeedbackRepositoryProvider));
    }

    public static void injectMConversationHistoryRepository(MemberService memberService,
                                                            ConversationHistoryRepository conversationHistoryRepository) {
        memberService.mConversationHistoryRepository = conversationHistoryRepository;
    }

    public static void injectMDeviceRepository(MemberService memberService,
                                               Lazy mDeviceRepository) {
        memberService.mDeviceRepository = mDeviceRepository;
    }

    public static void injectMFeedbackRepository(MemberService memberService,
                                                 Lazy mFeedbackRepository) {
        memberService.mFeedbackRepository = mFeedbackRepository;
    }

    /**
     * Each write targets a separate field. The conversation-history provider's get runs inside
     * this call, so any failure while creating that repository surfaces here rather than on first
     * use.
     */
    public void injectMembers(MemberService memberService) {
        injectMDeviceRepository(
            memberService,
            DoubleCheck.lazy(this.mDeviceRepositoryProvider));
        injectMConversationHistoryRepository(
            memberService,
            (ConversationHistoryRepository) this.mConversationHistoryRepositoryProvider.get());
        injectMFeedbackRepository(
            memberService,
            DoubleCheck.lazy(this.mFeedbackRepositoryProvider));
    }

    /**
     * Raw-type bridge for the MembersInjector interface; passing anything other than a
     * MemberService throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((MemberService) instance);
    }
}
