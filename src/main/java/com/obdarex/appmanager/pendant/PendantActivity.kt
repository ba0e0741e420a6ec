/*
 * Builds a settings screen for a floating pendant: a preview of the current theme, a switch that
 * turns the pendant on, a switch for overlay permission, a size slider and a drag-in container.
 * Three LiveData fields hold the permission, size and on/off state; RootView reads them as Compose
 * state, so changes redraw the screen. The observers in onCreate save size and on/off changes to
 * PendantSettings and broadcast a size message. If no default theme is stored, RootView shows a
 * loading view that downloads one and swaps in the main view when the callback delivers it. The
 * lifecycle methods refresh the permission flag and stop or start the notifier service.
 */
package com.obdarex.appmanager.pendant

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import com.obdarex.appframework.utils.MessageCenter
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.pendant.dragin.DragInContainerView
import com.obdarex.appmanager.pendant.dragin.DragInPrefs
import com.obdarex.appmanager.pendant.themes.PendantTheme
import com.obdarex.appmanager.pendant.view.PendantView
import com.obdarex.appmanager.utils.ActivityUtils
import com.obdarex.appmanager.widget.CustomTopBar
import permission.OverlayPermissionHelper
import app.log.ToastUtils
import appcontext.AppContextHolder
import network.NetworkQueue
import app.network.json.ModelRequest
import settings.PendantSettings
import xyz.obdarex.smartdrawer.R

/**
 * UI events write only to the LiveData fields, never to PendantSettings directly, so Compose and
 * the lifecycle observers registered in onCreate always see the same values.
 */
class PendantActivity : BaseActivity() {
    /**
     * Seeded once at construction from the application context; onResume repeats the check because
     * the permission can change while the user is in system settings.
     */
    private val hasPermissionLiveData = MutableLiveData(
        OverlayPermissionHelper.get(AppContextHolder.getContext()).isGranted(),
    )

    /**
     * Holds a Float because the slider writes floats; the observer in onCreate truncates with
     * toInt when saving, so 42.7 is stored as 42.
     */
    private val pendantSizeLiveData = MutableLiveData(PendantSettings.pendantSize())

    /**
     * onStop reads this value to decide whether to start the notifier service when the screen is
     * left.
     */
    private val switchOnLiveData = MutableLiveData(PendantSettings.isSwitchOn())

    // Downloads the default pendant theme and shows a loading indicator meanwhile
    @Composable
    fun LoadingDefaultPendantView(callback: (PendantTheme) -> Unit) {
        val url = "https://s.pendant-assets.example/app-manager-web/pendant/pendants/pig_daze.json"
        // Sent once while this view is shown, not again on each recomposition; RootView swaps
        // this view out when the callback supplies a theme.
        LaunchedEffect(url) {
            // The request is delivered asynchronously. On failure, only a toast is shown and the
            // loading indicator stays. Because the effect is keyed on the constant url, it does
            // not send the request again.
            NetworkQueue.add(
                ModelRequest(
                    url,
                    null,
                    PendantTheme::class.java,
                    {
                        ToastUtils.show(R.string.pendant_download_failed)
                    },
                    {
                        // The downloaded theme is persisted before it is passed to the caller.
                        PendantSettings.saveTheme(it)
                        callback(it)
                    },
                ),
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
            ) {
                CircularProgressIndicator()
                Text(stringResource(R.string.loading))
            }
        }
    }

