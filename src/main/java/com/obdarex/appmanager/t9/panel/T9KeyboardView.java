/*
 * A keypad of ten digit keys plus open and backspace keys, inflated from a layout, reports every
 * press through one KeyListener. Each button's view tag is the key string handed to the listener,
 * so the layout's tags decide what each key sends. Clicks and long clicks go through two shared
 * listeners, and callers register their KeyListener with setOnKeyClickListener. isDigit lets them
 * tell digit keys apart from the open and backspace keys.
 */
package com.obdarex.appmanager.t9.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import xyz.obdarex.smartdrawer.R;

public class T9KeyboardView extends FrameLayout {

    private KeyboardButton digitButton0;
    private KeyboardButton digitButton1;
    private KeyboardButton digitButton2;
    private KeyboardButton digitButton3;
    private KeyboardButton digitButton4;
    private KeyboardButton digitButton5;
    private KeyboardButton digitButton6;
    private KeyboardButton digitButton7;
    private KeyboardButton digitButton8;
    private KeyboardButton digitButton9;

    private View openButton;
    private View backspaceButton;

    /**
     * Digit buttons in order 0 to 9, kept so resetButtons can reach all of them; the open and
     * backspace buttons are not included.
     */
    private KeyboardButton[] digitButtons;

    private KeyListener keyListener;

    /**
     * Key strings that count as digits; isDigit matches a tag against these.
     */
    public static final String[] DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    static {
        // Arrays.binarySearch in isDigit needs sorted input; single-digit strings already sort in
        // numeric order, so the array stays as written.
        Arrays.sort(DIGITS);
    }

    public T9KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.keyboard_t9, this);

        digitButton0 = findViewById(R.id.bt_0);
        digitButton1 = findViewById(R.id.bt_1);
        digitButton2 = findViewById(R.id.bt_2);
        digitButton3 = findViewById(R.id.bt_3);
        digitButton4 = findViewById(R.id.bt_4);
        digitButton5 = findViewById(R.id.bt_5);
        digitButton6 = findViewById(R.id.bt_6);
        digitButton7 = findViewById(R.id.bt_7);
        digitButton8 = findViewById(R.id.bt_8);
        digitButton9 = findViewById(R.id.bt_9);

        openButton = findViewById(R.id.bt_open);
        backspaceButton = findViewById(R.id.bt_backspace);

        digitButtons = new KeyboardButton[]
                {digitButton0, digitButton1, digitButton2, digitButton3, digitButton4,
                        digitButton5, digitButton6, digitButton7, digitButton8, digitButton9};

        digitButton0.setOnClickListener(clickListener);
        digitButton1.setOnClickListener(clickListener);
        digitButton2.setOnClickListener(clickListener);
        digitButton3.setOnClickListener(clickListener);
        digitButton4.setOnClickListener(clickListener);
        digitButton5.setOnClickListener(clickListener);
        digitButton6.setOnClickListener(clickListener);
        digitButton7.setOnClickListener(clickListener);
        digitButton8.setOnClickListener(clickListener);
        digitButton9.setOnClickListener(clickListener);
        openButton.setOnClickListener(clickListener);
        backspaceButton.setOnClickListener(clickListener);

        digitButton0.setOnLongClickListener(longClickListener);
        digitButton1.setOnLongClickListener(longClickListener);
        digitButton2.setOnLongClickListener(longClickListener);
        digitButton3.setOnLongClickListener(longClickListener);
        digitButton4.setOnLongClickListener(longClickListener);
        digitButton5.setOnLongClickListener(longClickListener);
        digitButton6.setOnLongClickListener(longClickListener);
        digitButton7.setOnLongClickListener(longClickListener);
        digitButton8.setOnLongClickListener(longClickListener);
        digitButton9.setOnLongClickListener(longClickListener);
        openButton.setOnLongClickListener(longClickListener);
        backspaceButton.setOnLongClickListener(longClickListener);

        // Makes the container consume touches that land between keys instead of passing them to
        // views underneath.
        setClickable(true);
    }

    /**
     * Returns true only for the exact strings "0" to "9"; null, empty, "12" or "open" all return
     * false.
     */
    public static boolean isDigit(String t9Key) {
        if (TextUtils.isEmpty(t9Key)) return false;
        // A negative index means not found; e.g. "5" gives index 5, while "open" gives a negative
        // insertion point.
        int index = Arrays.binarySearch(DIGITS, t9Key);
        return (index < 0) ? false : true;
    }

    /**
     * Calls reset on each digit button; the open and backspace buttons are left as they are.
     */
    public void resetButtons() {
        for (KeyboardButton button : digitButtons) {
            button.reset();
        }
    }

    public void setOnKeyClickListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a String or the cast throws; a button with no tag passes null to the
            // listener.
            String tag = (String) v.getTag();
            if (keyListener != null) {
                keyListener.onKeyClick(tag);
            }
        }
    };

    private OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String tag = (String) v.getTag();
            // Returning true marks the long press as handled so no click follows; with no listener
            // the press falls through and a normal click can fire on release.
            if (keyListener != null) {
                keyListener.onKeyLongClick(tag);
                return true;
            }
            return false;
        }
    };

    /**
     * Receives the tag string of the pressed key for both short and long presses.
     */
    public interface KeyListener {
        void onKeyClick(String key);

        void onKeyLongClick(String key);
    }
}
