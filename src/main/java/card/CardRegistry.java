/*
 * Maps card types to their info classes and titles, and builds card views from JSON or from info
 * that is already parsed. The static block fills two maps: card-class simple name to a CardEntry,
 * and info-class hash code to that simple name. JSON goes through parseCardInfo, which picks the
 * info class by the "name" field. createCardFromInfo then checks availability, finds the entry by
 * the info's card name, builds the card by reflection and binds the info. Every lookup key is a
 * card class's simple name, such as "ToolBoxCard", so names in JSON and CardInfo must match it.
 */
package card;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdarex.appmanager.card.adcards.leftpic.AdPosterCard;
import com.obdarex.appmanager.card.adcards.leftpic.AdPosterCardInfo;
import com.obdarex.appmanager.card.adcards.poster.AdLeftPicCard;
import com.obdarex.appmanager.card.adcards.poster.AdLeftPicCardInfo;
import com.obdarex.appmanager.card.base.BaseCard;
import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.card.cards.alertinfo.AlertCard;
import com.obdarex.appmanager.card.cards.alertinfo.AlertCardInfo;
import com.obdarex.appmanager.card.cards.category.AppCategoryCard;
import com.obdarex.appmanager.card.cards.category.AppCategoryCardInfo;
import com.obdarex.appmanager.card.cards.divider.DividerCard;
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo;
import com.obdarex.appmanager.card.cards.favorite.FavoriteCard;
import com.obdarex.appmanager.card.cards.favorite.FavoriteCardInfo;
import com.obdarex.appmanager.card.cards.loading.AppInfoLoadingCard;
import com.obdarex.appmanager.card.cards.loading.AppInfoLoadingCardInfo;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCard;
import com.obdarex.appmanager.card.cards.marqueetext.MarqueeTextCardInfo;
import com.obdarex.appmanager.card.cards.newapp.NewAppCard;
import com.obdarex.appmanager.card.cards.newapp.NewAppCardInfo;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCard;
import com.obdarex.appmanager.card.cards.searchengine.SearchEngineCardInfo;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCard;
import com.obdarex.appmanager.card.cards.searchitems.SearchItemsCardInfo;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCard;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCardInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import xyz.obdarex.smartdrawer.R;

import app.analytics.AnalyticsReporter;
import app.log.JsonUtils;
import app.log.Logger;
import appcontext.AppContextHolder;

public abstract class CardRegistry {
    /**
     * Keyed by the card class's simple name; registering the same card class again replaces the
     * earlier entry.
     */
    public static final Map cardsByName = new HashMap();
    /**
     * Keyed by the info class's boxed hashCode and holding the card class's simple name, so it
     * leads from an info class to its entry in cardsByName.
     */
    public static final Map cardNamesByHash = new HashMap();

    static {
        // Runs once when the class is initialized, so these entries exist before any lookup
        // through this class.
        registerCardByResId(ToolBoxCardInfo.class, ToolBoxCard.class, R.string.card_name_tool_box);
        registerCardByResId(DividerCardInfo.class, DividerCard.class, R.string.card_name_divider);
        registerCardByResId(AppCategoryCardInfo.class, AppCategoryCard.class, R.string.card_name_categories);
        registerCardByResId(SearchItemsCardInfo.class, SearchItemsCard.class, R.string.card_name_search_items);
        // Plain strings do not parse as integers, so getCardTitle shows them as they are.
        registerCard(AppInfoLoadingCardInfo.class, AppInfoLoadingCard.class, "App Info Loading");
        registerCard(AlertCardInfo.class, AlertCard.class, "Alert Card");
        registerCardByResId(NewAppCardInfo.class, NewAppCard.class, R.string.card_name_new_app);
        registerCardByResId(MarqueeTextCardInfo.class, MarqueeTextCard.class, R.string.marquee_text_card_name);
        registerCardByResId(SearchEngineCardInfo.class, SearchEngineCard.class, R.string.search_engine);
        registerCardByResId(FavoriteCardInfo.class, FavoriteCard.class, R.string.favorite_card_name);
        registerCard(AdPosterCardInfo.class, AdPosterCard.class, "Ad Poster");
        registerCard(AdLeftPicCardInfo.class, AdLeftPicCard.class, "Ad Left Pic");
    }

    /**
     * Stores the string resource id as decimal text, for example an id of 42 as "42", so
     * getCardTitle can resolve it against the current resources when it is read.
     */
    public static void registerCardByResId(Class cardInfoClass, Class cardClass, int cardNameResId) {
        registerCard(cardInfoClass, cardClass, String.valueOf(cardNameResId));
    }

