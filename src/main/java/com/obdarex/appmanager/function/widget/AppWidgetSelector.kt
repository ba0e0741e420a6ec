/*
 * Shows every installed widget provider in a scrolling list, grouped under a header for each app
 * with the app icon and name, and lets the user pick one. A tap allocates a fresh id through
 * AppWidgetIdStore and binds it to the provider. The bind happens directly when this app may bind,
 * or else through the system bind screen and an activity result launcher. On success the callback
 * receives the provider info and the bound id. AppWidgetSelector puts both into its result under
 * "widget_info" and "widget_id" and finishes, and AppWidgetSelectorContract reads the id from
 * there.
 */
package com.obdarex.appmanager.function.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import appcontext.AppContextHolder
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.widget.CustomTopBar
import util.BitmapUtils

class AppWidgetSelector : BaseActivity() {

    @Composable
    @Preview
    fun RootView() {
        // Draws the top bar and the provider list padded by the scaffold insets; the list's
        // callback is what ends this activity.
        Scaffold(topBar = {
            CustomTopBar("Selector", this@AppWidgetSelector)
        }) { paddings ->
            Box(
                modifier = Modifier.padding(paddings),
                contentAlignment = Alignment.TopStart,
            ) {
                // The result carries the provider info and the id now bound to it.
                WidgetListComponent { info, id ->
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // AppWidgetProviderInfo is Parcelable, so the whole provider info travels
                        // in the result next to the id.
                        putExtra("widget_info", info)
                        putExtra("widget_id", id)
                    })
                    // finish runs after setResult, so the caller receives RESULT_OK with both
                    // extras.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RootView()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WidgetListComponent(callback: (AppWidgetProviderInfo, Int) -> Unit) {
    val widgetManager = AppWidgetManager.getInstance(AppContextHolder.get())
    val widgetList = widgetManager.installedProviders
    val state = rememberLazyListState()
    val manager: PackageManager = AppContextHolder.get().packageManager
    // Holds the package of the header being drawn; a header row is drawn only when the package
    // differs from the item before it in the list. Grouping relies on installedProviders listing
    // providers of one package next to each other; otherwise a package gets several headers.
    var lastPackage = ""
    // The provider and id of a bind that waits for the user's answer; a refused id is given back.
    var pendingBind by remember { mutableStateOf<Pair<AppWidgetProviderInfo, Int>?>(null) }
    // pendingBind is set just before launch, so this callback knows which provider and id the bind
    // screen answered for; RESULT_OK hands them to callback, and any other result code releases
    // the id through AppWidgetIdStore.delete.
    val bindLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pendingBind?.let { (info, id) ->
            if (result.resultCode == Activity.RESULT_OK) callback.invoke(info, id) else AppWidgetIdStore.delete(id)
        }
    }
    LazyColumn(
        modifier = Modifier.background(Color.Gray),
        state = state
    ) {
        // Items are addressed by index so the previous provider can be compared for the header
        // check.
        items(widgetList.size) { index ->
            val appWidgetProviderInfo = widgetList[index]
            var drawable: Drawable? = null;
            // A preview that throws while loading leaves drawable null; whenever bmp ends up null,
            // the card shows placeholder text instead of an image.
            try {
                // DENSITY_DEVICE_STABLE asks for the preview at the device's stable density rather
                // than the current display scaling.
                drawable = appWidgetProviderInfo.loadPreviewImage(
                    AppContextHolder.get(),
                    DisplayMetrics.DENSITY_DEVICE_STABLE
                )
            } catch (ignore: Exception) {
            }
            val bmp: Bitmap? = BitmapUtils.toBitmap(drawable)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Show an app header row whenever the provider's package changes
                if (index == 0 || widgetList[index - 1].provider.packageName != appWidgetProviderInfo.provider.packageName) {
                    // Example: providers from packages a, a, b get headers at index 0 and 2 only;
                    // lastPackage then holds the package used by the icon and label lookups below.
                    lastPackage = appWidgetProviderInfo.provider.packageName

                    // The app lookup runs again for the label below; a package AppManager does not
                    // know shows no icon and its package name.
                    val appIc =
                        BitmapUtils.toBitmap(
                            AppManager.getInstance().getAppByPackage(lastPackage)?.icon
                        )
                    Row(
                        modifier = Modifier.padding(start = 12.dp, top = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When appIc is null, the header row keeps only the label.
                        if (appIc != null) {
                            Image(
                                bitmap = appIc.asImageBitmap(),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 5.dp)
                                    .size(24.dp)
                            )
                        }

                        Text(
                            text = AppManager.getInstance().getAppByPackage(lastPackage)?.appName ?: lastPackage,
                            color = Color.White,
                            textAlign = TextAlign.Start,
                        )
                    }
                }
                // A fresh id is allocated from the host on every tap; without the bind permission
                // the user is asked to allow the bind.
                Card(
                    onClick = {
                        val id = AppWidgetIdStore.nextId()
                        val mayAddWidget = widgetManager.bindAppWidgetIdIfAllowed(
                            id,
                            appWidgetProviderInfo.provider
                        )

                        if (mayAddWidget) {
                            // The callback receives the id that is now bound to this provider.
                            callback.invoke(appWidgetProviderInfo, id)
                        } else {
                            // Example: for id 57, a refusal on the bind screen makes the launcher
                            // callback delete 57, while acceptance passes this provider and 57 to
                            // callback.
                            pendingBind = appWidgetProviderInfo to id
                            // The bind screen needs both the id and the provider component; its
                            // answer arrives in bindLauncher's result callback.
                            bindLauncher.launch(Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).apply {
                                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                                putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, appWidgetProviderInfo.provider)
                            })
                        }
                    },
                    contentColor = Color(0xFFCECECE),
                    modifier = Modifier
                        .padding(12.dp)
                        .background(Color(0xFFCECECE))
                        .fillMaxWidth(),
                    elevation = 3.dp
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // loadLabel resolves the provider's display label through the
                        // PackageManager.
                        Text(
                            text = appWidgetProviderInfo.loadLabel(manager)!!,
                            color = Color.Black,
                            textAlign = TextAlign.End,
                            modifier = Modifier.padding(start = 12.dp, top = 12.dp)
                        )
                        // The preview area has a fixed height of 130dp, so every card has the same
                        // image space.
                        Box(
                            modifier = Modifier
                                .height(130.dp)
                                .padding(12.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Without a bitmap, the box shows a centered placeholder text.
                            if (bmp == null) {
                                Text(
                                    text = "无预览",
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            } else {
                                // ContentScale.Inside shrinks a preview larger than the box but
                                // never enlarges a small one.
                                Image(
                                    bitmap = bmp.asImageBitmap(),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Inside
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
