package com.obdarex.appmanager;

/**
 * Holds the integer ids that Android assigns to views declared with android:id in layouts. Each
 * field is a compile-time constant, so Java copies its value into every class that reads it. If a
 * value here changes, any class compiled against the old value keeps using it until it is
 * recompiled, so this class and its users must be built together.
 */
public final class R$id {
    /**
     * Android resource ids follow the 0xPPTTEEEE layout: package byte, type byte, entry index.
     * Here 0x7f is the application package, 0x09 is the type shared by every id in this class, and
     * 0x05a0 is this entry's index. Ids must stay unique within the app, because view lookups
     * match on the whole int.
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
    public static final int ksad_pull_to_refresh_animation_view = 0x7f0905c1;
    public static final int ksad_pull_to_refresh_text = 0x7f0905c2;
    /**
     * Each field name must match the id in the layout resource letter for letter, including
     * spelling, because the lookup goes through the generated name. Renaming a field means
     * renaming the id in the layout as well.
     */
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
    /**
     * The jump from 0x7f0905ff to 0x7f090600 is an ordinary carry in the entry index, so the type
     * byte stays 0x09. For example, 0x05ff + 1 = 0x0600.
     */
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
    public static final int ksad_score_fifth = 0x7f090659;
    public static final int ksad_score_fourth = 0x7f09065a;
    /**
     * The name keeps the spelling used in the layout. Callers must use it exactly as it appears
     * here.
     */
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
    /**
     * Ids ending in view_stub appear to name placeholder views whose own id is replaced when the
     * stub inflates. Code should then look the inflated content up under its own id, not the
     * stub's.
     */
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
    /**
     * This is the last entry in the class, with index 0x06de. Counting from 0x05a0, the class
     * holds 0x06de - 0x05a0 + 1 = 319 ids, one per field with no gaps.
     */
    public static final int ksad_tube_episode_playing_base = 0x7f0906de;
}
