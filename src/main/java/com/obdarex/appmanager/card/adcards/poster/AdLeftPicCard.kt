/*
 * Renders an ad card with a background image, a poster, title and bottom text in configurable
 * colors, an optional call-to-action button and a row of tag chips. bindData fills every view from
 * AdLeftPicCardInfo and reports an impression. Both the button and the card root route clicks to
 * openScheme, which reports the click and then opens the URI. The button prefers its own
 * buttonScheme and falls back to the card's scheme.
 */
package com.obdarex.appmanager.card.adcards.poster

import app.analytics.AnalyticsReporter
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.obdarex.appmanager.card.base.BaseCard
import com.obdarex.appmanager.databinding.AdCardLeftPicBinding
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.utils.ItemActions
import app.log.DensityUtils
import xyz.obdarex.smartdrawer.R

class AdLeftPicCard(context: Context?) : BaseCard<AdLeftPicCardInfo>(context) {
    lateinit var binding: AdCardLeftPicBinding

    companion object {
        private fun onButtonClick(
            cardInfo: AdLeftPicCardInfo,
            card: AdLeftPicCard,
            view: View
        ) {
            // For example, an empty buttonScheme with scheme set opens scheme, while any non-empty
            // buttonScheme takes precedence.
            if (TextUtils.isEmpty(cardInfo.buttonScheme)) {
                card.openScheme(cardInfo.scheme)
            } else {
                card.openScheme(cardInfo.buttonScheme)
            }
        }

        private fun onRootClick(card: AdLeftPicCard, cardInfo: AdLeftPicCardInfo, view: View) {
            card.openScheme(cardInfo.scheme)
        }
    }

    override fun isLayoutless(): Boolean {
        // binding is lateinit and assigned only here, so bindData needs this to have run first.
        binding = AdCardLeftPicBinding.inflate(LayoutInflater.from(context), this, true)
        return true
    }

    override fun setupViews() {}
    override fun bindData(cardInfo: AdLeftPicCardInfo, position: Int) {
        Glide.with(context)
            .load(cardInfo.backgroundPicUrl)
            .into(binding.bkgView)
        Glide.with(context)
            .load(cardInfo.picUrl)
            .into(binding.posterView)
        binding.titleView.text = cardInfo.title
        // Color.parseColor throws IllegalArgumentException for an unparsable string, so every
        // color field must hold a valid color such as the #AARRGGBB defaults.
        binding.titleView.setTextColor(Color.parseColor(cardInfo.titleColor))
        binding.bottomTextView.text = cardInfo.bottomText
        binding.bottomTextView.setTextColor(Color.parseColor(cardInfo.bottomTextColor))
        if (!TextUtils.isEmpty(cardInfo.buttonText)) {
            binding.buttonTextView.visibility = VISIBLE
            binding.buttonTextView.text = cardInfo.buttonText
            binding.buttonTextView.setTextColor(Color.parseColor(cardInfo.buttonTextColor))
            binding.buttonTextView.setBackgroundColor(Color.parseColor(cardInfo.buttonColor))
        } else {
            // The button is hidden when there is no button text.
            binding.buttonTextView.visibility = GONE
        }
        binding.buttonTextView
            .setOnClickListener { view: View -> onButtonClick(cardInfo, this, view) }
        binding.root
            .setOnClickListener { view: View -> onRootClick(this, cardInfo, view) }
        val inflater = LayoutInflater.from(context)
        // Tags from an earlier bind are cleared before the current tags are added.
        binding.tagsContainer.removeAllViews()
        for (tag in cardInfo.tags) {
            // The tag is inflated with no parent, so it has no layout params until addView
            // supplies the container's defaults; these are then cast to MarginLayoutParams to add
            // a 5 dp right gap between tags.
            val view: TextView = inflater.inflate(R.layout.ad_tag_textview, null) as TextView
            view.text = tag
            binding.tagsContainer.addView(view)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = DensityUtils.dpToPx(5f)
        }
        AnalyticsReporter.reportAdEvent(cardInfo.adlog, false)
    }

    fun openScheme(scheme: String?) {
        // The click is reported with true before opening, whereas bindData reports the impression
        // with false.
        AnalyticsReporter.reportAdEvent(cardInfo.adlog, true)
        // The app-targeted open is used only when the card asks for it and appPkg is installed;
        // otherwise the URI opens through the plain openUri overload.
        if (cardInfo.openWithPkgIfExist && AppManager.getInstance().isInstalled(cardInfo.appPkg)
        ) {
            ItemActions.openUri(scheme, cardInfo.appPkg)
        } else {
            ItemActions.openUri(scheme)
        }
    }
}
