/*
 * Holds a flat table of int constants that name views, layout options and view-tag keys, so other
 * code can refer to them by name, for example in findViewById or View.setTag(int, Object). There
 * is no instance state: every member is a static final compile-time constant, and the only
 * constructor is private, so the class works purely as a namespace. Because each constant is a
 * compile-time value, it is copied into the code that reads it, and a caller compiled against an
 * older number keeps that number until it is rebuilt. The values share the high half 0x7f09 and,
 * within each run, rise by one per entry in the order of the names.
 */
package com.obdarex.appmanager;

/**
 * Being final with only static constants, the class cannot be extended, and any field here can be
 * read as R$id.name without an object. Since the fields are constant expressions, Java accepts
 * them as case labels in a switch over an int id, which a plain static int without final could not
 * be.
 */
public final class R$id {
    /**
     * componentView is 0x7f090187, which is 2131296647 in decimal: 0x7f090000 is 2131296256, and
     * 0x187 adds 391. Logs and debuggers usually print ids in decimal, and
     * Resources.getResourceEntryName turns such a number back into a name like this one.
     */
    public static final int componentView = 0x7f090187;

    /**
     * Names ending in _tag, such as this one and consume_window_insets_tag two entries below, read
     * as keys for View.setTag(int, Object). That method rejects a key whose top byte is below 2. A
     * value starting with 0x7f passes because its top byte is 127, so these constants are accepted
     * where small literal ints would throw IllegalArgumentException.
     */
    public static final int compose_view_saveable_id_tag = 0x7f090188;

    /**
     * compress is componentView plus 2 (0x7f090189 against 0x7f090187), matching the one entry
     * between them. The numbers carry no meaning apart from their place in this table. Code that
     * writes one of them to a file, preference or bundle and reads it back later therefore relies
     * on this table being unchanged in between.
     */
    public static final int compress = 0x7f090189;

    public static final int confirm_button = 0x7f09018a;

    /**
     * confirm_button and confirm_tv are neighbours, 0x7f09018a and 0x7f09018b, but they are
     * separate ids. A lookup with one never finds a view tagged with the other, even though the
     * names differ only in their last part.
     */
    public static final int confirm_tv = 0x7f09018b;

    /**
     * constraint is 0x7f09018c, three above compress at 0x7f090189. The difference of 3 matches
     * the two confirm_ entries plus the step onto constraint itself, which is a quick check when
     * reading the hex values for this run.
     */
    public static final int constraint = 0x7f09018c;

    public static final int consume_window_insets_tag = 0x7f09018d;

    /**
     * container, content, content_layout, content_view and contentPanel are five distinct values,
     * from 0x7f09018e to 0x7f090195. findViewById returns null when no view carries the exact id.
     * Picking a similar name by mistake therefore gives null, not a nearby view.
     */
    public static final int container = 0x7f09018e;

    public static final int content = 0x7f09018f;

    /**
     * contentPanel (0x7f090190) sorts ahead of content_layout (0x7f090191) because the names are
     * ordered by character code. Uppercase 'P' is 80 and underscore is 95, so a capital letter
     * after a shared prefix comes before an underscore.
     */
    public static final int contentPanel = 0x7f090190;

    public static final int content_layout = 0x7f090191;

    /**
     * content_splash_ad_container sits in the same alphabetical run as the plain content_ names.
     * Its value, 0x7f090192, is decimal 2131296658: base 2131296256 plus 0x192, which is 402.
     */
    public static final int content_splash_ad_container = 0x7f090192;

    public static final int content_status = 0x7f090193;

    public static final int content_text = 0x7f090194;

    public static final int content_view = 0x7f090195;

    /**
     * contiguous and continuousVelocity are ints of the same type as the view ids around them.
     * Nothing in the type tells a name used for a view apart from one used as an option value, so
     * the compiler cannot flag one passed where the other is meant.
     */
    public static final int contiguous = 0x7f090196;

    public static final int continuousVelocity = 0x7f090197;

    public static final int controllerView = 0x7f090198;

    public static final int coordinator = 0x7f090199;

    /**
     * cos and counterclockwise, at 0x7f09019a and 0x7f09019b, are just entries in the same
     * alphabetical run. Their numbers carry no angle or direction. Any code that compares them by
     * size learns only where the names sort.
     */
    public static final int cos = 0x7f09019a;

    public static final int counterclockwise = 0x7f09019b;

    /**
     * The cpv_ entries run from cpv_arrow_right at 0x7f09019c to
     * cpv_preference_preview_color_panel at 0x7f0901a3. That is 0x1a3 minus 0x19c, which is 7,
     * plus one, giving the eight entries listed. Each name gets its own id, so each panel lookup
     * needs the exact name.
     */
    public static final int cpv_arrow_right = 0x7f09019c;

    public static final int cpv_color_image_view = 0x7f09019d;

    public static final int cpv_color_panel_new = 0x7f09019e;

    /**
     * cpv_color_panel_old (0x7f09019f) and cpv_color_panel_new (0x7f09019e) are adjacent. "new"
     * sorts first because 'n' comes before 'o', so the numeric order of these ids says nothing
     * about which panel is older.
     */
    public static final int cpv_color_panel_old = 0x7f09019f;

    public static final int cpv_color_panel_view = 0x7f0901a0;

    public static final int cpv_color_picker_view = 0x7f0901a1;

    public static final int cpv_hex = 0x7f0901a2;

    public static final int cpv_preference_preview_color_panel = 0x7f0901a3;

    public static final int cradle = 0x7f0901a4;

    /**
     * currentFrozenAppsItem here and frozenAppsItem further down (0x7f090232) share most of their
     * spelling but are different ints. Code choosing between them must use the exact name, because
     * the values differ by 0x232 minus 0x1a5, which is 141.
     */
    public static final int currentFrozenAppsItem = 0x7f0901a5;

    public static final int currentState = 0x7f0901a6;

    public static final int custom = 0x7f0901a7;

    /**
     * customButton, customPanel, customTagGroup and customViewContainer follow the bare name
     * custom, because a name that is a prefix of another sorts first. That places custom at
     * 0x7f0901a7 and customButton at 0x7f0901a8.
     */
    public static final int customButton = 0x7f0901a8;

    public static final int customPanel = 0x7f0901a9;

    public static final int customTagGroup = 0x7f0901aa;

    public static final int customViewContainer = 0x7f0901ab;

    public static final int cut = 0x7f0901ac;

    public static final int cv_pie = 0x7f0901ad;

    public static final int darkModeItem = 0x7f0901ae;

    /**
     * dashLine (0x7f0901af) and dash_line (0x7f0901b0) differ only in spelling, yet they are two
     * ids. dashLine comes first because uppercase 'L' (76) sorts before underscore (95). A view
     * given one of them is not found by a lookup with the other.
     */
    public static final int dashLine = 0x7f0901af;

    public static final int dash_line = 0x7f0901b0;

    public static final int date_picker_actions = 0x7f0901b1;

    /**
     * debugItemContainer, at 0x7f0901b2, is an ordinary constant like its neighbours. Nothing in
     * this class ties it to a build type, so any code may read it.
     */
    public static final int debugItemContainer = 0x7f0901b2;

    public static final int decelerate = 0x7f0901b3;

    public static final int decelerateAndComplete = 0x7f0901b4;

    /**
     * decor_content_parent and the design_ names below use the same int space as the app's own
     * ids. Both sit in one sorted sequence: decor_content_parent is 0x7f0901b5 and
     * design_bottom_sheet is 0x7f0901c2.
     */
    public static final int decor_content_parent = 0x7f0901b5;

    /**
     * deepLinkItem, deepLinkItemCard and deepLinkView take three consecutive values, 0x7f0901b6 to
     * 0x7f0901b8. deepLinkItem precedes deepLinkItemCard because it is a prefix of it.
     */
    public static final int deepLinkItem = 0x7f0901b6;

    public static final int deepLinkItemCard = 0x7f0901b7;

    public static final int deepLinkView = 0x7f0901b8;

    public static final int defaultPinyinItem = 0x7f0901b9;

    public static final int defaultTagGroup = 0x7f0901ba;

    public static final int default_activity_button = 0x7f0901bb;

    /**
     * deleteButton, deleteView and delete_tv are 0x7f0901bc, 0x7f0901bd and 0x7f0901be. The
     * camel-case names come before the underscore name because 'B' and 'V' both sort below '_'.
     */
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

    /**
     * dislike_item_multi_one_title and dislike_reasons_list_recycleview are separate ids,
     * 0x7f0901d2 and 0x7f0901d3. A screen that shows both needs both constants.
     */
    public static final int dislike_item_multi_one_title = 0x7f0901d2;

    public static final int dislike_reasons_list_recycleview = 0x7f0901d3;

    public static final int divider = 0x7f0901d4;

    public static final int down = 0x7f0901d5;

    public static final int downButton = 0x7f0901d6;

    public static final int downloadButton = 0x7f0901d7;

    /**
     * The download_confirm_ run has seven entries, 0x7f0901d8 to 0x7f0901de. The
     * sjm_download_confirm_ entries at 0x7f0909f3 onward repeat six of these suffixes, but not
     * root, and carry different numbers, so a layout built with one prefix cannot be queried with
     * the other.
     */
    public static final int download_confirm_close = 0x7f0901d8;

    public static final int download_confirm_confirm = 0x7f0901d9;

    public static final int download_confirm_content = 0x7f0901da;

