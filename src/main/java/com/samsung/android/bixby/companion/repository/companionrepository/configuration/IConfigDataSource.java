/*
 * Contract for configuration data: marketplace status checks and fetches, supported device type
 * lookup by type string, the web page info list, and two boolean flags. The reactive calls return
 * Completable or Single, while executeGetMarketplaceStatus and the flag getters return directly.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.configuration;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.WebPageInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface IConfigDataSource {
    Completable checkAndGetMarketplaceStatus();

    void executeGetMarketplaceStatus(boolean force);

    Single<SupportedDeviceType> getSupportedDeviceTypeSingle(String deviceType);

    Single<List<WebPageInfo>> getWebPageInfoList();

    boolean isDefaultCapsuleFeatureOpen();

    boolean isMarketSupported();
}
