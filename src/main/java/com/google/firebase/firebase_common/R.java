package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130968903;
    public static final int fontProviderAuthority = 2130968905;
    public static final int fontProviderCerts = 2130968906;
    public static final int fontProviderFetchStrategy = 2130968907;
    public static final int fontProviderFetchTimeout = 2130968908;
    public static final int fontProviderPackage = 2130968909;
    public static final int fontProviderQuery = 2130968910;
    public static final int fontStyle = 2130968911;
    public static final int fontWeight = 2130968913;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131099844;
    public static final int notification_icon_bg_color = 2131099845;
    public static final int notification_material_background_media_default_color = 2131099846;
    public static final int primary_text_default_material_dark = 2131099852;
    public static final int ripple_material_light = 2131099857;
    public static final int secondary_text_default_material_dark = 2131099858;
    public static final int secondary_text_default_material_light = 2131099859;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165271;
    public static final int compat_button_inset_vertical_material = 2131165272;
    public static final int compat_button_padding_horizontal_material = 2131165273;
    public static final int compat_button_padding_vertical_material = 2131165274;
    public static final int compat_control_corner_material = 2131165275;
    public static final int notification_action_icon_size = 2131165505;
    public static final int notification_action_text_size = 2131165506;
    public static final int notification_big_circle_margin = 2131165507;
    public static final int notification_content_margin_start = 2131165508;
    public static final int notification_large_icon_height = 2131165509;
    public static final int notification_large_icon_width = 2131165510;
    public static final int notification_main_column_padding_top = 2131165511;
    public static final int notification_media_narrow_margin = 2131165512;
    public static final int notification_right_icon_size = 2131165513;
    public static final int notification_right_side_padding_top = 2131165514;
    public static final int notification_small_icon_background_padding = 2131165515;
    public static final int notification_small_icon_size_as_large = 2131165516;
    public static final int notification_subtext_size = 2131165517;
    public static final int notification_top_pad = 2131165518;
    public static final int notification_top_pad_large_text = 2131165519;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131230971;
    public static final int notification_bg = 2131230972;
    public static final int notification_bg_low = 2131230973;
    public static final int notification_bg_low_normal = 2131230974;
    public static final int notification_bg_low_pressed = 2131230975;
    public static final int notification_bg_normal = 2131230976;
    public static final int notification_bg_normal_pressed = 2131230977;
    public static final int notification_icon_background = 2131230978;
    public static final int notification_template_icon_bg = 2131230979;
    public static final int notification_template_icon_low_bg = 2131230980;
    public static final int notification_tile_bg = 2131230981;
    public static final int notify_panel_notification_icon_bg = 2131230982;
  }

  public static final class id {
    private id() {}

    public static final int action0 = 2131296305;
    public static final int action_container = 2131296313;
    public static final int action_divider = 2131296315;
    public static final int action_image = 2131296316;
    public static final int action_text = 2131296325;
    public static final int actions = 2131296326;
    public static final int async = 2131296347;
    public static final int blocking = 2131296358;
    public static final int cancel_action = 2131296380;
    public static final int chronometer = 2131296395;
    public static final int end_padder = 2131296454;
    public static final int forever = 2131296497;
    public static final int icon = 2131296531;
    public static final int icon_group = 2131296532;
    public static final int info = 2131296540;
    public static final int italic = 2131296542;
    public static final int line1 = 2131296562;
    public static final int line3 = 2131296563;
    public static final int media_actions = 2131296619;
    public static final int normal = 2131296702;
    public static final int notification_background = 2131296706;
    public static final int notification_main_column = 2131296707;
    public static final int notification_main_column_container = 2131296708;
    public static final int right_icon = 2131296756;
    public static final int right_side = 2131296757;
    public static final int status_bar_latest_event_content = 2131296825;
    public static final int text = 2131296856;
    public static final int text2 = 2131296857;
    public static final int time = 2131296878;
    public static final int title = 2131296879;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 2131361796;
    public static final int google_play_services_version = 2131361800;
    public static final int status_bar_notification_info_maxnum = 2131361813;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131493079;
    public static final int notification_action_tombstone = 2131493080;
    public static final int notification_media_action = 2131493081;
    public static final int notification_media_cancel_action = 2131493082;
    public static final int notification_template_big_media = 2131493083;
    public static final int notification_template_big_media_custom = 2131493084;
    public static final int notification_template_big_media_narrow = 2131493085;
    public static final int notification_template_big_media_narrow_custom = 2131493086;
    public static final int notification_template_custom_big = 2131493087;
    public static final int notification_template_icon_group = 2131493088;
    public static final int notification_template_lines_media = 2131493089;
    public static final int notification_template_media = 2131493090;
    public static final int notification_template_media_custom = 2131493091;
    public static final int notification_template_part_chronometer = 2131493092;
    public static final int notification_template_part_time = 2131493093;
  }

  public static final class string {
    private string() {}

    public static final int common_google_play_services_unknown_issue = 2131755065;
    public static final int status_bar_notification_info_overflow = 2131755208;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131820892;
    public static final int TextAppearance_Compat_Notification_Info = 2131820893;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820894;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820895;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820896;
    public static final int TextAppearance_Compat_Notification_Media = 2131820897;
    public static final int TextAppearance_Compat_Notification_Time = 2131820898;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820899;
    public static final int TextAppearance_Compat_Notification_Title = 2131820900;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820901;
    public static final int Widget_Compat_NotificationActionContainer = 2131821122;
    public static final int Widget_Compat_NotificationActionText = 2131821123;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = new int[] {
      2130968905, 2130968906, 2130968907, 2130968908,
      2130968909, 2130968910
    };
    public static final int[] FontFamilyFont = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968903,
      2130968911, 2130968912, 2130968913, 2130969331
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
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
  }
}
