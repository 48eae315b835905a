/*
 * Packs a set of single-argument functions into one RxJava Function class and picks one by the
 * type number given at construction. Each branch casts its input to the type it expects, so an
 * instance fed the wrong kind of object throws ClassCastException. Some branches just unwrap a
 * ResponseCommon detail or a field, while others delegate to static helpers on repository,
 * settings and utility classes.
 */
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

public final class ResultMapper implements Function {
    public final int type;

    public ResultMapper(int type) {
        this.type = type;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Type numbers are fixed per call site: ConversationHistoryRepository uses 0 for retryWhen
        // and 1 to unwrap a history list. Renumbering a case means updating every new
        // ResultMapper(n) that relies on it.
        switch (this.type) {
            case 0:
                return ConversationHistoryRepository.retryWithBackoff((Observable) obj);
            case 1:
                // The detail is cast, not converted, so a response whose detail is not a
                // HistoryList fails here.
                return (HistoryList) ((ResponseCommon) obj).getDetail();
            case 2:
                return (DeviceList) ((ResponseCommon) obj).getDetail();
            case 3:
                return ((DeviceList) obj).getDeviceList();
            case 4:
                return DeviceRepository.lookupUnlinkedServiceIds((List) obj);
            case 5:
                return ResetRemoteDataSource.handleRemoteError((Throwable) obj);
            case 6:
                return QuickCommandRemoteRepository.getQuickCommandListOrThrow((ResponseCommon) obj);
            case 7:
                return QuickCommandRemoteRepository.syncUpdateTimeAndGetDetails((QuickCommandList) obj);
            case 8:
                return (CreatedQuickCommandServerIds) ((ResponseCommon) obj).getDetail();
            case 9:
                return ((CreatedQuickCommandServerIds) obj).getServerIds();
            case 10:
                return ((CreatedQuickCommandServerIds.ServerIds) obj).getIdList();
            case 11:
                return QuickCommandRemoteRepository.getFirstServerId((List) obj);
            case 12:
                return QuickCommandRemoteRepository.extractQuickCommandDetails((ResponseCommon) obj);
            case 13:
                return ResetModel.mapResetError((Throwable) obj);
            case 14:
                return DeviceFilters.subtypeOfDevice((Device) obj);
            // Any type outside 0 to 14, including negatives, lands here and treats its input as a
            // Device.
            default:
                return DeviceFilters.subtypeOf((Device) obj);
        }
    }
}
