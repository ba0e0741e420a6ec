/*
 * Lets the user view and change the tags of one app entrance, chosen by the id passed in the
 * intent extra. onCreate looks the entrance up and builds three tag groups from its tag list: one
 * for entrance-name tags, one for category tags and one for custom tags. Checking a tag,
 * confirming the tag dialog or deleting a custom tag changes entranceInfo's tag list. Then
 * updateData writes the tag and the entrance back to ObjectBox, and the affected groups are
 * rebuilt. Every callback and group builder reads entranceInfo, so it must be set before any view
 * is built.
 */
package com.obdarex.appmanager.t9.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.analytics.AnalyticsReporter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.SearchItemRepository;
import com.obdarex.appmanager.t9.T9Utils;
import com.obdarex.appmanager.utils.ObjectBoxManager;
import com.obdarex.appmanager.widget.TagGroupView;
import com.obdarex.appmanager.widget.TagView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import appcontext.AppContextHolder;

import xyz.obdarex.smartdrawer.R;

/**
 * 入口标签编辑类。
 */
public class EntranceTagEditActivity extends BaseActivity {

    /**
     * Intent extra key for the entrance id as a long; start writes it and onCreate reads it back,
     * with -1 as the default when it is missing.
     */
    private static final String EXTRA_ENTRANCE_ID = "EXTRA_ENTRANCE_ID";

    /**
     * The entrance being edited. It is set once in onCreate and then read and changed by every
     * callback and group builder.
     */
    private AppEntranceInfo entranceInfo;

    /**
     * Returns the position of the first tag in list whose name equals info's name, comparing names
     * only, or -1 when none matches; for example [a, b] searched for b gives 1.
     */
    private int containTag(List<TagInfo> list, TagInfo info) {
        int index = 0;
        for (TagInfo tag : list) {
            if (tag.equalTagName(info)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * One callback instance is shared by every tag view that createTagView builds.
     */
    private final TagView.TagCallback tagViewCallback = new TagView.TagCallback() {
        @Override
        public void onTagChecked(TagView view, boolean checked) {
            // The theme follows the checked state (1 when checked, 0 when not) on every change,
            // before either early return.
            view.setTheme(view.isChecked() ? 1 : 0);
            // Unchecking returns here, so the data steps below run only when checked is true.
            if (!checked) {
                return;
            }
            TagInfo info = (TagInfo) view.getTag();
            if (info == null) {
                return;
            }

            // Entrance-name tags stay in the list and are toggled through their enable flag. Other
            // types are added to the entrance only when it lacks them, so a repeated check adds no
            // duplicate.
            if (info.type == TagInfo.TYPE_ENTRANCE_NAME) {
                info.enable = view.isChecked();
                updateData(info);
            } else if (view.isChecked()) {
                if (!entranceInfo.containsTag(info)) {
                    entranceInfo.getTags().add(info);
                    updateData(info);
                }
            } else {
                entranceInfo.removeTag(info);
                updateData(info);
            }
        }
    };

    /**
     * The TagInfo is kept as the view's tag so the callback can read it back. The view starts
     * checked only when the entrance holds the tag and the tag is enabled, and a long press opens
     * the edit dialog for this tag.
     */
    private TagView createTagView(TagInfo info) {
        TagView tagView = new TagView(this);
        tagView.setCallback(tagViewCallback);
        tagView.setText(info.name);
        tagView.setTag(info);
        tagView.setChecked(entranceInfo.containsTag(info) && info.enable);
        tagView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                T9Utils.showTagDialog(v.getContext(), info, tagDialogListener);
                return true;
            }
        });
        return tagView;
    }

