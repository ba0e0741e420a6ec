/*
 * Stores a deep link as an ObjectBox entity and turns it into an Android Intent for launching.
 * DeepLinkItemCursor persists the scalar fields, the JSON store payload and the extras list, which
 * ExtraDataConverter keeps as one JSON string. The icon is a to-one relation and the tags are a
 * to-many relation. getIntent combines action, scheme URI, package, class, comma-separated flag
 * names and typed extras, while save writes tags and icon before putting the item itself. The
 * display name comes from the item's tags through getTag, not from a stored field.
 */
package com.obdarex.appmanager.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean;
import com.obdarex.appmanager.t9.BaseSearchItem;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.ObjectBoxManager;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.log.CollectionUtils;
import app.log.ExceptionSafeRunner;
import app.log.JsonUtils;

/**
 * Persisted by ObjectBox; DeepLinkItem_ holds the field-to-property mapping and
 * DeepLinkItemCursor.put holds the write path.
 */
@Entity
public class DeepLinkItem extends BaseSearchItem {
    public static final int TYPE_INTENT = 1;
    /**
     * Zero until the first put, after which DeepLinkItemCursor.put writes the assigned id back
     * here.
     */
    @Id
    protected  long id;
    /**
     * Transient, so it is absent from DeepLinkItem_ and never stored; the shown name comes from
     * getEntName instead.
     */
    @Deprecated
    @Index
    private transient String entName;
    /**
     * Transient like entName, so getType and setType only touch the in-memory value, which is 0 on
     * an item read back from the box.
     */
    @Deprecated
    private transient int type;
    protected long remoteId;
    protected long openCount;
    /**
     * Also transient, so getDescription returns null for an item read back from the box.
     */
    @Deprecated
    private transient String description;
    private String scheme;
    @Index
    private String pkgName;
    private String clsName;
    private boolean fromRemote;
    private boolean searchable;
    private String action;
    /**
     * Comma-separated names of Intent FLAG_ constants, resolved by getIntentFlags; getFlags
     * substitutes FLAG_ACTIVITY_NEW_TASK when this is empty.
     */
    private String flags;
    /**
     * Persisted form of storeBean; getStoreBean parses it lazily and caches the result in the
     * transient field below.
     */
    private String storeBeanJson;
    @Transient
    private transient DeepLinkStoreBean.DeepLinkStoreItemBean storeBean;
    private long lastOpenTime;
    private boolean needSync;

    /**
     * Set by DeepLinkItemCursor.attachBoxStore after each put; the ObjectBox relations use it to
     * resolve iconObject and tags.
     */
    transient BoxStore __boxStore;

    public static class ExtraData implements Serializable {
        String type;
        String name;
        String value;

        /**
         * Type may be null, but name and value must both be non-empty; for example, name "id" with
         * value "" is invalid.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(name)) {
                return false;
            }

            if (TextUtils.isEmpty(value)) {
                return false;
            }

            return true;
        }

        /**
         * Copies the three string references into a new instance; strings are immutable, so either
         * copy can be changed without affecting the other.
         */
        public ExtraData copy() {
            ExtraData newData = new ExtraData();
            newData.name = this.name;
            newData.type = this.type;
            newData.value = this.value;
            return newData;
        }

        /**
         * A null or unknown type is put as a String, and a value that does not parse as the
         * named number type is also put as a String.
         */
        public void fillIntent(Intent intent) {
            if (type == null) {
                intent.putExtra(name, value);
                return;
            }
            try {
                switch (type) {
                    // With type "Integer", value "42" is put as the int extra 42, while "4.2"
                    // throws and lands in the string fallback below.
                    case "Integer":
                        intent.putExtra(name, Integer.valueOf(value));
                        break;
                    case "Long":
                        intent.putExtra(name, Long.valueOf(value));
                        break;
                    case "Float":
                        intent.putExtra(name, Float.valueOf(value));
                        break;
                    // Boolean.valueOf never throws: "true" in any letter case gives true, and any
                    // other text, such as "yes", gives false.
                    case "Boolean":
                        intent.putExtra(name, Boolean.valueOf(value));
                        break;

                    default:
                        intent.putExtra(name, value);
                        break;
                }
            } catch (NumberFormatException e) {
                intent.putExtra(name, value);
            }
        }
    }

