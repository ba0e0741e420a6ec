/*
 * Holds a search card's settings and looks up its engine in storage on every read.
 */
package com.obdarex.appmanager.card.cards.searchengine

import com.obdarex.appmanager.card.base.CardInfo

class SearchEngineCardInfo(
    var engine: String = "",
    var engineId: Long = -1,
    var pkg: String? = null
): CardInfo(SearchEngineCard::class.java.simpleName) {
    companion object {
        private const val serialVersionUID: Long = -352870576853824087L
    }

    val searchEngine: SearchEngine
        get(){
            val searchEngines = SearchEngine.getSearchEngines()
            // Matches by id, or by name when engineId is negative; otherwise it falls back to the
            // first stored engine, and first() throws if the list is empty.
            return searchEngines.find { it.id == engineId || (engineId < 0 && it.engineName == engine) } ?: SearchEngine.getSearchEngines().first();
        }

    override fun editable(): Boolean {
        return true
    }
}
