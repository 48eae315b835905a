/*
 * Defines the events that FavoritesChangedNotifier collects from its flow, each variant dispatched
 * to one handler that updates its favorite-tracking flags.
 */
package com.samsung.android.companionservice.watchface.favorite

internal sealed class FavoritesChangedUpdate {
	data object OnAddRecommendFavorite: FavoritesChangedUpdate()
	data object OnReceiveRecommendResponse: FavoritesChangedUpdate()
	/**
	 * orderUpdated true counts as a reorder; false counts as the first or second favorites change
	 * while a recommended favorite is being added.
	 */
	data class OnReceiveFavoritesChanged(val orderUpdated: Boolean): FavoritesChangedUpdate()
	data class OnConnectionChanged(val connected: Boolean): FavoritesChangedUpdate()
	data class OnAddFavoriteToActive(val active: Boolean): FavoritesChangedUpdate()
}
