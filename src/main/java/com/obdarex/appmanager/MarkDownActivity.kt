/*
 * Displays a text file as Markdown in a Compose screen: onCreate sets ActivityRoot as the content,
 * and its LaunchedEffect runs loadText once. loadText's coroutine reads the file named by the
 * "uri" value and passes its name and text to a callback, which writes them into two state values.
 * Those writes recompose the top bar title and the AndroidView update block, which hands the text
 * to the wrapped MarkDownTextView.
 */
package com.obdarex.appmanager

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.log.FileUtils
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.widget.MarkDownTextView
import com.obdarex.appmanager.widget.CustomTopBar
import kotlinx.coroutines.launch

class MarkDownActivity : BaseActivity() {

    private fun loadText(callback: (name: String, text: String) -> Unit) {
        lifecycleScope.launch {
            // The "uri" extra is used first, then the intent data's "uri" query parameter; with
            // neither, the coroutine ends and the title and text stay empty.
            var uriPath = intent.getStringExtra("uri") ?: intent.data?.getQueryParameter("uri") ?: return@launch
            val fileUri = Uri.parse(uriPath) ?: return@launch
            // Only local file URIs are read
            if (uriPath.startsWith("file://")) {
                // A null read ends the coroutine without calling the callback, so the screen stays
                // empty.
                val text = FileUtils.readUriText(fileUri) ?: return@launch
                callback(FileUtils.getFileNameFromUri(fileUri, "Text"), text)
            }
        }
    }

    @Preview
    @Composable
    fun ActivityRoot() {
        var markDownTitle by remember { mutableStateOf("") }
        var markDownText by remember { mutableStateOf("") }
        LaunchedEffect(Unit) {
            loadText { name, content ->
                markDownTitle = name
                markDownText = content
            }
        }
        Scaffold(topBar = { CustomTopBar(markDownTitle, this@MarkDownActivity) }) { paddings ->
            Box(modifier = Modifier.padding(paddings), contentAlignment = Alignment.TopStart) {
                AndroidView(
                    factory = { MarkDownTextView(it) },
                    update = { it.setMDText(markDownText)},
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityRoot()
        }
    }
}
