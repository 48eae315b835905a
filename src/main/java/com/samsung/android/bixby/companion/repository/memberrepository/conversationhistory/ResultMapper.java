package com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.reset.ResetRemoteDataSource;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryList;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.DeviceList;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote.QuickCommandRemoteRepository;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.CreatedQuickCommandServerIds;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandList;
import com.samsung.android.bixby.companion.settings.ResetModel;
import com.samsung.android.bixby.companion.utils.DeviceFilters;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * A single Function class whose mapping is chosen by type. Casts are unchecked, so an input of the
 * wrong class throws ClassCastException. Any type without its own case, including negatives, falls
 * to the default.
 */
public final class ResultMapper implements Function {
    public final int type;

    public ResultMapper(int i) {
        this.type = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Object apply;
        switch (this.type) {
            // Type 0 is the retryWhen handler for conversation history deletes; see
            // retryWithBackoff.
            case 0:
                apply = ConversationHistoryRepository.retryWithBackoff((Observable) obj);
                return apply;
            // Types 1, 2 and 8 take the detail object of a ResponseCommon and cast it to the
            // expected type. Type 1 maps the history list responses.
            case 1:
                apply = (HistoryList) ((ResponseCommon) obj).getDetail();
                return apply;
            case 2:
                apply = (DeviceList) ((ResponseCommon) obj).getDetail();
                return apply;
            case 3:
                apply = ((DeviceList) obj).getDeviceList();
                return apply;
            case 4:
                apply = DeviceRepository.lookupUnlinkedServiceIds((List) obj);
                return apply;
            case 5:
                apply = ResetRemoteDataSource.handleRemoteError((Throwable) obj);
                return apply;
            case 6:
                apply = QuickCommandRemoteRepository.getQuickCommandListOrThrow((ResponseCommon) obj);
                return apply;
            case 7:
                apply = QuickCommandRemoteRepository.syncUpdateTimeAndGetDetails((QuickCommandList) obj);
                return apply;
            case 8:
                apply = (CreatedQuickCommandServerIds) ((ResponseCommon) obj).getDetail();
                return apply;
            case 9:
                apply = ((CreatedQuickCommandServerIds) obj).getServerIds();
                return apply;
            case 10:
                apply = ((CreatedQuickCommandServerIds.ServerIds) obj).getIdList();
                return apply;
            case 11:
                apply = QuickCommandRemoteRepository.getFirstServerId((List) obj);
                return apply;
            case 12:
                apply = QuickCommandRemoteRepository.extractQuickCommandDetails((ResponseCommon) obj);
                return apply;
            case 13:
                apply = ResetModel.mapResetError((Throwable) obj);
                return apply;
            case 14:
                apply = DeviceFilters.subtypeOfDevice((Device) obj);
                return apply;
            // Handles type 15 and every other value without its own case, using subtypeOf.
            default:
                apply = DeviceFilters.subtypeOf((Device) obj);
                return apply;
        }
    }
}
