package com.android.databinding.library;

/**
 * Class for accessing Gradle APK resources
 */
public final class R {

    private R() {}

    public static final class layout {
        public static final int notification_action = 2131493190;
        public static final int notification_action_tombstone = 2131493191;
        public static final int notification_template_custom_big = 2131493198;
        public static final int notification_template_icon_group = 2131493199;
        public static final int notification_template_part_chronometer = 2131493203;
        public static final int notification_template_part_time = 2131493204;

        private layout() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = { 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968821, 2130968829, 2130968830, 2130968831, 2130969184 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886368;
        public static final int TextAppearance_Compat_Notification_Info = 2131886369;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886371;
        public static final int TextAppearance_Compat_Notification_Time = 2131886374;
        public static final int TextAppearance_Compat_Notification_Title = 2131886376;
        public static final int Widget_Compat_NotificationActionContainer = 2131886563;
        public static final int Widget_Compat_NotificationActionText = 2131886564;

        private style() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131821328;

        private string() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361814;

        private integer() {}
    }

    public static final class id {
        public static final int action_container = 2131296273;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296277;
        public static final int action_text = 2131296288;
        public static final int actions = 2131296289;
        public static final int async = 2131296305;
        public static final int blocking = 2131296327;
        public static final int chronometer = 2131296449;
        public static final int dataBinding = 2131296491;
        public static final int forever = 2131296734;
        public static final int icon = 2131296753;
        public static final int icon_group = 2131296754;
        public static final int info = 2131296792;
        public static final int italic = 2131296802;
        public static final int line1 = 2131296855;
        public static final int line3 = 2131296856;
        public static final int normal = 2131297011;
        public static final int notification_background = 2131297013;
        public static final int notification_main_column = 2131297014;
        public static final int notification_main_column_container = 2131297015;
        public static final int right_icon = 2131297050;
        public static final int right_side = 2131297051;
        public static final int text = 2131297133;
        public static final int text2 = 2131297135;
        public static final int time = 2131297340;
        public static final int title = 2131297346;

        private id() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231243;
        public static final int notification_bg = 2131231244;
        public static final int notification_bg_low = 2131231245;
        public static final int notification_bg_low_normal = 2131231246;
        public static final int notification_bg_low_pressed = 2131231247;
        public static final int notification_bg_normal = 2131231248;
        public static final int notification_bg_normal_pressed = 2131231249;
        public static final int notification_icon_background = 2131231250;
        public static final int notification_template_icon_bg = 2131231251;
        public static final int notification_template_icon_low_bg = 2131231252;
        public static final int notification_tile_bg = 2131231253;
        public static final int notify_panel_notification_icon_bg = 2131231254;

        private drawable() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165284;
        public static final int compat_button_inset_vertical_material = 2131165285;
        public static final int compat_button_padding_horizontal_material = 2131165286;
        public static final int compat_button_padding_vertical_material = 2131165287;
        public static final int compat_control_corner_material = 2131165288;
        public static final int notification_action_icon_size = 2131165450;
        public static final int notification_action_text_size = 2131165451;
        public static final int notification_big_circle_margin = 2131165452;
        public static final int notification_content_margin_start = 2131165453;
        public static final int notification_large_icon_height = 2131165454;
        public static final int notification_large_icon_width = 2131165455;
        public static final int notification_main_column_padding_top = 2131165456;
        public static final int notification_media_narrow_margin = 2131165457;
        public static final int notification_right_icon_size = 2131165458;
        public static final int notification_right_side_padding_top = 2131165459;
        public static final int notification_small_icon_background_padding = 2131165460;
        public static final int notification_small_icon_size_as_large = 2131165461;
        public static final int notification_subtext_size = 2131165462;
        public static final int notification_top_pad = 2131165463;
        public static final int notification_top_pad_large_text = 2131165464;

        private dimen() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099803;
        public static final int notification_icon_bg_color = 2131099804;
        public static final int ripple_material_light = 2131099817;
        public static final int secondary_text_default_material_light = 2131099819;

        private color() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class attr {
        public static final int font = 2130968821;
        public static final int fontProviderAuthority = 2130968823;
        public static final int fontProviderCerts = 2130968824;
        public static final int fontProviderFetchStrategy = 2130968825;
        public static final int fontProviderFetchTimeout = 2130968826;
        public static final int fontProviderPackage = 2130968827;
        public static final int fontProviderQuery = 2130968828;
        public static final int fontStyle = 2130968829;
        public static final int fontWeight = 2130968831;

        private attr() {}
    }
}
