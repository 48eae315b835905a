/*
 * Contract for getting tutorial feature lists as a Single, either unrestricted or narrowed to one
 * feature subtype on one target device.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.tutorial;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;

import io.reactivex.Single;

public interface ITutorialDataSource {
    Single<FeatureList> getAllFeatureList();
    Single<FeatureList> getSpecificFeatureList(String featureSubtype, @NonNull TargetDeviceInfo targetDeviceInfo);
}
