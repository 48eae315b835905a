/*
 * Stateless provider for CardRepository: create returns one shared factory held in a lazily loaded
 * holder class, while get and newInstance build a new repository on each call.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.card;

import dagger.internal.Provider;

public final class CardRepository_Factory implements Provider {
    public static CardRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public CardRepository get() {
        return newInstance();
    }

    public static CardRepository newInstance() {
        return new CardRepository();
    }

    public static final class InstanceHolder {
        static final CardRepository_Factory INSTANCE = new CardRepository_Factory();

        private InstanceHolder() {}
    }
}
