/*
 * Shows a small centered panel over a transparent activity where the user picks the search engine
 * for one card, adds a custom engine or deletes a non-default one. start passes the card through
 * the intent, onCreate reads it back into cardInfo, and RootView holds the engine list as Compose
 * state around a NavHost with an "engineList" and a "newEngine" route. Each selection, creation or
 * deletion of the current engine writes the new engine id into the shared cardInfo and passes it
 * to GlobalConfig.updateCardInfo. cardInfo must be assigned in onCreate before setContent, because
 * the composables and isChecked read it.
 */
package com.obdarex.appmanager.card.cards.searchengine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.obdarex.appmanager.base.BaseTransparentActivity
import com.obdarex.appmanager.utils.GlobalConfig
import appcontext.AppContextHolder
import xyz.obdarex.smartdrawer.R

class SearchEngineManagerActivity : BaseTransparentActivity() {
    companion object {
        /**
         * Builds the intent with the application context from AppContextHolder and stores the card
         * under the "cardInfo" key. onCreate reads that same key back with getSerializableExtra,
         * so both keys must stay identical.
         */
        fun start(context: Context, cardInfo: SearchEngineCardInfo) {
            val intent = Intent(AppContextHolder.context(), SearchEngineManagerActivity::class.java)
            intent.putExtra("cardInfo", cardInfo)
            AppContextHolder.startActivity(context, intent)
        }
    }

    /**
     * Assigned once in onCreate and then changed in place by the selection, deletion and creation
     * callbacks. It is plain state, not Compose state, so changing engineId alone does not cause a
     * recomposition.
     */
    private lateinit var cardInfo: SearchEngineCardInfo



