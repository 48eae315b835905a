/*
 * Contract for hint lookups, both returning RxJava Singles. One fetches a capsule's detail hint
 * list by capsule id, and the other checks an utterance body and yields a Boolean.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.hint;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHintList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.UtteranceRequestBody;

import io.reactivex.Single;

public interface IHintDataSource {
    Single<DeviceHintList> getCapsuleDetailHintListSingle(@NonNull String capsuleId);

    Single<Boolean> checkNewsletterUtteranceValidation(UtteranceRequestBody body);
}