    public static final int download_confirm_holder = 0x7f0901db;

    public static final int download_confirm_progress_bar = 0x7f0901dc;

    public static final int download_confirm_reload_button = 0x7f0901dd;

    public static final int download_confirm_root = 0x7f0901de;

    /**
     * The drag names run from dragAnticlockwise at 0x7f0901df to dragUp at 0x7f0901e7. That is 8
     * apart, so nine entries, matching the nine names listed. The order is alphabetical and says
     * nothing about direction.
     */
    public static final int dragAnticlockwise = 0x7f0901df;

    public static final int dragClockwise = 0x7f0901e0;

    public static final int dragDown = 0x7f0901e1;

    public static final int dragEnd = 0x7f0901e2;

    /**
     * dragInRootView, 0x7f0901e3, lies between dragEnd and dragLeft only because 'I' falls between
     * 'E' and 'L'. Nothing else links it to the direction names around it.
     */
    public static final int dragInRootView = 0x7f0901e3;

    public static final int dragLeft = 0x7f0901e4;

    public static final int dragRight = 0x7f0901e5;

    public static final int dragStart = 0x7f0901e6;

    public static final int dragUp = 0x7f0901e7;

    public static final int dropdown_menu = 0x7f0901e8;

    public static final int droppableViewContainer = 0x7f0901e9;

    /**
     * easeIn, easeInOut and easeOut, 0x7f0901ea to 0x7f0901ec, are plain ints. Code that switches
     * on them as constants must list each value separately, because their numbers do not encode
     * any curve.
     */
    public static final int easeIn = 0x7f0901ea;

    public static final int easeInOut = 0x7f0901eb;

    public static final int easeOut = 0x7f0901ec;

    /**
     * east is 0x7f0901ed, south is 0x7f090a3b and west is 0x7f090b46. The gaps between them come
     * only from how the names sort, so the values cannot be treated as angles or offsets.
     */
    public static final int east = 0x7f0901ed;

    public static final int edge = 0x7f0901ee;

    public static final int editButton = 0x7f0901ef;

    public static final int editContainer = 0x7f0901f0;

    public static final int edit_query = 0x7f0901f1;

    /**
     * edit_text_id and edit_query sit after the camel-case edit names. editButton and
     * editContainer come first because 'B' (66) and 'C' (67) sort below '_' (95).
     */
    public static final int edit_text_id = 0x7f0901f2;

    public static final int editorBackgroundView = 0x7f0901f3;

    public static final int elastic = 0x7f0901f4;

    public static final int embed = 0x7f0901f5;

    /**
     * emptyTipsView and emptyView, 0x7f0901f6 and 0x7f0901f7, are distinct. "Tips" sorts before
     * "View" by its first letter, so emptyTipsView gets the lower value.
     */
    public static final int emptyTipsView = 0x7f0901f6;

    public static final int emptyView = 0x7f0901f7;

    public static final int enableContainer = 0x7f0901f8;

    public static final int enableSwitch = 0x7f0901f9;

    public static final int enableView = 0x7f0901fa;

    /**
     * end is 0x7f0901fb and start is 0x7f090a51, so start is 2134 greater (2641 minus 507 in
     * decimal). That shows the numbers follow name order only, and code must not infer that start
     * precedes end from the values.
     */
    public static final int end = 0x7f0901fb;

    public static final int endInside = 0x7f0901fc;

    public static final int endToStart = 0x7f0901fd;

    public static final int end_padder = 0x7f0901fe;

    /**
     * enterAlways, enterAlwaysCollapsed and exitUntilCollapsed take 0x7f0901ff, 0x7f090200 and
     * 0x7f090201. The low byte rolls over from 0xff to 0x00 here while the value still rises by
     * one.
     */
    public static final int enterAlways = 0x7f0901ff;

    public static final int enterAlwaysCollapsed = 0x7f090200;

    public static final int exitUntilCollapsed = 0x7f090201;

    public static final int expand_activities_button = 0x7f090202;

    public static final int expanded_menu = 0x7f090203;

    /**
     * exportButton (0x7f090204) and importButton (0x7f090284) are far apart only because 'e' and
     * 'i' sort far apart. The difference is 0x80, which is 128 entries.
     */
    public static final int exportButton = 0x7f090204;

    public static final int extrasContainer = 0x7f090205;

    public static final int fade = 0x7f090206;

    public static final int failedView = 0x7f090207;

    /**
     * feedCardStoreFragment, feedEditFragment and feedScreenPagerFragment are three separate ids
     * from 0x7f090208 to 0x7f09020a. feed_edit at 0x7f09020b is a fourth id distinct from
     * feedEditFragment.
     */
    public static final int feedCardStoreFragment = 0x7f090208;

    public static final int feedEditFragment = 0x7f090209;

    public static final int feedScreenPagerFragment = 0x7f09020a;

    public static final int feed_edit = 0x7f09020b;

    public static final int fill = 0x7f09020c;

    public static final int fill_horizontal = 0x7f09020d;

    public static final int fill_vertical = 0x7f09020e;

    public static final int filled = 0x7f09020f;

    public static final int firstLetterDescView = 0x7f090210;

    public static final int firstLetterView = 0x7f090211;

    /**
     * fitCenter through fitXY span 0x7f090212 to 0x7f090216, five values. fitToContents falls
     * between fitStart and fitXY by letter order, not by any grouping.
     */
    public static final int fitCenter = 0x7f090212;

    public static final int fitEnd = 0x7f090213;

    public static final int fitStart = 0x7f090214;

    public static final int fitToContents = 0x7f090215;

    public static final int fitXY = 0x7f090216;

    public static final int fixed = 0x7f090217;

    /**
     * The fl_ names run from fl_container_mask at 0x7f090218 to fl_privacy_permission_container at
     * 0x7f09021f, eight entries. fl_prgress sorts before fl_privacy because 'g' comes before 'i'.
     */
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
     * fragmentContainer, fragmentContainerView, fragment_app_list, fragment_container and
     * fragment_container_view_tag fill 0x7f090224 to 0x7f090228. fragmentContainer and
     * fragment_container are different ids, so code that hosts a fragment must use the same
     * spelling as the layout it inflates.
     */
    public static final int fragmentContainer = 0x7f090224;

    public static final int fragmentContainerView = 0x7f090225;

    public static final int fragment_app_list = 0x7f090226;

    public static final int fragment_container = 0x7f090227;

    /**
     * fragment_container_view_tag, like other _tag names, fits View.setTag(int, Object). Its value
     * 0x7f090228, decimal 2131296808, has a top byte of 127, so that method accepts it as a key.
     */
    public static final int fragment_container_view_tag = 0x7f090228;

    public static final int framework_guide_anim = 0x7f090229;

    public static final int framework_guide_anim_count = 0x7f09022a;

    public static final int freedomWindowItem = 0x7f09022b;

    public static final int freedomWindowOpenWithItem = 0x7f09022c;

    public static final int freedomWindowView = 0x7f09022d;

    public static final int fromWidgetButton = 0x7f09022e;

    public static final int frost = 0x7f09022f;

    /**
     * frozenAppItem, frozenAppListItem and frozenAppsItem are 0x7f090230, 0x7f090231 and
     * 0x7f090232. Each differs by one letter or word from the next, so a typo still compiles if it
     * lands on another real name.
     */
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

    /**
     * The good names run from goodContainer at 0x7f09023b to goodTitleView at 0x7f090241, seven
     * ids. goodPriceContainer precedes goodPriceView because 'C' sorts before 'V'.
     */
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

    /**
     * heightSeekBar and heightSlider are two ids, 0x7f09024c and 0x7f09024d.
     * keyButtonHeightSeekBar and keyguardTitleHeightSeekBar are further ids again, so each seek
     * bar needs its own constant.
     */
    public static final int heightSeekBar = 0x7f09024c;

    public static final int heightSlider = 0x7f09024d;

    public static final int helpButton = 0x7f09024e;

    public static final int hideInRecentlyItem = 0x7f09024f;

    public static final int hidePendantView = 0x7f090250;

    public static final int hideTipsItem = 0x7f090251;

    /**
     * hide_graphics_layer_in_inspector_tag and hide_in_inspector_tag are tag keys, 0x7f090252 and
     * 0x7f090254, with hide_ime_id between them. Using one key to read a tag stored under the
     * other returns whatever that key holds, not the other's value.
     */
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

    /**
     * iconView, iconView1 and iconView2 are consecutive, 0x7f090261 to 0x7f090263. iconView comes
     * first because a name that is a prefix of another sorts ahead of it.
     */
    public static final int iconView = 0x7f090261;

    public static final int iconView1 = 0x7f090262;

    public static final int iconView2 = 0x7f090263;

    public static final int icon_frame = 0x7f090264;

    public static final int icon_group = 0x7f090265;

    public static final int icon_utils_load = 0x7f090266;

    public static final int iconsContainer = 0x7f090267;

    public static final int ifRoom = 0x7f090268;

    /**
     * The ifly_ names run from ifly_ad_bottom_seek_bar at 0x7f090269 to ifly_splash_web at
     * 0x7f09027f. That is 0x27f minus 0x269, which is 22, plus one, giving 23 entries, each a
     * separate id.
     */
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

    /**
     * ifly_splash and ifly_splash_click are different values, 0x7f090279 and 0x7f09027a. A click
     * listener bound through the wrong one attaches to a different view or to none.
     */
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

