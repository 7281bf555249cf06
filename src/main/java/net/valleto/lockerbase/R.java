package net.valleto.lockerbase;

public final class R
{
  public static final class color
  {
    public static final int black_30_alpha = 2131427345;
    public static final int black_60_alpha = 2131427346;
    public static final int buttonNormal = 2131427358;
    public static final int cardview_dark_background = 2131427361;
    public static final int cardview_light_background = 2131427362;
    public static final int cardview_shadow_end_color = 2131427363;
    public static final int cardview_shadow_start_color = 2131427364;
    public static final int colorPrimary = 2131427366;
    public static final int common_google_signin_btn_text_dark = 2131427524;
    public static final int common_google_signin_btn_text_dark_default = 2131427367;
    public static final int common_google_signin_btn_text_dark_disabled = 2131427368;
    public static final int common_google_signin_btn_text_dark_focused = 2131427369;
    public static final int common_google_signin_btn_text_dark_pressed = 2131427370;
    public static final int common_google_signin_btn_text_light = 2131427525;
    public static final int common_google_signin_btn_text_light_default = 2131427371;
    public static final int common_google_signin_btn_text_light_disabled = 2131427372;
    public static final int common_google_signin_btn_text_light_focused = 2131427373;
    public static final int common_google_signin_btn_text_light_pressed = 2131427374;
    public static final int digital_lock_time_pattern_1_date = 2131427386;
    public static final int digital_lock_time_pattern_1_time = 2131427387;
    public static final int digital_lock_time_pattern_1_week = 2131427388;
    public static final int digital_lock_time_pattern_2_date = 2131427389;
    public static final int digital_lock_time_pattern_2_time = 2131427390;
    public static final int digital_lock_time_pattern_2_week = 2131427391;
    public static final int digital_lock_time_pattern_3_date = 2131427392;
    public static final int digital_lock_time_pattern_3_time = 2131427393;
    public static final int digital_lock_time_pattern_3_week = 2131427394;
    public static final int digital_lock_time_pattern_default_date = 2131427395;
    public static final int digital_lock_time_pattern_default_time = 2131427396;
    public static final int lock_background = 2131427430;
    public static final int lock_battery_level_color = 2131427431;
    public static final int lock_battery_percent_color = 2131427432;
    public static final int lock_battery_remain_hint = 2131427433;
    public static final int lock_battery_remain_value = 2131427434;
    public static final int lock_screen_font_color = 2131427435;
    public static final int lock_wave_view_behind_top = 2131427436;
    public static final int lock_wave_view_front_top = 2131427437;
    public static final int nativeAdBG = 2131427452;
    public static final int text_color_set_as_locker = 2131427489;
    public static final int text_color_white = 2131427490;
    public static final int white = 2131427496;
    public static final int white_10_alpha = 2131427497;
    public static final int white_50_alpha = 2131427498;
    public static final int white_60_alpha = 2131427499;
    public static final int white_70_alpha = 2131427500;
    public static final int white_90_alpha = 2131427501;
  }
  
  public static final class dimen
  {
    public static final int cardview_compat_inset_shadow = 2131099759;
    public static final int cardview_default_elevation = 2131099760;
    public static final int cardview_default_radius = 2131099761;
    public static final int digital_lock_time_pattern_default_date = 2131099790;
    public static final int digital_lock_time_pattern_default_line_height = 2131099791;
    public static final int digital_lock_time_pattern_default_margin_left = 2131099792;
    public static final int digital_lock_time_pattern_default_margin_top = 2131099793;
    public static final int digital_lock_time_pattern_default_time = 2131099794;
    public static final int gradient_text_size = 2131099797;
    public static final int gradient_view_margin_left = 2131099798;
    public static final int lock_battery_level_margin_bottom = 2131099809;
    public static final int lock_battery_level_size = 2131099810;
    public static final int lock_battery_percent_size = 2131099811;
    public static final int lock_battery_remain_hint_size = 2131099812;
    public static final int lock_battery_remain_value_size = 2131099813;
    public static final int lock_slide_background_height = 2131099814;
    public static final int lock_slide_bar_margin_vertical = 2131099815;
    public static final int lock_slide_bar_total_height = 2131099816;
    public static final int promotion_close_margin = 2131099834;
    public static final int promotion_lock_screen_app_name_margin = 2131099835;
    public static final int promotion_lock_screen_icon_height = 2131099836;
    public static final int promotion_lock_screen_top_bar_height = 2131099837;
    public static final int promotion_lock_screen_top_bar_margin = 2131099838;
    public static final int set_as_locker_height = 2131099839;
    public static final int set_as_locker_margin_bottom = 2131099840;
    public static final int set_as_locker_margin_top = 2131099841;
    public static final int set_as_locker_width = 2131099842;
    public static final int slide_bar_height = 2131099843;
  }
  