    @Composable
    @Preview
    fun TipsView() {
        // Padding comes before clip and background, so the 20dp margin stays transparent and only
        // the inner card is rounded and coloured.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.md_theme_light_primary)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.pendant_tips),
                modifier = Modifier.padding(20.dp),
                color = Color.White,
                fontSize = 18.sp,
            )
        }
    }

    /**
     * Stateless: every value comes from RootView's observed state, and user actions write back to
     * the LiveData fields, which recompose this view with new arguments.
     */
    @Composable
    fun PendantMainView(
        pendantTheme: PendantTheme,
        hasPermission: Boolean,
        isSwitchOn: Boolean,
        pendantSize: Float,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart,
            ) {
                // The factory runs only when the view is first created, so the theme is assigned
                // then; there is no update block.
                AndroidView(
                    factory = {
                        PendantView(it).also {
                            it.theme = pendantTheme
                        }
                    },
                    modifier =
                        Modifier
                            .size(
                                width = (pendantTheme.width_height_ratio * pendantSize).dp,
                                height = pendantSize.dp,
                            )
                            .align(Alignment.Center),
                )
            }
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    pendantTheme.name,
                    fontSize = 28.sp,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This switch can be toggled only while overlay permission is granted.
                    Switch(
                        checked = isSwitchOn,
                        modifier = Modifier.padding(end = 10.dp),
                        enabled = hasPermission,
                        onCheckedChange = { checked ->
                            // The new switch state is stored once the permission request has completed
                            ActivityUtils.requestPermission(this@PendantActivity, "android.permission.FOREGROUND_SERVICE_SPECIAL_USE") {
                                // The new value is set only inside the callback passed to
                                // requestPermission, so the switch keeps its old state until that
                                // callback runs; without the permission it stays off.
                                switchOnLiveData.value = checked && it
                            }
                        },
                    )
                }
            }

            Spacer(modifier = Modifier.height(50.dp))

            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 50.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows whether overlay permission is granted. Tapping it in either direction
                // opens the overlay settings instead of changing the value; the new state arrives
                // through onResume when the user comes back.
                Switch(
                    checked = hasPermission,
                    modifier = Modifier.padding(end = 10.dp),
                    onCheckedChange = {
                        OverlayPermissionHelper.get(getBaseContext()).openSettings()
                    },
                )
                Text(stringResource(R.string.overlay_permission))
            }

            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 50.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each drag step writes to pendantSizeLiveData, so the observer in onCreate saves
                // the size and sends the size-changed message on every change, not just on
                // release.
                Slider(
                    value = pendantSize,
                    onValueChange = {
                        pendantSizeLiveData.value = it
                    },
                    valueRange = 20f..100f,
                )
            }
            Spacer(modifier = Modifier.height(50.dp))
            // The second vertical padding sits inside the semi-transparent background, so it adds
            // space around the drag-in view within the card.
            Box(
                modifier =
                    Modifier
                        .padding(20.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0x99000000))
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                AndroidView(
                    factory = {
                        DragInContainerView(it, null, true)
                    },
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }

    @Composable
    fun PreviewLoadingDefaultPendantView() {
        // Shows the loading view with a callback that ignores the delivered theme.
        LoadingDefaultPendantView {}
    }

    @Composable
    fun PreviewPendantMainView() {
        // Renders the main view with a default-constructed theme, permission and switch off, and a
        // size of 50.
        PendantMainView(PendantTheme(), false, false, 50.0F)
    }

    @Composable
    fun RootView() {
        // remember keeps the theme across recompositions. A null default selects the loading path
        // below.
        val pendantTheme = remember { mutableStateOf<PendantTheme?>(PendantSettings.defaultTheme()) }
        val permissionState by hasPermissionLiveData.observeAsState(false)
        val isPendantSwitchOn by switchOnLiveData.observeAsState(false)
        // These fallback values are used only until each LiveData delivers its own value.
        val pendantSize by pendantSizeLiveData.observeAsState(10.0f)
        Scaffold(
            topBar = {
                CustomTopBar(
                    stringResource(R.string.screen_pendant),
                    this,
                )
            },
        ) { paddings ->
            Box(
                modifier = Modifier.padding(paddings),
                contentAlignment = Alignment.TopStart,
            ) {
                val theme = pendantTheme.value
                // When the loading callback sets pendantTheme.value, this branch is taken on the
                // next recomposition and the main view replaces the loading view.
                if (theme != null) {
                    PendantMainView(theme, permissionState, isPendantSwitchOn, pendantSize)
                } else {
                    LoadingDefaultPendantView {
                        pendantTheme.value = it
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent builds the UI that contains DragInContainerView.
        DragInPrefs.initDefaultItems()
        setContent {
            RootView()
        }
        // Each observer first receives the current value, so the size is saved and the
        // size-changed message is sent once when the screen starts.
        pendantSizeLiveData.observe(this) {
            PendantSettings.setPendantSize(it.toInt())
            MessageCenter.send("ACTION_FLOAT_VIEW_SIZE_CHANGED")
        }
        switchOnLiveData.observe(this) {
            PendantSettings.setSwitchOn(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, for example after returning from the settings opened by the
        // permission switch, so that switch and the pendant switch's enabled state update.
        hasPermissionLiveData.value = OverlayPermissionHelper.get(this).isGranted()
    }

    override fun onStart() {
        super.onStart()
        // The service is stopped while this screen is visible; onStop starts it again only when
        // the pendant switch is on.
        PendantNotifier.stopService()
    }

    override fun onStop() {
        super.onStop()
        // The comparison with true also covers a null LiveData value, which counts as off.
        if (switchOnLiveData.value == true) {
            PendantNotifier.startService()
        }
    }
}
