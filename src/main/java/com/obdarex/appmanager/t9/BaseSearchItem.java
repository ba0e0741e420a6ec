/*
 * Gives search items shared tag handling and an in-memory priority on top of ISearchItem, and
 * leaves save, delete and the data getters to subclasses. The tag methods compare with equals over
 * the ToMany that getTags returns.
 */
package com.obdarex.appmanager.t9;

import com.obdarex.appmanager.t9.tag.TagInfo;

import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import app.log.CollectionUtils;

public abstract class BaseSearchItem implements ISearchItem {
    /**
     * 排序等级
     */
    @Transient
    private transient int priority;

    @Override
    public abstract long save();

    @Override
    public abstract boolean delete();

    @Override
    public boolean addTag(TagInfo tagInfo) {
        // An equal tag already present counts as success, so no duplicate is added.
        if (containsTag(tagInfo)) {
            return true;
        } else {
            return getTags().add(tagInfo);
        }
    }

    @Override
    public boolean containsTag(TagInfo tagInfo) {
        if (getTags() == null) {
            return false;
        }
        for (TagInfo tag : getTags()) {
            if (tag.equals(tagInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getKey() {
        // For example, a subclass named Foo with id 42 yields Foo_42, so items of different
        // classes with the same id keep distinct keys.
        return this.getClass().getSimpleName() + "_" + getId();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isLoadedIcon() {
        return getIcon() != null && getIcon().getDrawable() != null;
    }

    @Override
    public boolean removeTag(TagInfo tagInfo) {
        ToMany<TagInfo> tags = getTags();
        if (CollectionUtils.isEmpty(tags)) {
            return false;
        }
        for (TagInfo tag : tags) {
            if (tag.equals(tagInfo)) {
                // Only the first equal tag is removed; returning at once stops the loop from
                // iterating the list it just changed.
                tags.remove(tag);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