  public static final class drawable
  {
    public static final int back_normal = 2130837589;
    public static final int back_pressed = 2130837590;
    public static final int bezier_bubble = 2130837591;
    public static final int bg_ads_tag = 2130837592;
    public static final int btn_back = 2130837598;
    public static final int btn_close = 2130837599;
    public static final int btn_white_round = 2130837623;
    public static final int close = 2130837624;
    public static final int common_full_open_on_phone = 2130837625;
    public static final int common_google_signin_btn_icon_dark = 2130837626;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837627;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837628;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837629;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837630;
    public static final int common_google_signin_btn_icon_light = 2130837631;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837632;
    public static final int common_google_signin_btn_icon_light_focused = 2130837633;
    public static final int common_google_signin_btn_icon_light_normal = 2130837634;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837635;
    public static final int common_google_signin_btn_text_dark = 2130837636;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837637;
    public static final int common_google_signin_btn_text_dark_focused = 2130837638;
    public static final int common_google_signin_btn_text_dark_normal = 2130837639;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837640;
    public static final int common_google_signin_btn_text_light = 2130837641;
    public static final int common_google_signin_btn_text_light_disabled = 2130837642;
    public static final int common_google_signin_btn_text_light_focused = 2130837643;
    public static final int common_google_signin_btn_text_light_normal = 2130837644;
    public static final int common_google_signin_btn_text_light_pressed = 2130837645;
    public static final int ic_icon = 2130837665;
    public static final int ic_setting = 2130837678;
    public static final int ic_theme = 2130837679;
    public static final int locker = 2130837700;
    public static final int lock_bubble_source = 2130837699;
    public static final int setting = 2130837719;
    public static final int slide_icon = 2130837721;
  }
  
  public static final class string
  {
    public static final int accept = 2131165203;
    public static final int app_name = 2131165262;
    public static final int common_google_play_services_enable_button = 2131165204;
    public static final int common_google_play_services_enable_text = 2131165205;
    public static final int common_google_play_services_enable_title = 2131165206;
    public static final int common_google_play_services_install_button = 2131165207;
    public static final int common_google_play_services_install_text = 2131165208;
    public static final int common_google_play_services_install_title = 2131165209;
    public static final int common_google_play_services_notification_ticker = 2131165210;
    public static final int common_google_play_services_unknown_issue = 2131165211;
    public static final int common_google_play_services_unsupported_text = 2131165212;
    public static final int common_google_play_services_update_button = 2131165213;
    public static final int common_google_play_services_update_text = 2131165214;
    public static final int common_google_play_services_update_title = 2131165215;
    public static final int common_google_play_services_updating_text = 2131165216;
    public static final int common_google_play_services_wear_update_text = 2131165217;
    public static final int common_open_on_phone = 2131165218;
    public static final int common_signin_button_text = 2131165219;
    public static final int common_signin_button_text_long = 2131165220;
    public static final int create_calendar_message = 2131165221;
    public static final int create_calendar_title = 2131165222;
    public static final int debug_menu_ad_information = 2131165223;
    public static final int debug_menu_creative_preview = 2131165224;
    public static final int debug_menu_title = 2131165225;
    public static final int debug_menu_troubleshooting = 2131165226;
    public static final int decline = 2131165227;
    public static final int facebook_native_ad_tag = 2131165284;
    public static final int lock_battery_remain_hint = 2131165296;
    public static final int lock_battery_remain_value_computing = 2131165297;
    public static final int lock_battery_remain_value_format = 2131165298;
    public static final int lock_screen_set_result = 2131165299;
    public static final int locker_ads_hint = 2131165300;
    public static final int locker_disable_cancel = 2131165301;
    public static final int locker_disable_confirm = 2131165302;
    public static final int locker_disable_content = 2131165303;
    public static final int locker_disable_title = 2131165304;
    public static final int locker_grant_permission_fail = 2131165305;
    public static final int slide_to_unlock_string = 2131165316;
    public static final int store_picture_message = 2131165237;
    public static final int store_picture_title = 2131165238;
    public static final int tap_2_set = 2131165321;
    public static final int title_wallpaper = 2131165324;
    public static final int txt_set_locker = 2131165325;
  }
  
