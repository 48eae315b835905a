/*
 * Acts as the flatMap step that turns device data into an enabled-capsule list request, carrying
 * the limit and offset given at construction. Mode 0 expects one Device. Mode 1, or any other
 * value, expects a List of Device. Both modes end in the same request body built by
 * IUserDataSourceImpl.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user;

import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.functions.Function;

import java.util.List;

public final class CapsuleListMapper implements Function {
    public final int mode;
    public final IUserDataSourceImpl dataSource;
    public final Integer limit;
    public final Integer offset;

    public CapsuleListMapper(IUserDataSourceImpl dataSource, Integer limit, Integer offset, int mode) {
        this.mode = mode;
        this.dataSource = dataSource;
        this.limit = limit;
        this.offset = offset;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return IUserDataSourceImpl.enabledCapsuleListForDevice(this.dataSource, this.limit, this.offset, (Device) obj);
            default:
                return IUserDataSourceImpl.enabledCapsuleListFromDeviceList(this.dataSource, this.limit, this.offset, (List) obj);
        }
    }
}
