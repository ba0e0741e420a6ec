/*
 * Shows a single tappable poster image for an ad. bindData loads the poster URL with Glide, wires
 * the click handler and reports an impression through AnalyticsReporter. A click tries each URI in
 * scheme_list in order and then reports the click. A null card info hides the whole card.
 */
package com.obdarex.appmanager.card.adcards.leftpic

import app.analytics.AnalyticsReporter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.ViewAdSettingBannerBinding
import com.obdarex.appmanager.utils.ItemActions

class AdPosterCard(context: Context?) : BaseCard<AdPosterCardInfo?>(context) {
    lateinit var binding: ViewAdSettingBannerBinding

    companion object {
        private fun handlePosterClick(info: AdPosterCardInfo, view: View) {
            // open the first scheme that succeeds
            for (scheme in info.scheme_list) {
                // URIs are tried in list order, stopping at the first one that openUri reports as
                // opened; an empty list opens nothing, yet the click is still reported.
                if (ItemActions.openUri(scheme, "", false)) {
                    break
                }
            }
            AnalyticsReporter.reportAdEvent(info.adlog, true)
        }
    }

    override fun isLayoutless(): Boolean {
        // binding is lateinit and assigned only here, so bindData depends on this having run
        // first.
        binding = ViewAdSettingBannerBinding.inflate(LayoutInflater.from(context), this, true)
        return true
    }

    override fun setupViews() {}
    override fun bindData(cardInfo: AdPosterCardInfo?, position: Int) {
        if (cardInfo != null) {
            binding.root.visibility = VISIBLE
            binding.posterView.visibility = VISIBLE
            Glide.with(this)
                .load(cardInfo.poster?.url)
                .into(binding.posterView)
            binding.posterView
                .setOnClickListener { view: View -> handlePosterClick(cardInfo, view) }
            AnalyticsReporter.reportAdEvent(cardInfo.adlog, false)
            return
        }
        // Only the root is hidden, so a later non-null bind restores both poster visibility and
        // root visibility.
        binding.root.visibility = GONE
    }
}
