/*
 * A Compose top app bar with a fixed 20sp title, a white background and a back arrow that closes
 * the given activity. Callers can add extra action buttons through the actions slot, which is
 * empty by default.
 */
package com.obdarex.appmanager.widget

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTopBar(title: String, activity: Activity, actions: @Composable (RowScope.() -> Unit) = {}) {
    TopAppBar(
        title = {
            Text(title, style = TextStyle(fontSize = 20.sp))
        },
        navigationIcon = {
            IconButton(onClick = { activity.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White
        )
    )
}
