package com.daldeto.GlooTV1;

public final class R {
    private R() {
        // Prevent instantiation
    }

    // ===== Layouts =====
    public static final class layout {
        private layout() {}

        public static int activity_fullscreen_image = 2131623964;

        public static int activity_login = 2131623965;

        public static int activity_main = 2131623966;

        public static int activity_splash_screen = 2131623967;

        public static int activity_unified_player = 2131623968;

        public static int activity_video_view = 2131623969;

        public static int activity_webview = 2131623970;

        public static int browse_sidebar_device_footer = 2131623971;

        public static int custom_title_with_indicator = 2131623973;

        public static int fragment_image = 2131624001;

        public static int fragment_main = 2131624002;

        public static int fragment_playback_video = 2131624003;

        public static int fragment_promo = 2131624004;

        public static int fragment_vid_playlist = 2131624005;

        public static int fragment_video = 2131624006;

        public static int fragment_web = 2131624007;

        public static int item_browse_card = 2131624010;

        public static int item_empty_state_message = 2131624011;

        public static int item_modern_card = 2131624012;

        public static int item_promo_card = 2131624013;

        public static int item_skeleton_card = 2131624014;

        public static int loading_status_banner = 2131624084;
        public static int logout_button = 2131624085;
        public static int main_fragment_header = 2131624091;
        public static int modal_remote_launch_consent = 2131624106;
        public static int network_status_banner = 2131624139;
        public static int no_internet_dialog = 2131624140;
        public static int overlay_widget_container = 2131624156;
        public static int playlist_update_notification = 2131624157;
        public static int retry_overlay = 2131624174;
        public static int schedule_card_item = 2131624175;
        public static int settings_item = 2131624179;
        public static int settings_item_info = 2131624180;
        public static int view_error_retry = 2131624183;
        public static int view_standalone_promo_player = 2131624184;
        public static int widget_slide_countdown = 2131624185;
        public static int widget_slide_image = 2131624186;
        public static int widget_slide_text = 2131624187;
        public static int widget_slide_video = 2131624188;
        public static int widget_slide_weather = 2131624189;
        public static int your_card_layout = 2131624190;
    }

    // ===== IDs =====
    public static final class id {
        private id() {}

        public static int webView = 2131428205;

        public static int unified_player_root = 2131428185;

        public static int nested_fragment_container = 2131427904;

        public static int progress_bar = 2131427984;

        public static int fragment_container = 2131427674;

        public static int main_browse_fragment = 2131427817;

        public static int focus_overlay = 2131427671;

        public static int signage_canvas = 2131428054;

        public static int schedule_card_title = 2131428015;

        public static int schedule_card_subtitle = 2131428014;

        public static int schedule_card_icon = 2131428012;

        public static int schedule_card_status = 2131428013;

        // Video & Playback

        public static int video_view = 2131428195;

        public static int video_view_activity = 2131428196;

        public static int player_view = 2131427974;

        public static int standalone_promo_player_view = 2131428096;

        public static int slide_player_view = 2131428068;

        // Image Display

        public static int image_view = 2131427744;

        public static int imageView = 2131427741;

        public static int imageViewFallback = 2131427742;

        public static int image_card_view = 2131427743;

        public static int slide_title = 2131428070;

        public static int slide_caption = 2131428063;

        public static int slide_image = 2131428067;

        public static int signalTile = 2131428055;

        public static int widget_flipper = 2131428210;
        public static int widget_title = 2131428211;
        public static int widget_dots = 2131428209;

        public static int tv_message = 2131428182;

        public static int status_text = 2131428105;

        public static int shimmer_view = 2131428049;

        public static int marketing_banner = 2131427821;

        public static int error_container = 2131427593;

        public static int error_title = 2131427597;

        public static int error_message = 2131427596;

        public static int loading_status_spinner = 2131427809;

        public static int loading_status_message = 2131427808;

        public static int offline_mode_button = 2131427928;

        public static int card_root = 2131427475;
        public static int logo_image = 2131427812;
        public static int club_logo = 2131427496;
        public static int club_name = 2131427497;
        public static int card_image_frame = 2131427473;
        public static int card_image = 2131427472;
        public static int card_badge_container = 2131427470;
        public static int card_audio_badge = 2131427469;
        public static int card_count_badge = 2131427471;
        public static int card_metadata = 2131427474;
        public static int card_title = 2131427476;

