/*
 * Bottom drawer holding an optional category card list, a title row with a backspace button, and a
 * swappable keyboard view. Settings in GlobalConfig decide what refreshKeyboard builds: the
 * category cards, and a T9, a T26 or no keyboard. Clicks on the backspace button and the keyboard
 * go as key strings to one KeyListener. setOnKeyClickListener stores that listener and passes it
 * to the current keyboard, and refreshKeyboard passes it to each keyboard it creates later.
 * updateUI rereads the settings, and updateTheme resizes the title row.
 */
package com.obdarex.appmanager.t9.panel.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdarex.appmanager.card.base.CardInfo;
import com.obdarex.appmanager.card.cards.category.AppCategoryCardInfo;
import com.obdarex.appmanager.card.cards.divider.DividerCardInfo;
import com.obdarex.appmanager.card.widget.CardRecyclerView;
import com.obdarex.appmanager.t9.panel.ThemeUpdatable;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.PerfTracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.obdarex.smartdrawer.R;

import app.log.DensityUtils;

public class KeyboardDrawer extends FrameLayout implements ThemeUpdatable {
    public View backspaceButton;
    public View titleContainer;
    public BaseKeyboardView keyboardView;
    public PanelTheme theme;
    public CardRecyclerView cardList;
    public KeyListener keyListener;
    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag carries the key string given to the listener; with no listener the
            // click is dropped.
            String tag = (String) v.getTag();
            if (keyListener != null) {
                keyListener.onKeyClick(tag);
            }
        }
    };
    public final OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            String tag = (String) v.getTag();
            if (keyListener != null) {
                keyListener.onKeyLongClick(tag);
                // The long click is consumed only when a listener handled it; false lets the view
                // fall back to its default handling.
                return true;
            } else {
                return false;
            }
        }
    };

    private void initViews() {
        inflate(getContext(), R.layout.keyboard_drawer, this);
        backspaceButton = findViewById(R.id.bt_backspace);
        titleContainer = findViewById(R.id.titleContainer);
        cardList = findViewById(R.id.cardRecyclerView);
        backspaceButton.setOnClickListener(clickListener);
        backspaceButton.setOnLongClickListener(longClickListener);
        // Runs before any listener is set, so the first keyboard starts with a null listener until
        // setOnKeyClickListener supplies one.
        refreshKeyboard();
        setClickable(true);
    }

    public final void refreshKeyboard() {
        if (GlobalConfig.isShowCategoryInKeyboard()) {
            List<CardInfo> list = new ArrayList<>();
            list.add(new AppCategoryCardInfo());
            DividerCardInfo divider = new DividerCardInfo();
            divider.setHeight(DensityUtils.dp2px(5.0F));
            // Colour 0 is fully transparent, so the divider only adds 5 dp of space below the
            // category card.
            divider.setColor(0);
            list.add(divider);
            cardList.setCardInfoList(list);
        } else {
            cardList.setCardInfoList(Collections.emptyList());
        }

        // Input types 2 and 3 use no keyboard. Each branch returns early when the wanted keyboard
        // is already in place, so the container is rebuilt only on a change, while the card list
        // above is refreshed on every call. Example: switching from type 0 to 1 replaces the T9
        // view with a new T26 view, and switching to 2 then clears the container and leaves
        // keyboardView null.
        if (GlobalConfig.getT9PanelInputType() == 2 || GlobalConfig.getT9PanelInputType() == 3) {
            if (keyboardView == null) {
                return;
            }
            keyboardView = null;
        } else if (GlobalConfig.getT9PanelInputType() == 1) {
            if (keyboardView instanceof T26KeyboardView) {
                return;
            }

            keyboardView = new T26KeyboardView(getContext());
        } else {
            if (keyboardView instanceof T9KeyboardView) {
                return;
            }

            keyboardView = new T9KeyboardView(getContext());
        }

        ViewGroup container = findViewById(R.id.keyboardContainer);
        container.removeAllViews();
        if (keyboardView != null) {
            keyboardView.setOnKeyClickListener(keyListener);
            container.addView(keyboardView);
        }
    }

    public void setOnKeyClickListener(KeyListener listener) {
        this.keyListener = listener;
        if (keyboardView != null) {
            keyboardView.setOnKeyClickListener(listener);
        }
    }

    @Override
    public void updateTheme(PanelTheme theme) {
        this.theme = theme;
        ViewGroup.LayoutParams lp = titleContainer.getLayoutParams();
        // The title row height comes from the theme in dp and is converted to pixels.
        lp.height = DensityUtils.dp2px(this.theme.getLayoutInfo().getKeyguardTitleHeight());
        titleContainer.requestLayout();
    }

    public KeyboardDrawer(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    @Override
    public void updateUI() {
        PerfTracer.log("KeyboardDrawer updateUI start");
        switch (GlobalConfig.getRightBottomType()) {
            // Type 0 shows the backspace button and type 1 hides it; any other value leaves its
            // visibility as it was.
            case 0:
                backspaceButton.setVisibility(VISIBLE);
                break;
            case 1:
                backspaceButton.setVisibility(GONE);
                break;
        }

        refreshKeyboard();
        PerfTracer.log("KeyboardDrawer updateUI done");
    }

    public interface KeyListener {
        void onKeyPress(String key);

        void onKeyClick(String key);

        void onKeyLongClick(String key);
    }
}
