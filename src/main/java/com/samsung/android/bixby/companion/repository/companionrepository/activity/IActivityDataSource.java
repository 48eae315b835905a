/*
 * Contract for activity data: a Completable that deletes user data for one capsule id, and a
 * Single that yields the activity list for a timezone.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.activity;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface IActivityDataSource {
    Completable deleteUserDataForCapsuleCompletable(String capsuleId);

    Single<List<TransActivity>> getActivityListSingle(String timezone);
}
