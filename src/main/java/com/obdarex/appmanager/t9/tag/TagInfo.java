/*
 * ObjectBox entity for one tag, holding its type, name and pinyin forms for T9 search. reload
 * derives the joined pinyin, initials and T9 digit strings from pinyinsOriginal, which comes from
 * the name when needed. Equality and hash use type, name and pinyins, not id or enable.
 */
package com.obdarex.appmanager.t9.tag;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obdarex.appmanager.t9.T9Utils;
import com.obdarex.appmanager.utils.ObjectBoxManager;
import com.obdarex.appmanager.utils.Saveable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.Arrays;

@Entity
public class TagInfo implements Serializable, Saveable {
    public static final int TYPE_ENTRANCE_NAME = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_RECOMMEND = 3;
    public static final int TYPE_CUSTOM = 4;
    /**
     * Longest allowed name; TagDetailView cuts input back to this length.
     */
    public static final int NAME_MAX_COUNT = 8;

    @Id
    public long id;
    public boolean enable = true;
    public int type;
    public String name;
    public String pinyinsOriginal;
    public String pinyins;
    public String pinyinsInitals;
    public String pinyinsT9;
    public String pinyinsT9Original; // 数字化的原始字符。
    public String pinyinsT9Initals;

    /**
     * Returns an empty array when pinyins is null or empty; otherwise its parts split on
     * T9Utils.SEPARATOR.
     */
    public String[] getPinyins() {
        if (TextUtils.isEmpty(pinyins)) {
            return new String[0];
        }
        return pinyins.split(T9Utils.SEPARATOR);
    }

    public boolean equalTagName(TagInfo info) {
        if (info == null) {
            return false;
        }
        return TextUtils.equals(this.name, info.name);
    }

    /**
     * An empty name clears every derived field. Otherwise pinyinsOriginal is recomputed from the
     * name only when keepOriginal is false and it is either empty or the tag is an entrance name.
     * Every other field is then derived from pinyinsOriginal.
     */
    public void reload(boolean keepOriginal) {
        if (TextUtils.isEmpty(name)) {
            pinyinsOriginal = pinyins = pinyinsInitals = pinyinsT9 = pinyinsT9Original = pinyinsT9Initals = null;
            return;
        }
        if (TextUtils.isEmpty(pinyinsOriginal) || type == TYPE_ENTRANCE_NAME) {
            if (!keepOriginal) {
                pinyinsOriginal = T9Utils.joinPinyinSegments(T9Utils.getPinyinSegments(name));
            }
        }
        // pinyins is the original reading with the spaces removed.
        pinyins = pinyinsOriginal.replace(T9Utils.SPACE, "");
        pinyinsInitals = T9Utils.initialsOf(Arrays.asList(pinyinsOriginal.split(String.valueOf('#'))));
        pinyinsT9Original = T9Utils.toT9DigitsKeepSpaces(pinyinsOriginal, true);
        pinyinsT9 = T9Utils.toT9Digits(pinyins);
        pinyinsT9Initals = T9Utils.toT9Digits(pinyinsInitals);
    }

    /**
     * Takes the other tag's name. Its reading is kept when it has one; otherwise the reading is
     * recomputed from the new name.
     */
    public void rename(TagInfo newOne) {
        name = newOne.name;
        if (TextUtils.isEmpty(newOne.pinyinsOriginal)) {
            reload(false);
        } else {
            pinyinsOriginal = newOne.pinyinsOriginal;
            reload(true);
        }
    }

    public boolean delete() {
        return ObjectBoxManager.getStore().boxFor(TagInfo.class).remove(this);
    }

    @Override
    public long save() {
        return ObjectBoxManager.getStore().boxFor(TagInfo.class).put(this);
    }

    /**
     * id and enable are not compared, so two stored rows can be equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof TagInfo) {
            TagInfo info = (TagInfo) obj;
            return this.type == info.type &&
                    TextUtils.equals(this.name, info.name) &&
                    TextUtils.equals(this.pinyins, info.pinyins);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{type, name, pinyins});
    }

    /**
     * Copies id, enable, type, name, pinyins, pinyinsOriginal and pinyinsInitals. The three T9
     * strings stay null in the copy until reload sets them.
     */
    @Override
    public TagInfo clone() {
        TagInfo info = new TagInfo();
        info.id = this.id;
        info.enable = this.enable;
        info.type = this.type;
        info.name = this.name;
        info.pinyins = this.pinyins;
        info.pinyinsOriginal = this.pinyinsOriginal;
        info.pinyinsInitals = this.pinyinsInitals;
        return info;
    }
}