        public static int progressBar = 2131427983;

        public static int slide_badge = 2131428062;

        public static int slide_countdown_label = 2131428064;

        public static int slide_countdown_time = 2131428065;

        public static int slide_countdown_units = 2131428066;

        public static int slide_value = 2131428071;

        public static int slide_subtitle = 2131428069;

        public static int slide_weather_loading = 2131428075;

        public static int slide_weather_location = 2131428076;

        public static int slide_weather_icon = 2131428073;

        public static int slide_weather_temp = 2131428077;

        public static int slide_weather_condition = 2131428072;

        public static int slide_weather_label = 2131428074;

        public static int device_footer = 2131427555;

        public static int device_footer_meta = 2131427556;

        public static int device_footer_name = 2131427557;

        // Playlist & Updates

        public static int playlist_update_container = 2131427976;

        public static int playlist_update_message = 2131427977;

        public static int playlist_update_tick = 2131427978;

        public static int recyclerView = 2131427991;

        // Custom Views & Buttons

        public static int resync_button = 2131427994;

        public static int buttonLayout = 2131427461;

        public static int buttonSubmitTVId = 2131427463;
        public static int editTextTVId = 2131427581;

        public static int tvTitle = 2131428181;
        public static int tvMessage = 2131428177;
        public static int textViewLoginMessage = 2131428134;
        public static int textViewSupportEmail = 2131428136;
        public static int textViewPreSharedCode = 2131428135;
        public static int textViewTVCodeHelper = 2131428137;
        public static int error_icon = 2131427595;

        public static int gloo_header_logo = 2131427682;

        public static int glooLogo = 2131427681;

        public static int logout_button = 2131427813;

        public static int btn_try_again = 2131427459;

        public static int modalCard = 2131427863;

        public static int btnEnable = 2131427457;

        public static int btnSkip = 2131427458;

        public static int btnDisable = 2131427456;

        // Info Rows / Settings

        public static int settings_item_status = 2131428043;

        public static int tvBulletPoints = 2131428174;

        public static int explanationColumn = 2131427651;

        public static int tvFinalQuestion = 2131428176;

        // Status Indicators

        public static int online_status_indicator = 2131427933;

        public static int tvCodeLoginForm = 2131428175;

        public static int browse_frame = 2131427449;
        public static int card_view = 2131427477;
        public static int empty_state_card = 2131427586;
        public static int empty_state_message = 2131427587;
        public static int header_title = 2131427715;
        public static int imgOverlaySettingsGuide = 2131427745;
        public static int item_count_text_view = 2131427759;
        public static int logoContainer = 2131427811;
        public static int message_text = 2131427860;
        public static int networkGlow = 2131427905;
        public static int networkGrid = 2131427906;
        public static int networkPulseOne = 2131427907;
        public static int networkPulseTwo = 2131427908;
        public static int networkRoamingGlow = 2131427909;
        public static int network_status_banner = 2131427910;
        public static int network_status_icon = 2131427911;
        public static int network_status_indicator = 2131427912;
        public static int network_status_message = 2131427913;
        public static int network_status_retry = 2131427914;
        public static int offline_cache_label = 2131427927;
        public static int operator_health_label = 2131427948;
        public static int overlayGuideSection = 2131427951;
        public static int playButton = 2131427969;
        public static int recovery_icon = 2131427989;
        public static int retry_button = 2131427995;
        public static int retry_now_button = 2131427996;
        public static int settings_item_icon = 2131428042;
        public static int settings_item_title = 2131428044;
        public static int settings_item_value = 2131428045;
        public static int skeleton_card = 2131428057;
        public static int skeleton_overlay = 2131428058;
        public static int tvOverlayGuideCaption = 2131428178;
        public static int tvOverlayGuideSteps = 2131428179;
        public static int tvOverlayGuideTitle = 2131428180;
        public static int tv_recovery_message = 2131428183;
        public static int videoViewSplash = 2131428191;
    }

    // ===== Strings =====
    public static final class string {
        private string() {}

        // ===== Placeholder Messages & Loading States =====
        public static int resync_content = 2131951967;

        // ===== Image Descriptions & Accessibility =====
        public static int image_description = 2131951768;