    /**
     * item is 0x7f090290. The camel-case item names come next, then item_about at 0x7f0902a1,
     * because 'A' through 'W' all sort below '_' (95).
     */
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

    /**
     * item_about begins the underscore item_ run, which ends at item_vibrate, 0x7f0902ad. That is
     * 13 entries, and each needs its exact name in lookups.
     */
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

    /**
     * item_touch_helper_previous_elevation reads as a tag-style key among the item_ view names.
     * Its value 0x7f0902ac keeps a top byte of 127, so View.setTag(int, Object) accepts it.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0902ac;

    public static final int item_vibrate = 0x7f0902ad;

    /**
     * iv_app_icon through iv_slide_down_arrow take seven consecutive ids, 0x7f0902ae to
     * 0x7f0902b4. iv_close and iv_icon are separate from the unprefixed icon at 0x7f09025d.
     */
    public static final int iv_app_icon = 0x7f0902ae;

    public static final int iv_close = 0x7f0902af;

    public static final int iv_detail_back = 0x7f0902b0;

    public static final int iv_icon = 0x7f0902b1;

    public static final int iv_imageview = 0x7f0902b2;

    public static final int iv_privacy_back = 0x7f0902b3;

    public static final int iv_slide_down_arrow = 0x7f0902b4;

    /**
     * The four jad_ names run from 0x7f0902b5 to 0x7f0902b8. jad_splash_skip_btn is distinct from
     * the other skip ids such as ksad_skip_view_skip and sjm_button_skip.
     */
    public static final int jad_logo = 0x7f0902b5;

    public static final int jad_splash_container = 0x7f0902b6;

    public static final int jad_splash_image = 0x7f0902b7;

    public static final int jad_splash_skip_btn = 0x7f0902b8;

    public static final int jumpToEnd = 0x7f0902b9;

    public static final int jumpToStart = 0x7f0902ba;

    /**
     * The kasd_comment_bottom_ad_ names fill eight values, 0x7f0902bb to 0x7f0902c2. kasd_ is
     * spelled as it stands and is a separate prefix from ksad_ further down.
     */
    public static final int kasd_comment_bottom_ad_author_name = 0x7f0902bb;

    public static final int kasd_comment_bottom_ad_close_btn = 0x7f0902bc;

    public static final int kasd_comment_bottom_ad_close_btn_icon = 0x7f0902bd;

    public static final int kasd_comment_bottom_ad_content = 0x7f0902be;

    public static final int kasd_comment_bottom_ad_divider = 0x7f0902bf;

    public static final int kasd_comment_bottom_ad_layout = 0x7f0902c0;

    public static final int kasd_comment_bottom_ad_link_btn = 0x7f0902c1;

    public static final int kasd_comment_bottom_ad_link_btn_layout = 0x7f0902c2;

    /**
     * key1View and key2View, 0x7f0902c3 and 0x7f0902c4, sort ahead of keyButtonHeightSeekBar
     * because the digits '1' (49) and '2' (50) sort below uppercase 'B' (66).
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

    /**
     * The klevin_ names run from klevin_ad_iv_close at 0x7f0902cc to klevin_web_container at
     * 0x7f090310. That is 0x310 minus 0x2cc, which is 68, plus one, giving 69 entries.
     */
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

    /**
     * klevin_layout_video_frame, klevin_vv_video_container and klevin_vv_videoview_container are
     * three ids, 0x7f0902e2, 0x7f09030d and 0x7f09030e. Code that places video must use the one
     * named in its layout.
     */
    public static final int klevin_layout_video_frame = 0x7f0902e2;

    public static final int klevin_ll_compliance = 0x7f0902e3;

    public static final int klevin_ll_slide_hint_area = 0x7f0902e4;

    public static final int klevin_ll_slide_tv = 0x7f0902e5;

    public static final int klevin_ll_text_content = 0x7f0902e6;

    public static final int klevin_ll_toolbar = 0x7f0902e7;

    public static final int klevin_media_view = 0x7f0902e8;

    /**
     * The klevin_notify_ names, 0x7f0902e9 to 0x7f0902ee, share one int space with the rest of
     * this table. Any code path that needs them by number passes these same constants.
     */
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

    /**
     * ksad_actionbar_author_container opens the ksad_ names at 0x7f090311, decimal 2131297041:
     * base 2131296256 plus 0x311, which is 785.
     */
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

    public static final int ksad_ad_convert_container = 0x7f09031d;

