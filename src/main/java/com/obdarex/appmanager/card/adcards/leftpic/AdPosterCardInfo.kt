/*
 * Ad data for AdPosterCard, registered under that card's simple class name: an optional poster
 * image plus URIs tried in order on click.
 */
package com.obdarex.appmanager.card.adcards.leftpic

import com.obdarex.appmanager.ad.data.beans.AdCardInfo
import com.obdarex.appmanager.ad.data.beans.AdImage

class AdPosterCardInfo : AdCardInfo(AdPosterCard::class.java.getSimpleName()) {
    var poster: AdImage? = null
    var scheme_list: List<String> = emptyList<String>()
}
