/*
 * Declares the Retrofit calls for reading and writing a user's capsule preferences and preference
 * proposals on the companion server. Each method maps to one HTTP request, and the RxJava return
 * types mean the request runs only when the result is subscribed to. Reads come back still wrapped
 * in ResponseCommon, while the two PUT calls only signal completion or error.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceProposalRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.PreferenceRequestBody;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreferenceList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PreferenceService {

    /**
     * The body is serialized as the request payload; the Completable carries no response data,
     * only success or an error.
     */
    @PUT("/companion/v1/user/capsule/preference")
    Completable updatePreferenceCompletable(@Body PreferenceRequestBody body);

    /**
     * capsuleId fills the path segment and must not be null; conversationId and revision are query
     * parameters that Retrofit leaves out of the URL when null.
     */
    @GET("/companion/v1/user/capsule-list/{capsuleId}/preference")
    Single<ResponseCommon<PreferenceList>> getUserCapsulePreference(@Path("capsuleId") String capsuleId,
                                                                    @Query("conversationId") String conversationId,
                                                                    @Query("revision") String revision);

    /**
     * Each element of location becomes its own repeated location query parameter, and the two
     * booleans are sent as the strings true or false.
     */
    @GET("/companion/v1/user/proposal/preference-list")
    Single<ResponseCommon<ProposalPreferenceList>> getPreferenceProposalList(@Query("location") List<Double> location,
                                                                             @Query("canTypeId") String canTypeId,
                                                                             @Query("conversationId") String conversationId,
                                                                             @Query("requestId") String requestId,
                                                                             @Query("timezone") String timezone,
                                                                             @Query("viewportId") String viewportId,
                                                                             @Query("handsFree") boolean handsFree,
                                                                             @Query("screenLocked") boolean screenLocked,
                                                                             @Query("capsuleId") String capsuleId,
                                                                             @Query("revision") String revision);
    /**
     * Follows the same PUT pattern as updatePreferenceCompletable, but targets proposal
     * preferences on a separate path with its own body type.
     */
    @PUT("/companion/v1/user/proposal/preference")
    Completable updateUserProposalCompletable(@Body PreferenceProposalRequestBody requestBody);
}
