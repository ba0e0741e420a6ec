/*
 * Default guide step for free text, also used for any data_type the factory does not recognise. It
 * shows the step's hint and description and prefills the field from data_value. It writes every
 * edit back into that same step object, which DeepLinkGuideView reads through its guide.
 */
package com.obdarex.appmanager.deeplink.guide

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean

import xyz.obdarex.smartdrawer.R

class TextStepView constructor(context: Context, guideStep: DeepLinkStoreBean.GuideStep) :
    BaseGuideStepView(context, null, guideStep) {

    init {
        setContentView(R.layout.deep_link_step_view_text)

        val inputLayout = findViewById<TextInputLayout>(R.id.inputLayout)!!
        inputLayout.hint = guideStep.hint
        val dataValue = guideStep.data_value
        if (dataValue != null) {
            inputLayout.editText?.text?.append(dataValue)
        }
        // Attached after the prefill, so loading the stored value triggers no write-back.
        inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                guideStep.data_value = s.toString()
            }
        })

        // Looked up without a non-null assertion, so a layout lacking this view just skips the
        // description.
        val hintTextView = findViewById<TextView>(R.id.hintTextView)
        hintTextView?.text = guideStep.desc
    }


}
