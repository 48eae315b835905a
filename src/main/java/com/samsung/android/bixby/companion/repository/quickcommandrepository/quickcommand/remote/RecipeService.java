/*
 * Retrofit interface for the quick command recommendation endpoint under the user's path.
 * QuickCommandRemoteRepository.getQuickCmdRecipe fills userType from
 * BixbyCompanionContext.getUserType() and passes the locale through unchanged. The reply arrives
 * as a ResponseCommon envelope around QuickCommandRecommendation.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecommendation;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecipeService {
    @GET("/member/api/v2/quickcmd/{userId}/recommendation")
    Single<ResponseCommon<QuickCommandRecommendation>> getQuickCmdRecipe(@Path("userId") String userId,
                                                                         @Query("userType") String userTypeCode,
                                                                         @Query("bixbyLocale") String bixbyLocale);
}
