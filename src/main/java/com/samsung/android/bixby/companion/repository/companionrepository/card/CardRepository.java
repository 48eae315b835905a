/*
 * Card data source that fetches capsule card contents through CardService, always asking for
 * contentSelectType ALL and passing the optional feed key through. Both calls map the
 * ResponseCommon reply with ResponseMapper(13) to yield the CardDetail.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.card.remote.CardService;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CapsuleForCard;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CardDetail;

import io.reactivex.Single;

public class CardRepository implements ICardDataSource {
    /**
     * Looks the service up from CompanionServiceMgr.INSTANCE on every call instead of keeping it
     * in a field, so the repository holds no state.
     */
    private CardService getCardService() {
        return CompanionServiceMgr.INSTANCE.getCardService();
    }

    @Override
    public Single<CardDetail<CapsuleForCard>> getCapsuleCardAllContentsSingle(@NonNull String cardId, @Nullable String feedKey) {
        // Retrofit leaves a null feedKey out of the request.
        return getCardService().getCapsuleCardContentsSingle(cardId, "ALL", feedKey).map(new ResponseMapper(13));
    }

    @Override
    public Single<CardDetail<CapsuleForCard>> getNewCapsuleContentsSingle(@Nullable String feedKey) {
        return getCardService().getNewCapsuleContentsSingle("ALL", feedKey).map(new ResponseMapper(13));
    }
}
