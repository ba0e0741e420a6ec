/*
 * Base for one guide-step form. It holds the step whose data the subclass edits, and it inflates a
 * layout into itself.
 */
package com.obdarex.appmanager.deeplink.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean

abstract class BaseGuideStepView(context: Context, attrs: AttributeSet?, val guideStep: DeepLinkStoreBean.GuideStep) :
    FrameLayout(context, attrs) {

    /**
     * Inflates with this view as the parent, so the layout root becomes its child.
     */
    fun setContentView(resId: Int) {
        View.inflate(context, resId, this)
    }

}
