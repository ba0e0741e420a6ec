/*
 * Defines what a searchable item offers: saving and deleting, tags held in an ObjectBox ToMany, an
 * open count and last open time, a key, a fingerprint, an intent, an icon and a sort priority.
 * Because the interface extends Serializable, BaseSearchItem marks its in-memory priority
 * transient.
 */
package com.obdarex.appmanager.t9;

import android.content.Intent;

import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.Saveable;

import io.objectbox.relation.ToMany;

import java.io.Serializable;
import java.util.List;

public interface ISearchItem extends Saveable, Serializable, StrategyItem {
    boolean addTag(TagInfo tagInfo);

    boolean containsTag(TagInfo tagInfo);

    boolean delete();

    String getFingerPrint();

    @Override
    Icon getIcon();

    long getId();

    Intent getIntent();

    @Override
    String getItemName();

    @Override
    String getKey();

    long getLastOpenTime();

    long getOpenCount();

    String getPkgName();

    int getPriority();

    ToMany<TagInfo> getTags();

    boolean isFrozen();

    boolean isLoadedIcon();

    boolean removeTag(TagInfo tagInfo);

    @Override
    long save();

    void setLastOpenTime(long time);

    void setOpenCount(long openCount);

    void setPriority(int priority);

    void setTags(List<TagInfo> mTagInfoList);
}
