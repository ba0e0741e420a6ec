package com.obdarex.appmanager;

/**
 * Each constant is a view or tag identifier of the form 0xPPTTEEEE: the top byte is the package
 * (0x7f), the next byte is the resource type shared by every entry here (0x09), and the low 16
 * bits are the entry index. For example, componentView = 0x7f090187 has entry index 0x0187 = 391.
 * Every value must stay unique within the class, because lookups such as findViewById and
 * setTag(int, Object) match on the int alone. These are compile-time constants (static final int
 * with literal initializers), so Java inlines them into every class that reads them. Changing a
 * value here does not reach callers compiled earlier; they keep the old number until they are
 * recompiled.
 */
public final class R$id {
    /**
     * Entries are listed in ascending order of name, and the entry index rises by exactly one per
     * field. Inserting or renaming a field therefore shifts the numbers of every field after it.
     * Code that stores one of these ints outside the process, for example in saved instance state
     * or preferences, can then resolve to a different view after a rebuild.
     */
    public static final int componentView = 0x7f090187;

    /**
     * Ids ending in "_tag" are keys for View.setTag(int, Object) rather than ids placed on views
     * in a layout. Reusing one of them as a layout id would make that view's tag slot and its
     * identity share one number.
     */
    public static final int compose_view_saveable_id_tag = 0x7f090188;

    public static final int compress = 0x7f090189;

    public static final int confirm_button = 0x7f09018a;

    public static final int confirm_tv = 0x7f09018b;

    public static final int constraint = 0x7f09018c;

    public static final int consume_window_insets_tag = 0x7f09018d;

    public static final int container = 0x7f09018e;

    public static final int content = 0x7f09018f;

    public static final int contentPanel = 0x7f090190;

    public static final int content_layout = 0x7f090191;

    public static final int content_splash_ad_container = 0x7f090192;

    public static final int content_status = 0x7f090193;

    public static final int content_text = 0x7f090194;

    public static final int content_view = 0x7f090195;

    public static final int contiguous = 0x7f090196;

    public static final int continuousVelocity = 0x7f090197;

    public static final int controllerView = 0x7f090198;

    public static final int coordinator = 0x7f090199;

    public static final int cos = 0x7f09019a;

    public static final int counterclockwise = 0x7f09019b;

    public static final int cpv_arrow_right = 0x7f09019c;

    public static final int cpv_color_image_view = 0x7f09019d;

    public static final int cpv_color_panel_new = 0x7f09019e;

    public static final int cpv_color_panel_old = 0x7f09019f;

    public static final int cpv_color_panel_view = 0x7f0901a0;

    public static final int cpv_color_picker_view = 0x7f0901a1;

    public static final int cpv_hex = 0x7f0901a2;

    public static final int cpv_preference_preview_color_panel = 0x7f0901a3;

    public static final int cradle = 0x7f0901a4;

    public static final int currentFrozenAppsItem = 0x7f0901a5;

    public static final int currentState = 0x7f0901a6;

    public static final int custom = 0x7f0901a7;

    public static final int customButton = 0x7f0901a8;

    public static final int customPanel = 0x7f0901a9;

    public static final int customTagGroup = 0x7f0901aa;

    public static final int customViewContainer = 0x7f0901ab;

    public static final int cut = 0x7f0901ac;

    public static final int cv_pie = 0x7f0901ad;

    public static final int darkModeItem = 0x7f0901ae;

    /**
     * dashLine and dash_line differ only in spelling, yet they are separate ids with consecutive
     * values, 0x7f0901af and 0x7f0901b0. A layout using one is not found by a lookup using the
     * other.
     */
    public static final int dashLine = 0x7f0901af;

    /**
     * This is the second of the two dashLine spellings; findViewById(dash_line) returns null for a
     * view declared with dashLine.
     */
    public static final int dash_line = 0x7f0901b0;

    public static final int date_picker_actions = 0x7f0901b1;

    public static final int debugItemContainer = 0x7f0901b2;

    public static final int decelerate = 0x7f0901b3;

    public static final int decelerateAndComplete = 0x7f0901b4;

    public static final int decor_content_parent = 0x7f0901b5;

    public static final int deepLinkItem = 0x7f0901b6;

    public static final int deepLinkItemCard = 0x7f0901b7;

    public static final int deepLinkView = 0x7f0901b8;

    public static final int defaultPinyinItem = 0x7f0901b9;

    public static final int defaultTagGroup = 0x7f0901ba;

