/*
 * Declares the Retrofit calls for a user's devices on the member API: one reads the device list
 * and one unlinks a device. Each call places the user id into the URL path.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.DeviceList;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Path;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getDeviceList sends its Boolean as the isCompanion query parameter and gives a single
 * ResponseCommon; unlinkDevice sends the device id as unlinkServiceId and only reports completion
 * or error.
 */
public interface DeviceService {

    /**
     * 디바이스 정보 리스트 가져오는 함수
     */
    @GET("/member/api/v1/users/{userId}/device-list")
    Single<ResponseCommon<DeviceList>> getDeviceList(@Path("userId") String userId,
                                                                      @Query("isCompanion") Boolean isSchedule);

    /**
     * 디바이스 등록 해제 함수
     */
    @DELETE("/member/api/v1/users/{userId}/unlink")
    Completable unlinkDevice(@Path("userId") String userId,
                                                      @Query("unlinkServiceId") String deviceId);
}
