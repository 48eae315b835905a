/*
 * Declares the Retrofit GET calls that read server configuration: web page info, marketplace
 * device types and market support state. Each call takes no parameters, and its Single emits one
 * ResponseCommon-wrapped body or an error.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.configuration.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.DeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.MarketSupportState;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.WebPageInfoList;

import io.reactivex.Single;

import retrofit2.http.GET;

/**
 * Every path starts with a slash, so Retrofit resolves it against the base URL's host and drops
 * any path the base URL carries.
 */
public interface ConfigService {
  /** 배포지에 따른 WebURL */
  @GET("/v2/configuration/web-url")
  Single<ResponseCommon<WebPageInfoList>> getWebPageInfoList();

  /** 배포지 별 디바이스 타입 리스트 */
  @GET("/companion/v2/configuration/marketplace/devicetype-list")
  Single<ResponseCommon<DeviceType>> getDeviceTypeList();

  /** 마켓 상태 설정*/
  @GET("/companion/v1/configuration/marketplace/status")
  Single<ResponseCommon<MarketSupportState>> getMarketSupportState();
}