    public static final int default_activity_button = 0x7f0901bb;

    public static final int deleteButton = 0x7f0901bc;

    public static final int deleteView = 0x7f0901bd;

    public static final int delete_tv = 0x7f0901be;

    public static final int deltaRelative = 0x7f0901bf;

    public static final int dependency_ordering = 0x7f0901c0;

    public static final int desc = 0x7f0901c1;

    public static final int design_bottom_sheet = 0x7f0901c2;

    public static final int design_menu_item_action_area = 0x7f0901c3;

    public static final int design_menu_item_action_area_stub = 0x7f0901c4;

    public static final int design_menu_item_text = 0x7f0901c5;

    public static final int design_navigation_view = 0x7f0901c6;

    public static final int detail_contianer = 0x7f0901c7;

    public static final int details = 0x7f0901c8;

    public static final int dialog_button = 0x7f0901c9;

    public static final int dimensions = 0x7f0901ca;

    public static final int direct = 0x7f0901cb;

    public static final int disableHome = 0x7f0901cc;

    public static final int disableIntraAutoTransition = 0x7f0901cd;

    public static final int disablePostScroll = 0x7f0901ce;

    public static final int disableScroll = 0x7f0901cf;

    public static final int disagreeButton = 0x7f0901d0;

    public static final int disjoint = 0x7f0901d1;

    public static final int dislike_item_multi_one_title = 0x7f0901d2;

    public static final int dislike_reasons_list_recycleview = 0x7f0901d3;

    public static final int divider = 0x7f0901d4;

    public static final int down = 0x7f0901d5;

    public static final int downButton = 0x7f0901d6;

    public static final int downloadButton = 0x7f0901d7;

    public static final int download_confirm_close = 0x7f0901d8;

    public static final int download_confirm_confirm = 0x7f0901d9;

    public static final int download_confirm_content = 0x7f0901da;

    public static final int download_confirm_holder = 0x7f0901db;

    public static final int download_confirm_progress_bar = 0x7f0901dc;

    public static final int download_confirm_reload_button = 0x7f0901dd;

    public static final int download_confirm_root = 0x7f0901de;

    public static final int dragAnticlockwise = 0x7f0901df;

    public static final int dragClockwise = 0x7f0901e0;

    public static final int dragDown = 0x7f0901e1;

    public static final int dragEnd = 0x7f0901e2;

    public static final int dragInRootView = 0x7f0901e3;

    public static final int dragLeft = 0x7f0901e4;

    public static final int dragRight = 0x7f0901e5;

    public static final int dragStart = 0x7f0901e6;

    public static final int dragUp = 0x7f0901e7;

    public static final int dropdown_menu = 0x7f0901e8;

    public static final int droppableViewContainer = 0x7f0901e9;

    public static final int easeIn = 0x7f0901ea;

    public static final int easeInOut = 0x7f0901eb;

    public static final int easeOut = 0x7f0901ec;

    public static final int east = 0x7f0901ed;

    public static final int edge = 0x7f0901ee;

    public static final int editButton = 0x7f0901ef;

    public static final int editContainer = 0x7f0901f0;

    public static final int edit_query = 0x7f0901f1;

    public static final int edit_text_id = 0x7f0901f2;

    public static final int editorBackgroundView = 0x7f0901f3;

    public static final int elastic = 0x7f0901f4;

    public static final int embed = 0x7f0901f5;

    public static final int emptyTipsView = 0x7f0901f6;

    public static final int emptyView = 0x7f0901f7;

    public static final int enableContainer = 0x7f0901f8;

    public static final int enableSwitch = 0x7f0901f9;

    public static final int enableView = 0x7f0901fa;

    public static final int end = 0x7f0901fb;

    public static final int endInside = 0x7f0901fc;

    public static final int endToStart = 0x7f0901fd;

    public static final int end_padder = 0x7f0901fe;

    public static final int enterAlways = 0x7f0901ff;

    public static final int enterAlwaysCollapsed = 0x7f090200;

    public static final int exitUntilCollapsed = 0x7f090201;

    public static final int expand_activities_button = 0x7f090202;

    public static final int expanded_menu = 0x7f090203;

    public static final int exportButton = 0x7f090204;

    public static final int extrasContainer = 0x7f090205;

    public static final int fade = 0x7f090206;

    public static final int failedView = 0x7f090207;

    public static final int feedCardStoreFragment = 0x7f090208;

    public static final int feedEditFragment = 0x7f090209;

