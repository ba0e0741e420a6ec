/*
 * Gives typed, non-null access to the views of the settings layout: the root LinearLayout, a
 * ScrollView, two container layouts, one title view and many SettingItemView rows. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated tree to
 * bind, and both paths end in bind. bind looks up every expected id under the root in a fixed
 * sequence and calls the private constructor only when all of them are found, so a binding object
 * never holds a null view. A missing id stops the sequence at once and surfaces as a
 * NullPointerException carrying that id's resource name.
 */
package com.obdarex.appmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdarex.appmanager.setting.SettingItemView;
import com.obdarex.appmanager.setting.SettingTitleView;

import xyz.obdarex.smartdrawer.R;

/**
 * The class is final and its only constructor is private, so instances come only from bind. Every
 * public field is final and set once there, so each reference stays fixed for the life of the
 * binding.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind produces it by casting the view it
   * receives, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields mirror ids in the layout one to one. Each field's declared type must
   * match the class of the element with that id, because bind assigns the lookup result directly
   * to a variable of this type, and a mismatch fails at that assignment with a ClassCastException.
   */
  @NonNull
  public final SettingItemView abandonADView;

  @NonNull
  public final SettingItemView autoOpenItem;

  @NonNull
  public final SettingItemView backupItem;

  /**
   * Typed as FrameLayout rather than SettingItemView, so its element type in the layout and the
   * type here must stay in step.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final SettingItemView categoryInKeyboardItem;

  @NonNull
  public final SettingItemView categoryTagItem;

  @NonNull
  public final SettingItemView clearGuideDot;

  @NonNull
  public final SettingItemView darkModeItem;

  /**
   * Typed as LinearLayout rather than as a setting row. It is required like every other field, so
   * bind fails if the layout lacks this id.
   */
  @NonNull
  public final LinearLayout debugItemContainer;

  @NonNull
  public final SettingItemView deepLinkItem;

  @NonNull
  public final SettingItemView defaultPinyinItem;

  @NonNull
  public final SettingItemView freedomWindowItem;

  @NonNull
  public final SettingItemView freedomWindowOpenWithItem;

  @NonNull
  public final SettingItemView frozenAppItem;

  @NonNull
  public final SettingItemView hideInRecentlyItem;

  @NonNull
  public final SettingItemView hideTipsItem;

  @NonNull
  public final SettingItemView iconPack;

  @NonNull
  public final SettingItemView itemAbout;

  @NonNull
  public final SettingItemView itemAdjustPanelSize;

  @NonNull
  public final SettingItemView itemAppEntranceHide;

  @NonNull
  public final SettingItemView itemAppStartTimeReport;

  @NonNull
  public final SettingItemView itemAppsList;

  @NonNull
  public final SettingItemView itemCacheRebuild;

  @NonNull
  public final SettingItemView itemClearCache;

  @NonNull
  public final SettingItemView itemCustomizeHomePage;

  @NonNull
  public final SettingItemView itemDevPlan;

  @NonNull
  public final SettingItemView itemEntranceTag;

  @NonNull
  public final SettingItemView itemFeedback;

  @NonNull
  public final SettingItemView itemHideAppsList;

  @NonNull
  public final SettingItemView itemKeyLongClickQuickStart;

  @NonNull
  public final SettingItemView itemKeyboardInitialState;

  @NonNull
  public final SettingItemView itemObjboxBrowser;

  @NonNull
  public final SettingItemView itemPanelAppSearchSort;

  @NonNull
  public final SettingItemView itemPanelAppSort;

  @NonNull
  public final SettingItemView itemPanelInputType;

  @NonNull
  public final SettingItemView itemRightBottomEvent;

  @NonNull
  public final SettingItemView itemSearchListReverse;

  @NonNull
  public final SettingItemView itemSearchMode;

  @NonNull
  public final SettingItemView itemSizeAndLayout;

  @NonNull
  public final SettingItemView itemSystemAppInfo;

  @NonNull
  public final SettingItemView itemTakeoutAssistant;

  @NonNull
  public final SettingItemView itemVibrate;

  @NonNull
  public final SettingItemView logSwitchView;

  @NonNull
  public final SettingItemView newAppCardInFeedItem;

  @NonNull
  public final SettingItemView newLoaderFilterItem;

  @NonNull
  public final SettingItemView pendantItem;

  @NonNull
  public final SettingItemView resetItem;

  /**
   * Found by id below the root rather than being the root itself. The root is cast to
   * LinearLayout, so getRoot never returns this ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SettingItemView showCountItem;

  @NonNull
  public final SettingItemView showSearchPriority;

  @NonNull
  public final SettingItemView testInterfaceItem;

  /**
   * The only field of type SettingTitleView. If this element is absent or has another class, bind
   * throws even when every row is present.
   */
  @NonNull
  public final SettingTitleView titleTest;

  @NonNull
  public final SettingItemView updateTipsConfig;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView abandonADView, @NonNull SettingItemView autoOpenItem,
      @NonNull SettingItemView backupItem, @NonNull FrameLayout bannerContainer,
      @NonNull SettingItemView categoryInKeyboardItem, @NonNull SettingItemView categoryTagItem,
      @NonNull SettingItemView clearGuideDot, @NonNull SettingItemView darkModeItem,
      @NonNull LinearLayout debugItemContainer, @NonNull SettingItemView deepLinkItem,
      @NonNull SettingItemView defaultPinyinItem, @NonNull SettingItemView freedomWindowItem,
      @NonNull SettingItemView freedomWindowOpenWithItem, @NonNull SettingItemView frozenAppItem,
      @NonNull SettingItemView hideInRecentlyItem, @NonNull SettingItemView hideTipsItem,
      @NonNull SettingItemView iconPack, @NonNull SettingItemView itemAbout,
      @NonNull SettingItemView itemAdjustPanelSize, @NonNull SettingItemView itemAppEntranceHide,
      @NonNull SettingItemView itemAppStartTimeReport, @NonNull SettingItemView itemAppsList,
      @NonNull SettingItemView itemCacheRebuild, @NonNull SettingItemView itemClearCache,
      @NonNull SettingItemView itemCustomizeHomePage, @NonNull SettingItemView itemDevPlan,
      @NonNull SettingItemView itemEntranceTag, @NonNull SettingItemView itemFeedback,
      @NonNull SettingItemView itemHideAppsList, @NonNull SettingItemView itemKeyLongClickQuickStart,
      @NonNull SettingItemView itemKeyboardInitialState, @NonNull SettingItemView itemObjboxBrowser,
      @NonNull SettingItemView itemPanelAppSearchSort, @NonNull SettingItemView itemPanelAppSort,
      @NonNull SettingItemView itemPanelInputType, @NonNull SettingItemView itemRightBottomEvent,
      @NonNull SettingItemView itemSearchListReverse, @NonNull SettingItemView itemSearchMode,
      @NonNull SettingItemView itemSizeAndLayout, @NonNull SettingItemView itemSystemAppInfo,
      @NonNull SettingItemView itemTakeoutAssistant, @NonNull SettingItemView itemVibrate,
      @NonNull SettingItemView logSwitchView, @NonNull SettingItemView newAppCardInFeedItem,
      @NonNull SettingItemView newLoaderFilterItem, @NonNull SettingItemView pendantItem,
      @NonNull SettingItemView resetItem, @NonNull ScrollView scrollView,
      @NonNull SettingItemView showCountItem, @NonNull SettingItemView showSearchPriority,
      @NonNull SettingItemView testInterfaceItem, @NonNull SettingTitleView titleTest,
      @NonNull SettingItemView updateTipsConfig) {
    // Plain reference assignments with no checks. The binding holds the same view objects as the
    // layout tree, so changes made through a field show up in the displayed views.
    this.rootView = rootView;
    this.abandonADView = abandonADView;
    this.autoOpenItem = autoOpenItem;
    this.backupItem = backupItem;
    this.bannerContainer = bannerContainer;
    this.categoryInKeyboardItem = categoryInKeyboardItem;
    this.categoryTagItem = categoryTagItem;
    this.clearGuideDot = clearGuideDot;
    this.darkModeItem = darkModeItem;
    this.debugItemContainer = debugItemContainer;
    this.deepLinkItem = deepLinkItem;
    this.defaultPinyinItem = defaultPinyinItem;
    this.freedomWindowItem = freedomWindowItem;
    this.freedomWindowOpenWithItem = freedomWindowOpenWithItem;
    this.frozenAppItem = frozenAppItem;
    this.hideInRecentlyItem = hideInRecentlyItem;
    this.hideTipsItem = hideTipsItem;
    this.iconPack = iconPack;
    this.itemAbout = itemAbout;
    this.itemAdjustPanelSize = itemAdjustPanelSize;
    this.itemAppEntranceHide = itemAppEntranceHide;
    this.itemAppStartTimeReport = itemAppStartTimeReport;
    this.itemAppsList = itemAppsList;
    this.itemCacheRebuild = itemCacheRebuild;
    this.itemClearCache = itemClearCache;
    this.itemCustomizeHomePage = itemCustomizeHomePage;
    this.itemDevPlan = itemDevPlan;
    this.itemEntranceTag = itemEntranceTag;
    this.itemFeedback = itemFeedback;
    this.itemHideAppsList = itemHideAppsList;
    this.itemKeyLongClickQuickStart = itemKeyLongClickQuickStart;
    this.itemKeyboardInitialState = itemKeyboardInitialState;
    this.itemObjboxBrowser = itemObjboxBrowser;
    this.itemPanelAppSearchSort = itemPanelAppSearchSort;
    this.itemPanelAppSort = itemPanelAppSort;
    this.itemPanelInputType = itemPanelInputType;
    this.itemRightBottomEvent = itemRightBottomEvent;
    this.itemSearchListReverse = itemSearchListReverse;
    this.itemSearchMode = itemSearchMode;
    this.itemSizeAndLayout = itemSizeAndLayout;
    this.itemSystemAppInfo = itemSystemAppInfo;
    this.itemTakeoutAssistant = itemTakeoutAssistant;
    this.itemVibrate = itemVibrate;
    this.logSwitchView = logSwitchView;
    this.newAppCardInFeedItem = newAppCardInFeedItem;
    this.newLoaderFilterItem = newLoaderFilterItem;
    this.pendantItem = pendantItem;
    this.resetItem = resetItem;
    this.scrollView = scrollView;
    this.showCountItem = showCountItem;
    this.showSearchPriority = showSearchPriority;
    this.testInterfaceItem = testInterfaceItem;
    this.titleTest = titleTest;
    this.updateTipsConfig = updateTipsConfig;
  }

  /**
   * Returns the exact object bind received as rootView. It is typed as LinearLayout through a
   * covariant override of the ViewBinding method, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The returned root is detached, so
   * the caller must place it in a window or hierarchy itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so layout_
    // attributes on the layout's top element are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the method calls parent.addView on
   * it. When attachToParent is false, parent may be null; if given, it only lets the inflater
   * build the root's layout params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. When LayoutInflater
    // attaches, inflate returns the parent rather than the inflated view, and bind needs the
    // layout's own root to cast and search.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the LayoutParams built from parent while the new
      // root stays the value handed to bind.
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required id fails during inflation
    // with bind's NullPointerException. When attachToParent was true, the root is already inside
    // parent at that point.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, provided its top element is a LinearLayout and every
   * required id sits under it. Lookups go in a fixed sequence, and the first absent id ends the
   * search.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of the labeled block and skips the constructor call. The
    // return inside the block means code after it runs only on failure. Example: if the layout
    // lacked backupItem, abandonADView and autoOpenItem would be found, id would be set to
    // R.id.backupItem, and the null check would break. The later getResourceName call would then
    // report a name of the form package:id/backupItem.
    missingId: {
      id = R.id.abandonADView;
      // findChildViewById is generic, so the local variable's type sets the expected view class.
      // The search runs beneath rootView, and a null result means no view with this id was found
      // there.
      SettingItemView abandonADView = ViewBindings.findChildViewById(rootView, id);
      // Lookups follow the field declaration order, so when several ids are missing only the first
      // in this sequence is reported. Adding it back may expose the next missing one on the
      // following run.
      if (abandonADView == null) {
        break missingId;
      }

      id = R.id.autoOpenItem;
      SettingItemView autoOpenItem = ViewBindings.findChildViewById(rootView, id);
      if (autoOpenItem == null) {
        break missingId;
      }

      id = R.id.backupItem;
      SettingItemView backupItem = ViewBindings.findChildViewById(rootView, id);
      if (backupItem == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.categoryInKeyboardItem;
      SettingItemView categoryInKeyboardItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryInKeyboardItem == null) {
        break missingId;
      }

      id = R.id.categoryTagItem;
      SettingItemView categoryTagItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryTagItem == null) {
        break missingId;
      }

      id = R.id.clearGuideDot;
      SettingItemView clearGuideDot = ViewBindings.findChildViewById(rootView, id);
      if (clearGuideDot == null) {
        break missingId;
      }

      id = R.id.darkModeItem;
      SettingItemView darkModeItem = ViewBindings.findChildViewById(rootView, id);
      if (darkModeItem == null) {
        break missingId;
      }

      id = R.id.debugItemContainer;
      LinearLayout debugItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugItemContainer == null) {
        break missingId;
      }

      id = R.id.deepLinkItem;
      SettingItemView deepLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkItem == null) {
        break missingId;
      }

      id = R.id.defaultPinyinItem;
      SettingItemView defaultPinyinItem = ViewBindings.findChildViewById(rootView, id);
      if (defaultPinyinItem == null) {
        break missingId;
      }

      id = R.id.freedomWindowItem;
      SettingItemView freedomWindowItem = ViewBindings.findChildViewById(rootView, id);
      if (freedomWindowItem == null) {
        break missingId;
      }

      id = R.id.freedomWindowOpenWithItem;
      SettingItemView freedomWindowOpenWithItem = ViewBindings.findChildViewById(rootView, id);
      if (freedomWindowOpenWithItem == null) {
        break missingId;
      }

      id = R.id.frozenAppItem;
      SettingItemView frozenAppItem = ViewBindings.findChildViewById(rootView, id);
      if (frozenAppItem == null) {
        break missingId;
      }

      id = R.id.hideInRecentlyItem;
      SettingItemView hideInRecentlyItem = ViewBindings.findChildViewById(rootView, id);
      if (hideInRecentlyItem == null) {
        break missingId;
      }

      id = R.id.hideTipsItem;
      SettingItemView hideTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (hideTipsItem == null) {
        break missingId;
      }

      id = R.id.iconPack;
      SettingItemView iconPack = ViewBindings.findChildViewById(rootView, id);
      if (iconPack == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is its camelCase form. Renaming the id in
      // the layout means changing this R.id reference, the local and the field together.
      id = R.id.item_about;
      SettingItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemAdjustPanelSize;
      SettingItemView itemAdjustPanelSize = ViewBindings.findChildViewById(rootView, id);
      if (itemAdjustPanelSize == null) {
        break missingId;
      }

      id = R.id.item_app_entrance_hide;
      SettingItemView itemAppEntranceHide = ViewBindings.findChildViewById(rootView, id);
      if (itemAppEntranceHide == null) {
        break missingId;
      }

      id = R.id.itemAppStartTimeReport;
      SettingItemView itemAppStartTimeReport = ViewBindings.findChildViewById(rootView, id);
      if (itemAppStartTimeReport == null) {
        break missingId;
      }

      id = R.id.item_apps_list;
      SettingItemView itemAppsList = ViewBindings.findChildViewById(rootView, id);
      if (itemAppsList == null) {
        break missingId;
      }

      id = R.id.item_cache_rebuild;
      SettingItemView itemCacheRebuild = ViewBindings.findChildViewById(rootView, id);
      if (itemCacheRebuild == null) {
        break missingId;
      }

      id = R.id.itemClearCache;
      SettingItemView itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.itemCustomizeHomePage;
      SettingItemView itemCustomizeHomePage = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomizeHomePage == null) {
        break missingId;
      }

      id = R.id.itemDevPlan;
      SettingItemView itemDevPlan = ViewBindings.findChildViewById(rootView, id);
      if (itemDevPlan == null) {
        break missingId;
      }

      id = R.id.itemEntranceTag;
      SettingItemView itemEntranceTag = ViewBindings.findChildViewById(rootView, id);
      if (itemEntranceTag == null) {
        break missingId;
      }

      id = R.id.itemFeedback;
      SettingItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_hide_apps_list;
      SettingItemView itemHideAppsList = ViewBindings.findChildViewById(rootView, id);
      if (itemHideAppsList == null) {
        break missingId;
      }

      id = R.id.item_key_long_click_quick_start;
      SettingItemView itemKeyLongClickQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyLongClickQuickStart == null) {
        break missingId;
      }

      id = R.id.itemKeyboardInitialState;
      SettingItemView itemKeyboardInitialState = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyboardInitialState == null) {
        break missingId;
      }

      id = R.id.item_objbox_browser;
      SettingItemView itemObjboxBrowser = ViewBindings.findChildViewById(rootView, id);
      if (itemObjboxBrowser == null) {
        break missingId;
      }

      id = R.id.item_panel_app_search_sort;
      SettingItemView itemPanelAppSearchSort = ViewBindings.findChildViewById(rootView, id);
      if (itemPanelAppSearchSort == null) {
        break missingId;
      }

      id = R.id.item_panel_app_sort;
      SettingItemView itemPanelAppSort = ViewBindings.findChildViewById(rootView, id);
      if (itemPanelAppSort == null) {
        break missingId;
      }

      id = R.id.item_panel_input_type;
      SettingItemView itemPanelInputType = ViewBindings.findChildViewById(rootView, id);
      if (itemPanelInputType == null) {
        break missingId;
      }

      id = R.id.itemRightBottomEvent;
      SettingItemView itemRightBottomEvent = ViewBindings.findChildViewById(rootView, id);
      if (itemRightBottomEvent == null) {
        break missingId;
      }

      id = R.id.itemSearchListReverse;
      SettingItemView itemSearchListReverse = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchListReverse == null) {
        break missingId;
      }

      id = R.id.itemSearchMode;
      SettingItemView itemSearchMode = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchMode == null) {
        break missingId;
      }

      id = R.id.itemSizeAndLayout;
      SettingItemView itemSizeAndLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeAndLayout == null) {
        break missingId;
      }

      id = R.id.item_system_app_info;
      SettingItemView itemSystemAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemAppInfo == null) {
        break missingId;
      }

      id = R.id.itemTakeoutAssistant;
      SettingItemView itemTakeoutAssistant = ViewBindings.findChildViewById(rootView, id);
      if (itemTakeoutAssistant == null) {
        break missingId;
      }

      id = R.id.item_vibrate;
      SettingItemView itemVibrate = ViewBindings.findChildViewById(rootView, id);
      if (itemVibrate == null) {
        break missingId;
      }

      id = R.id.logSwitchView;
      SettingItemView logSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (logSwitchView == null) {
        break missingId;
      }

      id = R.id.newAppCardInFeedItem;
      SettingItemView newAppCardInFeedItem = ViewBindings.findChildViewById(rootView, id);
      if (newAppCardInFeedItem == null) {
        break missingId;
      }

      id = R.id.newLoaderFilterItem;
      SettingItemView newLoaderFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (newLoaderFilterItem == null) {
        break missingId;
      }

      id = R.id.pendantItem;
      SettingItemView pendantItem = ViewBindings.findChildViewById(rootView, id);
      if (pendantItem == null) {
        break missingId;
      }

      id = R.id.resetItem;
      SettingItemView resetItem = ViewBindings.findChildViewById(rootView, id);
      if (resetItem == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showCountItem;
      SettingItemView showCountItem = ViewBindings.findChildViewById(rootView, id);
      if (showCountItem == null) {
        break missingId;
      }

      id = R.id.showSearchPriority;
      SettingItemView showSearchPriority = ViewBindings.findChildViewById(rootView, id);
      if (showSearchPriority == null) {
        break missingId;
      }

      id = R.id.testInterfaceItem;
      SettingItemView testInterfaceItem = ViewBindings.findChildViewById(rootView, id);
      if (testInterfaceItem == null) {
        break missingId;
      }

      // This lookup alone expects SettingTitleView. Like item_about, its snake_case id maps to a
      // camelCase local.
      id = R.id.title_test;
      SettingTitleView titleTest = ViewBindings.findChildViewById(rootView, id);
      if (titleTest == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every id was found, so the
      // constructor receives no null arguments.
      id = R.id.updateTipsConfig;
      SettingItemView updateTipsConfig = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsConfig == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed. A tree whose top element is not a
      // LinearLayout therefore passes every id check and then fails here with a
      // ClassCastException, not the NullPointerException below.
      return new ActivitySettingBinding((LinearLayout) rootView, abandonADView, autoOpenItem,
          backupItem, bannerContainer, categoryInKeyboardItem, categoryTagItem, clearGuideDot,
          darkModeItem, debugItemContainer, deepLinkItem, defaultPinyinItem, freedomWindowItem,
          freedomWindowOpenWithItem, frozenAppItem, hideInRecentlyItem, hideTipsItem, iconPack,
          itemAbout, itemAdjustPanelSize, itemAppEntranceHide, itemAppStartTimeReport, itemAppsList,
          itemCacheRebuild, itemClearCache, itemCustomizeHomePage, itemDevPlan, itemEntranceTag,
          itemFeedback, itemHideAppsList, itemKeyLongClickQuickStart, itemKeyboardInitialState,
          itemObjboxBrowser, itemPanelAppSearchSort, itemPanelAppSort, itemPanelInputType,
          itemRightBottomEvent, itemSearchListReverse, itemSearchMode, itemSizeAndLayout,
          itemSystemAppInfo, itemTakeoutAssistant, itemVibrate, logSwitchView, newAppCardInFeedItem,
          newLoaderFilterItem, pendantItem, resetItem, scrollView, showCountItem, showSearchPriority,
          testInterfaceItem, titleTest, updateTipsConfig);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand a null
    // binding to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