    /**
     * Both a tap on the row and a tap on the radio button call onSelected with the same engine.
     * The delete button appears only for non-default engines; it calls engine.delete() first and
     * then onDelete, so the caller only has to update the in-memory list.
     */
    @Composable
    private fun EngineItemView(engine: SearchEngine, isChecked: Boolean, onSelected: (SearchEngine) -> Unit, onDelete : (SearchEngine)-> Unit) {
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = {
                        onSelected(engine)
                    }
                )
                .height(48.dp)
                .padding(horizontal = 15.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = isChecked, onClick = {
                onSelected(engine)
            },modifier = Modifier
                .padding(horizontal = 15.dp)
                .size(12.dp)
            )
            AsyncImage(
                model = engine.engineIcon,
                contentDescription = engine.engineName,
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .size(30.dp)
            )
            Text(text = engine.engineName,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f))
            if (!engine.isDefault) {
                TextButton(onClick = {
                    engine.delete()
                    onDelete.invoke(engine)
                } ) {
                    Text(text = stringResource(id = R.string.search_engine_manager_delete))
                }
            }

        }
    }
    /**
     * Renders one checked, non-default row, so the preview also shows the delete button.
     */
    @Preview(backgroundColor = 0XFFFFFFFF,  showBackground = true)
    @Composable
    private fun PreviewEngineItemView() {
        EngineItemView(
            engine = SearchEngine(0, "百度", "https://m.baidu.com/s?word=%s", "https://www.baidu.com/favicon.ico", false),
            isChecked = true, onSelected = {}, onDelete = {})
    }

    /**
     * The title stays at the top and the add button at the bottom, while the weighted LazyColumn
     * takes the remaining height and scrolls through the engines.
     */
    @Composable
    private fun EngineListView(navController: NavController, engines: List<SearchEngine>, refreshList: () -> Unit, onItemDelete: (SearchEngine) -> Unit) {
        Box(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 15.dp)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.padding(15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ){
                    Text(text = stringResource(id = R.string.search_engine_manager_title), fontSize = 18.sp)
                }

                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 10.dp)
                        .weight(1f)
                ) {
                    // isChecked is evaluated for each row on every composition, against the
                    // current cardInfo. On selection, refreshList reloads the list contents, and
                    // that change to the state list is what makes the radio buttons recompose with
                    // the new engineId.
                    items(engines.size) { index ->
                        EngineItemView(
                            engine = engines[index],
                            isChecked = engines[index].isChecked(),
                            onSelected = {
                                cardInfo.engineId = it.id
                                GlobalConfig.updateCardInfo(cardInfo)
                                refreshList()
                                AppContextHolder.postDelayed({
                                    // Runs 200 ms after the selection, so the refreshed radio
                                    // state stays on screen briefly before the activity closes.
                                    finish()
                                }, 200)
                            },
                            onDelete = { onItemDelete(it) })

                    }
                }
                // "newEngine" is the second route declared in RootView's NavHost.
                TextButton(
                    onClick = { navController.navigate("newEngine") },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(id = R.string.search_engine_new_engine))

                }

            }
        }
    }

    /**
     * Keeps the name and URL in local state that is remembered only while this route is shown. The
     * OK button is enabled only when both fields are non-empty. It builds an engine with id 0 and
     * a fixed default icon URL, saves it, reports it through onCreated and then pops back to the
     * list.
     */
    @Composable
    fun NewEngineView(navController: NavController, onCreated: (SearchEngine) -> Unit) {
        var stringName by remember { mutableStateOf("") }
        var stringUrl by remember { mutableStateOf("") }
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ){
                Text(text = stringResource(id = R.string.new_search_engine_title), fontSize = 18.sp)
            }

            TextField(value = stringName, onValueChange = { stringName = it },
                modifier = Modifier.padding(top = 15.dp),
                label = {
                    Text(text = stringResource(id = R.string.new_search_engine_name))
                }
            )
            TextField(value = stringUrl, onValueChange = { stringUrl = it },
                modifier = Modifier.padding(top = 15.dp),
                label = {
                    Text(text = stringResource(id = R.string.new_search_engine_url))
                }
            )
            Text(text = stringResource(id = R.string.new_search_engine_tips),
                modifier = Modifier.padding(top = 15.dp),
                color = Color.Red

            )
            // Shows the URL format as a sample, with %s inside the template.
            Text(text = "https://m.baidu.com/s?word=%s",
                modifier = Modifier.padding(top = 5.dp),
                color = Color.LightGray

            )
            // Takes up the free height so the OK button sits at the bottom of the panel.
            Spacer(modifier = Modifier.weight(1f))
            Button(onClick = {
                val engine = SearchEngine(
                    0,
                    stringName,
                    stringUrl,
                    "https://s.example/app-manager-web/pic/icon/defaults/search_01.png"
                )
                engine.save()
                onCreated(engine)
                navController.popBackStack()
            }, modifier = Modifier.fillMaxWidth(),
                enabled = stringName.isNotEmpty() && stringUrl.isNotEmpty()
            ) {
                Text(text = stringResource(id = R.string.new_search_engine_ok))
            }
        }
    }
    /**
     * Builds a bare NavController from the activity only to satisfy the parameter, so navigation
     * does nothing here.
     */
    @Composable
    @Preview(backgroundColor = 0XFFFFFFFF,  showBackground = true)
    fun PreViewNewEngineView() {
        Box(modifier =
        Modifier
            .width(300.dp)
            .height(500.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
            contentAlignment = Alignment.TopStart) {
            NewEngineView(NavController(this@SearchEngineManagerActivity), {})

        }
    }

    /**
     * engines is remembered once per composition and first filled from
     * SearchEngine.getSearchEngines(); both routes share and change this one list. A tap on the
     * full-screen outer box finishes the activity.
     */
    @Composable
    fun RootView() {
        val engines = remember { SearchEngine.getSearchEngines().toMutableStateList() }
        val controller = rememberNavController()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { finish() },
            contentAlignment = Alignment.Center
        ) {
            // The clickable with no action consumes taps inside the panel, so they do not reach
            // the outer box and close the activity.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .height(420.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                NavHost(
                    navController = controller,
                    startDestination = "engineList",
                    modifier = Modifier.fillMaxSize()
                ) {
                    composable("engineList") {
                        // The refresh callback replaces the whole contents of the list with a
                        // fresh read from SearchEngine.getSearchEngines().
                        EngineListView(controller, engines, {
                            engines.clear()
                            engines.addAll(SearchEngine.getSearchEngines())}, { engine ->
                            engines.remove(engine)
                            // If the deleted engine was the card's current one, selection falls
                            // back to the first remaining engine. For example, with engineId 5,
                            // deleting engine 5 from [1, 3, 5] leaves [1, 3] and sets engineId to
                            // 1.
                            if (cardInfo.engineId == engine.id) {
                                cardInfo.engineId = engines[0].id
                                GlobalConfig.updateCardInfo(cardInfo)
                            }
                        })
                    }
                    composable("newEngine") {
                        // A newly created engine becomes the card's selection right away and is
                        // appended to the end of the list, which is shown again after
                        // popBackStack.
                        NewEngineView(controller) { engine ->
                            cardInfo.engineId = engine.id
                            GlobalConfig.updateCardInfo(cardInfo)
                            engines.add(engine)
                        }
                    }
                }
            }
        }
    }



    /**
     * An engine matches first by id. A negative engineId means no id is stored, so matching falls
     * back to comparing the engine's name with cardInfo.engine. For example, with engineId -1
     * every engine whose name equals cardInfo.engine is reported as checked.
     */
    fun SearchEngine.isChecked(): Boolean {
        if (id == cardInfo.engineId) {
            return true
        }
        if (cardInfo.engineId < 0) {
            return engineName == cardInfo.engine
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the extra is missing or of another type, so the activity should be
        // opened through start. This must run before setContent because RootView reads cardInfo.
        cardInfo = intent.getSerializableExtra("cardInfo") as SearchEngineCardInfo

        setContent {
            RootView()
        }

    }

}