    public static final int feedScreenPagerFragment = 0x7f09020a;

    /**
     * feed_edit and feedEditFragment are likewise distinct ids, 0x7f09020b and 0x7f090209, so they
     * cannot be used for each other.
     */
    public static final int feed_edit = 0x7f09020b;

    public static final int fill = 0x7f09020c;

    public static final int fill_horizontal = 0x7f09020d;

    public static final int fill_vertical = 0x7f09020e;

    public static final int filled = 0x7f09020f;

    public static final int firstLetterDescView = 0x7f090210;

    public static final int firstLetterView = 0x7f090211;

    public static final int fitCenter = 0x7f090212;

    public static final int fitEnd = 0x7f090213;

    public static final int fitStart = 0x7f090214;

    public static final int fitToContents = 0x7f090215;

    public static final int fitXY = 0x7f090216;

    public static final int fixed = 0x7f090217;

    public static final int fl_container_mask = 0x7f090218;

    public static final int fl_dialog_content = 0x7f090219;

    public static final int fl_event_container = 0x7f09021a;

    public static final int fl_img_container = 0x7f09021b;

    public static final int fl_interactive_container = 0x7f09021c;

    public static final int fl_logo = 0x7f09021d;

    public static final int fl_prgress = 0x7f09021e;

    public static final int fl_privacy_permission_container = 0x7f09021f;

    public static final int flag_container = 0x7f090220;

    public static final int flip = 0x7f090221;

    public static final int floating = 0x7f090222;

    public static final int forever = 0x7f090223;

    /**
     * fragmentContainer, fragmentContainerView, fragment_container and fragment_container_view_tag
     * are four separate ids, 0x7f090224 through 0x7f090228 with fragment_app_list between them. A
     * fragment transaction targeting one container id finds only a view carrying exactly that id.
     */
    public static final int fragmentContainer = 0x7f090224;

    public static final int fragmentContainerView = 0x7f090225;

    public static final int fragment_app_list = 0x7f090226;

    public static final int fragment_container = 0x7f090227;

    public static final int fragment_container_view_tag = 0x7f090228;

    public static final int framework_guide_anim = 0x7f090229;

    public static final int framework_guide_anim_count = 0x7f09022a;

    public static final int freedomWindowItem = 0x7f09022b;

    public static final int freedomWindowOpenWithItem = 0x7f09022c;

    public static final int freedomWindowView = 0x7f09022d;

    public static final int fromWidgetButton = 0x7f09022e;

    public static final int frost = 0x7f09022f;

    public static final int frozenAppItem = 0x7f090230;

    public static final int frozenAppListItem = 0x7f090231;

    public static final int frozenAppsItem = 0x7f090232;

    public static final int fullscreen_header = 0x7f090233;

    public static final int fuzzyDescView = 0x7f090234;

    public static final int fuzzyView = 0x7f090235;

    public static final int ghost_view = 0x7f090236;

    public static final int ghost_view_holder = 0x7f090237;

    public static final int glide_custom_view_target_tag = 0x7f090238;

    public static final int goToButton = 0x7f090239;

    public static final int gone = 0x7f09023a;

    public static final int goodContainer = 0x7f09023b;

    public static final int goodDiscountView = 0x7f09023c;

    public static final int goodIv = 0x7f09023d;

    public static final int goodOriginPriceView = 0x7f09023e;

    public static final int goodPriceContainer = 0x7f09023f;

    public static final int goodPriceView = 0x7f090240;

    public static final int goodTitleView = 0x7f090241;

    public static final int graph = 0x7f090242;

    public static final int graph_wrap = 0x7f090243;

    public static final int gridView = 0x7f090244;

    public static final int group_divider = 0x7f090245;

    public static final int grouping = 0x7f090246;

    public static final int groups = 0x7f090247;

    public static final int guideButton = 0x7f090248;

    public static final int hand = 0x7f090249;

    public static final int hardware = 0x7f09024a;

    public static final int header_title = 0x7f09024b;

    public static final int heightSeekBar = 0x7f09024c;

    public static final int heightSlider = 0x7f09024d;

    public static final int helpButton = 0x7f09024e;

    public static final int hideInRecentlyItem = 0x7f09024f;

    public static final int hidePendantView = 0x7f090250;

    public static final int hideTipsItem = 0x7f090251;

    public static final int hide_graphics_layer_in_inspector_tag = 0x7f090252;

    public static final int hide_ime_id = 0x7f090253;

    public static final int hide_in_inspector_tag = 0x7f090254;

