/*
 * Wraps the two Retrofit services with the signed-in user id and turns their ResponseCommon
 * envelopes into plain results. List fetches go through the private getQuickCommandList, which
 * derives a two-letter language code from the locale, and then through static mapping steps. The
 * all-devices variant also reads and writes the last update time held in
 * QuickCommandSyncConstraint.INSTANCE, so repeated calls form an incremental sync. Creation posts
 * one command and reduces the reply to a single server id. Deletion sends a copied id list as a
 * DELETE body.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.remote;

import android.text.TextUtils;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.SaDelegator;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.QuickCommandServiceMgr;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandSyncConstraint;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.CreatedQuickCommandServerIds;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.DeleteQuickCommandBody;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.PostQuickCommandBody;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandDetail;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandList;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecommendation;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandSimple;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuickCommandRemoteRepository {
    private static final String TAG = "QuickCommandRemoteRepository";
    /**
     * getQuickCommandListOrThrow compares this result code as an exact string and treats it as the
     * reply for no updated quick command.
     */
    private static final String NO_UPDATED_QUICK_COMMAND = "API.BXB_0005.304";

    @Inject
    public QuickCommandRemoteRepository() {
    }

    private Single<ResponseCommon<QuickCommandList>> getQuickCommandList(final String bixbyLocale,
                                                                         final String deviceTypeList,
                                                                         long updateTimeStamp) {
        Logger.i(TAG, "getQuickCommandList(%s, %s, %d)", bixbyLocale, deviceTypeList, updateTimeStamp);
        return getMyCommandService().getQuickCommandList(SaDelegator.getUserId(),
                deviceTypeList, getLanguageCodeOrNull(bixbyLocale), bixbyLocale, updateTimeStamp);
    }

    /**
     * Takes the first two characters of the locale, so "en_US" gives "en". A null, empty or
     * one-character locale gives null, which Retrofit then omits from the query.
     */
    private String getLanguageCodeOrNull(String bixbyLocale) {
        return !TextUtils.isEmpty(bixbyLocale) && bixbyLocale.length() >= 2 ? bixbyLocale.substring(0, 2) : null;
    }

    private MyCommandService getMyCommandService() {
        return QuickCommandServiceMgr.getInstance().getMyCommandService();
    }

    public Completable deleteQuickCommandCompletable(List<String> serverQuickCommandIdList) {
        Logger.i(TAG, "deleteQuickCommand()");
        // Copying into a new ArrayList fixes the ids at call time, so later edits to the caller's
        // list do not change the request body.
        DeleteQuickCommandBody deleteQuickCommandBody = new DeleteQuickCommandBody(new ArrayList<>(serverQuickCommandIdList));
        return getMyCommandService().deleteQuickCommand(SaDelegator.getUserId(), deleteQuickCommandBody);
    }

    public Single<ResponseCommon<QuickCommandRecommendation>> getQuickCmdRecipe(String bixbyLocale) {
        return getRecipeService().getQuickCmdRecipe(SaDelegator.getUserId(), BixbyCompanionContext.getUserType(), bixbyLocale);
    }

    /**
     * Always sends update time 0 and applies neither the result-code check nor the stored update
     * time. It is a full fetch that leaves the sync state untouched.
     */
    public Single<List<QuickCommandDetail>> getQuickCommandList(String bixbyLocale, String deviceTypeList) {
        return getQuickCommandList(bixbyLocale, deviceTypeList, 0)
                .map(QuickCommandRemoteRepository::extractQuickCommandDetails);
    }

    public Single<List<QuickCommandDetail>> getQuickCommandListForAllDevices(String bixbyLocale, Boolean forceInit) {
        Logger.i(TAG, "getQuickCommandListForAllDevices(%s, %b)", bixbyLocale, forceInit);
        // A forced init sends 0; otherwise it sends the time last saved by
        // syncUpdateTimeAndGetDetails. Passing null as the device type list below leaves the
        // bixbyDeviceType filter out of the request.
        long updateTimeStamp = forceInit ? 0 : QuickCommandSyncConstraint.INSTANCE.getQuickCommandLastUpdateTime();
        // getQuickCommandListOrThrow runs before syncUpdateTimeAndGetDetails. A no-update reply
        // therefore errors the Single before the stored time could be overwritten.
        return getQuickCommandList(bixbyLocale, null, updateTimeStamp)
                .map(QuickCommandRemoteRepository::getQuickCommandListOrThrow)
                .map(QuickCommandRemoteRepository::syncUpdateTimeAndGetDetails);
    }

    public Single<String> postQuickCommand(QuickCommandSimple quickCommandSimple, List<String> deviceTypeList) {
        Logger.i(TAG, "postQuickCommand()");
        // The locale comes from BixbyUtil.getBixbyLocale() at call time, not from the caller, and
        // the device type list is passed through as given.
        PostQuickCommandBody PostQuickCommandItemBodyData = new PostQuickCommandBody(BixbyUtil.getBixbyLocale(),
                quickCommandSimple, deviceTypeList);

        // Unwraps the envelope, then the outer ServerIds holder, then its list, and returns
        // element 0. Any further ids are dropped.
        return getMyCommandService().createQuickCommand(SaDelegator.getUserId(), PostQuickCommandItemBodyData)
                .map(ResponseCommon::getDetail)
                .map(CreatedQuickCommandServerIds::getServerIds)
                .map(CreatedQuickCommandServerIds.ServerIds::getIdList)
                .map(QuickCommandRemoteRepository::getFirstServerId);
    }

    public static List<QuickCommandDetail> extractQuickCommandDetails(ResponseCommon<QuickCommandList> x) {
        return x.getDetail().getQuickCmdList();
    }

    /**
     * Throwing inside map turns the no-update result code into onError for the Single. Subscribers
     * see that case on the same path as network failures.
     */
    public static QuickCommandList getQuickCommandListOrThrow(ResponseCommon<QuickCommandList> quickCommandListResponseCommon) {
        if (TextUtils.equals(quickCommandListResponseCommon.getResult().getResultCode(), NO_UPDATED_QUICK_COMMAND)) {
            throw new RuntimeException("There is no updated quickcommand");
        }

        return quickCommandListResponseCommon.getDetail();
    }

    /**
     * Side effect first: this stores the reply's lastUpdateTime, which the next non-forced
     * getQuickCommandListForAllDevices sends as updateTime. Only then does it return the list.
     */
    public static List<QuickCommandDetail> syncUpdateTimeAndGetDetails(QuickCommandList l) {
        QuickCommandSyncConstraint.INSTANCE.setQuickCommandLastUpdateTime(l.getLastUpdateTime());
        return l.getQuickCmdList();
    }

    private RecipeService getRecipeService() {
        return QuickCommandServiceMgr.getInstance().getRecipeService();
    }

    /**
     * An empty list makes get(0) throw IndexOutOfBoundsException, which reaches postQuickCommand
     * subscribers as an error.
     */
    public static String getFirstServerId(List<String> idList) {
        return idList.get(0);
    }
}
