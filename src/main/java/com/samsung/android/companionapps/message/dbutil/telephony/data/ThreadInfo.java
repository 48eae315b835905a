/*
 * Describes one message thread: its id, conversation type, group-chat and mute flags, and group
 * name. Values are collected in a Builder, and its build method or the public constructor copies
 * them into a ThreadInfo, which has getters but no setters. A field that is never set keeps the
 * Builder default: thread id -1, conversation type 0, group name null, and both flags false. The
 * Builder's static accessors are how the constructor reads those values.
 */
package com.samsung.android.companionapps.message.dbutil.telephony.data;

public class ThreadInfo {
    private int mConversationType;
    private String mGroupName;
    private boolean mIsGroupChat;
    private boolean mIsMute;
    private long mThreadId;

    public static class Builder {
        private int mConversationType = 0;
        private String mGroupName = null;
        private boolean mIsGroupChat = false;
        private boolean mIsMute = false;
        /**
         * -1 is the thread id of any ThreadInfo built without calling setThreadId.
         */
        private long mThreadId = -1;

        public static int conversationTypeOf(Builder builder) {
            return builder.mConversationType;
        }

        public static String groupNameOf(Builder builder) {
            return builder.mGroupName;
        }

        public static boolean isGroupChatOf(Builder builder) {
            return builder.mIsGroupChat;
        }

        public static boolean isMuteOf(Builder builder) {
            return builder.mIsMute;
        }

        public static long threadIdOf(Builder builder) {
            return builder.mThreadId;
        }

        /**
         * Each call copies the current values into a new object, so setters called on the same
         * Builder later do not change instances already built.
         */
        public ThreadInfo build() {
            return new ThreadInfo(this);
        }

        /**
         * Each setter returns this, so calls can be chained before build.
         */
        public Builder setConversationType(int conversationType) {
            this.mConversationType = conversationType;
            return this;
        }

        public Builder setGroupName(String groupName) {
            this.mGroupName = groupName;
            return this;
        }

        public Builder setIsGroupChat(boolean isGroupChat) {
            this.mIsGroupChat = isGroupChat;
            return this;
        }

        public Builder setIsMute(boolean isMute) {
            this.mIsMute = isMute;
            return this;
        }

        public Builder setThreadId(long threadId) {
            this.mThreadId = threadId;
            return this;
        }
    }

    /**
     * Called directly with a Builder, this gives the same result as builder.build().
     */
    public ThreadInfo(Builder builder) {
        this.mThreadId = Builder.threadIdOf(builder);
        this.mIsGroupChat = Builder.isGroupChatOf(builder);
        this.mConversationType = Builder.conversationTypeOf(builder);
        this.mIsMute = Builder.isMuteOf(builder);
        this.mGroupName = Builder.groupNameOf(builder);
    }

    public int getConversationType() {
        return this.mConversationType;
    }

    public String getGroupName() {
        return this.mGroupName;
    }

    public boolean getIsGroupChat() {
        return this.mIsGroupChat;
    }

    public boolean getIsMute() {
        return this.mIsMute;
    }

    public long getThreadId() {
        return this.mThreadId;
    }
}
