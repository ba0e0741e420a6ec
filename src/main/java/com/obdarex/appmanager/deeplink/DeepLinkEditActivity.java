/*
 * Provides the screen for creating or editing one deep link item. A caller hands the item over
 * through a static slot in startDeepLinkEditActivity, and onCreate takes it out, or builds a fresh
 * item when none was handed over. initViews wires each input so that edits write straight into the
 * shared deepLinkItem. updateViews pushes the item's state back into the views after any change
 * that replaces data, on resume and after permission results. Dialogs for extras and guide
 * settings change the same item and then refresh, and Save marks the item savable, persists it and
 * closes the screen.
 */
package com.obdarex.appmanager.deeplink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.base.BaseActivity;
import com.obdarex.appmanager.deeplink.guide.DeepLinkGuideView;
import com.obdarex.appmanager.icon.Icon;
import com.obdarex.appmanager.icon.IconLoader;
import com.obdarex.appmanager.icon.IconReadyListener;
import com.obdarex.appmanager.icon.IconSelectActivity;
import com.obdarex.appmanager.manager.AppInfo;
import com.obdarex.appmanager.manager.AppManager;
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean;
import com.obdarex.appmanager.t9.T9Utils;
import com.obdarex.appmanager.t9.selector.SelectorActivity;
import com.obdarex.appmanager.t9.selector.strategy.AppActivityStrategy;
import com.obdarex.appmanager.t9.selector.strategy.AppSelectStrategy;
import com.obdarex.appmanager.t9.selector.strategy.StrategyItem;
import com.obdarex.appmanager.utils.ItemActions;

import java.util.concurrent.atomic.AtomicBoolean;

import xyz.obdarex.smartdrawer.R;

import app.log.CollectionUtils;
import app.log.JsonUtils;
import app.log.SimpleTextWatcher;
import app.log.ToastUtils;

public class DeepLinkEditActivity extends BaseActivity {

    /**
     * The single item every listener writes into; Save persists this same instance, so no form
     * values are collected at save time.
     */
    private DeepLinkItem deepLinkItem;
    private ViewGroup extraContainer;
    private CompoundButton enableSwitch;
    private TextInputLayout uriView;
    private TextInputLayout actionView;
    private ImageView iconView;
    private TextView nameView;
    private TextInputLayout componentView;
    private TextInputLayout packageView;
    private View nonEditableCover;
    /**
     * True only when an item was handed in; it picks the action bar title and gates the delete
     * confirmation.
     */
    private boolean editMode;
    private View scrollView;

    /**
     * Handoff slot between startDeepLinkEditActivity and onCreate; onCreate clears it right after
     * reading, so a later launch without an item opens in create mode.
     */
    private static DeepLinkItem dataTmp;
    /**
     * Reacts only to "ACTION_DATA_PREPARED" by redrawing from the item; any other action is
     * ignored.
     */
    private final MessageCenter.MessageListener receiver = (action, extra) -> {
        switch (action) {
            case "ACTION_DATA_PREPARED":
                updateViews();
                break;
        }
    };

