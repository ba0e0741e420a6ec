/*
 * Card data for a bundle of cards, with an unserialized start position.
 */
package com.obdarex.appmanager.card.base;

/**
 * Card bundle info
 */
public class MultiCardInfo extends CardInfo {
    public transient int firstCardPosition;

    public MultiCardInfo(String name) {
        super(name);
    }
}
