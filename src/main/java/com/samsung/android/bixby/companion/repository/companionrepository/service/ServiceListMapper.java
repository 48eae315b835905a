/*
 * Mapping step for RxJava chains. It combines each emitted list with the source object captured at
 * construction and hands both to a static IServiceDataSourceImpl method picked by kind.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps a list together with the source given to the constructor.
 *
 */
public final class ServiceListMapper implements Function<List<?>, Object> {

    public final int kind;
    /**
     * Must be an IServiceDataSourceImpl for kind 0 and a String for every other kind, or apply
     * throws ClassCastException.
     */
    public final Object source;

    public ServiceListMapper(final Object source,final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object apply(final List<?> list) throws Exception {
        switch (kind) {
            case 0 :
                return IServiceDataSourceImpl.extractCategory((IServiceDataSourceImpl) source, (List) list);
            default :
                return IServiceDataSourceImpl.findSectionById((String) source, (List) list);
        }
    }
}
