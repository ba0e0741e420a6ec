package com.obdarex.appmanager.t9.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdarex.appmanager.t9.panel.theme.PanelTheme;

import java.util.Locale;

import xyz.obdarex.smartdrawer.R;

/**
 * One key of the T9 or T26 keyboard. Its tag is the key string; the first line shows it and, for
 * a digit, the second line shows the letters on that digit.
 */
public class KeyboardButton extends FrameLayout implements ThemeUpdatable {
    private static final String[] DIGIT_LETTERS = {
            "", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"
    };

    private final TextView line1View;
    private final TextView line2View;

    public KeyboardButton(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.keyboard_button, this);
        line1View = findViewById(R.id.tv_line1);
        line2View = findViewById(R.id.tv_line2);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setBackground(a.getDrawable(0));
        a.recycle();
        setClickable(true);
        reset();
    }

    /**
     * Shows the labels of the key string in the tag again.
     */
    public void reset() {
        String key = getTag() instanceof String ? (String) getTag() : "";
        line1View.setText(key.toUpperCase(Locale.ROOT));
        String letters = "";
        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
            letters = DIGIT_LETTERS[key.charAt(0) - '0'];
        }
        line2View.setText(letters);
        line2View.setVisibility(letters.isEmpty() ? GONE : VISIBLE);
        setPressed(false);
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        line1View.setTextColor(theme.getTextIconColor());
        line2View.setTextColor(theme.getTextIconColor());
    }

    @Override
    public void updateUI() {
    }
}
