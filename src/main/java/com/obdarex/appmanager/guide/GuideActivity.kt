package com.obdarex.appmanager.guide

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.activity.compose.setContent
import app.analytics.AnalyticsReporter
import app.log.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appmanager.App
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.t9.T9PanelActivity
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.widget.MarkDownTextView
import xyz.obdarex.smartdrawer.R

/** 引导页，同时处理用户隐私协议。 */
class GuideActivity : BaseActivity() {

    /** 检查并展示[签署隐私协议弹窗][R.layout.dialog_agreement]  */
    private fun checkShowAgreementDialog() {
        // Once agreed, the dialog is never shown again.
        if (GlobalConfig.isUserAgreementAgreed()) {
            return
        }
        val scrollView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null, false)
        val mdTextView = scrollView.findViewById<MarkDownTextView>(R.id.mdTextView)
        mdTextView.setAssetFile("md/隐私政策.md")
        mdTextView.movementMethod = LinkMovementMethod.getInstance()
        val permissionCheckbox = scrollView.findViewById<CheckBox>(R.id.permissionCheckbox)
        // Not cancelable, so back or an outside tap cannot close it; the user must pick agree or
        // disagree.
        val agreementDialog = MaterialAlertDialogBuilder(this).setView(scrollView).setCancelable(false).show()
        val agreeButton = scrollView.findViewById<View>(R.id.agreeButton)
        agreeButton.setOnClickListener {
            // Agreeing is refused until the checkbox is ticked, and nothing is saved before that.
            if (!permissionCheckbox.isChecked) {
                ToastUtils.show(R.string.app_list_permission_toast)
                return@setOnClickListener
            }
            // The agreement flag is saved before the post-agreement init and cache load run.
            GlobalConfig.setUserAgreementAgreed(true)
            App.instance().initAfterPrivacyAgreement()
            agreementDialog.dismiss()
            AnalyticsReporter.reportRebuildTask("agree_dialog")
            CacheLoader.startLoad(true, "PrivacyAgree")
        }
        val disagreeButton = scrollView.findViewById<View>(R.id.disagreeButton)
        disagreeButton.setOnClickListener { finish() }
    }

    internal fun goToPanel() {
        // Marks the guide as seen so the next launch skips straight to the panel.
        GlobalConfig.setGuideShowed(true)
        finish()
        startActivity(Intent(this, T9PanelActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back only leads to the panel after agreement; otherwise the normal back behavior runs.
        if (GlobalConfig.isUserAgreementAgreed()) {
            goToPanel()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are needed to skip the guide, so a user who has not agreed still sees the
        // dialog.
        if (GlobalConfig.isGuideShowed() && GlobalConfig.isUserAgreementAgreed()) {
            val panelIntent = Intent(this, T9PanelActivity::class.java)
            // NEW_TASK is added because this activity finishes right after the start.
            panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(panelIntent)
            finish()
        } else {
            setContent {
                GuideScreen { goToPanel() }
            }
            checkShowAgreementDialog()
        }
    }
}