    @Convert(converter = DeepLinkItem.ExtraDataConverter.class, dbType = String.class)
    private List<ExtraData> extras = new ArrayList<>();

    /**
     * Gson-based mapping, used by DeepLinkItemCursor on write and by ObjectBox when it reads the
     * extras column.
     */
    public static class ExtraDataConverter implements PropertyConverter<List<ExtraData>, String> {
        @Override
        public List<ExtraData> convertToEntityProperty(String databaseValue) {
            try {
                // The TypeToken keeps the element type, so entries come back as ExtraData rather
                // than maps; any parse exception yields null, which leaves extras null after a
                // load.
                return (List<ExtraData>) JsonUtils.fromJsonByType(databaseValue, new TypeToken<ArrayList<ExtraData>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }

        }

        @Override
        public String convertToDatabaseValue(List<ExtraData> entityProperty) {
            return JsonUtils.toJson(entityProperty);
        }
    }

    /**
     * Looks up each comma-separated name as a public static field of Intent through reflection and
     * ORs the values, so "FLAG_ACTIVITY_NEW_TASK,FLAG_ACTIVITY_CLEAR_TOP" combines both. Tokens
     * are not trimmed, so a name after ", " fails the lookup, is logged and skipped; a list of
     * only unknown names gives 0.
     */
    private static int getIntentFlags(String flagStrs) {
        if (TextUtils.isEmpty(flagStrs)) {
            return 0;
        }

        int flags = 0;
        String[] flagArray = flagStrs.split(",");
        for (String flagStr : flagArray) {
            try {
                flags |= Intent.class.getField(flagStr).getInt(null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return flags;
    }

    @Transient
    private transient List<AppInfo> appInfos;

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }


    /**
     * The generated iconObjectId property holds this relation's target id, which
     * DeepLinkItemCursor.put writes.
     */
    private ToOne<Icon> iconObject = new ToOne<>(this, DeepLinkItem_.iconObject);

    /**
     * Many-to-many tag relation; its changes reach the database through save or through the
     * cursor's checkApplyToManyToDb.
     */
    private ToMany<TagInfo> tags = new ToMany<>(this, DeepLinkItem_.tags);

    @Override
    public long getId() {
        return id;
    }

    public void setId(long mId) {
        this.id = mId;
    }

    @Override
    public long getOpenCount() {
        return openCount;
    }

    @Override
    public void setOpenCount(long openCount) {
        this.openCount = openCount;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }


    @Override
    public String getItemName() {
        return getEntName();
    }

    /**
     * Returns an empty string when the item has no tags.
     */
    public String getEntName() {
        TagInfo tag = getTag();
        return tag == null ? "" : tag.name;
    }

    @Override
    public String getFingerPrint() {
        return "" + action + "_" + scheme + "_" + pkgName + "_" + clsName;
    }

    /**
     * A missing action is filled with ACTION_VIEW and kept in the field, so later puts store
     * ACTION_VIEW instead of null.
     */
    public String getAction() {
        if (action == null){
            action = Intent.ACTION_VIEW;
        }
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Each part is applied only when present. setClassName needs both package and class, while a
     * package alone only limits resolution to that package. getFlags never returns empty, so
     * FLAG_ACTIVITY_NEW_TASK is added when no flags are stored.
     */
    @Override
    public Intent getIntent() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(getAction())) {
            intent.setAction(getAction());
        }

        if (!TextUtils.isEmpty(getScheme())) {
            intent.setData(Uri.parse(getScheme()));
        }

        if (!TextUtils.isEmpty(getPkgName())) {
            intent.setPackage(getPkgName());
        }

        if (!TextUtils.isEmpty(getClsName()) && !TextUtils.isEmpty(getPkgName())) {
            intent.setClassName(getPkgName(), getClsName());
        }

        if (!TextUtils.isEmpty(getFlags())){
            intent.addFlags(getIntentFlags(getFlags()));
        }

        if (CollectionUtils.isNotEmpty(extras)){
            for (int i=0;i<extras.size();i++){
                ExtraData extraData = extras.get(i);
                // Null entries in the list are skipped.
                if (extraData != null){
                    extraData.fillIntent(intent);
                }
            }
        }
        return intent;
    }

    @Override
    @NonNull
    public String toString() {
        return getItemName() + " open count:" + getOpenCount();
    }

    @Override
    public long getLastOpenTime() {
        return lastOpenTime;
    }

    /**
     * Persists at once through save, which returns -1 without writing when canSave is false.
     */
    @Override
    public void setLastOpenTime(long lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
        save();
    }

    public boolean canSave() {
        return this.canSave;
    }

    @Override
    public ToMany<TagInfo> getTags() {
        return tags;
    }

    public void setTags(ToMany<TagInfo> tags) {
        this.tags = tags;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    /**
     * Keeps the JSON copy in step with the bean; passing null clears only the cached object and
     * leaves storeBeanJson unchanged.
     */
    public void setStoreBean(DeepLinkStoreBean.DeepLinkStoreItemBean storeBean) {
        this.storeBean = storeBean;
        if (storeBean != null) {
            this.storeBeanJson = JsonUtils.toJson(storeBean);
        }
    }

    /**
     * Parses storeBeanJson on the first call and returns the cached object on later calls.
     */
    public DeepLinkStoreBean.DeepLinkStoreItemBean getStoreBean() {
        if (storeBean == null && storeBeanJson != null) {
            storeBean = (DeepLinkStoreBean.DeepLinkStoreItemBean) JsonUtils.fromJson(storeBeanJson,
                    DeepLinkStoreBean.DeepLinkStoreItemBean.class);
        }
        return storeBean;
    }

    public String getStoreBeanJson() {
        return storeBeanJson;
    }

    public void setStoreBeanJson(String storeBeanJson) {
        this.storeBeanJson = storeBeanJson;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An empty or null value becomes FLAG_ACTIVITY_NEW_TASK and stays in the field, so the next
     * put stores that default.
     */
    public String getFlags() {
        if (TextUtils.isEmpty(flags)){
            flags = "FLAG_ACTIVITY_NEW_TASK";
        }
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    @Override
    public boolean delete() {
        return ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).remove(this);
    }

    /**
     * Saves in order: each tag, then the pending to-many changes, then the icon, which getIcon
     * creates if absent, and only then the item, whose put records the icon id. Returns -1 when
     * saving is disabled, otherwise the id from the put.
     */
    @Override
    public long save() {
        if (!canSave()) {
            return -1;
        }

        if (getTags() != null) {
            for (TagInfo tag : getTags()) {
                ExceptionSafeRunner.runSafely(tag::save);

            }
            ExceptionSafeRunner.runSafely(getTags()::applyChangesToDb);
        }
        ExceptionSafeRunner.runSafely(getIcon()::save);
        return ObjectBoxManager.getStore().boxFor(DeepLinkItem.class).put(this);
    }

    /**
     * When no target exists, a new Icon is attached and returned; it is stored with this item on
     * the next save.
     */
    @Override
    public Icon getIcon() {
        Icon icon = null;
        try {
            icon = iconObject.getTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (icon == null) {
            icon = new Icon();
            iconObject.setTarget(icon);
        }
        return icon;
    }

    public void setIcon(Icon icon) {
        iconObject.setTarget(icon);
    }

    /**
     * Not persisted and true on every new or loaded instance; setCanSave(false) makes save and
     * setLastOpenTime skip all writes.
     */
    @Transient
    private transient boolean canSave = true;

    public void setCanSave(boolean canSave) {
        this.canSave = canSave;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    /**
     * Replaces the contents of the existing ToMany rather than the relation object, so the change
     * is tracked and written on the next save; a null list makes addAll throw.
     */
    @Override
    public void setTags(List<TagInfo> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }

    public ToOne<Icon> getIconObject() {
        return iconObject;
    }

    public void setIconObject(ToOne<Icon> iconObject) {
        this.iconObject = iconObject;
    }

    public List<ExtraData> getExtras() {
        return extras;
    }

    public void setExtras(List<ExtraData> extras) {
        this.extras = extras;
    }

    public TagInfo getTag() {
        if (CollectionUtils.isEmpty(tags)) {
            return null;
        }
        // A tag of type 4 takes precedence, otherwise the first tag is used
        for (TagInfo t : tags) {
            if (t.type == TagInfo.TYPE_CUSTOM) {
                return t;
            }
        }
        return tags.get(0);
    }
}
