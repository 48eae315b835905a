package com.samsung.android.bixby.companion.repository.memberrepository.device.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.DeviceList;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Path;
import retrofit2.http.b;
import retrofit2.http.f_2;
import retrofit2.http.t;

/**
 * Retrofit interface for the member device endpoints. Both take the user id as a path segment. The
 * boolean in getDeviceList is sent under the query key isCompanion, whatever its parameter name.
 */
public interface DeviceService {

    /**
     * 디바이스 정보 리스트 가져오는 함수
     */
    @f_2("/member/api/v1/users/{userId}/device-list")
    Single<ResponseCommon<DeviceList>> getDeviceList(@Path("userId") String userId,
                                                                      @t("isCompanion") Boolean isSchedule);

    /**
     * 디바이스 등록 해제 함수
     */
    @b("/member/api/v1/users/{userId}/unlink")
    Completable unlinkDevice(@Path("userId") String userId,
                                                      @t("unlinkServiceId") String deviceId);
}
