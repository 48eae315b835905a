/*
 * Side-effect step for RxJava chains: accept passes each emitted list to one static
 * IServiceDataSourceImpl method, picked by the kind given at construction.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hands a list to the service data source, chosen by kind.
 *
 */
public final class ServiceListConsumer implements Consumer<List<?>>{

    public final int kind;

    public ServiceListConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(final List<?> list) throws Exception {
        switch (kind) {
            case 0 :
                IServiceDataSourceImpl.cacheCapsuleList((List) list);
                break;
            case 1 :
                IServiceDataSourceImpl.resetSectionThrottleIfEmpty((List) list);
                break;
            // Any kind other than 0 or 1 ends up here, so it goes to cacheHintList.
            default :
                IServiceDataSourceImpl.cacheHintList((List) list);
        }
    }
}
