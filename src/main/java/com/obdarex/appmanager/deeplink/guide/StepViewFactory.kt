/*
 * Maps a step's data_type to the view class that edits it; DeepLinkGuideView calls create once per
 * step.
 */
package com.obdarex.appmanager.deeplink.guide

import android.content.Context

import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean

abstract class StepViewFactory {

    companion object {
        fun create(context: Context, step: DeepLinkStoreBean.GuideStep): BaseGuideStepView {
            // The match is on exact strings, so a value differing only in case also lands in else.
            return when(step.data_type) {
                "gaode_coordinate" -> GaoDeCoordinateStepView(context, step)
                "text" -> TextStepView(context, step)
                "telephone_number" -> PhoneNumberStepView(context, step)
                else -> TextStepView(context, step) // 未知类型默认使用文本输入
            }
        }

    }
}
