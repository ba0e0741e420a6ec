/*
 * Builds the input form for a deep link's guide. bindData copies the guide through a JSON
 * round-trip, asks StepViewFactory for one view per copied step and adds each to the step
 * container from the layout. The step views write user input into those copied steps. The guide
 * property therefore reads back the edited values, while the item's own guide stays as it was.
 */
package com.obdarex.appmanager.deeplink.guide

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.obdarex.appmanager.deeplink.DeepLinkItem
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean

import app.log.CollectionUtils
import app.log.JsonUtils

import xyz.obdarex.smartdrawer.R

class DeepLinkGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val stepContainer: ViewGroup
    /**
     * Holds the copy whose steps the step views fill in; callers read the entered values here.
     */
    var guide: DeepLinkStoreBean.Guide? = null
        private set
    private var deepLinkItem: DeepLinkItem? = null

    init {
        inflate(context, R.layout.deep_link_guide_view, this)
        stepContainer = findViewById<ViewGroup>(R.id.stepViewContainer)!!
    }

    fun bindData(data: DeepLinkItem) {
        deepLinkItem = data

        val guide = data.storeBean?.guide
        // With no guide or an empty step list nothing is added, and guide keeps whatever an
        // earlier call set.
        if (guide != null && CollectionUtils.isNotEmpty(guide.steps)) {
            // 通过 JSON 复制一份，避免修改原始数据
            this.guide = JsonUtils.fromJson(JsonUtils.toJson(guide), DeepLinkStoreBean.Guide::class.java)

            this.guide?.let { copiedGuide ->
                copiedGuide.steps.forEach { step ->
                    val stepView = StepViewFactory.create(context, step)
                    stepContainer.addView(stepView)
                }
            }
        }
    }

}
