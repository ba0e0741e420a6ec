/*
 * Single-method callback that hands an Icon to its implementer.
 */
package com.obdarex.appmanager.icon;

public interface IconReadyListener {
    void onReady(Icon icon);
}
