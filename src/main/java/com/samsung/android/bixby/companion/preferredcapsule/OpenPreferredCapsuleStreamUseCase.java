/*
 * Builds a live list of capsule categories for a device by combining three server streams, and
 * sends changes to a category's preferred capsule one at a time. request resets the per-stream
 * state and then fetches the data for the device taken from deviceSingle. enqueueRequest and
 * handleRequest share a queue and an in-flight flag under the instance lock, so only one update is
 * sent at a time. Each finished or failed update leads on to the next queued entry. Two caches of
 * category-to-capsule ids let a request with an empty capsule id reuse the most recently known
 * capsule for that category.
 */
package com.samsung.android.bixby.companion.preferredcapsule;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.discovery.DiscoveryCombineFunction;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleAction;
import com.samsung.android.bixby.companion.marketplace.capsule.UseCaseMapper;
import com.samsung.android.bixby.companion.repository.common.vo.capsule.service.CapsuleDisplayItem;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.Category;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CategoryList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryFetchRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.CategoryUpdateRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenPreferredCapsuleStreamUseCase extends BasePreferredCapsuleUseCase<BasePreferredCapsuleUseCase.RequestParams, Observable<List<CapsuleCategory>>> {
    private static final String TAG = "OpenPreferredCapsuleStreamUseCase";
    /**
     * Maps category id to the last non-empty capsule id that handleRequest took from a request, so
     * a later clear request can name that capsule.
     */
    private final Map<String, String> mPreferredCapsulesRequested;
    /**
     * Maps category id to the capsule id from the latest relation list the server returned. It is
     * replaced as a whole on each emission.
     */
    private final Map<String, String> mPreferredCapsulesRetrieved;
    /**
     * Pending (categoryId, capsuleId) pairs in arrival order. enqueueRequest keeps at most one
     * pair per category.
     */
    @GuardedBy("this")
    private final List<Pair<String, String>> mRequestQueue;
    /**
     * True while an update is being sent and not yet completed or failed.
     */
    @GuardedBy("this")
    private boolean mUpdateInFlight;

    public OpenPreferredCapsuleStreamUseCase(boolean needsLegacyService) {
        super(needsLegacyService);
        this.mRequestQueue = new ArrayList();
        this.mPreferredCapsulesRetrieved = new HashMap();
        this.mPreferredCapsulesRequested = new HashMap();
    }

    public OpenPreferredCapsuleStreamUseCase() {
        this(false);
    }

    @Override // com.samsung.android.bixby.companion.preferredcapsule.BasePreferredCapsuleUseCase
    public Observable<List<CapsuleCategory>> request(@NonNull BasePreferredCapsuleUseCase.RequestParams params, Single<Device> deviceSingle) {
        // Resets the queue and both caches so that state from an earlier request call is not
        // carried into the new stream.
        clear();
        return deviceSingle.flatMapObservable(new UseCaseMapper(this, 18));
    }

    /**
     * Static, exception-rethrowing entry point to buildCategoryList, for use by a combiner
     * function.
     */
    public static List buildCategories(Device device, List enabledCapsules, List userCategoryRelations, List categoryList) {
        try {
            return buildCategoryList(device, enabledCapsules, userCategoryRelations, categoryList);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void clear() {
        // Only the queue is cleared under the lock. The caches are cleared outside it, and
        // mUpdateInFlight is left as it is.
        synchronized (this) {
            this.mRequestQueue.clear();
        }
        this.mPreferredCapsulesRetrieved.clear();
        this.mPreferredCapsulesRequested.clear();
    }

    public static ObservableSource callFetchCategoryData(OpenPreferredCapsuleStreamUseCase useCase, Device device) {
        try {
            return useCase.fetchCategoryData(device);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void callOnCapsuleCategoryRelationRetrieved(OpenPreferredCapsuleStreamUseCase useCase, List list) {
        useCase.onCapsuleCategoryRelationRetrieved(list);
    }

    /**
     * Lets an outside callback start the next queued update once the current one finishes.
     */
    public static void processNextRequest(OpenPreferredCapsuleStreamUseCase useCase) {
        useCase.handleRequest();
    }

    public static void callOnUpdateError(OpenPreferredCapsuleStreamUseCase useCase, Throwable e) {
        try {
            useCase.onUpdateError(e);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private Observable<List<String>> getEnabledCapsuleIds(Device device) {
        // The capsule ids depend on the device's Bixby locale. Their list is matched against
        // capsule ids in buildCategoryList.
        return getUserRepository().getRemovableCapsuleIds(device.getBixbyLocale());
    }

    private Observable<List<UserCategory>> getCapsuleCategoryRelations(TargetDeviceInfo device) {
        // The doOnNext consumer runs on each relation list as it passes through, before
        // combineLatest sees it.
        return getUserRepository().getUserDefaultCapsuleCategoryRelation(true, new CategoryFetchRequestBody(null, device)).doOnNext(new OpenPreferredCapsuleStreamConsumer(this, 0));
    }

    private Single<List<CategoryList>> getCategories(TargetDeviceInfo device) {
        // Asks for categories for this one target device only; the two null arguments leave the
        // other filters unset.
        return getServiceRepository().getCategoryListFetchSingle(null, null, Collections.singletonList(device));
    }

    public void enqueueRequest(String categoryId, String capsuleId) {
        // Without a device no TargetDeviceInfo can be built for the update, so the request is
        // dropped and not queued.
        if (getDevice() == null) {
            Logger.e(TAG, "Invalid state. Ignore.");
            return;
        }
        boolean inProgress = false;
        synchronized (this) {
            // inProgress is true only if an update was already being sent. In that case this call
            // only queues, and a later handleRequest must drain the entry.
            inProgress = this.mUpdateInFlight;
            // Set before the queue changes, so a concurrent call that sees it waits for
            // handleRequest instead of starting a second send.
            this.mUpdateInFlight = true;
            Iterator<Pair<String, String>> iter = this.mRequestQueue.iterator();
            // Removes any pending entry for the same category, so only the newest choice per
            // category is sent. For example, with X in flight, enqueuing (Y, a) and then (Y, b)
            // leaves only (Y, b) queued.
            while (iter.hasNext()) {
                if (iter.next().first.equals(categoryId)) {
                    iter.remove();
                    break;
                }
            }
            this.mRequestQueue.add(new Pair<>(categoryId, capsuleId));
        }
        if (!inProgress) {
            handleRequest();
        }
        Logger.i(TAG, "enqueueRequest(%s, %s) - %b", categoryId, capsuleId, Boolean.valueOf(inProgress));
    }

    private void handleRequest() {
        Pair<String, String> pair;
        synchronized (this) {
            if (!this.mRequestQueue.isEmpty()) {
                pair = this.mRequestQueue.remove(0);
            } else {
                pair = null;
            }
            // The flag drops to false only when the queue is found empty. After that, the next
            // enqueueRequest starts processing itself.
            this.mUpdateInFlight = pair != null;
        }
        if (pair == null) {
            Logger.i(TAG, "No more request to handle.");
            return;
        }
        String categoryId = pair.first;
        String capsuleId = pair.second;
        boolean empty = TextUtils.isEmpty(capsuleId);
        // A non-empty capsule id sets a preferred capsule, sent with enabled true. An empty one
        // clears it, sent with enabled false against a cached id.
        boolean hasPreferred = !empty;
        if (empty) {
            // No capsule given: fall back to the last requested, then the last retrieved one
            capsuleId = this.mPreferredCapsulesRequested.get(categoryId);
            Logger.i(TAG, "Reuse capsule id from requested cache - " + capsuleId);
            if (TextUtils.isEmpty(capsuleId)) {
                capsuleId = this.mPreferredCapsulesRetrieved.get(categoryId);
                Logger.i(TAG, "Reuse capsule id from retrieved cache - " + capsuleId);
            }
        } else {
            this.mPreferredCapsulesRequested.put(categoryId, capsuleId);
        }
        // With no id from the request or either cache, nothing is sent, and the next entry is
        // taken at once.
        if (TextUtils.isEmpty(capsuleId)) {
            Logger.i(TAG, "Unable to get capsule id to clear preferred capsule of category(%s)", categoryId);
            // Moves on at once. The recursion depth is at most the number of queued entries that
            // have no resolvable capsule id.
            handleRequest();
            return;
        }
        // getDevice is read again here. enqueueRequest checked it, but that check is not repeated.
        updateActual(categoryId, capsuleId, hasPreferred, new TargetDeviceInfo(getDevice()));
    }

    /**
     * Only the first CategoryList is read. An empty input list, or a null category list in it,
     * gives an empty result.
     */
    private static List buildCategoryList(Device device, List enabledCapsules, List userCategoryRelations, List categoryList) throws Exception {
        String utterance;
        ArrayList result = new ArrayList();
        if (categoryList.isEmpty()) {
            return result;
        }
        List<Category> serverCategories = ((CategoryList) categoryList.get(0)).getCategoryList();
        if (serverCategories == null) {
            return result;
        }
        Map<String, String> categoryIdCapsuleIds = new HashMap<>();
        // If relations repeat a category id, the later one overwrites the earlier, so the last
        // relation decides the default capsule.
        for (UserCategory userCategory : (List<UserCategory>) userCategoryRelations) {
            categoryIdCapsuleIds.put(userCategory.getCategoryId(), userCategory.getCapsuleId());
        }
        for (Category serverCategory : serverCategories) {
            List<CapsuleDisplayItem> capsuleDisplayList = serverCategory.getCapsuleDisplayList();
            if (capsuleDisplayList != null) {
                List<Capsule> allCapsules = Capsule.create(capsuleDisplayList);
                ArrayList<Capsule> validCapsules = new ArrayList<>();
                for (Capsule capsule : allCapsules) {
                    // A capsule is valid only if its id appears in the enabled ids list. Each
                    // valid capsule is copied, so the valid list and the full list do not share
                    // instances.
                    if (enabledCapsules.contains(capsule.getCapsuleId())) {
                        validCapsules.add(new Capsule(capsule));
                    }
                }
                // Only categories with at least two enabled capsules are shown. For example, with
                // capsules A, B and C and enabled ids [A, C], the category is kept with valid
                // capsules [A, C]. With only [A] enabled, it is dropped.
                if (validCapsules.size() >= 2) {
                    List<String> utteranceList = serverCategory.getUtteranceList();
                    // With no utterances the category gets "", and otherwise it gets the first
                    // utterance.
                    if (utteranceList == null || utteranceList.isEmpty()) {
                        utterance = "";
                    } else {
                        utterance = utteranceList.get(0);
                    }
                    CapsuleCategory category = new CapsuleCategory(serverCategory.getCategoryId(), serverCategory.getName(), utterance, categoryIdCapsuleIds.get(serverCategory.getCategoryId()), validCapsules, allCapsules, device.getBixbyLocale());
                    result.add(category);
                }
            }
        }
        return result;
    }

    private ObservableSource fetchCategoryData(Device device) throws Exception {
        // With combineLatest, nothing is emitted until all three sources have emitted. After that,
        // each new value from any source gives a new combined list, which is what makes the stream
        // live. The categories source is a Single turned into an Observable, so it adds only one
        // value.
        return Observable.combineLatest(getEnabledCapsuleIds(device), getCapsuleCategoryRelations(new TargetDeviceInfo(device)), getCategories(new TargetDeviceInfo(device)).toObservable(), new DiscoveryCombineFunction(device, 1));
    }

    /**
     * The error value is not used. A failed update still moves the queue on, so one failure does
     * not stall later requests.
     */
    private void onUpdateError(Throwable ignored) throws Exception {
        handleRequest();
    }

    private void onCapsuleCategoryRelationRetrieved(List<UserCategory> categories) {
        // Clearing first drops categories that are no longer in the new list. A null list leaves
        // the cache empty.
        this.mPreferredCapsulesRetrieved.clear();
        if (categories != null) {
            for (UserCategory userCategory : categories) {
                this.mPreferredCapsulesRetrieved.put(userCategory.getCategoryId(), userCategory.getCapsuleId());
            }
        }
    }

    @SuppressFBWarnings(justification = "This operation should be completed even after view is finished", value = "RV_RETURN_VALUE_IGNORED")
    private void updateActual(String categoryId, String capsuleId, boolean enabled, TargetDeviceInfo device) {
        Logger.i(TAG, "updateActual(%s, %s, %b)", categoryId, capsuleId, Boolean.valueOf(enabled));
        // The returned Disposable is not kept, so nothing in this class cancels an update once it
        // has been sent. The two handlers receive completion and failure respectively.
        getUserRepository().updateCategoryCapsuleStateCompletable(categoryId, capsuleId, new CategoryUpdateRequestBody(enabled, device)).subscribe(new CapsuleAction(this, 2), new OpenPreferredCapsuleStreamConsumer(this, 1));
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