  public static final class styleable
  {
    public static final int[] AdsAttrs = { 2130772072, 2130772073, 2130772074 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] CardView = { 16843071, 16843072, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220 };
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 7;
    public static final int CardView_cardUseCompatPadding = 6;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 12;
    public static final int CardView_contentPaddingLeft = 9;
    public static final int CardView_contentPaddingRight = 10;
    public static final int CardView_contentPaddingTop = 11;
    public static final int[] DigitalClock = { 2130772256, 2130772257, 2130772258 };
    public static final int DigitalClock_format12Hour = 0;
    public static final int DigitalClock_format24Hour = 0x1;
    public static final int DigitalClock_timeZone = 2;
    public static final int[] GradientView = { 2130772286, 2130772287, 2130772288, 2130772289, 2130772290 };
    public static final int GradientView_SlideColor = 3;
    public static final int GradientView_SlideIcon = 4;
    public static final int GradientView_StringToShow = 0;
    public static final int GradientView_TextColor = 2;
    public static final int GradientView_TextSize = 1;
    public static final int[] LoadingImageView = { 2130772424, 2130772425, 2130772426 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = { 2130772559, 2130772560, 2130772561 };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 0x1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SlideBar = { 2130772564, 2130772565, 2130772566, 2130772567 };
    public static final int SlideBar_LeftAnimationDuratioin = 2;
    public static final int SlideBar_MinDistanceToUnlock = 1;
    public static final int SlideBar_MinVelocityXToUnlock = 0;
    public static final int SlideBar_RightAnimationDuratioin = 3;
  }
  
  public static final class layout
  {
    public static final int base_lock_view_pattern_default = 2130903079;
    public static final int lock_screen_slidebar = 2130903103;
    public static final int lock_screen_switch_dialog = 2130903104;
    public static final int promotion_all_bottom = 2130903121;
    public static final int promotion_lock_back = 2130903122;
    public static final int promotion_lock_screen = 2130903123;
    public static final int promotion_lock_screen_toolbar = 2130903124;
  }
  
  public static final class id
  {
    public static final int action = 2131558525;
    public static final int adjust_height = 2131558562;
    public static final int adjust_width = 2131558563;
    public static final int ads_close = 2131558821;
    public static final int ads_container = 2131558820;
    public static final int ads_hint = 2131558813;
    public static final int app_name = 2131558824;
    public static final int auto = 2131558459;
    public static final int background = 2131558723;
    public static final int battery = 2131558816;
    public static final int battery_block = 2131558726;
    public static final int bezier_bubble = 2131558725;
    public static final int bottom = 2131558460;
    public static final int btn_back = 2131558705;
    public static final int btn_close = 2131558814;
    public static final int btn_negative = 2131558779;
    public static final int btn_positive = 2131558778;
    public static final int clock_block = 2131558734;
    public static final int clock_date = 2131558735;
    public static final int clock_time = 2131558736;
    public static final int dark = 2131558599;
    public static final int dialog_root = 2131558777;
    public static final int gradientView = 2131558776;
    public static final int icon_ad = 2131558709;
    public static final int icon_only = 2131558597;
    public static final int ic_icon = 2131558823;
    public static final int light = 2131558600;
    public static final int lock_battery_level = 2131558728;
    public static final int lock_battery_level_layout = 2131558727;
    public static final int lock_battery_percent = 2131558729;
    public static final int lock_battery_remain_hint = 2131558731;
    public static final int lock_battery_remain_layout = 2131558730;
    public static final int lock_battery_remain_value = 2131558732;
    public static final int lock_bubble_source = 2131558817;
    public static final int none = 2131558427;
    public static final int overlay = 2131558733;
    public static final int root = 2131558722;
    public static final int set_as_locker = 2131558812;
    public static final int setting = 2131558825;
    public static final int setting_lock = 2131558826;
    public static final int slideBar = 2131558775;
    public static final int slide_bar = 2131558818;
    public static final int standard = 2131558485;
    public static final int top_bar = 2131558822;
    public static final int view_stub_top_bar = 2131558815;
    public static final int wallpapers = 2131558819;
    public static final int wave_view = 2131558724;
    public static final int wide = 2131558598;
  }
}