        public static int club_logo_description = 2131951666;
        public static int gloo_logo_description = 2131951759;
        public static int remote_launch_logo_desc = 2131951949;

        // ===== Playlist & Update Notifications =====
        public static int playlist_updated = 2131951937;
        public static int playlist_update_icon = 2131951936;

        // Signage online status chrome
        public static int online_status = 2131951928;
        public static int signage_reconnecting = 2131951985;

        public static int widget_weather_default_icon = 2131951994;
        public static int widget_weather_default_temperature = 2131951995;
        public static int widget_weather_loading = 2131951996;
        public static int widget_weather_unavailable = 2131951997;
        public static int widget_countdown_unavailable = 2131951991;
        public static int widget_countdown_zero = 2131951993;
        public static int widget_countdown_units = 2131951992;

        // ===== Network & Status Messages =====

        public static int network_status_offline = 2131951925;

        public static int network_status_weak_connection = 2131951927;

        public static int network_status_retry = 2131951926;

        // ===== Loading & Progress States =====
        public static int app_name = 2131951645;
        public static int browse_title = 2131951653;
        public static int grid_view = 2131951764;
        public static int personal_settings = 2131951935;

        // ===== Error & Recovery Messages =====
        // Error fragment
        public static int error_fragment = 2131951697;
        public static int error_fragment_message = 2131951698;

        public static int content_recovery_title = 2131951688;

        public static int content_recovery_message = 2131951686;

        public static int content_recovery_retry = 2131951687;

        public static int dismiss_error = 2131951694;

        // ===== Playback & Media Content =====
        public static int movie = 2131951862;

        public static int related_movies = 2131951945;

        // ===== Button & Action Labels =====
        public static int submit = 2131951987;

        public static int enter_6_digit_tv_id = 2131951695;
        public static int login = 2131951808;


        // Control service notification
        public static int control_service_notification_title = 2131951692;
        public static int control_service_channel_name = 2131951690;
        public static int control_service_channel_description = 2131951689;
        public static int control_service_notification_text = 2131951691;


        // Remote launch prompt
        public static int remote_launch_setup_title = 2131951965;
        public static int remote_launch_setup_message = 2131951960;
        public static int remote_launch_setup_question = 2131951963;
        public static int remote_launch_setup_question_with_overlay = 2131951964;
        public static int remote_launch_setup_unavailable = 2131951966;
        public static int remote_launch_setup_already_allowed = 2131951958;
        public static int remote_launch_setup_not_needed = 2131951961;
        public static int remote_launch_setup_bullets = 2131951959;
        public static int remote_launch_setup_overlay_reminder = 2131951962;
        public static int remote_launch_btn_enable = 2131951947;
        public static int remote_launch_btn_disable = 2131951946;
        public static int remote_launch_btn_skip = 2131951948;
        public static int remote_launch_overlay_unavailable_toast = 2131951957;
        public static int remote_launch_notification_channel_name = 2131951951;
        public static int remote_launch_notification_channel_description = 2131951950;

        public static int remote_launch_overlay_guide_title = 2131951956;
        public static int remote_launch_overlay_guide_caption = 2131951952;
        public static int remote_launch_overlay_guide_image_desc = 2131951953;
        public static int remote_launch_overlay_guide_steps = 2131951954;

        public static int remote_launch_overlay_guide_steps_fire_tv = 2131951955;


        public static int recovery_offline_no_saved_title = 2131951944;

        public static int recovery_offline_no_saved_message = 2131951943;

        public static int recovery_gloo_no_saved_title = 2131951940;

        public static int recovery_gloo_no_saved_message = 2131951939;

        public static int recovery_maintenance_no_saved_title = 2131951942;

        public static int recovery_maintenance_no_saved_message = 2131951941;

        public static int adm_api_key = 2131951643;

        public static int login_using_tv_code = 2131951823;

        public static int checking_tv_code = 2131951664;

        public static int login_error_code_required = 2131951811;

        public static int login_error_code_length = 2131951809;

        public static int login_error_network = 2131951813;

        public static int login_error_timeout = 2131951818;

        public static int login_error_no_connection = 2131951814;

        public static int login_error_secure_connection = 2131951816;

        public static int login_error_too_many_attempts = 2131951819;

