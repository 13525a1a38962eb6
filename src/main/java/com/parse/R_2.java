/*
 * Holds int identifiers in public static fields, grouped into nested classes by the kind their
 * names give: attributes, colors, dimensions, drawables, ids, an integer, layouts, a string,
 * styles and styleables. Nothing is computed here, and callers read the fields directly. The
 * styleable class ties the groups together, because its int arrays repeat several attr values and
 * its plain int fields are positions into those arrays. No class in the file can be instantiated,
 * because each constructor is private.
 */
package com.parse;

public final class R_2 {
    private R_2() {
    }

    /**
     * Attribute identifiers. Several of them reappear inside styleable arrays; for example,
     * alpha's 2130968623 is ColorStateListItem[3]. A value changed here must also change in the
     * arrays, or the index constants stop pointing at it.
     */
    public static final class attr {
        /**
         * Like every field in the file, this is static but not final, so it is not a compile-time
         * constant: any code can reassign it, and it cannot serve as a switch case label.
         */
        public static int alpha = 2130968623;
        /**
         * Within each group the values rise in the alphabetical order of the names, with gaps:
         * font is 2130969071 and the next field, fontProviderAuthority, is 2130969073.
         */
        public static int font = 2130969071;
        public static int fontProviderAuthority = 2130969073;
        public static int fontProviderCerts = 2130969074;
        public static int fontProviderFetchStrategy = 2130969076;
        public static int fontProviderFetchTimeout = 2130969077;
        public static int fontProviderPackage = 2130969078;
        public static int fontProviderQuery = 2130969079;
        public static int fontProviderSystemFontFamily = 2130969080;
        public static int fontStyle = 2130969081;
        public static int fontVariationSettings = 2130969082;
        public static int fontWeight = 2130969083;
        /**
         * Reached from styleable through ColorStateListItem_lStar = 4, the last position of that
         * array.
         */
        public static int lStar = 2130969175;
        public static int nestedScrollViewStyle = 2130969394;
        /**
         * queryPatterns and shortcutMatchRequired make up the whole Capability array, at positions
         * 0 and 1.
         */
        public static int queryPatterns = 2130969461;
        public static int shortcutMatchRequired = 2130969505;
        /**
         * The last entry of FontFamilyFont, at position FontFamilyFont_ttcIndex = 9.
         */
        public static int ttcIndex = 2130969745;

        /**
         * Private, so the holder is never instantiated; every nested class repeats this pattern.
         */
        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;
        public static int androidx_core_secondary_text_default_material_light = 2131099676;
        public static int notification_action_color_filter = 2131100413;
        public static int notification_icon_bg_color = 2131100414;

        private color() {
        }
    }

    /**
     * Dimension identifiers in two runs without gaps: the seven compat_ values 2131165274 to
     * 2131165280, then the fifteen notification_ values 2131165952 to 2131165966.
     */
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165274;
        public static int compat_button_inset_vertical_material = 2131165275;
        public static int compat_button_padding_horizontal_material = 2131165276;
        public static int compat_button_padding_vertical_material = 2131165277;
        public static int compat_control_corner_material = 2131165278;
        public static int compat_notification_large_icon_max_height = 2131165279;
        public static int compat_notification_large_icon_max_width = 2131165280;
        public static int notification_action_icon_size = 2131165952;
        public static int notification_action_text_size = 2131165953;
        public static int notification_big_circle_margin = 2131165954;
        public static int notification_content_margin_start = 2131165955;
        public static int notification_large_icon_height = 2131165956;
        public static int notification_large_icon_width = 2131165957;
        public static int notification_main_column_padding_top = 2131165958;
        public static int notification_media_narrow_margin = 2131165959;
        public static int notification_right_icon_size = 2131165960;
        public static int notification_right_side_padding_top = 2131165961;
        public static int notification_small_icon_background_padding = 2131165962;
        public static int notification_small_icon_size_as_large = 2131165963;
        public static int notification_subtext_size = 2131165964;
        public static int notification_top_pad = 2131165965;
        public static int notification_top_pad_large_text = 2131165966;