    public static final int hideable = 0x7f090255;

    public static final int hintTextView = 0x7f090256;

    public static final int home = 0x7f090257;

    public static final int homeAsUp = 0x7f090258;

    public static final int homeEditView = 0x7f090259;

    public static final int honorRequest = 0x7f09025a;

    public static final int horizontal = 0x7f09025b;

    public static final int horizontal_only = 0x7f09025c;

    public static final int icon = 0x7f09025d;

    public static final int iconItem = 0x7f09025e;

    public static final int iconPack = 0x7f09025f;

    public static final int iconSizeView = 0x7f090260;

    public static final int iconView = 0x7f090261;

    /**
     * iconView1 and iconView2 follow iconView directly, at 0x7f090261 to 0x7f090263. The digit is
     * part of the name, so code that builds these names at runtime, such as with
     * Resources.getIdentifier, must match the spelling exactly.
     */
    public static final int iconView1 = 0x7f090262;

    public static final int iconView2 = 0x7f090263;

    public static final int icon_frame = 0x7f090264;

    public static final int icon_group = 0x7f090265;

    public static final int icon_utils_load = 0x7f090266;

    public static final int iconsContainer = 0x7f090267;

    public static final int ifRoom = 0x7f090268;

    public static final int ifly_ad_bottom_seek_bar = 0x7f090269;

    public static final int ifly_ad_cur_time = 0x7f09026a;

    public static final int ifly_ad_fullscreen_btn = 0x7f09026b;

    public static final int ifly_ad_layout_bottom = 0x7f09026c;

    public static final int ifly_ad_layout_retry = 0x7f09026d;

    public static final int ifly_ad_loading_progress = 0x7f09026e;

    public static final int ifly_ad_play_state_btn = 0x7f09026f;

    public static final int ifly_ad_retry_btn = 0x7f090270;

    public static final int ifly_ad_splash_tip1 = 0x7f090271;

    public static final int ifly_ad_splash_tip2 = 0x7f090272;

    public static final int ifly_ad_splash_tip_ll = 0x7f090273;

    public static final int ifly_ad_surface_container = 0x7f090274;

    public static final int ifly_ad_thumb = 0x7f090275;

    public static final int ifly_ad_total_time = 0x7f090276;

    public static final int ifly_ad_volume_btn = 0x7f090277;

    public static final int ifly_skip_tv = 0x7f090278;

    public static final int ifly_splash = 0x7f090279;

    public static final int ifly_splash_click = 0x7f09027a;

    public static final int ifly_splash_img = 0x7f09027b;

    public static final int ifly_splash_interaction_img = 0x7f09027c;

    public static final int ifly_splash_tip_img_left = 0x7f09027d;

    public static final int ifly_splash_tip_img_right = 0x7f09027e;

    public static final int ifly_splash_web = 0x7f09027f;

    public static final int ignore = 0x7f090280;

    public static final int ignoreRequest = 0x7f090281;

    public static final int image = 0x7f090282;

    public static final int immediateStop = 0x7f090283;

    public static final int importButton = 0x7f090284;

    public static final int included = 0x7f090285;

    public static final int indeterminate = 0x7f090286;

    public static final int info = 0x7f090287;

    public static final int inputEditText = 0x7f090288;

    public static final int inputLayout = 0x7f090289;

    public static final int inputView = 0x7f09028a;

    public static final int inspection_slot_table_set = 0x7f09028b;

    public static final int invisible = 0x7f09028c;

    public static final int inward = 0x7f09028d;

    public static final int is_pooling_container_tag = 0x7f09028e;

    public static final int italic = 0x7f09028f;

    public static final int item = 0x7f090290;

    public static final int itemAdjustPanelSize = 0x7f090291;

    public static final int itemAppStartTimeReport = 0x7f090292;

    public static final int itemClearCache = 0x7f090293;

    public static final int itemContainer = 0x7f090294;

    public static final int itemCustomizeHomePage = 0x7f090295;

    public static final int itemDevPlan = 0x7f090296;

    public static final int itemDragInView = 0x7f090297;

    public static final int itemEntranceTag = 0x7f090298;

    public static final int itemFeedback = 0x7f090299;

    public static final int itemKeyboardInitialState = 0x7f09029a;

    public static final int itemRightBottomEvent = 0x7f09029b;

    public static final int itemSearchListReverse = 0x7f09029c;

    public static final int itemSearchMode = 0x7f09029d;

    public static final int itemSizeAndLayout = 0x7f09029e;

