/*
 * Builds and keeps the remote API clients for conversation history, devices and feedback, each
 * created by ApiUtils.getMktService from a network config supplied by NetConfigManager. One
 * instance exists per process, created through the holder class on the first getInstance call.
 * reset rebuilds all three clients, so later getter calls return new objects, while callers that
 * kept an old reference still use the old client.
 */
package com.samsung.android.bixby.companion.repository.memberrepository;

import com.samsung.android.bixby.companion.repository.common.network.config.NetConfigManager;
import com.samsung.android.bixby.companion.repository.common.network.utils.ApiUtils;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.remote.ConversationHistoryService;
import com.samsung.android.bixby.companion.repository.memberrepository.device.remote.DeviceService;
import com.samsung.android.bixby.companion.repository.memberrepository.feedback.remote.FeedbackService;

public class MemberServiceMgr {
    private ConversationHistoryService mConversationHistoryService;
    private DeviceService mDeviceService;
    private FeedbackService mFeedbackService;

    /**
     * Class-holder idiom: the JVM creates sInstance when LazyHolder is first loaded, which happens
     * on the first getInstance call, and class initialization makes that creation run once.
     */
    public static class LazyHolder {
        private static final MemberServiceMgr sInstance = new MemberServiceMgr();

        private LazyHolder() {
        }

        public static MemberServiceMgr getInstance() {
            return sInstance;
        }
    }

    public MemberServiceMgr() {
        makeMemberServiceComponents();
        makeConversationHistoryServiceComponents();
        makeFeedbackServiceComponents();
    }

    public static MemberServiceMgr getInstance() {
        return LazyHolder.getInstance();
    }

    private void makeConversationHistoryServiceComponents() {
        this.mConversationHistoryService = ApiUtils.getMktService(
            ConversationHistoryService.class,
            NetConfigManager.getConversationHistoryConfig());
    }

    private void makeFeedbackServiceComponents() {
        this.mFeedbackService = ApiUtils.getMktService(
            FeedbackService.class,
            NetConfigManager.getConversationHistoryConfig());
    }

    private void makeMemberServiceComponents() {
        this.mDeviceService = ApiUtils.getMktService(
            DeviceService.class,
            NetConfigManager.getMemberApiConfig());
    }

    public ConversationHistoryService getConversationHistoryService() {
        return this.mConversationHistoryService;
    }

    public DeviceService getDeviceService() {
        return this.mDeviceService;
    }

    public FeedbackService getFeedbackService() {
        return this.mFeedbackService;
    }

    /**
     * Repeats the constructor's three builds in the same order, replacing each field one at a
     * time.
     */
    public void reset() {
        makeMemberServiceComponents();
        makeConversationHistoryServiceComponents();
        makeFeedbackServiceComponents();
    }
}