    /**
     * ksad_profile_appbar is 0x7f0905a0, decimal 2131297696 (base plus 1440). From here each
     * ksad_profile_ name steps by one through ksad_profile_watched_tip at 0x7f0905bb.
     */
    public static final int ksad_profile_appbar = 0x7f0905a0;
    public static final int ksad_profile_author_area = 0x7f0905a1;
    public static final int ksad_profile_author_desc_layout = 0x7f0905a2;
    public static final int ksad_profile_author_icon = 0x7f0905a3;
    public static final int ksad_profile_author_name = 0x7f0905a4;
    public static final int ksad_profile_back = 0x7f0905a5;
    public static final int ksad_profile_container = 0x7f0905a6;
    public static final int ksad_profile_fans = 0x7f0905a7;
    public static final int ksad_profile_fans_count = 0x7f0905a8;
    public static final int ksad_profile_follow = 0x7f0905a9;
    public static final int ksad_profile_follow_count = 0x7f0905aa;
    public static final int ksad_profile_header_bg = 0x7f0905ab;
    public static final int ksad_profile_item_rec = 0x7f0905ac;
    public static final int ksad_profile_item_root = 0x7f0905ad;
    public static final int ksad_profile_left_back = 0x7f0905ae;
    public static final int ksad_profile_left_back_normal = 0x7f0905af;
    public static final int ksad_profile_left_back_shadow = 0x7f0905b0;
    public static final int ksad_profile_like_count = 0x7f0905b1;
    public static final int ksad_profile_like_icon = 0x7f0905b2;
    public static final int ksad_profile_net_error_tips_layout = 0x7f0905b3;
    public static final int ksad_profile_right_more = 0x7f0905b4;
    public static final int ksad_profile_right_more_normal = 0x7f0905b5;
    public static final int ksad_profile_right_more_shadow = 0x7f0905b6;
    public static final int ksad_profile_title = 0x7f0905b7;
    public static final int ksad_profile_title_bar = 0x7f0905b8;
    public static final int ksad_profile_video_img = 0x7f0905b9;
    public static final int ksad_profile_view_pager = 0x7f0905ba;
    public static final int ksad_profile_watched_tip = 0x7f0905bb;
    public static final int ksad_progress_bar = 0x7f0905bc;
    public static final int ksad_progress_bg = 0x7f0905bd;
    public static final int ksad_progress_container = 0x7f0905be;
    public static final int ksad_progress_panel_progress = 0x7f0905bf;
    public static final int ksad_progress_panel_text = 0x7f0905c0;
    /**
     * ksad_pull_to_refresh_animation_view and ksad_pull_to_refresh_text are adjacent, 0x7f0905c1
     * and 0x7f0905c2. ksad_push_ad_contaiber follows because "pus" sorts after "pul".
     */
    public static final int ksad_pull_to_refresh_animation_view = 0x7f0905c1;
    public static final int ksad_pull_to_refresh_text = 0x7f0905c2;
    public static final int ksad_push_ad_contaiber = 0x7f0905c3;
    public static final int ksad_recycler_container = 0x7f0905c4;
    public static final int ksad_recycler_view = 0x7f0905c5;
    public static final int ksad_refresh_layout = 0x7f0905c6;
    public static final int ksad_related_close_button = 0x7f0905c7;
    public static final int ksad_related_container = 0x7f0905c8;
    public static final int ksad_related_like_count = 0x7f0905c9;
    public static final int ksad_related_like_icon = 0x7f0905ca;
    public static final int ksad_related_panel = 0x7f0905cb;
    public static final int ksad_related_panel_view_stub = 0x7f0905cc;
    public static final int ksad_related_recycler_view = 0x7f0905cd;
    public static final int ksad_related_space = 0x7f0905ce;
    public static final int ksad_related_title = 0x7f0905cf;
    public static final int ksad_related_video_cover = 0x7f0905d0;
    public static final int ksad_related_video_item_root = 0x7f0905d1;
    public static final int ksad_retry_btn = 0x7f0905d2;
    /**
     * The ksad_reward_ names run from 0x7f0905d3 to ksad_reward_time_close_dialog_title at
     * 0x7f09064e. That is 0x64e minus 0x5d3, which is 123, plus one, giving 124 ids, each matched
     * by exact name.
     */
    public static final int ksad_reward_apk_info_card_h5 = 0x7f0905d3;
    public static final int ksad_reward_apk_info_card_native_container = 0x7f0905d4;
    public static final int ksad_reward_apk_info_card_root = 0x7f0905d5;
    public static final int ksad_reward_apk_info_desc = 0x7f0905d6;
    public static final int ksad_reward_apk_info_desc_2 = 0x7f0905d7;
    public static final int ksad_reward_apk_info_icon = 0x7f0905d8;
    public static final int ksad_reward_apk_info_install_action = 0x7f0905d9;
    public static final int ksad_reward_apk_info_install_container = 0x7f0905da;
    public static final int ksad_reward_apk_info_install_start = 0x7f0905db;
    public static final int ksad_reward_apk_info_name = 0x7f0905dc;
    public static final int ksad_reward_apk_info_score = 0x7f0905dd;
    public static final int ksad_reward_apk_info_stub = 0x7f0905de;
    public static final int ksad_reward_apk_info_tags = 0x7f0905df;
    public static final int ksad_reward_app_download_btn = 0x7f0905e0;
    public static final int ksad_reward_btn_for_live_cover = 0x7f0905e1;
    public static final int ksad_reward_close_extend_dialog_btn_continue = 0x7f0905e2;
    public static final int ksad_reward_close_extend_dialog_btn_deny = 0x7f0905e3;
    public static final int ksad_reward_close_extend_dialog_gift = 0x7f0905e4;
    public static final int ksad_reward_close_extend_dialog_play_time_tips = 0x7f0905e5;
    public static final int ksad_reward_deep_task_count_down = 0x7f0905e6;
    public static final int ksad_reward_deep_task_count_down_playend = 0x7f0905e7;
    public static final int ksad_reward_deep_task_sound_switch = 0x7f0905e8;
    /**
     * ksad_reward_jinniu_ and ksad_reward_order_ both have btn_buy, end_card and price entries,
     * but their values differ. For example, ksad_reward_jinniu_btn_buy is 0x7f0905e9 and
     * ksad_reward_order_btn_buy is 0x7f09061b, so swapping the prefixes finds a different view.
     */
    public static final int ksad_reward_jinniu_btn_buy = 0x7f0905e9;
    public static final int ksad_reward_jinniu_card = 0x7f0905ea;
    public static final int ksad_reward_jinniu_coupon = 0x7f0905eb;
    public static final int ksad_reward_jinniu_coupon_layout = 0x7f0905ec;
    public static final int ksad_reward_jinniu_coupon_prefix = 0x7f0905ed;
    public static final int ksad_reward_jinniu_desc = 0x7f0905ee;
    public static final int ksad_reward_jinniu_dialog_btn_close = 0x7f0905ef;
    public static final int ksad_reward_jinniu_dialog_btn_continue = 0x7f0905f0;
    public static final int ksad_reward_jinniu_dialog_btn_deny = 0x7f0905f1;
    public static final int ksad_reward_jinniu_dialog_desc = 0x7f0905f2;
    public static final int ksad_reward_jinniu_dialog_detail = 0x7f0905f3;
    public static final int ksad_reward_jinniu_dialog_icon = 0x7f0905f4;
    public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x7f0905f5;
    public static final int ksad_reward_jinniu_dialog_title = 0x7f0905f6;
    public static final int ksad_reward_jinniu_end_btn_buy = 0x7f0905f7;
    public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x7f0905f8;
    public static final int ksad_reward_jinniu_end_card = 0x7f0905f9;
    public static final int ksad_reward_jinniu_end_card_root = 0x7f0905fa;
    public static final int ksad_reward_jinniu_end_desc = 0x7f0905fb;
    public static final int ksad_reward_jinniu_end_icon = 0x7f0905fc;
    public static final int ksad_reward_jinniu_end_price = 0x7f0905fd;
    public static final int ksad_reward_jinniu_end_title = 0x7f0905fe;
    public static final int ksad_reward_jinniu_icon = 0x7f0905ff;
    public static final int ksad_reward_jinniu_light_sweep = 0x7f090600;
    public static final int ksad_reward_jinniu_price = 0x7f090601;
    public static final int ksad_reward_jinniu_price_layout = 0x7f090602;
    public static final int ksad_reward_jinniu_right_label = 0x7f090603;
    public static final int ksad_reward_jinniu_root = 0x7f090604;
    public static final int ksad_reward_jinniu_text_area = 0x7f090605;
    public static final int ksad_reward_jinniu_title = 0x7f090606;
    public static final int ksad_reward_land_page_open_colon = 0x7f090607;
    public static final int ksad_reward_land_page_open_desc = 0x7f090608;
    public static final int ksad_reward_land_page_open_minute = 0x7f090609;
    public static final int ksad_reward_land_page_open_second = 0x7f09060a;
    public static final int ksad_reward_land_page_open_tip = 0x7f09060b;
    public static final int ksad_reward_live_kwai_logo = 0x7f09060c;
    public static final int ksad_reward_live_subscribe_badge = 0x7f09060d;
    public static final int ksad_reward_live_subscribe_btn_follow = 0x7f09060e;
    public static final int ksad_reward_live_subscribe_count = 0x7f09060f;
    public static final int ksad_reward_live_subscribe_desc = 0x7f090610;
    public static final int ksad_reward_live_subscribe_follower_area = 0x7f090611;
    public static final int ksad_reward_live_subscribe_follower_icon1 = 0x7f090612;
    public static final int ksad_reward_live_subscribe_follower_icon2 = 0x7f090613;
    public static final int ksad_reward_live_subscribe_follower_icon3 = 0x7f090614;
    public static final int ksad_reward_live_subscribe_icon = 0x7f090615;
    public static final int ksad_reward_live_subscribe_kwai_logo = 0x7f090616;
    public static final int ksad_reward_live_subscribe_name = 0x7f090617;
    public static final int ksad_reward_live_subscribe_right = 0x7f090618;
    public static final int ksad_reward_live_subscribe_root = 0x7f090619;
    public static final int ksad_reward_live_subscribe_stub = 0x7f09061a;
    public static final int ksad_reward_order_btn_buy = 0x7f09061b;
    public static final int ksad_reward_order_card = 0x7f09061c;
    public static final int ksad_reward_order_coupon = 0x7f09061d;
    public static final int ksad_reward_order_coupon_list = 0x7f09061e;
    public static final int ksad_reward_order_dialog_btn_close = 0x7f09061f;
    public static final int ksad_reward_order_dialog_btn_deny = 0x7f090620;
    public static final int ksad_reward_order_dialog_btn_view_detail = 0x7f090621;
    public static final int ksad_reward_order_dialog_desc = 0x7f090622;
    public static final int ksad_reward_order_dialog_icon = 0x7f090623;
    public static final int ksad_reward_order_end_btn_buy = 0x7f090624;
    public static final int ksad_reward_order_end_btn_close = 0x7f090625;
    public static final int ksad_reward_order_end_card = 0x7f090626;
    public static final int ksad_reward_order_end_card_root = 0x7f090627;
    public static final int ksad_reward_order_end_desc = 0x7f090628;
    public static final int ksad_reward_order_end_icon = 0x7f090629;
    public static final int ksad_reward_order_end_price = 0x7f09062a;
    public static final int ksad_reward_order_end_title = 0x7f09062b;
    public static final int ksad_reward_order_icon = 0x7f09062c;
    public static final int ksad_reward_order_kwai_logo = 0x7f09062d;
    public static final int ksad_reward_order_price = 0x7f09062e;
    public static final int ksad_reward_order_root = 0x7f09062f;
    public static final int ksad_reward_order_text_area = 0x7f090630;
    public static final int ksad_reward_order_title = 0x7f090631;
    /**
     * ksad_reward_origin_live_base1 (0x7f090632) sorts ahead of ksad_reward_origin_live_base_stub
     * (0x7f090633) because the digit '1' (49) is below '_' (95).
     */
    public static final int ksad_reward_origin_live_base1 = 0x7f090632;
    public static final int ksad_reward_origin_live_base_stub = 0x7f090633;
    public static final int ksad_reward_origin_live_end_page_stub = 0x7f090634;
    public static final int ksad_reward_origin_live_end_page_stub_landscape = 0x7f090635;
    public static final int ksad_reward_origin_live_relative = 0x7f090636;
    public static final int ksad_reward_origin_live_root = 0x7f090637;
    public static final int ksad_reward_origin_live_shop_stub = 0x7f090638;
    public static final int ksad_reward_play_layout = 0x7f090639;
    public static final int ksad_reward_preview_hand_slide = 0x7f09063a;
    public static final int ksad_reward_preview_hand_slide_container = 0x7f09063b;
    public static final int ksad_reward_preview_logo = 0x7f09063c;
    public static final int ksad_reward_preview_topbar = 0x7f09063d;
    public static final int ksad_reward_right_arrow = 0x7f09063e;
    public static final int ksad_reward_task_dialog_abandon = 0x7f09063f;
    public static final int ksad_reward_task_dialog_continue = 0x7f090640;
    public static final int ksad_reward_task_dialog_icon = 0x7f090641;
    public static final int ksad_reward_task_dialog_steps = 0x7f090642;
    public static final int ksad_reward_task_dialog_title = 0x7f090643;
    public static final int ksad_reward_task_step_item_icon = 0x7f090644;
    public static final int ksad_reward_task_step_item_icon_text = 0x7f090645;
    public static final int ksad_reward_task_step_item_text = 0x7f090646;
    public static final int ksad_reward_text_aera = 0x7f090647;
    public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f090648;
    public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f090649;
    public static final int ksad_reward_time_close_dialog_desc = 0x7f09064a;
    public static final int ksad_reward_time_close_dialog_detail = 0x7f09064b;
    public static final int ksad_reward_time_close_dialog_icon = 0x7f09064c;
    public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f09064d;
    public static final int ksad_reward_time_close_dialog_title = 0x7f09064e;
    public static final int ksad_right_area_webview = 0x7f09064f;
    public static final int ksad_right_area_webview_container = 0x7f090650;
    public static final int ksad_right_close = 0x7f090651;
    public static final int ksad_right_slide = 0x7f090652;
    public static final int ksad_root_container = 0x7f090653;
    public static final int ksad_rotate_action = 0x7f090654;
    public static final int ksad_rotate_layout = 0x7f090655;
    public static final int ksad_rotate_root = 0x7f090656;
    public static final int ksad_rotate_text = 0x7f090657;
    public static final int ksad_rotate_view = 0x7f090658;
    /**
     * ksad_score_fifth and ksad_score_fourth are 0x7f090659 and 0x7f09065a. Their order is
     * alphabetical ("fi" before "fo"), so the values do not rank the scores.
     */
    public static final int ksad_score_fifth = 0x7f090659;
    public static final int ksad_score_fourth = 0x7f09065a;
    public static final int ksad_second_confirm_cancle = 0x7f09065b;
    public static final int ksad_second_confirm_content_view = 0x7f09065c;
    public static final int ksad_second_confirm_ensure = 0x7f09065d;
    public static final int ksad_second_confirm_root_view = 0x7f09065e;
    public static final int ksad_shake_action = 0x7f09065f;
    public static final int ksad_shake_center_circle_area = 0x7f090660;
    public static final int ksad_shake_center_circle_area_bg = 0x7f090661;
    public static final int ksad_shake_center_icon = 0x7f090662;
    public static final int ksad_shake_center_root = 0x7f090663;
    public static final int ksad_shake_center_sub_title = 0x7f090664;
    public static final int ksad_shake_center_title = 0x7f090665;
    public static final int ksad_shake_layout = 0x7f090666;
    public static final int ksad_shake_root = 0x7f090667;
    public static final int ksad_shake_text = 0x7f090668;
    public static final int ksad_shake_tips_label = 0x7f090669;
    public static final int ksad_shake_view = 0x7f09066a;
    public static final int ksad_shield_img = 0x7f09066b;
    public static final int ksad_shield_relief_btn = 0x7f09066c;
    public static final int ksad_shield_title = 0x7f09066d;
    public static final int ksad_shoot_refresh_view = 0x7f09066e;
    public static final int ksad_skip_icon = 0x7f09066f;
    public static final int ksad_skip_view_area = 0x7f090670;
    public static final int ksad_skip_view_divider = 0x7f090671;
    public static final int ksad_skip_view_skip = 0x7f090672;
    public static final int ksad_skip_view_timer = 0x7f090673;
    public static final int ksad_slide_layout = 0x7f090674;
    public static final int ksad_slide_left_guide = 0x7f090675;
    public static final int ksad_slide_left_guide_view_stub = 0x7f090676;
    public static final int ksad_slide_play_like_image = 0x7f090677;
    public static final int ksad_slide_play_view_pager = 0x7f090678;
    public static final int ksad_slide_profile_container = 0x7f090679;
    public static final int ksad_slide_profile_cover = 0x7f09067a;
    public static final int ksad_slide_profile_selected = 0x7f09067b;
    public static final int ksad_slide_profile_video_play_btn = 0x7f09067c;
    public static final int ksad_slide_shoot_refresh_view = 0x7f09067d;
    public static final int ksad_slide_up_guide = 0x7f09067e;
    public static final int ksad_slide_up_guide_view_stub = 0x7f09067f;
    public static final int ksad_space = 0x7f090680;
    /**
     * The ksad_splash_ names span 0x7f090681 to 0x7f0906a7. ksad_splash_slideTouchView and
     * ksad_splash_slideView come before ksad_splash_slide_actiontext because uppercase 'T' and 'V'
     * sort below '_'.
     */
    public static final int ksad_splash_actionbar_full_screen = 0x7f090681;
    public static final int ksad_splash_actionbar_native = 0x7f090682;
    public static final int ksad_splash_actionbar_native_root = 0x7f090683;
    public static final int ksad_splash_actionbar_native_stub = 0x7f090684;
    public static final int ksad_splash_actionbar_text = 0x7f090685;
    public static final int ksad_splash_background = 0x7f090686;
    public static final int ksad_splash_circle_skip_left_view = 0x7f090687;
    public static final int ksad_splash_circle_skip_right_view = 0x7f090688;
    public static final int ksad_splash_default_desc = 0x7f090689;
    public static final int ksad_splash_default_icon = 0x7f09068a;
    public static final int ksad_splash_default_image_view = 0x7f09068b;
    public static final int ksad_splash_default_image_view_container = 0x7f09068c;
    public static final int ksad_splash_default_img = 0x7f09068d;
    public static final int ksad_splash_default_tips = 0x7f09068e;
    public static final int ksad_splash_default_title = 0x7f09068f;
    public static final int ksad_splash_end_card_giftbox_view = 0x7f090690;
    public static final int ksad_splash_end_card_native_bg = 0x7f090691;
    public static final int ksad_splash_end_card_native_dialog_root = 0x7f090692;
    public static final int ksad_splash_end_card_native_root = 0x7f090693;
    public static final int ksad_splash_end_card_native_view = 0x7f090694;
    public static final int ksad_splash_endcard_actionbar = 0x7f090695;
    public static final int ksad_splash_endcard_close_img = 0x7f090696;
    public static final int ksad_splash_endcard_view_stub = 0x7f090697;
    public static final int ksad_splash_foreground = 0x7f090698;
    public static final int ksad_splash_left_top_root = 0x7f090699;
    public static final int ksad_splash_logo_container = 0x7f09069a;
    public static final int ksad_splash_preload_left_tips = 0x7f09069b;
    public static final int ksad_splash_preload_right_tips = 0x7f09069c;
    public static final int ksad_splash_right_top_root = 0x7f09069d;
    public static final int ksad_splash_root_container = 0x7f09069e;
    public static final int ksad_splash_skip_left_view = 0x7f09069f;
    public static final int ksad_splash_skip_right_view = 0x7f0906a0;
    public static final int ksad_splash_slideTouchView = 0x7f0906a1;
    public static final int ksad_splash_slideView = 0x7f0906a2;
    public static final int ksad_splash_slide_actiontext = 0x7f0906a3;
    public static final int ksad_splash_slide_title = 0x7f0906a4;
    public static final int ksad_splash_sound = 0x7f0906a5;
    public static final int ksad_splash_video_player = 0x7f0906a6;
    public static final int ksad_splash_webview_container = 0x7f0906a7;
    public static final int ksad_split_land_ad_feed_video = 0x7f0906a8;
    public static final int ksad_split_mini_close_btn = 0x7f0906a9;
    public static final int ksad_split_texture = 0x7f0906aa;
    public static final int ksad_status_tv = 0x7f0906ab;
    public static final int ksad_swipe = 0x7f0906ac;
    public static final int ksad_tab_strip = 0x7f0906ad;
    public static final int ksad_tab_text = 0x7f0906ae;
    public static final int ksad_tf_h5_ad_desc = 0x7f0906af;
    public static final int ksad_tf_h5_open_btn = 0x7f0906b0;
    public static final int ksad_title = 0x7f0906b1;
    public static final int ksad_title_bar = 0x7f0906b2;
    public static final int ksad_title_look_related = 0x7f0906b3;
    public static final int ksad_titlebar_back_btn = 0x7f0906b4;
    public static final int ksad_tk_dialog_container = 0x7f0906b5;
    public static final int ksad_tk_root_container = 0x7f0906b6;
    public static final int ksad_tk_view = 0x7f0906b7;
    public static final int ksad_toast_view = 0x7f0906b8;
    public static final int ksad_top_flag_layout = 0x7f0906b9;
    public static final int ksad_top_layout = 0x7f0906ba;
    public static final int ksad_top_left = 0x7f0906bb;
    public static final int ksad_top_toolbar_close_tip = 0x7f0906bc;
    public static final int ksad_total_count_down_text = 0x7f0906bd;
    public static final int ksad_translate_progress = 0x7f0906be;
    public static final int ksad_trend_feed_margin = 0x7f0906bf;
    public static final int ksad_trend_list_panel = 0x7f0906c0;
    public static final int ksad_trend_list_panel_close_button = 0x7f0906c1;
    public static final int ksad_trend_list_panel_layout = 0x7f0906c2;
    public static final int ksad_trend_list_panel_space = 0x7f0906c3;
    public static final int ksad_trend_panel_title = 0x7f0906c4;
    public static final int ksad_trends_feed_info_text = 0x7f0906c5;
    public static final int ksad_trends_feed_title = 0x7f0906c6;
    public static final int ksad_trends_feed_title_info = 0x7f0906c7;
    public static final int ksad_trends_rolling_container = 0x7f0906c8;
    public static final int ksad_trends_rolling_trend_name1 = 0x7f0906c9;
    public static final int ksad_trends_rolling_trend_name2 = 0x7f0906ca;
    public static final int ksad_trends_rolling_trend_name_layout = 0x7f0906cb;
    /**
     * The ksad_tube_ names start at 0x7f0906cc and continue one by one through
     * ksad_tube_episode_playing_base at 0x7f0906de, 19 entries in all.
     */
    public static final int ksad_tube_channel_card_ry = 0x7f0906cc;
    public static final int ksad_tube_channel_title = 0x7f0906cd;
    public static final int ksad_tube_cover = 0x7f0906ce;
    public static final int ksad_tube_cover_container = 0x7f0906cf;
    public static final int ksad_tube_desc = 0x7f0906d0;
    public static final int ksad_tube_detail_title_bar = 0x7f0906d1;
    public static final int ksad_tube_enter_arrow = 0x7f0906d2;
    public static final int ksad_tube_enter_container = 0x7f0906d3;
    public static final int ksad_tube_enter_dot = 0x7f0906d4;
    public static final int ksad_tube_enter_episode_num = 0x7f0906d5;
    public static final int ksad_tube_enter_tube_name = 0x7f0906d6;
    public static final int ksad_tube_episode_bottom_cover = 0x7f0906d7;
    public static final int ksad_tube_episode_cover = 0x7f0906d8;
    public static final int ksad_tube_episode_item_root = 0x7f0906d9;
    public static final int ksad_tube_episode_lock = 0x7f0906da;
    public static final int ksad_tube_episode_lock_base = 0x7f0906db;
    public static final int ksad_tube_episode_lock_cover = 0x7f0906dc;
    public static final int ksad_tube_episode_playing_anim = 0x7f0906dd;
    public static final int ksad_tube_episode_playing_base = 0x7f0906de;

