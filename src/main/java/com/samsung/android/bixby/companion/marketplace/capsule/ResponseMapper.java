/*
 * Implements one RxJava Function whose behavior kind picks out of thirty mappings, so a stream
 * operator can be built from this single class. Kinds 0 to 3 convert Device or SupportedDeviceType
 * values through other classes. Kinds 4 to 11 hand a Throwable, Flowable or Observable to
 * ExceptionFactory, and kind 12 goes to MergeUtils.merge. Kinds 13 to 27 unwrap repository
 * responses, and kind 28 and the default branch go through ConversationHistoryRepository. The
 * class holds no state beyond the final kind.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.repository.common.network.factory.exception.ExceptionFactory;
import com.samsung.android.bixby.companion.repository.common.utils.MergeUtils;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseSimple;
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CardDetail;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.Validation;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.NoticeList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReivewList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.KeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.PopularKeywordList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.search.SearchResult;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ConversationHistoryRepository;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    // Selects which mapping this instance applies.
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object response) throws Exception {
        // Any value outside 0 to 28 falls to the default branch, which treats the input as a
        // ResponseCommon, so a wrong kind usually surfaces as a ClassCastException rather than an
        // unsupported-kind error.
        switch (kind) {
            case 0:
                return DataMapper.mapDevice((Device) response);
            case 1:
                return DataMapper.mapDeviceInfo((Device) response);
            case 2:
                return DeviceConstraints.fromDevice((Device) response);
            case 3:
                return GetHintGroupsUseCase.mapDeviceType((SupportedDeviceType) response);
            case 4:
                return ExceptionFactory.toCompletable((Throwable) response);
            // Kinds 5 and 9 expect the stream object itself rather than an element, so they fit
            // operators whose function is given a Flowable or an Observable.
            case 5:
                return ExceptionFactory.retryFlowable((Flowable) response);
            case 6:
                return ExceptionFactory.toFlowableHandler((Throwable) response);
            case 7:
                return ExceptionFactory.toObservable((Throwable) response);
            case 8:
                return ExceptionFactory.toSingle((Throwable) response);
            case 9:
                return ExceptionFactory.retryObservable((Observable) response);
            case 10:
                return ExceptionFactory.convertException((Throwable) response);
            case 11:
                return ExceptionFactory.toMaybe((Throwable) response);
            case 12:
                return MergeUtils.merge(response);
            // The getDetail kinds cast the payload to the expected type with no prior check. A
            // response carrying another detail type throws ClassCastException here, and a null
            // response throws NullPointerException.
            case 13:
                return (CardDetail) ((ResponseCommon) response).getDetail();
            case 14:
                return (Validation) ((ResponseCommon) response).getDetail();
            // Kinds 15, 18, 22 and 26 take an already unwrapped value, so in a chain they come
            // after the matching getDetail kind. For example, kind 17 followed by kind 18 takes a
            // ResponseCommon to its NoticeList and then to the getNoticeList result.
            case 15:
                return ((Validation) response).isValid();
            case 16:
                return (DeviceHintList) ((ResponseCommon) response).getDetail();
            case 17:
                return (NoticeList) ((ResponseCommon) response).getDetail();
            case 18:
                return ((NoticeList) response).getNoticeList();
            case 19:
                return (CombinedServicePermissionList) ((ResponseCommon) response).getDetail();
            // Kind 20 reads getResult from a ResponseSimple rather than a detail from a
            // ResponseCommon.
            case 20:
                return ((ResponseSimple) response).getResult();
            case 21:
                return (ReivewList) ((ResponseCommon) response).getDetail();
            case 22:
                return ((ReivewList) response).getReviewDetail();
            case 23:
                return (KeywordList) ((ResponseCommon) response).getDetail();
            case 24:
                return (SearchResult) ((ResponseCommon) response).getDetail();
            case 25:
                return (PopularKeywordList) ((ResponseCommon) response).getDetail();
            case 26:
                return ((PopularKeywordList) response).getKeywords();
            case 27:
                return (FeatureList) ((ResponseCommon) response).getDetail();
            case 28:
                return ConversationHistoryRepository.wrapObservable((Observable) response);
            default:
                return ConversationHistoryRepository.extractDetail((ResponseCommon) response);
        }
    }
}