    public static final int itemTakeoutAssistant = 0x7f09029f;

    public static final int itemWidthView = 0x7f0902a0;

    public static final int item_about = 0x7f0902a1;

    public static final int item_app_entrance_hide = 0x7f0902a2;

    public static final int item_apps_list = 0x7f0902a3;

    public static final int item_cache_rebuild = 0x7f0902a4;

    public static final int item_hide_apps_list = 0x7f0902a5;

    public static final int item_key_long_click_quick_start = 0x7f0902a6;

    public static final int item_objbox_browser = 0x7f0902a7;

    public static final int item_panel_app_search_sort = 0x7f0902a8;

    public static final int item_panel_app_sort = 0x7f0902a9;

    public static final int item_panel_input_type = 0x7f0902aa;

    public static final int item_system_app_info = 0x7f0902ab;

    public static final int item_touch_helper_previous_elevation = 0x7f0902ac;

    public static final int item_vibrate = 0x7f0902ad;

    public static final int iv_app_icon = 0x7f0902ae;

    public static final int iv_close = 0x7f0902af;

    public static final int iv_detail_back = 0x7f0902b0;

    public static final int iv_icon = 0x7f0902b1;

    public static final int iv_imageview = 0x7f0902b2;

    public static final int iv_privacy_back = 0x7f0902b3;

    public static final int iv_slide_down_arrow = 0x7f0902b4;

    public static final int jad_logo = 0x7f0902b5;

    public static final int jad_splash_container = 0x7f0902b6;

    public static final int jad_splash_image = 0x7f0902b7;

    public static final int jad_splash_skip_btn = 0x7f0902b8;

    public static final int jumpToEnd = 0x7f0902b9;

    public static final int jumpToStart = 0x7f0902ba;

    public static final int kasd_comment_bottom_ad_author_name = 0x7f0902bb;

    public static final int kasd_comment_bottom_ad_close_btn = 0x7f0902bc;

    public static final int kasd_comment_bottom_ad_close_btn_icon = 0x7f0902bd;

    public static final int kasd_comment_bottom_ad_content = 0x7f0902be;

    public static final int kasd_comment_bottom_ad_divider = 0x7f0902bf;

    public static final int kasd_comment_bottom_ad_layout = 0x7f0902c0;

    public static final int kasd_comment_bottom_ad_link_btn = 0x7f0902c1;

    public static final int kasd_comment_bottom_ad_link_btn_layout = 0x7f0902c2;

    /**
     * key1View and key2View sit at 0x7f0902c3 and 0x7f0902c4. As with iconView1 and iconView2, the
     * digits belong to the names and say nothing about the order of the values beyond the listing
     * order.
     */
    public static final int key1View = 0x7f0902c3;

    public static final int key2View = 0x7f0902c4;

    public static final int keyButtonHeightSeekBar = 0x7f0902c5;

    public static final int keyValueContainer = 0x7f0902c6;

    public static final int keyboardButtonTextSizeView = 0x7f0902c7;

    public static final int keyboardContainer = 0x7f0902c8;

    public static final int keyguardTitleHeightSeekBar = 0x7f0902c9;

    public static final int keywordCoverView = 0x7f0902ca;

    public static final int keywordView = 0x7f0902cb;

    public static final int klevin_ad_iv_close = 0x7f0902cc;

    public static final int klevin_bar_loading = 0x7f0902cd;

    public static final int klevin_btn_back = 0x7f0902ce;

    public static final int klevin_btn_download = 0x7f0902cf;

    public static final int klevin_close_button = 0x7f0902d0;

    public static final int klevin_close_message = 0x7f0902d1;

    public static final int klevin_close_negativeButton = 0x7f0902d2;

    public static final int klevin_close_positiveButton = 0x7f0902d3;

    public static final int klevin_close_title = 0x7f0902d4;

    public static final int klevin_dialog_content = 0x7f0902d5;

    public static final int klevin_divider_info = 0x7f0902d6;

    public static final int klevin_divider_protocol = 0x7f0902d7;

    public static final int klevin_divider_summary = 0x7f0902d8;

    public static final int klevin_img_app_icon = 0x7f0902d9;

    public static final int klevin_iv_ad_logo = 0x7f0902da;

    public static final int klevin_iv_back = 0x7f0902db;

    public static final int klevin_iv_close = 0x7f0902dc;

    public static final int klevin_iv_image_ad = 0x7f0902dd;

    public static final int klevin_iv_image_bg = 0x7f0902de;