        private dimen() {
        }
    }

    /**
     * Drawable identifiers; 2131231089 and 2131231091 fall between fields and have no name here,
     * so neighbouring values cannot be assumed to exist.
     */
    public static final class drawable {
        public static int notification_action_background = 2131231082;
        public static int notification_bg = 2131231083;
        public static int notification_bg_low = 2131231084;
        public static int notification_bg_low_normal = 2131231085;
        public static int notification_bg_low_pressed = 2131231086;
        public static int notification_bg_normal = 2131231087;
        public static int notification_bg_normal_pressed = 2131231088;
        public static int notification_icon_background = 2131231090;
        public static int notification_template_icon_bg = 2131231092;
        public static int notification_template_icon_low_bg = 2131231093;
        public static int notification_tile_bg = 2131231094;
        public static int notify_panel_notification_icon_bg = 2131231095;

        private drawable() {
        }
    }

    /**
     * View and tag identifiers, again ascending in alphabetical name order.
     */
    public static final class id {
        public static int accessibility_action_clickable_span = 2131296271;
        /**
         * The numbered custom-action ids follow the text order of their names, not numeric order:
         * _19 is 2131296283 and _2 is 2131296284. Adding N to _0's value therefore does not give
         * _N; for N = 2 it gives 2131296274, which is _10.
         */
        public static int accessibility_custom_action_0 = 2131296272;
        public static int accessibility_custom_action_1 = 2131296273;
        public static int accessibility_custom_action_10 = 2131296274;
        public static int accessibility_custom_action_11 = 2131296275;
        public static int accessibility_custom_action_12 = 2131296276;
        public static int accessibility_custom_action_13 = 2131296277;
        public static int accessibility_custom_action_14 = 2131296278;
        public static int accessibility_custom_action_15 = 2131296279;
        public static int accessibility_custom_action_16 = 2131296280;
        public static int accessibility_custom_action_17 = 2131296281;
        public static int accessibility_custom_action_18 = 2131296282;
        public static int accessibility_custom_action_19 = 2131296283;
        public static int accessibility_custom_action_2 = 2131296284;
        public static int accessibility_custom_action_20 = 2131296285;
        public static int accessibility_custom_action_21 = 2131296286;
        public static int accessibility_custom_action_22 = 2131296287;
        public static int accessibility_custom_action_23 = 2131296288;
        public static int accessibility_custom_action_24 = 2131296289;
        public static int accessibility_custom_action_25 = 2131296290;
        public static int accessibility_custom_action_26 = 2131296291;
        public static int accessibility_custom_action_27 = 2131296292;
        public static int accessibility_custom_action_28 = 2131296293;
        public static int accessibility_custom_action_29 = 2131296294;
        public static int accessibility_custom_action_3 = 2131296295;
        public static int accessibility_custom_action_30 = 2131296296;
        public static int accessibility_custom_action_31 = 2131296297;
        public static int accessibility_custom_action_4 = 2131296298;
        public static int accessibility_custom_action_5 = 2131296299;
        public static int accessibility_custom_action_6 = 2131296300;
        public static int accessibility_custom_action_7 = 2131296301;
        public static int accessibility_custom_action_8 = 2131296302;
        public static int accessibility_custom_action_9 = 2131296303;
        public static int action_container = 2131296311;
        public static int action_divider = 2131296313;
        public static int action_image = 2131296314;
        public static int action_text = 2131296320;
        public static int actions = 2131296321;
        public static int async = 2131296337;
        public static int blocking = 2131296351;
        public static int chronometer = 2131296381;
        public static int dialog_button = 2131296417;
        public static int forever = 2131296469;
        public static int icon = 2131296488;
        public static int icon_group = 2131296490;
        public static int info = 2131296497;
        public static int italic = 2131296504;
        public static int line1 = 2131296517;
        public static int line3 = 2131296518;
        public static int normal = 2131296612;
        public static int notification_background = 2131296613;
        public static int notification_main_column = 2131296614;
        public static int notification_main_column_container = 2131296615;
        public static int right_icon = 2131296653;
        public static int right_side = 2131296654;
        /**
         * The tag_ ids run consecutively from 2131296745 to 2131296757, thirteen values, followed
         * directly by text and text2.
         */
        public static int tag_accessibility_actions = 2131296745;
        public static int tag_accessibility_clickable_spans = 2131296746;
        public static int tag_accessibility_heading = 2131296747;
        public static int tag_accessibility_pane_title = 2131296748;
        public static int tag_on_apply_window_listener = 2131296749;
        public static int tag_on_receive_content_listener = 2131296750;
        public static int tag_on_receive_content_mime_types = 2131296751;
        public static int tag_screen_reader_focusable = 2131296752;
        public static int tag_state_description = 2131296753;
        public static int tag_transition_group = 2131296754;
        public static int tag_unhandled_key_event_manager = 2131296755;
        public static int tag_unhandled_key_listeners = 2131296756;
        public static int tag_window_insets_animation_callback = 2131296757;
        public static int text = 2131296758;
        public static int text2 = 2131296759;
        public static int time = 2131296775;
        public static int title = 2131296776;
        public static int view_tree_lifecycle_owner = 2131296811;

        private id() {
        }
    }

    /**
     * Single-entry groups such as this one and string keep the same holder shape: a final class,
     * public static fields and a private constructor.
     */
    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361870;

        private integer() {
        }
    }

    /**
     * Layout identifiers; after custom_dialog the notification_ values run from 2131492995 to
     * 2131493002, skipping 2131492997 and 2131492998.
     */
    public static final class layout {
        public static int custom_dialog = 2131492907;
        public static int notification_action = 2131492995;
        public static int notification_action_tombstone = 2131492996;
        public static int notification_template_custom_big = 2131492999;
        public static int notification_template_icon_group = 2131493000;
        public static int notification_template_part_chronometer = 2131493001;
        public static int notification_template_part_time = 2131493002;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131886440;

        private string() {
        }
    }

    /**
     * Style identifiers: the five TextAppearance_ values are consecutive, 2131952102 to
     * 2131952106, and the two Widget_ values follow at 2131952461 and 2131952462.
     */
    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952102;
        public static int TextAppearance_Compat_Notification_Info = 2131952103;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952104;
        public static int TextAppearance_Compat_Notification_Time = 2131952105;
        public static int TextAppearance_Compat_Notification_Title = 2131952106;
        public static int Widget_Compat_NotificationActionContainer = 2131952461;
        public static int Widget_Compat_NotificationActionText = 2131952462;

        private style() {
        }
    }

    /**
     * Pairs int arrays with index constants. Each array lists identifiers in ascending numeric
     * order, and a field named Array_name holds a position inside Array. For example,
     * ColorStateListItem_lStar is 4, and ColorStateListItem[4] is 2130969175, the same value as
     * attr.lStar.
     */
    public static final class styleable {
        /**
         * A field with no initializer holds 0 by Java's default, so Capability_queryPatterns means
         * position 0, whose entry 2130969461 equals attr.queryPatterns. Every uninitialised index
         * field below is likewise position 0 of its array.
         */
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = 1;
        /**
         * Index fields are listed alphabetically, not by position: ColorStateListItem_alpha is 3,
         * while ColorStateListItem_android_alpha, declared next, is 1.
         */
        public static int ColorStateListItem_alpha = 3;
        /**
         * Positions 0 to 2 of ColorStateListItem, the android_ fields, hold 16843173, 16843551 and
         * 16844359, none of which is a field value in attr.
         */
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        /**
         * FontFamilyFont has ten positions: 0 to 4 belong to the android_ fields, and 5 to 9 to
         * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex, whose entries equal the
         * attr fields of those names.
         */
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        /**
         * FontFamily positions 0 to 7 follow the fontProvider names alphabetically; for example,
         * FontFamily_fontProviderQuery = 6 reads 2130969079, the value of attr.fontProviderQuery.
         */
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * Position 0 here reads 16843173, the same value that ColorStateListItem_android_color
         * reaches in its own array, so one identifier can appear in several arrays at different or
         * equal positions.
         */
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        /**
         * GradientColor has twelve entries, and the twelve GradientColor_ fields cover positions 0
         * to 11 once each; for example, GradientColor_android_tileMode = 6 reads 16843265.
         */
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        /**
         * The arrays are public and not final, so any code can replace them or their elements.
         * Each index constant depends on the present element order, so inserting or removing an
         * entry shifts every later position and requires renumbering the fields that point past
         * it.
         */
        public static int[] Capability = new int[]{2130969461, 2130969505};
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969175};
        /**
         * Eight entries, reached by the FontFamily_ index values 0 through 7.
         */
        public static int[] FontFamily =
                new int[]{2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
                        2130969080};
        public static int[] FontFamilyFont =
                new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969071, 2130969081, 2130969082,
                        2130969083, 2130969745};
        public static int[] GradientColor =
                new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                        16844049, 16844050, 16844051};
        /**
         * Two entries, read through GradientColorItem_android_color (0) and
         * GradientColorItem_android_offset (1).
         */
        public static int[] GradientColorItem = new int[]{16843173, 16844052};

        private styleable() {
        }
    }
}