    /**
     * Asks for confirmation before deleting a custom tag, listing other entrances whose custom
     * tags share its name. On OK each listed entrance drops the tag and is saved, this entrance
     * drops it and is written back, the tag row is removed from the box, and the custom group is
     * rebuilt.
     */
    private void deleteTag(TagInfo info) {
        if (info == null) {
            return;
        }
        List<ISearchItem> refreshEntries = new LinkedList<>();
        // Entrances with the same package name as this one are skipped, so only other apps are
        // listed in the warning.
        for (final ISearchItem entrance : SearchItemRepository.getNonSelfItems()) {
            if (TextUtils.equals(entrance.getPkgName(), entranceInfo.getPkgName())) {
                continue;
            }
            List<TagInfo> tags = entrance.getTags();
            for (TagInfo tag : tags) {
                if (tag.type == TagInfo.TYPE_CUSTOM && tag.equalTagName(info)) {
                    refreshEntries.add(entrance);
                    // One matching tag is enough to list an entrance, so each entrance appears at
                    // most once.
                    break;
                }
            }
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.delete_tag_info);
        StringBuilder builderMsg = new StringBuilder();
        if (!refreshEntries.isEmpty()) {
            builderMsg.append(getString(R.string.app_entrance_tag_has_same_app_dialog_content, info.name));
            builderMsg.append("\n");
            for (ISearchItem entrance : refreshEntries) {
                builderMsg.append("\n");
                builderMsg.append(entrance.getItemName());
            }
        } else {
            builderMsg.append(getString(R.string.app_entrance_tag_app_dialog_content, info.name));
        }
        builder.setMessage(builderMsg.toString());
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!refreshEntries.isEmpty()) {
                    for (ISearchItem entrance : refreshEntries) {
                        // remove matches through TagInfo.equals (type, name and pinyins), not
                        // through the name-only check used to build the list.
                        entrance.getTags().remove(info);
                        entrance.save();
                    }
                }
                entranceInfo.removeTag(info);
                // Passing null skips putting the tag, since its row is removed right after; only
                // the reloaded entrance is put.
                updateData(null);
                ObjectBoxManager.getStore().boxFor(TagInfo.class).remove(info);
                updateCustomTagView();
            }
        });
        builder.show();
    }

    /**
     * Handles the dialog's confirm for both new tags and edited tags.
     */
    private final T9Utils.TagConfirmListener tagDialogListener = new T9Utils.TagConfirmListener() {
        @Override
        public void onConfirm(Dialog dialog, TagInfo edit) {
            // Saving first gives a new tag its id from the box, which the id comparison below then
            // relies on.
            edit.save();
            // Confirming an entrance-name tag first removes every existing entrance-name tag, so
            // only the confirmed one is kept. A copy is iterated because removeTag changes the
            // list.
            if (edit.type == TagInfo.TYPE_ENTRANCE_NAME) {
                List<TagInfo> tags = new ArrayList<>(entranceInfo.getTags());
                for (TagInfo tagInfo : tags) {
                    if (tagInfo.type == TagInfo.TYPE_ENTRANCE_NAME) {
                        entranceInfo.removeTag(tagInfo);
                    }
                }
            }
            // An edited tag comes back as a copy with the old id; the old instance makes way for it.
            for (TagInfo tagInfo : new ArrayList<>(entranceInfo.getTags())) {
                // The match is by id because equals compares name and pinyins, which an edit may
                // have changed.
                if (tagInfo.id == edit.id) {
                    entranceInfo.getTags().remove(tagInfo);
                }
            }
            entranceInfo.addTag(edit);
            entranceInfo.save();
            // All three groups are rebuilt because the confirmed tag can be of any type.
            updateData(edit);
            updateDefaultTagView();
            updateCategoryTagView();
            updateCustomTagView();
            AnalyticsReporter.reportCreateTag(edit.name);
            dialog.dismiss();
        }
    };

    /**
     * A null context falls back to the application context. A context that is not an Activity
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, long entranceId) {
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        Intent intent = new Intent(context, EntranceTagEditActivity.class);
        intent.putExtra(EXTRA_ENTRANCE_ID, entranceId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives -1 and an unknown id gives null. Either case closes the screen
        // before any layout is set.
        long id = getIntent().getLongExtra(EXTRA_ENTRANCE_ID, -1);
        if (id < 0) {
            finish();
            return;
        }
        entranceInfo = SearchItemRepository.findEntryById(id);
        if (entranceInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_app_tag_edit);

        ActionBar support = getSupportActionBar();
        if (support != null) {
            support.setTitle(R.string.app_entrance_tag_title);
            support.setDisplayHomeAsUpEnabled(true);
        }

        // These run only after entranceInfo is set, because each one reads its tag list.
        updateDefaultTagView();
        updateCategoryTagView();
        updateCustomTagView();
    }

    /**
     * Rebuilds the custom group from scratch. Each custom tag is checkable and has a close action
     * that opens the delete dialog, and a trailing " + " view opens the dialog with null to create
     * a new tag.
     */
    private void updateCustomTagView() {
        TagGroupView customGroup = findViewById(R.id.customTagGroup);
        customGroup.removeAllViews();
        for (final TagInfo info : entranceInfo.getTags()) {
            if (info.type != TagInfo.TYPE_CUSTOM) {
                continue;
            }
            TagView tagView = createTagView(info);
            customGroup.addView(tagView);
            tagView.setCheckable(true);
            tagView.setAction(R.drawable.ic_tag_view_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTag(info);
                }
            });
        }
        TagView addTagView = new TagView(this);
        addTagView.setText(" + ");
        addTagView.setOnClickListener(v -> T9Utils.showTagDialog(v.getContext(), null, tagDialogListener));
        customGroup.addView(addTagView);
    }

    /**
     * Puts the tag if it is non-null, then reloads the entrance with true and puts it. Every
     * change made in this screen reaches the store in that order: tag, then entrance.
     */
    private void updateData(TagInfo info) {
        if (info != null) {
            ObjectBoxManager.getStore().boxFor(TagInfo.class).put(info);
        }
        entranceInfo.reload(true);
        ObjectBoxManager.getStore().boxFor(AppEntranceInfo.class).put(entranceInfo);
    }

    /**
     * Category tags are shown without an action icon.
     */
    private void updateCategoryTagView() {
        TagGroupView defaultGroup = findViewById(R.id.categoryTagGroup);
        defaultGroup.removeAllViews();
        for (TagInfo info : entranceInfo.getTags()) {
            if (info.type != TagInfo.TYPE_CATEGORY) {
                continue;
            }
            TagView tagView = createTagView(info);
            tagView.hideAction();
            defaultGroup.addView(tagView);
        }
    }

    /**
     * An entrance-name tag whose stored pinyins split into more than one part on T9Utils.SEPARATOR
     * gets a warning action that opens its edit dialog; other tags hide the action.
     */
    private void updateDefaultTagView() {
        TagGroupView defaultGroup = findViewById(R.id.defaultTagGroup);
        defaultGroup.removeAllViews();
        for (TagInfo info : entranceInfo.getTags()) {
            if (info.type != TagInfo.TYPE_ENTRANCE_NAME) {
                continue;
            }
            TagView tagView = createTagView(info);
            if (info.pinyins != null && info.pinyins.split(T9Utils.SEPARATOR).length > 1) {
                tagView.setAction(R.drawable.ic_tag_warning, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        T9Utils.showTagDialog(v.getContext(), info, tagDialogListener);
                    }
                });
            } else {
                tagView.hideAction();
            }
            defaultGroup.addView(tagView);
        }
    }
}