        public static int login_error_code_not_found = 2131951810;

        public static int login_error_service_unavailable = 2131951817;

        public static int login_error_request_rejected = 2131951815;

        public static int login_error_invalid_response = 2131951812;

        public static int login_error_unexpected = 2131951820;

        public static int default_web_client_id = 2131951693;

        public static int gcm_defaultSenderId = 2131951758;

        public static int google_api_key = 2131951760;

        public static int google_app_id = 2131951761;

        public static int google_crash_reporting_api_key = 2131951762;

        public static int google_storage_bucket = 2131951763;

        public static int project_id = 2131951938;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951667;

        public static int login_support_email = 2131951821;

        public static int login_tv_code_helper = 2131951822;

        public static int schedule_intro = 2131951972;

        public static int schedule_tv_zone = 2131951976;

        public static int schedule_zone_this_tv = 2131951978;

        public static int schedule_add_start = 2131951968;

        public static int schedule_enabled = 2131951970;

        public static int schedule_days = 2131951969;

        public static int schedule_start_time = 2131951974;

        public static int schedule_offline_help = 2131951973;

        public static int schedule_zone_saved = 2131951977;

        public static int schedule_sync_attention_suffix = 2131951975;

        public static int schedule_hq_priority_suffix = 2131951971;

    }

    // ===== Styles =====
    public static final class style {
        private style() {}

        public static int Theme_Gloo1TemplateBlankViews = 2132017810;

        public static int Theme_GlooTV_UpdatePrompt = 2132017811;

        public static int CustomSearchOrbView = 2132017442;
    }

    // ===== XML Resources =====
    public static final class xml {
        private xml() {}

        public static int app_update_paths = 2132213760;
    }

    // ===== Colors =====
    public static final class color {
        private color() {}

        public static int brand_primary = 2131099688;
        public static int status_success = 2131100515;
        public static int status_warning = 2131100516;
        public static int status_muted = 2131100514;
        public static int search_opaque = 2131100508;
        public static int blue = 2131099683;
        public static int selected_background = 2131100513;
        public static int ripple_color = 2131100505;
        public static int red = 2131100504;
        public static int background_gradient_end = 2131099679;
        public static int background_gradient_start = 2131099680;
        public static int brand_accent_1 = 2131099684;
        public static int brand_highlight = 2131099685;
        public static int brand_neutral_dark = 2131099686;
        public static int brand_neutral_light = 2131099687;
        public static int brand_secondary = 2131099689;
        public static int brand_tertiary = 2131099690;
        public static int dark_background = 2131099716;
        public static int default_background = 2131099717;
        public static int fastlane_background = 2131099770;
        public static int ic_banner_background = 2131099775;
        public static int ic_channel_background = 2131099776;
        public static int ic_launcher_background = 2131099777;
    }

    // ===== Dimensions =====
    public static final class dimen {
        private dimen() {}

        public static int marketing_banner_height = 2131166029;
        public static int marketing_banner_margin_top = 2131166030;
        public static int spacing_small = 2131166293;
        public static int spacing_medium = 2131166292;
        public static int spacing_large = 2131166291;
        public static int spacing_xlarge = 2131166294;
        public static int card_width = 2131165270;
        public static int card_height = 2131165269;
        public static int card_elevation_focused = 2131165267;
        public static int card_elevation_normal = 2131165268;
        public static int card_corner_radius = 2131165266;
    }

    // ===== Fonts =====
    public static final class font {
        private font() {}

        public static int poppins = 2131296256;
        public static int poppins_thin = 2131296273;
        public static int poppins_thinitalic = 2131296274;
        public static int poppins_extralight = 2131296263;
        public static int poppins_extralightitalic = 2131296264;
        public static int poppins_light = 2131296266;
        public static int poppins_lightitalic = 2131296267;
        public static int poppins_regular = 2131296270;
        public static int poppins_italic = 2131296265;
        public static int poppins_medium = 2131296268;
        public static int poppins_mediumitalic = 2131296269;
        public static int poppins_semibold = 2131296271;
        public static int poppins_semibolditalic = 2131296272;
        public static int poppins_bold = 2131296259;
        public static int poppins_bolditalic = 2131296260;
        public static int poppins_extrabold = 2131296261;
        public static int poppins_extrabolditalic = 2131296262;
        public static int poppins_black = 2131296257;
        public static int poppins_blackitalic = 2131296258;
    }

