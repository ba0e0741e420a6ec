/*
 * Shows a deep link store screen that currently displays only a loading state: a top bar titled
 * from resources and a centered spinner with a loading label. onCreate hands Root to Compose
 * through setContent, and Preview renders the same Root, so the design tool and the running
 * activity share one layout.
 */
package com.obdarex.appmanager.deeplink.store

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.widget.CustomTopBar
import xyz.obdarex.smartdrawer.R

class DeepLinkStoreActivity : BaseActivity() {

    /**
     * Renders Root unchanged, so any layout change to Root also appears in the preview.
     */
    @Preview
    @Composable
    fun Preview() {
        Root()
    }

    @Composable
    fun Root() {
        Scaffold(topBar = {
            CustomTopBar(stringResource(R.string.deep_link_store), this)
        }) {
            // Padding by the Scaffold's content insets keeps the box below the top bar, and
            // filling width and height lets Alignment.Center place the row in the middle of the
            // remaining area.
            Box(
                Modifier
                    .padding(it)
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // Centered loading indicator with its label
                Row(
                    Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        Modifier
                            .width(30.dp)
                            .height(30.dp)
                    )
                    // The start padding leaves a 10 dp gap between the 30 dp spinner and the
                    // label.
                    Text(
                        stringResource(R.string.loading),
                        Modifier.padding(start = 10.dp)
                    )
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Root()
        }
    }

    private fun loadStoreData(){

    }
}
