/*
 * Shows a four-page image guide on first use and puts a privacy agreement dialog in front of it.
 * onCreate goes straight to T9PanelActivity when both the guide-shown and agreement flags are
 * already set; otherwise it sets Root as the content and then calls checkShowAgreementDialog.
 * Root's start button, and the back key once the agreement is given, both go through goToPanel,
 * which records the guide as shown before leaving. Declining the agreement finishes the activity
 * without setting either flag, so the next onCreate takes the guide path again.
 */
package com.obdarex.appmanager.guide

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsReporter
import app.log.ToastUtils
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obdarex.appmanager.App
import com.obdarex.appmanager.CacheLoader
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.t9.T9PanelActivity
import com.obdarex.appmanager.utils.GlobalConfig
import com.obdarex.appmanager.databinding.DialogAgreementBinding
import xyz.obdarex.smartdrawer.R

/** 引导页，同时处理用户隐私协议。 */
class GuideActivity : BaseActivity() {

    /** 检查并展示[签署隐私协议弹窗][R.layout.dialog_agreement]  */
    private fun checkShowAgreementDialog() {
        // onCreate reaches this point when at least one of its two flags is unset, so an agreed
        // user who has not finished the guide gets the pager without the dialog.
        if (GlobalConfig.isUserAgreementAgreed()) {
            return
        }
        val binding = DialogAgreementBinding.inflate(LayoutInflater.from(this))
        val scrollView = binding.root
        val mdTextView = binding.mdTextView
        mdTextView.setAssetFile("md/隐私政策.md")
        // LinkMovementMethod makes links in the rendered policy text respond to taps; without it
        // they would not open.
        mdTextView.movementMethod = LinkMovementMethod.getInstance()
        val permissionCheckbox = binding.permissionCheckbox
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // agree and disagree buttons are the only ways out; show() returns the dialog so the agree
        // handler can dismiss it.
        val agreementDialog = MaterialAlertDialogBuilder(this).setView(scrollView).setCancelable(false).show()
        val agreeButton = binding.agreeButton
        agreeButton.setOnClickListener {
            // The checkbox must be ticked; otherwise a toast is shown and the dialog stays open
            // with nothing saved.
            if (!permissionCheckbox.isChecked) {
                ToastUtils.show(R.string.app_list_permission_toast)
                return@setOnClickListener
            }
            // The steps run in this order: save the agreement flag, run App's post-agreement
            // initialisation, close the dialog, then report the event and start the cache load
            // with true and the PrivacyAgree tag.
            GlobalConfig.setUserAgreementAgreed(true)
            App.getApp().initAfterPrivacyAgreement()
            agreementDialog.dismiss()
            AnalyticsReporter.reportRebuildTask("agree_dialog")
            CacheLoader.startLoad(true, "PrivacyAgree")
        }
        val disagreeButton = binding.disagreeButton
        // Disagreeing closes the whole activity with neither flag set.
        disagreeButton.setOnClickListener { finish() }
    }

    /**
     * Saving guideShowed here means a later onCreate with the agreement also saved forwards
     * straight to the panel. finish() only marks the activity to close, so the startActivity call
     * after it still runs from this context.
     */
    internal fun goToPanel() {
        GlobalConfig.setGuideShowed(true)
        finish()
        startActivity(Intent(this, T9PanelActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Once the agreement is given, back acts as a skip: it marks the guide shown and opens the
        // panel. Before that it falls back to the default behaviour.
        if (GlobalConfig.isUserAgreementAgreed()) {
            goToPanel()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are needed to skip the guide. A user who agreed but left before pressing
        // start sees the guide again, and the dialog check then returns early.
        if (GlobalConfig.isGuideShowed() && GlobalConfig.isUserAgreementAgreed()) {
            val panelIntent = Intent(this, T9PanelActivity::class.java)
            panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(panelIntent)
            finish()
        } else {
            setContent {
                Root { goToPanel() }
            }
            // The dialog is shown after the content is set, so the pager stays visible behind it.
            checkShowAgreementDialog()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Root(
    startClick: () -> Unit
) {

    // The four pages with index 0 to 3 load 1.png to 4.png from the asset folder below.
    val pageState = rememberPagerState { 4 }
    val imgDir = "file:///android_asset/guide/"
    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(Color(0xFF14151A)),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(
                state = pageState,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) { it ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Guide images are numbered from 1
                    AsyncImage(
                        model = "$imgDir${it.plus(1)}.png",
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                        contentScale = ContentScale.Fit
                    )
                    // Only the last page gets the start button. With four pages that is index 3.
                    // The button sits 100dp above the bottom edge, while the indicator sits 8dp
                    // above it.
                    if (it == pageState.pageCount - 1) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .padding(PaddingValues(bottom = 100.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            ElevatedButton(
                                onClick = { startClick() },
                                modifier = Modifier.align(Alignment.BottomCenter),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFF556DEA)
                                ),
                                elevation = ButtonDefaults.elevatedButtonElevation(
                                    defaultElevation = 10.dp,
                                    pressedElevation = 12.dp
                                ),
                                content = ComposableSingletonsGuideActivityKt.buttonContent
                            )
                        }
                    }

                }
            }
            // The indicator is declared after the pager in the same Box, so it is drawn on top of
            // the images inside a half-transparent black circle.
            Surface(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.BottomCenter),
                shape = CircleShape,
                color = Color.Black.copy(alpha = 0.5f)
            ) {
                // The accompanist indicator is given the foundation pager's state and its page
                // count of 4 explicitly.
                HorizontalPagerIndicator(
                    pagerState = pageState,
                    pageCount = pageState.pageCount,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    activeColor = Color.White
                )
            }
        }
    }
}


/**
 * The preview renders Root with an empty start callback, so the button does nothing there.
 */
@Preview
@Composable
fun RootPreview() {
    Root {

    }
}
