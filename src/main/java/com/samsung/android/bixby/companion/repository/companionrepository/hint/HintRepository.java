/*
 * Hint data source backed by the remote HintService. Each call looks up the service from
 * CompanionServiceMgr.INSTANCE at that moment and maps the server response through ResponseMapper
 * stages into the interface's result types.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.hint;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.hint.remote.HintService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.UtteranceRequestBody;

import io.reactivex.Single;

public class HintRepository implements IHintDataSource {
    /**
     * The service is looked up afresh on every call instead of being cached in a field, so each
     * request uses whatever service the manager holds at that time.
     */
    private HintService getHintService() {
        return CompanionServiceMgr.INSTANCE.getHintService();
    }

    @Override
    public Single<Boolean> checkNewsletterUtteranceValidation(UtteranceRequestBody body) {
        // Two mapping stages turn the service's Single<ResponseCommon<Validation>> into a
        // Single<Boolean>, using ResponseMapper with selectors 14 and then 15.
        return this.getHintService().checkNewsletterUtteranceValidation(body).map(new ResponseMapper(14)).map(new ResponseMapper(15));
    }

    @Override
    public Single<DeviceHintList> getCapsuleDetailHintListSingle(@NonNull String capsuleId) {
        return this.getHintService().getDetailHintList(capsuleId).map(new ResponseMapper(16));
    }
}