    /**
     * sig_native_video_bottom_progress is 0x7f0909c9, decimal 2131298761 (base plus 2505). The
     * sig_native_video_ names then rise by one through sig_native_video_thumb at 0x7f0909d5.
     */
    public static final int sig_native_video_bottom_progress = 0x7f0909c9;
    public static final int sig_native_video_fullscreen_btn = 0x7f0909ca;
    public static final int sig_native_video_fullscreen_rl = 0x7f0909cb;
    public static final int sig_native_video_layout_bottom = 0x7f0909cc;
    public static final int sig_native_video_layout_top = 0x7f0909cd;
    public static final int sig_native_video_replay_btn = 0x7f0909ce;
    public static final int sig_native_video_replay_rl = 0x7f0909cf;
    public static final int sig_native_video_sound_btn = 0x7f0909d0;
    public static final int sig_native_video_sound_rl = 0x7f0909d1;
    public static final int sig_native_video_start_btn = 0x7f0909d2;
    public static final int sig_native_video_start_rl = 0x7f0909d3;
    public static final int sig_native_video_surface_container = 0x7f0909d4;
    public static final int sig_native_video_thumb = 0x7f0909d5;
    public static final int sig_not_close_tv = 0x7f0909d6;
    public static final int sig_not_show_tv = 0x7f0909d7;
    /**
     * sig_shakeDescView, sig_shakeImageView and sig_shakeTitleView precede sig_shake_view,
     * 0x7f0909db, because 'D', 'I' and 'T' all sort below '_'.
     */
    public static final int sig_shakeDescView = 0x7f0909d8;
    public static final int sig_shakeImageView = 0x7f0909d9;
    public static final int sig_shakeTitleView = 0x7f0909da;
    public static final int sig_shake_view = 0x7f0909db;
    public static final int sig_splash_template_ad_container = 0x7f0909dc;
    public static final int sig_suggest_et = 0x7f0909dd;
    public static final int sin = 0x7f0909de;
    public static final int sizeLayoutView = 0x7f0909df;
    /**
     * The sjm_ names run from sjm_ad_RewardVideoView at 0x7f0909e0 to sjm_webView_dsp_ad_page at
     * 0x7f090a2f. That is 0xa2f minus 0x9e0, which is 79, plus one, giving 80 ids.
     */
    public static final int sjm_ad_RewardVideoView = 0x7f0909e0;
    public static final int sjm_ad_info_bottom_ll = 0x7f0909e1;
    public static final int sjm_ad_info_container = 0x7f0909e2;
    public static final int sjm_ad_info_ll = 0x7f0909e3;
    public static final int sjm_ad_mediaView = 0x7f0909e4;
    public static final int sjm_appwidget_text = 0x7f0909e5;
    public static final int sjm_bd_fl = 0x7f0909e6;
    public static final int sjm_btn_download = 0x7f0909e7;
    public static final int sjm_button_close = 0x7f0909e8;
    public static final int sjm_button_dismiss = 0x7f0909e9;
    public static final int sjm_button_mute = 0x7f0909ea;
    public static final int sjm_button_play = 0x7f0909eb;
    public static final int sjm_button_skip = 0x7f0909ec;
    public static final int sjm_button_state = 0x7f0909ed;
    public static final int sjm_button_state_bottom = 0x7f0909ee;
    public static final int sjm_close = 0x7f0909ef;
    public static final int sjm_close_btn = 0x7f0909f0;
    public static final int sjm_close_iv = 0x7f0909f1;
    public static final int sjm_custom_container = 0x7f0909f2;
    public static final int sjm_download_confirm_close = 0x7f0909f3;
    public static final int sjm_download_confirm_confirm = 0x7f0909f4;
    public static final int sjm_download_confirm_content = 0x7f0909f5;
    public static final int sjm_download_confirm_holder = 0x7f0909f6;
    public static final int sjm_download_confirm_progress_bar = 0x7f0909f7;
    public static final int sjm_download_confirm_reload_button = 0x7f0909f8;
    public static final int sjm_feed_ll = 0x7f0909f9;
    public static final int sjm_gdt_media_view = 0x7f0909fa;
    public static final int sjm_gm_webView = 0x7f0909fb;
    public static final int sjm_image_ad = 0x7f0909fc;
    public static final int sjm_image_logo = 0x7f0909fd;
    public static final int sjm_image_logo_bottom = 0x7f0909fe;
    /**
     * sjm_img_1, sjm_img_2 and sjm_img_3 cross a carry, from 0x7f0909ff to 0x7f090a00 and
     * 0x7f090a01, while still stepping by exactly one.
     */
    public static final int sjm_img_1 = 0x7f0909ff;
    public static final int sjm_img_2 = 0x7f090a00;
    public static final int sjm_img_3 = 0x7f090a01;
    public static final int sjm_img_logo = 0x7f090a02;
    public static final int sjm_img_poster = 0x7f090a03;
    public static final int sjm_infoView_ad = 0x7f090a04;
    public static final int sjm_inter_ad_view = 0x7f090a05;
    public static final int sjm_inter_btn = 0x7f090a06;
    public static final int sjm_ks_ad_mediaView = 0x7f090a07;
    public static final int sjm_ks_button_dismiss = 0x7f090a08;
    public static final int sjm_ks_button_skip = 0x7f090a09;
    public static final int sjm_ks_image_ad = 0x7f090a0a;
    public static final int sjm_ks_nativeAdContainer = 0x7f090a0b;
    public static final int sjm_mediaView_video = 0x7f090a0c;
    public static final int sjm_nativeAdContainer = 0x7f090a0d;
    public static final int sjm_native_3img = 0x7f090a0e;
    public static final int sjm_native_3img_ad_container = 0x7f090a0f;
    public static final int sjm_native_3img_desc = 0x7f090a10;
    public static final int sjm_native_3img_title = 0x7f090a11;
    public static final int sjm_native_ad_container = 0x7f090a12;
    public static final int sjm_native_baidulogo = 0x7f090a13;
    public static final int sjm_native_brand_name = 0x7f090a14;
    public static final int sjm_native_icon_image = 0x7f090a15;
    public static final int sjm_native_main_image = 0x7f090a16;
    public static final int sjm_native_text = 0x7f090a17;
    public static final int sjm_native_title = 0x7f090a18;
    public static final int sjm_oneway_img_bg = 0x7f090a19;
    public static final int sjm_oneway_img_icon = 0x7f090a1a;
    public static final int sjm_onewaytv_title = 0x7f090a1b;
    public static final int sjm_skip_view = 0x7f090a1c;
    public static final int sjm_splash_ad_container = 0x7f090a1d;
    public static final int sjm_splash_container = 0x7f090a1e;
    public static final int sjm_splash_skip_view = 0x7f090a1f;
    public static final int sjm_splash_skip_view_container = 0x7f090a20;
    public static final int sjm_textView_desc = 0x7f090a21;
    public static final int sjm_textView_title = 0x7f090a22;
    public static final int sjm_text_desc = 0x7f090a23;
    public static final int sjm_text_title = 0x7f090a24;
    public static final int sjm_time_text = 0x7f090a25;
    public static final int sjm_tt_ad_desc = 0x7f090a26;
    public static final int sjm_tt_ad_desc_bottom = 0x7f090a27;
    public static final int sjm_tt_ad_title = 0x7f090a28;
    public static final int sjm_tt_ad_title_bottom = 0x7f090a29;
    public static final int sjm_videoView_ad = 0x7f090a2a;
    public static final int sjm_videoView_ad_pb = 0x7f090a2b;
    public static final int sjm_video_button_countDown = 0x7f090a2c;
    public static final int sjm_view_adMark = 0x7f090a2d;
    public static final int sjm_view_adMark_bottom = 0x7f090a2e;
    public static final int sjm_webView_dsp_ad_page = 0x7f090a2f;
    /**
     * skipCollapsed (0x7f090a30) comes before skipped (0x7f090a31) because 'C' (67) sorts below
     * 'p' (112). The shared letters "skip" do not make them related values.
     */
    public static final int skipCollapsed = 0x7f090a30;
    public static final int skipped = 0x7f090a31;
    public static final int slide = 0x7f090a32;
    public static final int sliding_pane_detail_container = 0x7f090a33;
    public static final int sliding_pane_layout = 0x7f090a34;
    public static final int small = 0x7f090a35;
    public static final int snackbar_action = 0x7f090a36;
    public static final int snackbar_text = 0x7f090a37;
    public static final int snap = 0x7f090a38;
    public static final int snapMargins = 0x7f090a39;
    public static final int software = 0x7f090a3a;
    public static final int south = 0x7f090a3b;
    public static final int spaceSlider = 0x7f090a3c;
    public static final int spacer = 0x7f090a3d;
    public static final int special_effects_controller_view_tag = 0x7f090a3e;
    public static final int speedSlider = 0x7f090a3f;
    public static final int spinner = 0x7f090a40;
    public static final int splash_end_card_view = 0x7f090a41;
    public static final int splash_full_tk_play_card_view = 0x7f090a42;
    public static final int splash_play_card_view = 0x7f090a43;
    public static final int splash_tk_play_card_view = 0x7f090a44;
    public static final int spline = 0x7f090a45;
    public static final int split_action_bar = 0x7f090a46;
    public static final int spread = 0x7f090a47;
    public static final int spread_inside = 0x7f090a48;
    public static final int spring = 0x7f090a49;
    public static final int square = 0x7f090a4a;
    /**
     * src_atop, src_in and src_over are three ints, 0x7f090a4b to 0x7f090a4d. Code that maps them
     * to another type must handle each one, because they share no bit pattern to test.
     */
    public static final int src_atop = 0x7f090a4b;
    public static final int src_in = 0x7f090a4c;
    public static final int src_over = 0x7f090a4d;
    public static final int standard = 0x7f090a4e;
    public static final int standardDescView = 0x7f090a4f;
    public static final int standardView = 0x7f090a50;
    public static final int start = 0x7f090a51;
    public static final int startHorizontal = 0x7f090a52;
    public static final int startInside = 0x7f090a53;
    public static final int startTimeView = 0x7f090a54;
    public static final int startToEnd = 0x7f090a55;
    public static final int startVertical = 0x7f090a56;
    public static final int staticLayout = 0x7f090a57;
    public static final int staticPostLayout = 0x7f090a58;
    public static final int status_bar_latest_event_content = 0x7f090a59;
    public static final int stepViewContainer = 0x7f090a5a;
    public static final int stop = 0x7f090a5b;
    public static final int storagePathView = 0x7f090a5c;
    public static final int storeButton = 0x7f090a5d;
    public static final int stretch = 0x7f090a5e;
    public static final int submenuarrow = 0x7f090a5f;
    public static final int submit_area = 0x7f090a60;
    public static final int subtitleView = 0x7f090a61;
    public static final int supportScrollUp = 0x7f090a62;
    public static final int switchWidget = 0x7f090a63;
    public static final int tabLayout = 0x7f090a64;
    public static final int tabMode = 0x7f090a65;
    public static final int tagNameEditView = 0x7f090a66;
    public static final int tagView = 0x7f090a67;
    /**
     * The tag_ names run from tag_accessibility_actions at 0x7f090a68 to
     * tag_window_insets_animation_callback at 0x7f090a74. That is 12 apart, so 13 keys. Each holds
     * its own slot when used with View.setTag(int, Object), so two features storing under
     * different keys do not overwrite each other.
     */
    public static final int tag_accessibility_actions = 0x7f090a68;
    public static final int tag_accessibility_clickable_spans = 0x7f090a69;
    public static final int tag_accessibility_heading = 0x7f090a6a;
    public static final int tag_accessibility_pane_title = 0x7f090a6b;
    public static final int tag_on_apply_window_listener = 0x7f090a6c;
    public static final int tag_on_receive_content_listener = 0x7f090a6d;
    public static final int tag_on_receive_content_mime_types = 0x7f090a6e;
    public static final int tag_screen_reader_focusable = 0x7f090a6f;
    public static final int tag_state_description = 0x7f090a70;
    public static final int tag_transition_group = 0x7f090a71;
    public static final int tag_unhandled_key_event_manager = 0x7f090a72;
    public static final int tag_unhandled_key_listeners = 0x7f090a73;
    public static final int tag_window_insets_animation_callback = 0x7f090a74;
    public static final int tagsContainer = 0x7f090a75;
    public static final int testButton = 0x7f090a76;
    public static final int testInterfaceItem = 0x7f090a77;
    public static final int testView = 0x7f090a78;
    /**
     * text and text2 are 0x7f090a79 and 0x7f090a7a. textEnd, textStart and textTop are separate
     * ids placed by letter order, not by position on screen.
     */
    public static final int text = 0x7f090a79;
    public static final int text2 = 0x7f090a7a;
    public static final int textEnd = 0x7f090a7b;
    public static final int textIconColorView = 0x7f090a7c;
    public static final int textSizeSlider = 0x7f090a7d;
    public static final int textSpacerNoButtons = 0x7f090a7e;
    public static final int textSpacerNoTitle = 0x7f090a7f;
    public static final int textStart = 0x7f090a80;
    public static final int textTop = 0x7f090a81;
    public static final int textView = 0x7f090a82;
    public static final int text_input_end_icon = 0x7f090a83;
    public static final int text_input_error_icon = 0x7f090a84;
    public static final int text_input_start_icon = 0x7f090a85;
    public static final int textinput_counter = 0x7f090a86;
    public static final int textinput_error = 0x7f090a87;
    public static final int textinput_helper_text = 0x7f090a88;
    public static final int textinput_placeholder = 0x7f090a89;
    public static final int textinput_prefix_text = 0x7f090a8a;
    public static final int textinput_suffix_text = 0x7f090a8b;
    public static final int themeBkg = 0x7f090a8c;
    public static final int themeEditText = 0x7f090a8d;
    public static final int themeView = 0x7f090a8e;
    public static final int time = 0x7f090a8f;
    public static final int tipsView = 0x7f090a90;
    /**
     * title, titleBar, title_bar and the ksad_title_bar entry are four distinct values. titleBar
     * is 0x7f090a92 and title_bar is 0x7f090a98, so the spelling decides which view a lookup
     * returns.
     */
    public static final int title = 0x7f090a91;
    public static final int titleBar = 0x7f090a92;
    public static final int titleContainer = 0x7f090a93;
    public static final int titleDividerNoCustom = 0x7f090a94;
    public static final int titleSizeView = 0x7f090a95;
    public static final int titleView = 0x7f090a96;
    public static final int titleViewContainer = 0x7f090a97;
    public static final int title_bar = 0x7f090a98;
    public static final int title_template = 0x7f090a99;
    public static final int title_test = 0x7f090a9a;
    /**
     * The tobid_ names fill 0x7f090a9b to 0x7f090ad2, 56 ids: 11 banner, 23 interstitial and 22
     * splash entries. The three groups repeat suffixes such as cta_bt and logo_image under
     * different values.
     */
    public static final int tobid_banner_bg_shade = 0x7f090a9b;
    public static final int tobid_banner_blur_image = 0x7f090a9c;
    public static final int tobid_banner_click_group = 0x7f090a9d;
    public static final int tobid_banner_close_image = 0x7f090a9e;
    public static final int tobid_banner_cta_bt = 0x7f090a9f;
    public static final int tobid_banner_desc_tv = 0x7f090aa0;
    public static final int tobid_banner_logo_image = 0x7f090aa1;
    public static final int tobid_banner_post_group = 0x7f090aa2;
    public static final int tobid_banner_post_image = 0x7f090aa3;
    public static final int tobid_banner_post_media = 0x7f090aa4;
    public static final int tobid_banner_tittle_tv = 0x7f090aa5;
    public static final int tobid_interstitial_bg_shade = 0x7f090aa6;
    public static final int tobid_interstitial_blur_image = 0x7f090aa7;
    public static final int tobid_interstitial_click_group = 0x7f090aa8;
    public static final int tobid_interstitial_cta_bt = 0x7f090aa9;
    public static final int tobid_interstitial_cta_bt_gd = 0x7f090aaa;
    public static final int tobid_interstitial_desc_tv = 0x7f090aab;
    public static final int tobid_interstitial_icon_image = 0x7f090aac;
    public static final int tobid_interstitial_logo_image = 0x7f090aad;
    public static final int tobid_interstitial_post_group = 0x7f090aae;
    public static final int tobid_interstitial_post_image = 0x7f090aaf;
    public static final int tobid_interstitial_post_media = 0x7f090ab0;
    public static final int tobid_interstitial_privacy_group = 0x7f090ab1;
    public static final int tobid_interstitial_privacy_ll = 0x7f090ab2;
    public static final int tobid_interstitial_shake_group = 0x7f090ab3;
    public static final int tobid_interstitial_shake_image = 0x7f090ab4;
    public static final int tobid_interstitial_shake_layout = 0x7f090ab5;
    public static final int tobid_interstitial_shake_text = 0x7f090ab6;
    public static final int tobid_interstitial_skip_ll = 0x7f090ab7;
    public static final int tobid_interstitial_skip_shade = 0x7f090ab8;
    public static final int tobid_interstitial_skip_text = 0x7f090ab9;
    public static final int tobid_interstitial_sound_and_skip_layout = 0x7f090aba;
    public static final int tobid_interstitial_sound_image = 0x7f090abb;
    public static final int tobid_interstitial_tittle_tv = 0x7f090abc;
    public static final int tobid_splash_bg_shade = 0x7f090abd;
    public static final int tobid_splash_blur_image = 0x7f090abe;
    public static final int tobid_splash_cta_bt = 0x7f090abf;
    public static final int tobid_splash_cta_bt_gd = 0x7f090ac0;
    public static final int tobid_splash_desc_tv = 0x7f090ac1;
    public static final int tobid_splash_icon_image = 0x7f090ac2;
    public static final int tobid_splash_icon_text_layout = 0x7f090ac3;
    public static final int tobid_splash_logo_image = 0x7f090ac4;
    public static final int tobid_splash_post_group = 0x7f090ac5;
    public static final int tobid_splash_post_image = 0x7f090ac6;
    public static final int tobid_splash_post_media = 0x7f090ac7;
    public static final int tobid_splash_privacy_ll = 0x7f090ac8;
    public static final int tobid_splash_shake_group = 0x7f090ac9;
    public static final int tobid_splash_shake_image = 0x7f090aca;
    public static final int tobid_splash_shake_layout = 0x7f090acb;
    public static final int tobid_splash_shake_text = 0x7f090acc;
    public static final int tobid_splash_skip_ll = 0x7f090acd;
    public static final int tobid_splash_skip_shade = 0x7f090ace;
    public static final int tobid_splash_skip_text = 0x7f090acf;
    public static final int tobid_splash_sound_and_skip_layout = 0x7f090ad0;
    public static final int tobid_splash_sound_image = 0x7f090ad1;
    public static final int tobid_splash_tittle_tv = 0x7f090ad2;
    public static final int toggle = 0x7f090ad3;
    public static final int toolbar = 0x7f090ad4;
    public static final int top = 0x7f090ad5;
    public static final int topBar = 0x7f090ad6;
    public static final int topPanel = 0x7f090ad7;
    public static final int topShadowView = 0x7f090ad8;
    public static final int touch_outside = 0x7f090ad9;
    public static final int transitionToEnd = 0x7f090ada;
    public static final int transitionToStart = 0x7f090adb;
    public static final int transition_current_scene = 0x7f090adc;
    public static final int transition_layout_save = 0x7f090add;
    public static final int transition_position = 0x7f090ade;
    public static final int transition_scene_layoutid_cache = 0x7f090adf;
    public static final int transition_transform = 0x7f090ae0;
    public static final int transparency_layout = 0x7f090ae1;
    public static final int transparency_seekbar = 0x7f090ae2;
    public static final int transparency_text = 0x7f090ae3;
    public static final int transparency_title = 0x7f090ae4;
    public static final int triangle = 0x7f090ae5;
    /**
     * The tt_appdownloader_ names run from 0x7f090ae6 to 0x7f090af1. That is 11 apart, so 12 ids,
     * with download_progress and download_progress_new kept as two separate constants.
     */
    public static final int tt_appdownloader_action = 0x7f090ae6;
    public static final int tt_appdownloader_desc = 0x7f090ae7;
    public static final int tt_appdownloader_download_progress = 0x7f090ae8;
    public static final int tt_appdownloader_download_progress_new = 0x7f090ae9;
    public static final int tt_appdownloader_download_size = 0x7f090aea;
    public static final int tt_appdownloader_download_status = 0x7f090aeb;
    public static final int tt_appdownloader_download_success = 0x7f090aec;
    public static final int tt_appdownloader_download_success_size = 0x7f090aed;
    public static final int tt_appdownloader_download_success_status = 0x7f090aee;
    public static final int tt_appdownloader_download_text = 0x7f090aef;
    public static final int tt_appdownloader_icon = 0x7f090af0;
    public static final int tt_appdownloader_root = 0x7f090af1;
    /**
     * tv_action through tv_wifi_tips fill 0x7f090af2 to 0x7f090b1c, 43 ids. tv_permission_desc and
     * tv_permission_description are different values, 0x7f090b0a and 0x7f090b0b.
     */
    public static final int tv_action = 0x7f090af2;
    public static final int tv_app_detail = 0x7f090af3;
    public static final int tv_app_developer = 0x7f090af4;
    public static final int tv_app_name = 0x7f090af5;
    public static final int tv_app_name_title = 0x7f090af6;
    public static final int tv_app_privacy = 0x7f090af7;
    public static final int tv_app_updatetime = 0x7f090af8;
    public static final int tv_app_version = 0x7f090af9;
    public static final int tv_app_version_desc = 0x7f090afa;
    public static final int tv_app_version_desc_spare = 0x7f090afb;
    public static final int tv_app_version_title = 0x7f090afc;
    public static final int tv_close = 0x7f090afd;
    public static final int tv_close_tip = 0x7f090afe;
    public static final int tv_desc = 0x7f090aff;
    public static final int tv_empty = 0x7f090b00;
    public static final int tv_empty_view = 0x7f090b01;
    public static final int tv_give_up = 0x7f090b02;
    public static final int tv_info = 0x7f090b03;
    public static final int tv_key = 0x7f090b04;
    public static final int tv_line1 = 0x7f090b05;
    public static final int tv_line2 = 0x7f090b06;
    public static final int tv_message = 0x7f090b07;
    public static final int tv_name = 0x7f090b08;
    public static final int tv_no_more_reminders = 0x7f090b09;
    public static final int tv_permission_desc = 0x7f090b0a;
    public static final int tv_permission_description = 0x7f090b0b;
    public static final int tv_permission_title = 0x7f090b0c;
    public static final int tv_pkg_name = 0x7f090b0d;
    public static final int tv_privacy_policy = 0x7f090b0e;
    public static final int tv_radius_title = 0x7f090b0f;
    public static final int tv_right_arrow = 0x7f090b10;
    public static final int tv_right_desc = 0x7f090b11;
    public static final int tv_size = 0x7f090b12;
    public static final int tv_slide_down_title = 0x7f090b13;
    public static final int tv_small_task_begin_time = 0x7f090b14;
    public static final int tv_small_task_status = 0x7f090b15;
    public static final int tv_split = 0x7f090b16;
    public static final int tv_task_begin_time = 0x7f090b17;
    public static final int tv_task_status = 0x7f090b18;
    public static final int tv_title = 0x7f090b19;
    public static final int tv_value = 0x7f090b1a;
    public static final int tv_version = 0x7f090b1b;
    public static final int tv_wifi_tips = 0x7f090b1c;
    public static final int twist_right_first_image = 0x7f090b1d;
    public static final int typeView = 0x7f090b1e;
    public static final int uidView = 0x7f090b1f;
    public static final int unchecked = 0x7f090b20;
    public static final int uniform = 0x7f090b21;
    public static final int unlabeled = 0x7f090b22;
    public static final int up = 0x7f090b23;
    public static final int upButton = 0x7f090b24;
    public static final int updateTipsConfig = 0x7f090b25;
    public static final int uriView = 0x7f090b26;
    public static final int useLogo = 0x7f090b27;
    public static final int valueView = 0x7f090b28;
    public static final int vertical = 0x7f090b29;
    public static final int vertical_only = 0x7f090b2a;
    public static final int video_cover = 0x7f090b2b;
    public static final int viewPager = 0x7f090b2c;
    /**
     * view_activity_root and the view_ names after it form one run up to view_transition at
     * 0x7f090b3d. view_stub_action_bar and view_stub_action_bar_landscape are two ids, so the
     * landscape one needs its own lookup.
     */
    public static final int view_activity_root = 0x7f090b2d;
    public static final int view_arrow_down = 0x7f090b2e;
    public static final int view_card_container = 0x7f090b2f;
    public static final int view_color = 0x7f090b30;
    public static final int view_container = 0x7f090b31;
    public static final int view_content = 0x7f090b32;
    public static final int view_expand = 0x7f090b33;
    public static final int view_info_container = 0x7f090b34;
    public static final int view_keyboard = 0x7f090b35;
    public static final int view_offset_helper = 0x7f090b36;
    public static final int view_radius_divider = 0x7f090b37;
    public static final int view_shadow = 0x7f090b38;
    public static final int view_stub_action_bar = 0x7f090b39;
    public static final int view_stub_action_bar_landscape = 0x7f090b3a;
    public static final int view_title_container = 0x7f090b3b;
    public static final int view_trans_root = 0x7f090b3c;
    public static final int view_transition = 0x7f090b3d;
    /**
     * The view_tree_ names, 0x7f090b3e to 0x7f090b41, read as tag keys. They are four separate
     * slots, so a value stored under one is not visible through another.
     */
    public static final int view_tree_lifecycle_owner = 0x7f090b3e;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090b3f;
    public static final int view_tree_saved_state_registry_owner = 0x7f090b40;
    public static final int view_tree_view_model_store_owner = 0x7f090b41;
    public static final int visible = 0x7f090b42;
    public static final int visible_removing_fragment_view_tag = 0x7f090b43;
    /**
     * webView and web_view are two ids, 0x7f090b44 and 0x7f090b45. ksad_right_area_webview and the
     * klevin_ web names are different values again.
     */
    public static final int webView = 0x7f090b44;
    public static final int web_view = 0x7f090b45;
    public static final int west = 0x7f090b46;
    public static final int widthSeekBar = 0x7f090b47;
    public static final int withText = 0x7f090b48;
    public static final int with_icon = 0x7f090b49;
    public static final int withinBounds = 0x7f090b4a;
    public static final int wrap = 0x7f090b4b;
    public static final int wrap_content = 0x7f090b4c;
    public static final int wrap_content_constrained = 0x7f090b4d;
    public static final int wrapped_composition_tag = 0x7f090b4e;
    /**
     * x_left and x_right close the table at 0x7f090b4f and 0x7f090b50. x_right is decimal
     * 2131299152, still well under Integer.MAX_VALUE (2147483647), so every value shown is a
     * positive int.
     */
    public static final int x_left = 0x7f090b4f;
    public static final int x_right = 0x7f090b50;

    /**
     * The private constructor stops code outside the class from creating an instance. Reading the
     * static constants never needs one.
     */
    private R$id() {}
}
