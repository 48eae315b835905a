/*
 * Implements the review data source by forwarding each call to ReviewService and adapting what
 * comes back. Reads pass the server reply through two ResponseMapper steps to reach a
 * ReviewDetail; writes build a JSON body from the comment, the rating and the current profile
 * name, then send it. The service is looked up from CompanionServiceMgr.INSTANCE on every call
 * rather than kept in a field.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.review;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.bixby.companion.di.SaProfileDelegator;
import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.review.remote.ReviewService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewDetail;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ReviewRepository implements IReviewDataSource {

    private ReviewService getReviewService() {
        return CompanionServiceMgr.INSTANCE.getReviewService();
    }

    @Override
    public Single<ReviewDetail> getReviewList(String capsuleId, int limit, int offset) {
        // The two map steps run in order: the first receives the ResponseCommon<ReivewList> from
        // the service, and the second must produce the ReviewDetail that the Single type requires.
        return getReviewService().getReviewList(capsuleId, limit, offset)
                .map(new ResponseMapper(21))
                .map(new ResponseMapper(22));
    }

    @Override
    public Completable registerReviewByCapsuleIdCompletable(@NonNull String capsuleId, @NonNull String comment, @NonNull float rating) {
        // SaProfileDelegator.getName() is called each time a review is sent, and its result goes
        // into the body's userName field.
        return getReviewService().registerReviewByCapsuleIdCompletable(capsuleId, NetUtils.makeRequestBody(getBodyJsonObject(comment,
                rating, SaProfileDelegator.getName())));
    }

    @Override
    public Completable modifyReviewByReviewIdCompletable(@NonNull String capsuleId, @NonNull String reviewId,
                                                         @NonNull String comment, @NonNull float rating) {
        return getReviewService().modifyReviewByReviewIdCompletable(capsuleId, reviewId,
                NetUtils.makeRequestBody(getBodyJsonObject(comment, rating, SaProfileDelegator.getName())));
    }

    @Override
    public Completable deleteReviewByReviewIdCompletable(@NonNull String capsuleId, @NonNull String reviewId) {
        return getReviewService().deleteReviewByReviewIdCompletable(capsuleId, reviewId);
    }

    /**
     * Builds the body shared by register and modify, e.g. comment "Nice", rating 4.5 and name
     * "user1" give {"comment":"Nice","rating":4.5,"userName":"user1"}; Gson stores a null comment
     * or name as JSON null.
     */
    private JsonObject getBodyJsonObject(String comment, float rating, String userName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment", comment);
        jsonObject.add("rating", new JsonPrimitive(rating));
        jsonObject.addProperty("userName", userName);
        return jsonObject;
    }

}
