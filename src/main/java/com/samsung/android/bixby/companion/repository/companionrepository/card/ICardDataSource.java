/*
 * Contract for reading capsule card contents: one call needs a card id and the other takes none;
 * both accept an optional feed key and emit a single CardDetail.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CapsuleForCard;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.card.CardDetail;

import io.reactivex.Single;

public interface ICardDataSource {
    Single<CardDetail<CapsuleForCard>> getCapsuleCardAllContentsSingle(@NonNull String cardId, @Nullable String feedKey);

    Single<CardDetail<CapsuleForCard>> getNewCapsuleContentsSingle(@Nullable String feedKey);
}
