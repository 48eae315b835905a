/*
 * Creates ConversationHistoryRepository instances for Dagger. The factory itself is one shared
 * object built lazily by InstanceHolder, while every get builds a fresh repository with no
 * caching, so any sharing must come from the caller holding on to one.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory;

import dagger.internal.Provider;

public final class ConversationHistoryRepository_Factory implements Provider {

    public static final class InstanceHolder {
        static final ConversationHistoryRepository_Factory INSTANCE = new ConversationHistoryRepository_Factory();

        private InstanceHolder() {
        }
    }

    public static ConversationHistoryRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ConversationHistoryRepository newInstance() {
        return new ConversationHistoryRepository();
    }

    @Override // dagger.internal.Provider
    public ConversationHistoryRepository get() {
        return newInstance();
    }
}
