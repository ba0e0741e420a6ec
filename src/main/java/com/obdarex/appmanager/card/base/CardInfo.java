/*
 * Serializable base for card data. It holds a name, the top and bottom padding that BaseCard.bind
 * applies, and a lazily generated UUID used to tell cards apart.
 */
package com.obdarex.appmanager.card.base;

import java.io.Serializable;
import java.util.UUID;

public abstract class CardInfo implements Serializable {
    private int paddingBottom;
    private int paddingTop;
    private UUID uniqueID;
    private String name;

    public CardLog cardLog = null;

    public CardInfo(String name) {
        this.name = name;
    }

    public String getCardName() {
        return name;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public UUID getUniqueID() {
        // The id is generated on first request, so it exists only after someone asks for it or
        // sets it.
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID();
        }
        return uniqueID;
    }

    public boolean isSame(CardInfo cardInfo) {
        // Does not generate ids, so two infos, or even one compared with itself, are not the same
        // until both have an id.
        return cardInfo != null && uniqueID != null && cardInfo.uniqueID != null && uniqueID.equals(cardInfo.uniqueID);
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setUniqueID(UUID uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int cardCount() {
        return 1;
    }

    public boolean checkAvailable() {
        return true;
    }

    public boolean editable() {
        return false;
    }
}
