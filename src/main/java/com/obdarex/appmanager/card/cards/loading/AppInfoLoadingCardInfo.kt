/*
 * Card data for the loading card, keyed by the simple class name of AppInfoLoadingCard.
 */
package com.obdarex.appmanager.card.cards.loading

import androidx.compose.runtime.internal.StabilityInferred

import com.obdarex.appmanager.card.base.CardInfo

@StabilityInferred(parameters = 1)
class AppInfoLoadingCardInfo : CardInfo(AppInfoLoadingCard::class.java.simpleName)
