package com.obdarex.appmanager.t9.panel.keyboard;

/**
 * The key strings that the keyboards report: each key view carries its string as its tag in
 * keyboard_t9, keyboard_t26 and keyboard_drawer.
 */
public final class KeyboardKeys {
    public static final String KEY_CLEAR = "clear";
    public static final String KEY_OPEN = "open";
    public static final String KEY_HELP = "help";

    public static final KeyCodes codes = new KeyCodes();

    private KeyboardKeys() {
    }

    public static class KeyCodes {
        /** The backspace key of the drawer title. */
        public String getClearKey() {
            return KEY_CLEAR;
        }

        /** The right-bottom key of the T9 and T26 keyboards. */
        public String getRightBottomKey() {
            return KEY_OPEN;
        }

        /** The left-bottom (custom) key of the T9 and T26 keyboards. */
        public String getHelpKey() {
            return KEY_HELP;
        }

        /** Digit and letter keys, whose strings go into the search input. */
        public boolean isTagKey(String key) {
            return key != null && key.length() == 1
                    && ((key.charAt(0) >= '0' && key.charAt(0) <= '9')
                    || (key.charAt(0) >= 'a' && key.charAt(0) <= 'z'));
        }
    }
}
