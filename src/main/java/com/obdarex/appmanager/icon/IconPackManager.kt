/*
 * Maps app components to drawable names from the icon pack chosen in GlobalConfig, then resolves
 * those names to drawables in the pack's resources. loadIconPack reads the pack's appfilter
 * definition and fills componentDrawables from its item tags, trying an xml resource first, then a
 * raw resource, then an assets file. getIconDrawable loads on first use and after that only looks
 * up the map and the pack's resources. loadIconPack rebuilds the object's shared fields on every
 * call, so calling it again is how a changed pack choice takes effect. getAppsWithIconPack
 * separately lists installed apps that ship an appfilter xml or raw resource.
 */
package com.obdarex.appmanager.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import appcontext.AppContextHolder
import com.obdarex.appmanager.manager.AppInfo
import com.obdarex.appmanager.manager.AppManager
import com.obdarex.appmanager.utils.GlobalConfig
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import app.log.Logger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

object IconPackManager {

    /**
     * Maps a component to a drawable resource name taken from the pack's item tags; a later item
     * for the same component replaces an earlier one.
     */
    private val componentDrawables = HashMap<ComponentName, String>()
    private var iconPackPackage: String = ""
    private var iconPackResources: Resources? = null
    /**
     * Set true at the end of every loadIconPack, even when the pack is missing or parsing failed,
     * so getIconDrawable never retries a failed load.
     */
    private var iconPackLoaded = false
    fun getIconDrawable(component: ComponentName): Drawable? {
        if (!iconPackLoaded) loadIconPack()
        val res = iconPackResources ?: return null

        val iconName = componentDrawables[component] ?: return null
        // getIdentifier returns 0 when the pack has no drawable of that name, which gives a null
        // result below.
        val resId = res.getIdentifier(iconName, "drawable", iconPackPackage)
        return if (resId != 0) res.getDrawable(resId) else null
    }

    fun getAppsWithIconPack(): List<AppInfo> {
        val apps = AppManager.getInstance().getAppList(false)
        val list = ArrayList<AppInfo>()
        for (app: AppInfo in apps) {
            var actId = 0
            try {
                // Any exception here, such as an uninstalled package, is logged and leaves actId
                // at 0, so that app is left out.
                val res = AppContextHolder.get().packageManager.getResourcesForApplication(app.packageName)
                actId = res.getIdentifier("appfilter", "xml", app.packageName)
                if (actId == 0) {
                    actId = res.getIdentifier("appfilter", "raw", app.packageName)
                }
            } catch (error: Exception) {
                Logger.error(error)
            }
            if (actId != 0) {
                list.add(app)
            }
        }
        return list
    }

    fun loadIconPack() {
        // The map is cleared first, so a failed load leaves it empty rather than holding entries
        // from the previous pack.
        iconPackLoaded = false
        iconPackPackage = ""
        componentDrawables.clear()
        iconPackPackage = GlobalConfig.getIconPack()
        val parse = try {
            iconPackResources =
                AppContextHolder.get().packageManager.getResourcesForApplication(iconPackPackage)
            val resId = iconPackResources!!.getIdentifier("appfilter", "xml", iconPackPackage)
            val actRes = iconPackResources!!.getIdentifier("appfilter", "raw", iconPackPackage)
            if (resId != 0) {
                val xml = iconPackResources!!.getXml(resId);
                ResourceXmlParser(xml)
            } else if (actRes != 0) {
                val stream = iconPackResources!!.openRawResource(actRes)
                val reader = InputStreamReader(stream, Charsets.UTF_8)
                ReaderXmlParser(XmlPullParserFactory.newInstance().newPullParser().apply {
                    this.setInput(reader)
                }, reader);
            } else {
                // 从 assets 加载 appfilter.xml
                val context = AppContextHolder.get().createPackageContext(iconPackPackage, Context.CONTEXT_IGNORE_SECURITY)
                try {
                    val stream = context.assets.open("appfilter.xml")
                    val reader = InputStreamReader(stream, Charsets.UTF_8)
                    ReaderXmlParser(XmlPullParserFactory.newInstance().newPullParser().apply {
                        setInput(reader)
                    }, reader)
                } catch (e: IOException) {
                    Logger.error(e)
                    null
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e)
            // With no resources, getIconDrawable returns null for every component.
            null.also {
                iconPackResources = null
            }
        }
        parse?.let {
            try {
            while (it.next() != XmlPullParser.END_DOCUMENT) {
                if (it.eventType == XmlPullParser.START_TAG && it.name == "item") {
                    val component = it.getAttributeValue(null, "component")
                    if (component == null) continue
                    val drawable = it.getAttributeValue(null, "drawable")
                    if (drawable == null) continue
                    // Keeps the characters from index 14 up to, but not including, the last one,
                    // so the final character is always dropped. Values of 14 characters or fewer
                    // are ignored, and so are substrings that unflattenFromString cannot parse.
                    if (component.length > 14) {
                        val substring =
                            component.substring(14, component.lastIndex)
                        ComponentName.unflattenFromString(substring)?.let { name ->
                            componentDrawables[name] = drawable
                        }
                    }
                }
            }
            } catch (e: XmlPullParserException) {
                Logger.error(e)
            } catch (e: IOException) {
                Logger.error(e)
            } finally {
                // Closes the parser's source both on success and on parse errors.
                it.close()
            }
        }
        iconPackLoaded = true
    }

    /**
     * Gives both parser kinds the same close(), so loadIconPack can release the source in its
     * finally block without knowing which kind it got.
     */
    interface AppFilterParser : XmlPullParser {
        @Throws(IOException::class)
        fun close()
    }

    class ResourceXmlParser(val parser: XmlResourceParser) : AppFilterParser,
        XmlPullParser by parser {
        override fun close() = parser.close()
    }

    class ReaderXmlParser(val parser: XmlPullParser, val reader: Reader) : AppFilterParser,
        XmlPullParser by parser {
        @Throws(IOException::class)
        override fun close() = reader.close()
    }
}