    private void initViews() {
        nameView = findViewById(R.id.nameView);
        uriView = findViewById(R.id.uriView);
        packageView = findViewById(R.id.packageView);
        componentView = findViewById(R.id.componentView);

        iconView = findViewById(R.id.iconView);

        actionView = findViewById(R.id.actionView);
        enableSwitch = findViewById(R.id.enableSwitch);

        extraContainer = findViewById(R.id.extrasContainer);
        nonEditableCover = findViewById(R.id.nonEditableCover);
        scrollView = findViewById(R.id.scrollView);

        enableSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user presses reach the item, so the programmatic setChecked in updateViews does
            // not call setSearchable again.
            if (buttonView.isPressed()) {
                deepLinkItem.setSearchable(isChecked);
            }
        });

        findViewById(R.id.saveButton).setOnClickListener(v -> {
            // A tag is required to save; canSave is set here because items created on this screen
            // start with it false.
            if (deepLinkItem.getTag() == null) {
                ToastUtils.show(R.string.create_deep_link_save_fail_no_tag);
            } else {
                deepLinkItem.setCanSave(true);
                deepLinkItem.save();
                finish();
            }
        });

        View guideButton = findViewById(R.id.guideButton);
        // The guide button appears only for items whose store bean carries a guide.
        if (deepLinkItem.getStoreBean() != null && deepLinkItem.getStoreBean().guide != null) {
            guideButton.setVisibility(View.VISIBLE);
            guideButton.setOnClickListener(v -> {
                showGuideDialog();
            });
        } else {
            guideButton.setVisibility(View.GONE);
        }

        findViewById(R.id.nameContainer).setOnClickListener(v -> {
            // Choosing a tag replaces all existing tags with the single chosen one, then the name
            // label is read back from the item.
            T9Utils.showTagDialog(v.getContext(), deepLinkItem.getTag(), (dialog, info) -> {
                deepLinkItem.getTags().clear();
                deepLinkItem.getTags().add(info);
                nameView.setText(deepLinkItem.getEntName());
                dialog.dismiss();
            });
        });

        findViewById(R.id.pkgContainer).setOnClickListener(v -> {
            SelectorActivity.startSelector(this, new AppSelectStrategy() {
                @Override
                public void onItemClick(int position, StrategyItem item) {
                    TextView editText = packageView.getEditText();
                    if (editText != null) {
                        // Writing the chosen key into the package field fires that field's
                        // watcher, which stores it as the item's package name.
                        editText.setText(item.getKey());
                    }
                }
            });
        });

        findViewById(R.id.clsContainer).setOnClickListener(v -> {
            // Uses whatever package is typed now; a missing edit text leaves pkg null, and when no
            // app matches, a toast is shown and no selector opens.
            EditText editText = packageView.getEditText();
            String pkg = null;
            if (editText != null) {
                pkg = editText.getText().toString();
            }

            AppInfo appInfo = AppManager.getInstance().getAppByPackage(pkg);
            if (appInfo == null) {
                ToastUtils.show(R.string.select_app_activity_not_found_app);
                return;
            }

            SelectorActivity.startSelector(this, new AppActivityStrategy(appInfo) {
                @Override
                public void onItemClick(int position, StrategyItem item) {
                    TextView editText = componentView.getEditText();
                    if (editText != null) {
                        // The chosen activity key goes into the component field, whose watcher
                        // stores it as the class name.
                        editText.setText(item.getKey());
                    }
                }
            });
        });

        findViewById(R.id.iconItem).setOnClickListener(v -> {
            IconSelectActivity.Companion.start(this, new IconReadyListener() {
                @Override
                public void onReady(Icon icon) {
                    // The chosen icon is stored on the item and updateViews reloads the image from
                    // it.
                    deepLinkItem.setIcon(icon);
                    updateViews();
                }
            });
        });

        findViewById(R.id.addExtraButton).setOnClickListener(v -> {
            // Passing null makes the dialog create a new extra instead of editing one.
            showExtraDataDialog(null);
        });

        nameView.setText(deepLinkItem.getEntName());

        TextView editText = uriView.getEditText();
        // The field is filled before its watcher is attached, so this initial setText does not
        // write back into the item.
        if (editText != null) {
            editText.setText(deepLinkItem.getScheme());
            editText.addTextChangedListener(new SimpleTextWatcher() {
                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    deepLinkItem.setScheme(s.toString());
                                                }
                                            }
            );
        }

        TextView actionEditText = actionView.getEditText();
        if (actionEditText != null) {
            actionEditText.setText(deepLinkItem.getAction());
            actionEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    deepLinkItem.setAction(s.toString());
                }
            });
        }

        TextView pkgEditText = packageView.getEditText();
        if (pkgEditText != null) {
            pkgEditText.setText(deepLinkItem.getPkgName());
            pkgEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    deepLinkItem.setPkgName(s.toString());
                }
            });
        }

        TextView pkgEditText2 = packageView.getEditText();
        if (pkgEditText2 != null) {
            pkgEditText2.setText(deepLinkItem.getPkgName());
            pkgEditText2.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    deepLinkItem.setPkgName(s.toString());
                }
            });
        }

        TextView clsEditText = componentView.getEditText();
        if (clsEditText != null) {
            clsEditText.setText(deepLinkItem.getClsName());
            clsEditText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    deepLinkItem.setClsName(s.toString());
                }
            });
        }

        findViewById(R.id.testButton).setOnClickListener(v -> {
            // Opens the item with its current, unsaved field values, so the link can be tried
            // before saving.
            ItemActions.openWithSource(this, deepLinkItem, null, false);
        });

        View deleteButton = findViewById(R.id.deleteButton);
        // Only items with a positive id can be deleted; the confirmation deletes only in edit
        // mode, then broadcasts a UI update and closes.
        if (deepLinkItem.id > 0) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(v -> {
                new MaterialAlertDialogBuilder(v.getContext())
                        .setTitle(R.string.warning)
                        .setMessage(R.string.create_deep_link_delete_dialog_message)
                        .setNeutralButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            if (editMode) {
                                deepLinkItem.delete();
                                MessageCenter.send("ACTION_UPDATE_UI");
                                finish();
                            }
                        })
                        .show();
            });
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void showExtraDataDialog(DeepLinkItem.ExtraData item) {
        AtomicBoolean isNewData = new AtomicBoolean(false);
        // A null item means a new extra, pre-set to type "String".
        if (item == null) {
            item = new DeepLinkItem.ExtraData();
            item.type = "String";
            isNewData.set(true);
        }
        NewExtraView newExtraView = new NewExtraView(this, item);
        // Effectively final copy so the dialog lambda can remove the original entry.
        DeepLinkItem.ExtraData finalItem = item;
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.extra_data)
                .setView(newExtraView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The old entry is removed and the edited data appended, so an edited extra
                    // moves to the end of the list; for a new extra the removal finds nothing.
                    // Invalid data leaves the list unchanged.
                    if (newExtraView.getExtraData().isValid()) {
                        deepLinkItem.getExtras().remove(finalItem);
                        deepLinkItem.getExtras().add(newExtraView.getExtraData());
                        updateViews();
                    } else {
                        ToastUtils.show(R.string.extras_data_invalid);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showGuideDialog() {
        // Returns without a dialog unless the item has store data with a guide holding at least
        // one step.
        if (deepLinkItem.getStoreBean() == null || deepLinkItem.getStoreBean().guide == null || CollectionUtils.isEmpty(deepLinkItem.getStoreBean().guide.steps)) {
            return;
        }

        DeepLinkGuideView guideView = new DeepLinkGuideView(this);
        guideView.bindData(deepLinkItem);

        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.create_deep_link_guide_setting)
                .setView(guideView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    DeepLinkStoreBean.Guide guide = guideView.getGuide();
                    // Re-parses the stored JSON into a fresh bean, attaches the edited guide and
                    // builds a throwaway item from it; only the resulting scheme is copied into
                    // the edited item, and all its other fields stay as they were.
                    DeepLinkStoreBean.DeepLinkStoreItemBean bean = JsonUtils.fromJson(deepLinkItem.getStoreBeanJson(), DeepLinkStoreBean.DeepLinkStoreItemBean.class);
                    bean.guide = guide;
                    DeepLinkItem item = bean.toDeepLinkItem();
                    bean.applyGuide(item, guide);
                    deepLinkItem.setScheme(item.getScheme());
                    updateViews();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void startDeepLinkEditActivity(Context context, DeepLinkItem deepLinkItem) {
        // Set before the launch so onCreate can pick it up; cleared on failure so it does not
        // reach a later launch.
        dataTmp = deepLinkItem;
        try {
            Intent intent = new Intent(context, DeepLinkEditActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dataTmp = null;
        }
    }

    /**
     * Re-reads name, switch, scheme, icon, extras and the sync cover from the item; the setText on
     * the URI field fires its watcher, which writes the same scheme back.
     */
    private void updateViews() {
        nameView.setText(deepLinkItem.getEntName());
        enableSwitch.setChecked(deepLinkItem.isSearchable());
        TextInputLayout uriView = this.uriView;
        TextView editText = uriView.getEditText();
        if (editText != null) {
            editText.setText(deepLinkItem.getScheme());
        }

        IconLoader.loadWithCallback(deepLinkItem.getIcon(), iconView, null);

        //初始化extrasData控件
        extraContainer.removeAllViews();
        // The extras list is rebuilt from scratch on each call; entries whose name is null are
        // kept in the item but get no row.
        if (CollectionUtils.isNotEmpty(deepLinkItem.getExtras())) {
            deepLinkItem.getExtras().forEach(d -> {
                if (d.name != null) {
                    extraContainer.addView(new ExtraDataItemView(this, d, (val) -> {
                        //点击后显示数据编辑弹窗进行修改
                        showExtraDataDialog((DeepLinkItem.ExtraData) val);
                        // Tapping a row reopens the extra dialog on that entry, which replaces it
                        // on OK.
                        return null;
                    }, (val) -> {
                        //删除该条数据
                        deepLinkItem.getExtras().remove((DeepLinkItem.ExtraData) val);
                        // After removing the entry the whole list is redrawn so the deleted row
                        // disappears.
                        updateViews();
                        return null;
                    }));
                }
            });
        }

        // Items needing sync get a visible cover and a scroll view dimmed to 20% opacity;
        // otherwise full opacity is restored.
        if (deepLinkItem.isNeedSync()) {
            nonEditableCover.setVisibility(View.VISIBLE);
            scrollView.setAlpha(0.2f);
        } else {
            nonEditableCover.setVisibility(View.GONE);
            scrollView.setAlpha(1.0f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the handed-over item and clears the slot at once, so it is consumed by exactly one
        // launch.
        deepLinkItem = dataTmp;
        dataTmp = null;
        setContentView(R.layout.activity_create_deep_link);

        ActionBar actionBar = getSupportActionBar();

        editMode = deepLinkItem != null;
        if (actionBar != null) {
            actionBar.setTitle(editMode ? R.string.setting_item_deep_link_edit : R.string.setting_item_deep_link_new);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (!editMode) {
            // A new item defaults to unsavable until Save is pressed, searchable, and an empty
            // icon.
            deepLinkItem = new DeepLinkItem();
            deepLinkItem.setCanSave(false);
            deepLinkItem.setSearchable(true);
            deepLinkItem.setIcon(new Icon());
        }
        // The type is forced to 1 in both edit and create mode.
        deepLinkItem.setType(1);//此Activity不存在其他类型deeplink的编辑
        // initViews must run after deepLinkItem is set, since it reads the store bean, id and
        // field values from it.
        initViews();
        updateViews();
        // The receiver passed here handles "ACTION_DATA_PREPARED" by calling updateViews again.
        MessageCenter.send(receiver, "ACTION_DATA_PREPARED");
        // An id of 0 marks an item not yet stored; the guide dialog then opens on its own, but
        // only when guide steps exist.
        if (deepLinkItem.id == 0) {
            showGuideDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so messages no longer reach this destroyed screen's views.
        MessageCenter.unregister(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Redraws after a permission answer in case the result changes what is shown.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each return to the screen, covering changes made while another screen, such
        // as a selector, was on top.
        updateViews();
    }

}
