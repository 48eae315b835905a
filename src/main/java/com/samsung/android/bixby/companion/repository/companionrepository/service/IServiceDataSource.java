/*
 * Declares the store-data contract: reads for capsules, hints, categories, sections and staff
 * picks, plus posting a capsule report and deleting all staff picks. Network reads return RxJava
 * Single, Observable or Completable values, so their work starts only on subscription. The two
 * cached discovery reads and the delete return plain values or nothing. Discovery capsules and
 * hints each get both a cached read and a live read, so a caller can show stored data first and
 * then refresh it.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.CapsuleBase;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleReportRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Category;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Hint;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPick;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IServiceDataSource {

	/**
	 * Retained only in source, so this memberless annotation leaves nothing in class files for
	 * reflection to read.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface ReportTypeQuery {
	}


	void deleteStaffPickAll();

	/**
	 * Returns a plain list synchronously, unlike getDiscoveryCapsuleList, which returns a Single
	 * that must be subscribed.
	 */
	List<CapsuleBase> getCachedDiscoveryCapsuleList(int numOfCapsules);

	List<Hint> getCachedDiscoveryHintList(int numOfHints);

	Single<CapsuleDetail> getCapsuleDetail(@NonNull String capsuleId);

	/**
	 * The ForAllDevices and ForThisDevice variants share one signature; they differ only in which
	 * devices the implementation puts in the request.
	 */
	Single<CapsuleSimpleList> getCapsulePagingListBySectionIdForAllDevices(String sectionId, int fetchSize, int offsetNum, List<String> deviceSubtype);

	Single<CapsuleSimpleList> getCapsulePagingListBySectionIdForThisDevice(String sectionId, int fetchSize, int offsetNum, List<String> deviceSubtype);

	Single<List<CategoryList>> getCategoryListFetchSingle(String dataType, String keyword, @NonNull List<TargetDeviceInfo> deviceInfoList);

	Single<Category> getCategorySingleByCategoryId(@NonNull String categoryId, @NonNull TargetDeviceInfo targetDeviceInfo);

	Single<List<CapsuleBase>> getDiscoveryCapsuleList(int numOfCapsules);

	Single<List<Hint>> getDiscoveryHintList(int numOfHints);

	Observable<Section> getSectionById(@NonNull String sectionId);

	/**
	 * Three section-list reads cover all devices, one given device, or the current device.
	 */
	Single<List<Section>> getSectionListSingleForAllDevices();

	Single<List<Section>> getSectionListSingleForSpecificDevice(TargetDeviceInfo targetDeviceInfo);

	Single<List<Section>> getSectionListSingleForThisDevice();

	Single<StaffPick> getStaffPickSingle(String language, Integer rowSize, boolean matchedSectionNames);

	Completable postCapsuleReportByCapsuleId(String capsuleId, CapsuleReportRequestBody capsuleReportRequestBody);
}
