/*
 * Three calls a panel exposes to show, focus or hide its keyboard.
 */
package com.obdarex.appmanager.t9.panel;

public interface KeyboardControl {
    void showKeyboard();
    void focusInput();
    void hideKeyboard();
}
