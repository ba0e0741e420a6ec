/*
 * Guide step for a telephone number. It inflates its layout, shows the step's hint, fills the
 * field from data_value and copies every later edit back into data_value. Unlike the text and
 * coordinate steps, it sets no description text.
 */
package com.obdarex.appmanager.deeplink.guide

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean

import xyz.obdarex.smartdrawer.R

class PhoneNumberStepView(context: Context, guideStep: DeepLinkStoreBean.GuideStep) :
    BaseGuideStepView(context, null, guideStep) {

    init {
        setContentView(R.layout.deep_link_step_view_phone_number)

        val inputLayout = findViewById<TextInputLayout>(R.id.inputLayout)!!
        inputLayout.hint = guideStep.hint
        // Prefill comes before the watcher is registered, so only later edits reach data_value.
        val dataValue = guideStep.data_value
        if (dataValue != null) {
            inputLayout.editText?.text?.append(dataValue)
        }
        inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                guideStep.data_value = s.toString()
            }
        })
    }


}