    /**
     * The cardName argument only becomes the entry's title; both map keys come from the class
     * objects.
     */
    public static void registerCard(Class cardInfoClass, Class cardClass, String cardName) {
        cardNamesByHash.put(cardInfoClass.hashCode(), cardClass.getSimpleName());
        cardsByName.put(cardClass.getSimpleName(), new CardEntry(cardInfoClass, cardClass, cardName));
    }

    /**
     * Returns "" for an unknown name. A numeric title is read as a string resource through
     * AppContextHolder. A literal title such as "Alert Card" makes parseInt throw, and the catch
     * returns the title unchanged, as it does for any failing resource lookup.
     */
    public static String getCardTitle(String cardName) {
        CardEntry entry = (CardEntry) cardsByName.get(cardName);
        if (entry == null) {
            return "";
        }
        try {
            return AppContextHolder.getString(Integer.parseInt(entry.title));
        } catch (Exception e) {
            return entry.title;
        }
    }

    /**
     * The hash must be an info class's hashCode as recorded by registerCard. An unknown hash gives
     * a null name, HashMap.get(null) then finds no entry, and null is returned.
     */
    public static BaseCard createCardByHash(Context context, int hash) {
        CardEntry entry = (CardEntry) cardsByName.get(cardNamesByHash.get(hash));
        if (entry == null) {
            return null;
        }
        return instantiateCard(context, entry.cardClass);
    }

    /**
     * Returns null when the JSON cannot be mapped to a registered info class, and then no card is
     * built.
     */
    public static BaseCard createCardFromJson(Context context, JsonObject json) {
        CardInfo cardInfo = parseCardInfo(json);
        if (cardInfo == null) {
            return null;
        }
        return createCardFromInfo(context, cardInfo);
    }

    /**
     * Returns null for null info, for info whose checkAvailable is false, and for a card name with
     * no registered entry.
     */
    public static BaseCard createCardFromInfo(Context context, CardInfo cardInfo) {
        if (cardInfo == null) {
            return null;
        }
        Logger.info("create cardview by cardInfo:" + cardInfo.getCardName());
        if (!cardInfo.checkAvailable()) {
            Logger.info("create cardview by cardInfo not available");
            return null;
        }
        CardEntry entry = (CardEntry) cardsByName.get(cardInfo.getCardName());
        if (entry == null) {
            return null;
        }
        // instantiateCard returns null when construction fails, and bind would then throw; card
        // classes must have a public (Context) constructor.
        BaseCard card = instantiateCard(context, entry.cardClass);
        card.bind(cardInfo, 0);
        Logger.info("create cardview by cardInfo success");
        return card;
    }

    /**
     * Needs a public constructor that takes exactly a Context. Any failure is printed and yields
     * null, including an exception thrown by the constructor or a class that is not a BaseCard.
     */
    public static BaseCard instantiateCard(Context context, Class cardClass) {
        try {
            Constructor constructor = cardClass.getConstructor(Context.class);
            return (BaseCard) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the "name" member to choose the info class, then passes the full JSON text and that
     * class to JsonUtils.fromJson. A missing or unregistered name returns null without a report.
     * Exceptions, for example from getAsString on a non-primitive name, are logged and reported as
     * "CardGeneratedError" before null is returned.
     */
    public static CardInfo parseCardInfo(JsonObject json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement nameElement = json.get("name");
            if (nameElement == null) {
                return null;
            }
            String cardName = nameElement.getAsString();
            CardEntry entry = (CardEntry) cardsByName.get(cardName);
            if (entry == null) {
                return null;
            }
            String jsonString = json.toString();
            return (CardInfo) JsonUtils.fromJson(jsonString, entry.infoClass);
        } catch (Exception e) {
            Logger.error(e);
            AnalyticsReporter.reportErrorInfo("CardGeneratedError", e.getMessage());
            return null;
        }
    }

    /**
     * Works like parseCardInfo for an org.json object. optString gives "" for a missing name,
     * which matches no entry, so null is returned.
     */
    public static CardInfo parseCardInfoFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            String cardName = json.optString("name");
            CardEntry entry = (CardEntry) cardsByName.get(cardName);
            if (entry == null) {
                return null;
            }
            String jsonString = json.toString();
            return (CardInfo) JsonUtils.fromJson(jsonString, entry.infoClass);
        } catch (Exception e) {
            Logger.error(e);
            AnalyticsReporter.reportErrorInfo("CardGeneratedError", e.getMessage());
            return null;
        }
    }

    /**
     * Registry value: the info class to parse into, the card class to construct, and a title that
     * is either a resource id as decimal text or a literal name.
     */
    public static class CardEntry {
        public Class infoClass;
        public Class cardClass;
        public String title;

        public CardEntry(Class infoClass, Class cardClass, String title) {
            this.infoClass = infoClass;
            this.cardClass = cardClass;
            this.title = title;
        }
    }
}
