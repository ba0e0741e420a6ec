package com.obdarex.appmanager;

/**
 * Holds view id constants as int values in one flat namespace, and these are the numbers layouts
 * and code use to look views up. The class is final and cannot be instantiated, so it only serves
 * as a holder for the constants. Each value follows the Android resource id layout 0xPPTTEEEE:
 * package byte, type byte, then a 16-bit entry index. For the first constant, 0x7f0909c9 splits
 * into package 0x7f, type 0x09 and entry 0x09c9 (2505).
 */
public final class R$id {
    /**
     * Entries run in ascending name order with no gaps. Each following constant is exactly one
     * more than the one before it, so inserting or removing a name shifts every later value. Code
     * that stores these ints outside the process, for example in saved state, must not assume they
     * keep their values from one build to the next.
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
    public static final int sig_shakeDescView = 0x7f0909d8;
    public static final int sig_shakeImageView = 0x7f0909d9;
    public static final int sig_shakeTitleView = 0x7f0909da;
    public static final int sig_shake_view = 0x7f0909db;
    public static final int sig_splash_template_ad_container = 0x7f0909dc;
    public static final int sig_suggest_et = 0x7f0909dd;
    /**
     * Names are kept exactly as they stand, including short or odd ones like this, because other
     * code refers to each one by name. Renaming a field breaks every lookup that uses it.
     */
    public static final int sin = 0x7f0909de;
    public static final int sizeLayoutView = 0x7f0909df;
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
     * This is the last entry before the low byte wraps. After 0x7f0909ff (entry 2559), the next
     * value is 0x7f090a00 (entry 2560), with the carry going into the entry's high byte. The
     * package and type bytes stay 0x7f and 0x09 throughout.
     */
    public static final int sjm_img_1 = 0x7f0909ff;
    /**
     * The carry from 0x7f0909ff stops here: entry 0x0a00 still sits under type 0x09, so the id
     * keeps the same package and type bytes as the earlier entries.
     */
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
     * Names that differ only in case or style, such as skipCollapsed and skipped, are separate ids
     * that sort next to each other. Two entries never share a value, because each name gets its
     * own entry index.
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
     * These tag_ ids are distinct int keys. They can be passed to View.setTag(int, Object) without
     * colliding with one another or with the layout view ids in this class. Since every value here
     * is unique, reusing one of them for a different tag would overwrite whatever data is already
     * stored under that key.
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
     * The names title, title_bar and titleBar are three different ids with different values.
     * Looking a view up with the wrong one returns a different view or null, not an error at
     * compile time.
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
     * The view_tree_ ids are also used as View tag keys. Each one holds its own owner object on a
     * view, and keeping the ids distinct stops those owners from overwriting one another.
     */
    public static final int view_tree_lifecycle_owner = 0x7f090b3e;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090b3f;
    public static final int view_tree_saved_state_registry_owner = 0x7f090b40;
    public static final int view_tree_view_model_store_owner = 0x7f090b41;
    public static final int visible = 0x7f090b42;
    public static final int visible_removing_fragment_view_tag = 0x7f090b43;
    /**
     * webView and web_view are separate ids, 0x7f090b44 and 0x7f090b45. Mixing them up in a lookup
     * returns null or a different view.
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
    public static final int x_left = 0x7f090b4f;
    /**
     * This is the highest id in the class: 0x7f090b50 has entry 0x0b50 (2896). Counting from
     * 0x09c9 (2505) gives 392 consecutive entries, which matches the number of fields declared.
     */
    public static final int x_right = 0x7f090b50;

    /**
     * The private no-argument constructor blocks instantiation, because the class only holds
     * static constants. These fields are static final ints with constant initializers, so Java
     * copies their values into any class that reads them when that class is compiled. If a value
     * changes, the code that uses it must be recompiled, or it will keep the old number.
     */
    private R$id() {}
}
