/*
 * A vertical layout, inflated from the custom-tag dialog layout, for editing a tag's name and
 * picking one of its pinyin readings. setTagInfo keeps the given tag as sourceTagInfo and puts a
 * clone in tagInfo, so edits change only the copy that getTagInfo returns. Typing in the name
 * field rewrites tagInfo.name and rebuilds the reading buttons. Checking a button stores its text
 * as pinyinsOriginal and recomputes the derived fields. Both listeners read tagInfo, so setTagInfo
 * has to run before the user types.
 */
package com.obdarex.appmanager.t9.tag;

import app.log.SimpleTextWatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.DensityUtils;

import com.obdarex.appmanager.t9.T9Utils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

public class TagDetailView extends LinearLayout {

    /**
     * Working copy that the listeners change.
     */
    public TagInfo tagInfo;
    /**
     * The tag passed to setTagInfo; the listeners never change it.
     */
    public TagInfo sourceTagInfo;
    public EditText nameEditView;
    public RadioGroup pinyinContainer;
    public TextView tipsView;

    public TagDetailView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view first, then findViews fills the fields that
     * bindListeners attaches to, so that order must hold.
     */
    public TagDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.dialog_create_custom_tag, this);
        setOrientation(VERTICAL);

        findViews();
        bindListeners();
    }

    public final void findViews() {
        nameEditView = findViewById(R.id.tagNameEditView);
        pinyinContainer = findViewById(R.id.pinyinContainer);
        tipsView = findViewById(R.id.tipsView);
    }

    /**
     * null hides the tip line, and any other text shows it.
     */
    public final void showTipText(String text) {
        if (text == null) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setText(text);
            tipsView.setVisibility(VISIBLE);
        }
    }

    /**
     * The field is made focusable and focused before the input method is asked to show; the
     * request is skipped when that service is null.
     */
    public void showSoftKeyboard() {
        nameEditView.setFocusable(true);
        nameEditView.setFocusableInTouchMode(true);
        nameEditView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(nameEditView, 0);
        }
    }

    public void setCallback(TagDetailCallback callback) {
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    /**
     * Custom and entrance-name tags derive their choices from the current name. Other types split
     * the stored original readings on '#', and with none stored the group is emptied. The button
     * matching pinyinsOriginal is clicked so the stored choice stays selected, which runs the
     * checked-change listener.
     */
    public final void populatePinyinButtons() {
        List<String> pinyins;
        if (tagInfo.type == TagInfo.TYPE_CUSTOM || tagInfo.type == TagInfo.TYPE_ENTRANCE_NAME) {
            pinyins = T9Utils.toPinyinSegments(tagInfo.name);
        } else if (!TextUtils.isEmpty(tagInfo.pinyinsOriginal)) {
            // The original readings keep their spaces, so a chosen one still splits into syllables
            // for the initials.
            pinyins = new LinkedList<>(Arrays.asList(tagInfo.pinyinsOriginal.split("#")));
        } else {
            pinyins = new LinkedList<>();
        }
        String original = tagInfo.pinyinsOriginal;
        RadioButton originalRadio = null;
        pinyinContainer.removeAllViews();
        // Each button's tag holds its reading text, which the checked-change listener copies into
        // pinyinsOriginal.
        for (String pinyin : pinyins) {
            RadioButton button = new RadioButton(getContext());
            button.setText(pinyin);
            button.setTag(pinyin);
            if (TextUtils.equals(pinyin, original)) {
                originalRadio = button;
            }
            pinyinContainer.addView(button, DensityUtils.itemLayoutParams());
        }
        // When no reading equals pinyinsOriginal, no button is selected.
        if (originalRadio != null) {
            originalRadio.performClick();
        }
    }

    public final void bindListeners() {
        nameEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Above NAME_MAX_COUNT (8) the tip is shown and the text is reset to the previous
                // name. For example, typing a ninth character after eight restores the eight and
                // clamps the cursor to 8. That setText runs this watcher again with at most 8
                // characters.
                if (editable.length() > TagInfo.NAME_MAX_COUNT) {
                    showTipText(AppContextHolder.getString(R.string.app_entrance_tag_title_too_long_toast));
                    if (!TextUtils.isEmpty(tagInfo.name) && tagInfo.name.length() > TagInfo.NAME_MAX_COUNT) {
                        tagInfo.name = tagInfo.name.substring(0, TagInfo.NAME_MAX_COUNT);
                    }
                    // A new tag has no name yet, so an over-long first input leaves it empty.
                    if (tagInfo.name == null) {
                        tagInfo.name = "";
                    }
                    int selection = nameEditView.getSelectionEnd();
                    nameEditView.setText(tagInfo.name);
                    nameEditView.setSelection(Math.min(selection, tagInfo.name.length()));
                } else {
                    // A real name change clears pinyinsOriginal before reload(false), so readings
                    // are recomputed from the new name. Unchanged text, as after the reset above,
                    // keeps the chosen reading.
                    boolean nameChanged = !TextUtils.equals(tagInfo.name, editable.toString());
                    tagInfo.name = editable.toString();
                    if (nameChanged) {
                        tagInfo.pinyinsOriginal = null;
                        tagInfo.reload(false);
                    }

                    populatePinyinButtons();
                    // The tip is cleared only below the limit, so at exactly 8 characters a tip
                    // shown earlier stays visible.
                    if (editable.length() < TagInfo.NAME_MAX_COUNT) {
                        showTipText(null);
                    }
                }
            }
        });
        pinyinContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Copies the checked button's reading into pinyinsOriginal and recomputes with
                // reload(true) so that reading is kept. When nothing is checked, nothing changes.
                for (int i = 0; i < group.getChildCount(); ++i) {
                    RadioButton button = (RadioButton) group.getChildAt(i);
                    if (button.isChecked()) {
                        tagInfo.pinyinsOriginal = (String) button.getTag();
                        tagInfo.reload(true);
                        return;
                    }
                }
            }
        });
    }

    public final void refreshContent() {
        if (tagInfo == null) {
            return;
        }
        // The name can be edited only for custom and category tags.
        nameEditView.setEnabled(tagInfo.type == TagInfo.TYPE_CUSTOM || tagInfo.type == TagInfo.TYPE_CATEGORY);
        nameEditView.setText(tagInfo.name);
        populatePinyinButtons();
    }

    /**
     * Stores the given tag as the source and edits a clone, then fills the name field and reading
     * buttons from it.
     */
    public void setTagInfo(@NonNull TagInfo tagInfo) {
        this.sourceTagInfo = tagInfo;
        this.tagInfo = tagInfo.clone();
        refreshContent();
    }

    public interface TagDetailCallback {
    }
}