    public static final int klevin_iv_interstitial = 0x7f0902df;

    public static final int klevin_iv_share = 0x7f0902e0;

    public static final int klevin_iv_sound = 0x7f0902e1;

    public static final int klevin_layout_video_frame = 0x7f0902e2;

    public static final int klevin_ll_compliance = 0x7f0902e3;

    public static final int klevin_ll_slide_hint_area = 0x7f0902e4;

    public static final int klevin_ll_slide_tv = 0x7f0902e5;

    public static final int klevin_ll_text_content = 0x7f0902e6;

    public static final int klevin_ll_toolbar = 0x7f0902e7;

    public static final int klevin_media_view = 0x7f0902e8;

    public static final int klevin_notify_icon = 0x7f0902e9;

    public static final int klevin_notify_message = 0x7f0902ea;

    public static final int klevin_notify_pause_restart = 0x7f0902eb;

    public static final int klevin_notify_small_icon = 0x7f0902ec;

    public static final int klevin_notify_small_title = 0x7f0902ed;

    public static final int klevin_notify_title = 0x7f0902ee;

    public static final int klevin_reward_endcard_appdesc = 0x7f0902ef;

    public static final int klevin_reward_endcard_appicon = 0x7f0902f0;

    public static final int klevin_reward_endcard_appname = 0x7f0902f1;

    public static final int klevin_reward_endcard_container = 0x7f0902f2;

    public static final int klevin_reward_endcard_download_btn = 0x7f0902f3;

    public static final int klevin_reward_endcard_logo = 0x7f0902f4;

    public static final int klevin_reward_endcard_root = 0x7f0902f5;

    public static final int klevin_reward_toolbar = 0x7f0902f6;

    public static final int klevin_rl_reward_ad_root = 0x7f0902f7;

    public static final int klevin_single_button = 0x7f0902f8;

    public static final int klevin_slide_iv = 0x7f0902f9;

    public static final int klevin_slide_tv = 0x7f0902fa;

    public static final int klevin_splash_toolbar = 0x7f0902fb;

    public static final int klevin_tv_ad_description = 0x7f0902fc;

    public static final int klevin_tv_ad_title = 0x7f0902fd;

    public static final int klevin_tv_compliance = 0x7f0902fe;

    public static final int klevin_tv_countdown = 0x7f0902ff;

    public static final int klevin_tv_sign = 0x7f090300;

    public static final int klevin_tv_tip = 0x7f090301;

    public static final int klevin_tv_title = 0x7f090302;

    public static final int klevin_txt_app_name = 0x7f090303;

    public static final int klevin_txt_developer = 0x7f090304;

    public static final int klevin_txt_privacy_protocol = 0x7f090305;

    public static final int klevin_txt_summary = 0x7f090306;

    public static final int klevin_txt_summary_title = 0x7f090307;

    public static final int klevin_txt_update_time = 0x7f090308;

    public static final int klevin_txt_update_time_title = 0x7f090309;

    public static final int klevin_txt_user_protocol = 0x7f09030a;

    public static final int klevin_txt_version = 0x7f09030b;

    public static final int klevin_txt_version_title = 0x7f09030c;

    public static final int klevin_vv_video_container = 0x7f09030d;

    public static final int klevin_vv_videoview_container = 0x7f09030e;

    public static final int klevin_webView_container = 0x7f09030f;

    public static final int klevin_web_container = 0x7f090310;

    public static final int ksad_actionbar_author_container = 0x7f090311;

    public static final int ksad_actionbar_author_icon = 0x7f090312;

    public static final int ksad_actionbar_author_name = 0x7f090313;

    public static final int ksad_actionbar_container = 0x7f090314;

    public static final int ksad_actionbar_view = 0x7f090315;

    public static final int ksad_actionbar_web_card = 0x7f090316;

    public static final int ksad_activity_apk_info_area_native = 0x7f090317;

    public static final int ksad_ad_author_icon = 0x7f090318;

    public static final int ksad_ad_author_name = 0x7f090319;

    public static final int ksad_ad_btn_sub_title = 0x7f09031a;

    public static final int ksad_ad_btn_title = 0x7f09031b;

    public static final int ksad_ad_convert_btn = 0x7f09031c;

    /**
     * The last entry here has index 0x031d. The low 16 bits allow indices up to 0xffff within this
     * type, so the number of ids in this range is far below that limit.
     */
    public static final int ksad_ad_convert_container = 0x7f09031d;

}
