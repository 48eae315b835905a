/*
 * Dagger factory for DeviceRepository. create returns one shared factory held in a lazily
 * initialised holder class, while get and newInstance build a new repository on every call.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device;

import dagger.internal.Factory;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
    @Override
    public DeviceRepository get() {
        return newInstance();
    }

    public static DeviceRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceRepository newInstance() {
        return new DeviceRepository();
    }

    public static final class InstanceHolder {
        static final DeviceRepository_Factory INSTANCE = new DeviceRepository_Factory();

        private InstanceHolder() {}
    }
}