    // ===== Drawables =====
    public static final class drawable {
        private drawable() {}

        public static int default_background = 2131230878;
        public static int splash = 2131231148;
        public static int disable_button_bg = 2131230885;
        public static int enable_button_bg = 2131230887;
        public static int movie = 2131231086;
        public static int box_background = 2131230845;
        public static int email_logo = 2131230886;
        public static int tv_code_input_background = 2131231159;
        public static int red_circle_background = 2131231141;
        public static int focus_outline = 2131230968;
        public static int app_320_180 = 2131230839;
        public static int app_banner = 2131230840;
        public static int app_logo512 = 2131230841;
        public static int badge_background = 2131230844;
        public static int button_ripple = 2131230854;
        public static int button_states = 2131230855;
        public static int card_gradient = 2131230856;
        public static int club_logo_circle_background = 2131230857;
        public static int dashboard_action_card_background = 2131230877;
        public static int dialpad_logo = 2131230884;
        public static int error_panel_bg = 2131230888;
        public static int gloo_logo = 2131230969;
        public static int gloo_wordmark = 2131230970;
        public static int gradient_overlay = 2131230973;
        public static int ic_about = 2131230974;
        public static int ic_account = 2131230975;
        public static int ic_alert_yellow = 2131230976;
        public static int ic_audio = 2131230979;
        public static int ic_check_green = 2131230986;
        public static int ic_error = 2131230989;
        public static int ic_material_add_circle_round = 2131230994;
        public static int ic_material_layers_round = 2131230995;
        public static int ic_material_logout_round = 2131230996;
        public static int ic_material_schedule_round = 2131230997;
        public static int ic_material_screen_rotation_round = 2131230998;
        public static int ic_material_settings_remote_round = 2131230999;
        public static int ic_material_system_update_alt_round = 2131231000;
        public static int ic_network = 2131231005;
        public static int ic_network_off = 2131231006;
        public static int ic_no_internet = 2131231007;
        public static int ic_retry = 2131231008;
        public static int indicator_degraded = 2131231011;
        public static int indicator_offline = 2131231012;
        public static int indicator_online = 2131231013;
        public static int loading_status_pill_background = 2131231064;
        public static int network_status_banner_background = 2131231125;
        public static int overlay_settings_guide_illustration = 2131231139;
        public static int remote_launch_button_enable = 2131231142;
        public static int remote_launch_button_secondary = 2131231143;
        public static int remote_launch_modal_card_bg = 2131231144;
        public static int resync_button_background = 2131231145;
        public static int retry_button_bg = 2131231146;
        public static int rounded_background = 2131231147;
        public static int splash_center_glow = 2131231149;
        public static int splash_network_grid = 2131231150;
        public static int splash_pulse_ring = 2131231151;
        public static int splash_roaming_glow = 2131231152;
        public static int splash_signal_tile = 2131231153;
        public static int splashimg = 2131231154;
        public static int status_dot_background = 2131231155;
        public static int widget_dot_active = 2131231160;
        public static int widget_dot_inactive = 2131231161;
    }

    // ===== Mipmaps =====
    public static final class mipmap {
        private mipmap() {}

        public static int ic_banner = 2131755008;
        public static int ic_banner_foreground = 2131755009;
        public static int ic_channel = 2131755010;
        public static int ic_channel_foreground = 2131755011;
        public static int ic_launcher = 2131755012;
        public static int ic_launcher_background = 2131755013;
        public static int ic_launcher_foreground = 2131755014;
        public static int ic_launcher_monochrome = 2131755015;
        public static int ic_launcher_round = 2131755016;
    }

    // ===== Raw Resources =====
    public static final class raw {
        private raw() {}

        public static int splashmov = 2131886086;
        public static int splashmov1 = 2131886087;
    }

    // ===== Animations =====
    public static final class anim {
        private anim() {}

        public static int crossfade_in = 2130771992;

        public static int crossfade_out = 2130771993;

        public static int slide_in_right = 2130772018;

        public static int slide_out_right = 2130772019;

        public static int fragment_exit = 2130771999;
        public static int fragment_enter = 2130771998;
    }
}
