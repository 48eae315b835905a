/*
 * Gives a one-shot snapshot of the preferred-capsule categories by taking the first list from a
 * new OpenPreferredCapsuleStreamUseCase with the same legacy-service flag.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Single;

import java.util.List;

public class GetPreferredCapsulesUseCase extends BasePreferredCapsuleUseCase<BasePreferredCapsuleUseCase.RequestParams, Single<List<CapsuleCategory>>> {
    public GetPreferredCapsulesUseCase(boolean needsLegacyService) {
        super(needsLegacyService);
    }

    public GetPreferredCapsulesUseCase() {
        this(false);
    }

    @Override // com.samsung.android.bixby.companion.preferredcapsule.BasePreferredCapsuleUseCase
    public Single<List<CapsuleCategory>> request(@NonNull BasePreferredCapsuleUseCase.RequestParams params, Single<Device> deviceSingle) {
        // firstOrError emits the first combined list and then disposes the upstream. If the stream
        // completes without emitting, the Single fails with NoSuchElementException.
        return new OpenPreferredCapsuleStreamUseCase(getNeedsLegacyService()).request(params, deviceSingle).firstOrError();
    }
}
