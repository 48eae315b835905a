/*
 * Fetches a device's default capsule-category relations and sends queued preferred-capsule resets
 * one at a time. request empties the pending queue, then flat-maps the device through
 * UseCaseMapper 20 into getUserDefaultCapsuleCategoryRelation. enqueueRequest adds a (category id,
 * capsule id) pair, replacing any earlier entry for the same category, and starts draining only
 * when idle. handleRequest takes the head entry and sends an update with state false; the
 * completion and the error callbacks both call handleRequest again, so the queue keeps draining.
 * The queue and the in-flight flag are shared under the object lock.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.marketplace.capsule.UseCaseMapper;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryUpdateRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ResetPreferredCapsuleUseCase
        extends BasePreferredCapsuleUseCase<BasePreferredCapsuleUseCase.RequestParams, Observable<List<UserCategory>>> {

    private static final String TAG = "RetrievePreferredCapsuleUseCase";
    /**
     * FIFO of pending resets, which holds at most one pair per category because enqueueRequest
     * removes the older one first.
     */
    @GuardedBy("this")
    private final List<Pair<String, String>> mRequestQueue = new ArrayList<>(); // category id, capsule id
    /**
     * True from the first enqueue until handleRequest finds the queue empty; while it is set, new
     * entries are only appended.
     */
    @GuardedBy("this")
    private boolean mRequestInFlight;

    public ResetPreferredCapsuleUseCase() {
        this(false);
    }

    public ResetPreferredCapsuleUseCase(boolean needsLegacyService) {
        super(needsLegacyService);
    }

    @Override
    public Observable<List<UserCategory>> request(@NonNull RequestParams params, Single<Device> deviceSingle) {
        // Pending resets are dropped before the new fetch, but a reset already sent still
        // completes.
        clear();
        return deviceSingle.flatMapObservable(new UseCaseMapper(this, 20));
    }

    private void clear() {
        synchronized (this) {
            mRequestQueue.clear();
        }
    }

    /** The device's default category relations (UseCaseMapper 20). */
    public static ObservableSource resetForDevice(ResetPreferredCapsuleUseCase useCase, Device device) throws Exception {
        return useCase.requestCategoryRelations(device);
    }

    private ObservableSource requestCategoryRelations(Device device) throws Exception {
        TargetDeviceInfo deviceInfo = new TargetDeviceInfo(device);
        return getCapsuleCategoryRelations(deviceInfo);
    }

    /**
     * The first argument is true and the request body has no category id, only the device info.
     */
    private Observable<List<UserCategory>> getCapsuleCategoryRelations(TargetDeviceInfo deviceInfo) {
        return getUserRepository().getUserDefaultCapsuleCategoryRelation(
                true,
                new CategoryFetchRequestBody(null, deviceInfo)
        );
    }

    /**
     * The error itself is dropped; moving on to the next entry keeps one failed reset from
     * stalling the queue.
     */
    private void handleResetError(Throwable e) throws Exception {
        handleRequest();
    }

    private void handleRequest() {
        Pair<String, String> requestedPair;
        // The head is removed and the flag is updated in one locked step, so an enqueue can't see
        // an empty queue while a reset is still being started.
        synchronized (this) {
            if (!mRequestQueue.isEmpty()) {
                requestedPair = mRequestQueue.remove(0);
                mRequestInFlight = true;
            } else {
                requestedPair = null;
                // Clearing the flag here lets the next enqueueRequest start draining again.
                mRequestInFlight = false;
            }
        }

        if (requestedPair == null) {
            Logger.i(TAG, "No more request to handle.");
            return;
        }

        String categoryId = requestedPair.first;
        String capsuleId = requestedPair.second;

        // An entry with an empty capsule id is dropped, and the next entry is taken at once.
        if (TextUtils.isEmpty(capsuleId)) {
            Logger.i(TAG, "Unable to get capsule id to clear preferred capsule of category(%s)", categoryId);
            handleRequest();
            return;
        }

        // The device is read when the reset is sent, not when it was queued.
        final TargetDeviceInfo deviceInfo = new TargetDeviceInfo(getDevice());
        resetRelation(categoryId, capsuleId, deviceInfo);
    }

    /**
     * The subscription is not kept, so the update is not cancelled when a caller goes away; its
     * callbacks call handleRequest on both success and failure.
     */
    @SuppressFBWarnings(value = "RV_RETURN_VALUE_IGNORED", justification = "This operation should be completed even after view is finished")
    private void resetRelation(String categoryId, String capsuleId, TargetDeviceInfo targetDeviceInfo) {
        Logger.i(TAG, "Reset (%s, %s)", categoryId, capsuleId);
        getUserRepository().updateCategoryCapsuleStateCompletable(
                categoryId,
                capsuleId,
                new CategoryUpdateRequestBody(
                        false,
                        targetDeviceInfo
                )
        )
                .subscribe(
                        this::handleRequest,
                        this::handleResetError
                );
    }

    /** The last reset finished: the next queued one is sent. */
    public static void processNextRequest(ResetPreferredCapsuleUseCase useCase) {
        useCase.handleRequest();
    }

    /** A reset failed: the next queued one is still sent. */
    public static void onResetError(ResetPreferredCapsuleUseCase useCase, Throwable e) {
        useCase.handleRequest();
    }

    /**
     * Calls made while no device is set are logged and ignored, and nothing is queued.
     */
    public void enqueueRequest(String categoryId, String capsuleId) {
        if (getDevice() == null) {
            Logger.e(TAG, "Invalid state. Ignore.");
            return;
        }

        // This is read before the add. Only an enqueue onto an empty queue with no reset in
        // flight calls handleRequest itself.
        boolean requestExists;
        synchronized (this) {
            requestExists = mRequestQueue.size() > 0 || mRequestInFlight;
            // The flag is set before the lock is released, so a concurrent enqueue sees
            // requestExists true and doesn't start a second drain.
            mRequestInFlight = true;
            // Example: the queue holds (A,x) and a reset is in flight; enqueue(A,y) removes (A,x)
            // and appends (A,y), and no handleRequest call is made. The break after remove keeps
            // the loop from iterating a changed list.
            for (Pair<String, String> category : mRequestQueue) {
                if (category.first.equals(categoryId)) {
                    mRequestQueue.remove(category);
                    break;
                }
            }
            mRequestQueue.add(new Pair<>(categoryId, capsuleId));
        }

        if (!requestExists) {
            handleRequest();
        }

        Logger.i(TAG, "enqueueRequest(%s, %s) - %b", categoryId, capsuleId, requestExists);
    }
}
