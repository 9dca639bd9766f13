package com.quatetix.mysystem;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every member of the nested classes is a static final int initialised with a literal, so each one
 * is a compile-time constant. That makes them usable as annotation arguments and as switch case
 * labels, where Java accepts only constant expressions. Javac copies such constants into each
 * class that reads them. Changing a value here therefore leaves older compiled callers holding the
 * previous number until they are rebuilt.
 */
public final class R2 {

    /**
     * Array resource IDs. The values rise by exactly one per entry in the order listed, from
     * 2130903040 to 2130903075, which is 36 entries. No two entries in this class share a value.
     */
    public static final class array {
        @ArrayRes
        public static final int commodity_audit = 2130903040;
        @ArrayRes
        public static final int letter_list = 2130903041;
        /**
         * letter_list2 is its own resource with its own ID, one above letter_list. It is not an
         * index into letter_list, so swapping the two names compiles and silently selects the
         * other array.
         */
        @ArrayRes
        public static final int letter_list2 = 2130903042;
        @ArrayRes
        public static final int letter_type = 2130903043;
        @ArrayRes
        public static final int payment_method = 2130903044;
        @ArrayRes
        public static final int service_navigation_title = 2130903045;
        @ArrayRes
        public static final int service_task_status = 2130903046;
        /**
         * The 26 country-group arrays hold consecutive IDs in letter order, from 2130903047 for
         * group_a to 2130903072 for group_z. So group_a + 25 equals group_z here. That adjacency
         * is only a property of the literals written below, and any code that offsets from group_a
         * depends on it staying intact.
         */
        @ArrayRes
        public static final int smssdk_country_group_a = 2130903047;
        @ArrayRes
        public static final int smssdk_country_group_b = 2130903048;
        @ArrayRes
        public static final int smssdk_country_group_c = 2130903049;
        @ArrayRes
        public static final int smssdk_country_group_d = 2130903050;
        @ArrayRes
        public static final int smssdk_country_group_e = 2130903051;
        @ArrayRes
        public static final int smssdk_country_group_f = 2130903052;
        @ArrayRes
        public static final int smssdk_country_group_g = 2130903053;
        @ArrayRes
        public static final int smssdk_country_group_h = 2130903054;
        @ArrayRes
        public static final int smssdk_country_group_i = 2130903055;
        @ArrayRes
        public static final int smssdk_country_group_j = 2130903056;
        @ArrayRes
        public static final int smssdk_country_group_k = 2130903057;
        @ArrayRes
        public static final int smssdk_country_group_l = 2130903058;
        @ArrayRes
        public static final int smssdk_country_group_m = 2130903059;
        @ArrayRes
        public static final int smssdk_country_group_n = 2130903060;
        @ArrayRes
        public static final int smssdk_country_group_o = 2130903061;
        @ArrayRes
        public static final int smssdk_country_group_p = 2130903062;
        @ArrayRes
        public static final int smssdk_country_group_q = 2130903063;
        @ArrayRes
        public static final int smssdk_country_group_r = 2130903064;
        @ArrayRes
        public static final int smssdk_country_group_s = 2130903065;
        @ArrayRes
        public static final int smssdk_country_group_t = 2130903066;
        @ArrayRes
        public static final int smssdk_country_group_u = 2130903067;
        @ArrayRes
        public static final int smssdk_country_group_v = 2130903068;
        @ArrayRes
        public static final int smssdk_country_group_w = 2130903069;
        @ArrayRes
        public static final int smssdk_country_group_x = 2130903070;
        @ArrayRes
        public static final int smssdk_country_group_y = 2130903071;
        @ArrayRes
        public static final int smssdk_country_group_z = 2130903072;
        @ArrayRes
        public static final int special_business_id = 2130903073;
        @ArrayRes
        public static final int subsidy = 2130903074;
        @ArrayRes
        public static final int test_special_business_id = 2130903075;
    }

    /**
     * Attribute resource IDs. The values run consecutively from 2130969257 to 2130969531, one per
     * entry in the order listed, which is 275 entries. Names are in ASCII order, so upper-case
     * letters sort before lower-case ones. That is why starSize comes before starfill, and
     * tl_iconGravity before tl_indicator_anim_duration.
     */
    public static final class attr {
        @AttrRes
        public static final int showDividerHorizontal = 2130969257;
        @AttrRes
        public static final int showDividerVertical = 2130969258;
        @AttrRes
        public static final int showDividers = 2130969259;
        @AttrRes
        public static final int showLightWave = 2130969260;
        @AttrRes
        public static final int showReceiverDisplayName = 2130969261;
        @AttrRes
        public static final int showSelectAlbum = 2130969262;
        @AttrRes
        public static final int showSenderDisplayName = 2130969263;
        @AttrRes
        public static final int showText = 2130969264;
        @AttrRes
        public static final int showTitle = 2130969265;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969266;
        @AttrRes
        public static final int spanCount = 2130969267;
        @AttrRes
        public static final int spinBars = 2130969268;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969269;
        @AttrRes
        public static final int spinnerStyle = 2130969270;
        @AttrRes
        public static final int splitTrack = 2130969271;
        @AttrRes
        public static final int srcCompat = 2130969272;
        @AttrRes
        public static final int srlAccentColor = 2130969273;
        @AttrRes
        public static final int srlAnimatingColor = 2130969274;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 2130969275;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 2130969276;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 2130969277;
        @AttrRes
        public static final int srlDragRate = 2130969278;
        @AttrRes
        public static final int srlDrawableArrow = 2130969279;
        @AttrRes
        public static final int srlDrawableArrowSize = 2130969280;
        @AttrRes
        public static final int srlDrawableMarginRight = 2130969281;
        @AttrRes
        public static final int srlDrawableProgress = 2130969282;
        @AttrRes
        public static final int srlDrawableProgressSize = 2130969283;
        @AttrRes
        public static final int srlDrawableSize = 2130969284;
        @AttrRes
        public static final int srlEnableAutoLoadMore = 2130969285;
        @AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind = 2130969286;
        @AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind = 2130969287;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 2130969288;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 2130969289;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 2130969290;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 2130969291;
        @AttrRes
        public static final int srlEnableLastTime = 2130969292;
        @AttrRes
        public static final int srlEnableLoadMore = 2130969293;
        @AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull = 2130969294;
        @AttrRes
        public static final int srlEnableNestedScrolling = 2130969295;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 2130969296;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 2130969297;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 2130969298;
        @AttrRes
        public static final int srlEnablePullToCloseTwoLevel = 2130969299;
        @AttrRes
        public static final int srlEnablePureScrollMode = 2130969300;
        @AttrRes
        public static final int srlEnableRefresh = 2130969301;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 2130969302;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 2130969303;
        @AttrRes
        public static final int srlEnableTwoLevel = 2130969304;
        @AttrRes
        public static final int srlFinishDuration = 2130969305;
        @AttrRes
        public static final int srlFixedFooterViewId = 2130969306;
        @AttrRes
        public static final int srlFixedHeaderViewId = 2130969307;
        @AttrRes
        public static final int srlFloorDuration = 2130969308;
        /**
         * srlFloorRage, srlMaxRage and srlRefreshRage are separate attributes with their own IDs,
         * and they are referred to by these exact names. srlFloorDuration, just above, is a
         * different attribute again.
         */
        @AttrRes
        public static final int srlFloorRage = 2130969309;
        @AttrRes
        public static final int srlFooterHeight = 2130969310;
        @AttrRes
        public static final int srlFooterInsetStart = 2130969311;
        @AttrRes
        public static final int srlFooterMaxDragRate = 2130969312;
        @AttrRes
        public static final int srlFooterTranslationViewId = 2130969313;
        @AttrRes
        public static final int srlFooterTriggerRate = 2130969314;
        @AttrRes
        public static final int srlHeaderHeight = 2130969315;
        @AttrRes
        public static final int srlHeaderInsetStart = 2130969316;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 2130969317;
        @AttrRes
        public static final int srlHeaderTranslationViewId = 2130969318;
        @AttrRes
        public static final int srlHeaderTriggerRate = 2130969319;
        @AttrRes
        public static final int srlMaxRage = 2130969320;
        @AttrRes
        public static final int srlNormalColor = 2130969321;
        @AttrRes
        public static final int srlPrimaryColor = 2130969322;
        @AttrRes
        public static final int srlReboundDuration = 2130969323;
        @AttrRes
        public static final int srlRefreshRage = 2130969324;
        @AttrRes
        public static final int srlTextSizeTime = 2130969325;
        @AttrRes
        public static final int srlTextSizeTitle = 2130969326;
        @AttrRes
        public static final int srlTextTimeMarginTop = 2130969327;
        @AttrRes
        public static final int stackFromEnd = 2130969328;
        /**
         * starCount and starCounts differ by one letter but are distinct attributes, 2130969329
         * and 2130969330. Picking the wrong one compiles and reads the other attribute.
         */
        @AttrRes
        public static final int starCount = 2130969329;
        @AttrRes
        public static final int starCounts = 2130969330;
        @AttrRes
        public static final int starDistance = 2130969331;
        /**
         * starEmpty and starEmptys are distinct attributes with adjacent IDs, and they are not
         * interchangeable.
         */
        @AttrRes
        public static final int starEmpty = 2130969332;
        @AttrRes
        public static final int starEmptys = 2130969333;
        /**
         * starFill (2130969334) and starfill (2130969342) differ only in letter case. They are
         * separate attributes with different IDs, and Java treats the two names as unrelated
         * fields.
         */
        @AttrRes
        public static final int starFill = 2130969334;
        @AttrRes
        public static final int starHalf = 2130969335;
        @AttrRes
        public static final int starImageHeight = 2130969336;
        @AttrRes
        public static final int starImagePadding = 2130969337;
        @AttrRes
        public static final int starImageSize = 2130969338;
        @AttrRes
        public static final int starImageWidth = 2130969339;
        @AttrRes
        public static final int starNum = 2130969340;
        @AttrRes
        public static final int starSize = 2130969341;
        @AttrRes
        public static final int starfill = 2130969342;
        @AttrRes
        public static final int startAngle = 2130969343;
        @AttrRes
        public static final int startText = 2130969344;
        @AttrRes
        public static final int start_end_text_color = 2130969345;
        @AttrRes
        public static final int start_proportion = 2130969346;
        @AttrRes
        public static final int start_text_color = 2130969347;
        @AttrRes
        public static final int state_above_anchor = 2130969348;
        @AttrRes
        public static final int state_collapsed = 2130969349;
        @AttrRes
        public static final int state_collapsible = 2130969350;
        @AttrRes
        public static final int statusBarBackground = 2130969351;
        @AttrRes
        public static final int statusBarScrim = 2130969352;
        @AttrRes
        public static final int subMenuArrow = 2130969353;
        @AttrRes
        public static final int submitBackground = 2130969354;
        @AttrRes
        public static final int subtitle = 2130969355;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969356;
        @AttrRes
        public static final int subtitleTextColor = 2130969357;
        @AttrRes
        public static final int subtitleTextStyle = 2130969358;
        @AttrRes
        public static final int suggestionRowLayout = 2130969359;
        @AttrRes
        public static final int support_zoom = 2130969360;
        @AttrRes
        public static final int sweepAngle = 2130969361;
        @AttrRes
        public static final int swipeEnable = 2130969362;
        @AttrRes
        public static final int switchMinWidth = 2130969363;
        @AttrRes
        public static final int switchPadding = 2130969364;
        @AttrRes
        public static final int switchStyle = 2130969365;
        @AttrRes
        public static final int switchTextAppearance = 2130969366;
        @AttrRes
        public static final int tabBackground = 2130969367;
        @AttrRes
        public static final int tabContentStart = 2130969368;
        @AttrRes
        public static final int tabGravity = 2130969369;
        @AttrRes
        public static final int tabIndicatorColor = 2130969370;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969371;
        @AttrRes
        public static final int tabMaxWidth = 2130969372;
        @AttrRes
        public static final int tabMinWidth = 2130969373;
        @AttrRes
        public static final int tabMode = 2130969374;
        @AttrRes
        public static final int tabPadding = 2130969375;
        @AttrRes
        public static final int tabPaddingBottom = 2130969376;
        @AttrRes
        public static final int tabPaddingEnd = 2130969377;
        @AttrRes
        public static final int tabPaddingStart = 2130969378;
        @AttrRes
        public static final int tabPaddingTop = 2130969379;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969380;
        @AttrRes
        public static final int tabTextAppearance = 2130969381;
        @AttrRes
        public static final int tabTextColor = 2130969382;
        @AttrRes
        public static final int tapDownText = 2130969383;
        /**
         * textAllCaps and tl_textAllCaps are separate attributes, 2130969384 and 2130969459. The
         * same holds for textSize, tl_textsize and title_textsize. Each lookup must use the name
         * that matches the attribute being read.
         */
        @AttrRes
        public static final int textAllCaps = 2130969384;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969385;
        @AttrRes
        public static final int textAppearanceListItem = 2130969386;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969387;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969388;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969389;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969390;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969391;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969392;
        /**
         * textColor and textColors are distinct attributes with different IDs, as are
         * title_textcolor and tl_textSelectColor further down.
         */
        @AttrRes
        public static final int textColor = 2130969393;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969394;
        @AttrRes
        public static final int textColorError = 2130969395;
        @AttrRes
        public static final int textColorSearchUrl = 2130969396;
        @AttrRes
        public static final int textColors = 2130969397;
        @AttrRes
        public static final int textOffsetPercentInRadius = 2130969398;
        /**
         * textSize is one of several size attributes with unrelated IDs, alongside textSizeDay,
         * textSizeMonth, tl_textsize and title_textsize. Their numeric closeness carries no
         * meaning beyond sort order.
         */
        @AttrRes
        public static final int textSize = 2130969399;
        @AttrRes
        public static final int textSizeDay = 2130969400;
        @AttrRes
        public static final int textSizeDayName = 2130969401;
        @AttrRes
        public static final int textSizeMonth = 2130969402;
        @AttrRes
        public static final int textSizeStartEnd = 2130969403;
        @AttrRes
        public static final int texts = 2130969404;
        @AttrRes
        public static final int theme = 2130969405;
        @AttrRes
        public static final int thickness = 2130969406;
        @AttrRes
        public static final int thumbTextPadding = 2130969407;
        @AttrRes
        public static final int thumbTint = 2130969408;
        @AttrRes
        public static final int thumbTintMode = 2130969409;
        @AttrRes
        public static final int thumb_drawable = 2130969410;
        @AttrRes
        public static final int tickMark = 2130969411;
        @AttrRes
        public static final int tickMarkTint = 2130969412;
        @AttrRes
        public static final int tickMarkTintMode = 2130969413;
        @AttrRes
        public static final int tint = 2130969414;
        @AttrRes
        public static final int tintMode = 2130969415;
        /**
         * title, titleEnabled and title_background are separate attributes. The underscore forms
         * sort after all the camel-case title names, which is why title_background follows
         * titleTextStyle.
         */
        @AttrRes
        public static final int title = 2130969416;
        @AttrRes
        public static final int titleEnabled = 2130969417;
        /**
         * titleMargin and titleMargins are distinct attributes, 2130969418 and 2130969423. The
         * per-side margins sit between them.
         */
        @AttrRes
        public static final int titleMargin = 2130969418;
        @AttrRes
        public static final int titleMarginBottom = 2130969419;
        @AttrRes
        public static final int titleMarginEnd = 2130969420;
        @AttrRes
        public static final int titleMarginStart = 2130969421;
        @AttrRes
        public static final int titleMarginTop = 2130969422;
        @AttrRes
        public static final int titleMargins = 2130969423;
        @AttrRes
        public static final int titleTextAppearance = 2130969424;
        @AttrRes
        public static final int titleTextColor = 2130969425;
        @AttrRes
        public static final int titleTextStyle = 2130969426;
        @AttrRes
        public static final int title_background = 2130969427;
        @AttrRes
        public static final int title_height = 2130969428;
        @AttrRes
        public static final int title_textcolor = 2130969429;
        @AttrRes
        public static final int title_textsize = 2130969430;
        /**
         * The tl_ attributes run without gaps from 2130969431 to 2130969466, which is 36 IDs.
         * Inserting an entry anywhere in this class shifts every later value by one.
         */
        @AttrRes
        public static final int tl_bar_color = 2130969431;
        @AttrRes
        public static final int tl_bar_stroke_color = 2130969432;
        @AttrRes
        public static final int tl_bar_stroke_width = 2130969433;
        @AttrRes
        public static final int tl_divider_color = 2130969434;
        @AttrRes
        public static final int tl_divider_padding = 2130969435;
        @AttrRes
        public static final int tl_divider_width = 2130969436;
        @AttrRes
        public static final int tl_iconGravity = 2130969437;
        @AttrRes
        public static final int tl_iconHeight = 2130969438;
        @AttrRes
        public static final int tl_iconMargin = 2130969439;
        @AttrRes
        public static final int tl_iconVisible = 2130969440;
        @AttrRes
        public static final int tl_iconWidth = 2130969441;
        @AttrRes
        public static final int tl_indicator_anim_duration = 2130969442;
        @AttrRes
        public static final int tl_indicator_anim_enable = 2130969443;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 2130969444;
        @AttrRes
        public static final int tl_indicator_color = 2130969445;
        @AttrRes
        public static final int tl_indicator_corner_radius = 2130969446;
        @AttrRes
        public static final int tl_indicator_gravity = 2130969447;
        @AttrRes
        public static final int tl_indicator_height = 2130969448;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 2130969449;
        @AttrRes
        public static final int tl_indicator_margin_left = 2130969450;
        @AttrRes
        public static final int tl_indicator_margin_right = 2130969451;
        @AttrRes
        public static final int tl_indicator_margin_top = 2130969452;
        @AttrRes
        public static final int tl_indicator_style = 2130969453;
        @AttrRes
        public static final int tl_indicator_width = 2130969454;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 2130969455;
        @AttrRes
        public static final int tl_tab_padding = 2130969456;
        @AttrRes
        public static final int tl_tab_space_equal = 2130969457;
        @AttrRes
        public static final int tl_tab_width = 2130969458;
        @AttrRes
        public static final int tl_textAllCaps = 2130969459;
        @AttrRes
        public static final int tl_textBold = 2130969460;
        @AttrRes
        public static final int tl_textSelectColor = 2130969461;
        @AttrRes
        public static final int tl_textUnselectColor = 2130969462;
        @AttrRes
        public static final int tl_textsize = 2130969463;
        @AttrRes
        public static final int tl_underline_color = 2130969464;
        @AttrRes
        public static final int tl_underline_gravity = 2130969465;
        @AttrRes
        public static final int tl_underline_height = 2130969466;
        @AttrRes
        public static final int toolbarId = 2130969467;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969468;
        @AttrRes
        public static final int toolbarStyle = 2130969469;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969470;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969471;
        @AttrRes
        public static final int tooltipText = 2130969472;
        /**
         * The tr_ attributes span 2130969473 to 2130969490, which is 18 consecutive IDs, in ASCII
         * name order. That is why tr_autoLoadMore precedes tr_bottomView.
         */
        @AttrRes
        public static final int tr_autoLoadMore = 2130969473;
        @AttrRes
        public static final int tr_bottomView = 2130969474;
        @AttrRes
        public static final int tr_bottom_height = 2130969475;
        @AttrRes
        public static final int tr_enable_keepIView = 2130969476;
        @AttrRes
        public static final int tr_enable_loadmore = 2130969477;
        @AttrRes
        public static final int tr_enable_overscroll = 2130969478;
        @AttrRes
        public static final int tr_enable_refresh = 2130969479;
        @AttrRes
        public static final int tr_floatRefresh = 2130969480;
        @AttrRes
        public static final int tr_head_height = 2130969481;
        @AttrRes
        public static final int tr_headerView = 2130969482;
        @AttrRes
        public static final int tr_max_bottom_height = 2130969483;
        @AttrRes
        public static final int tr_max_head_height = 2130969484;
        @AttrRes
        public static final int tr_overscroll_bottom_show = 2130969485;
        @AttrRes
        public static final int tr_overscroll_height = 2130969486;
        @AttrRes
        public static final int tr_overscroll_top_show = 2130969487;
        @AttrRes
        public static final int tr_pureScrollMode_on = 2130969488;
        @AttrRes
        public static final int tr_showLoadingWhenOverScroll = 2130969489;
        @AttrRes
        public static final int tr_showRefreshingWhenOverScroll = 2130969490;
        /**
         * track, trackTint, trackTintMode and the track_ entries are six separate attributes, from
         * 2130969491 to 2130969497 with the gap at 2130969494 filled by track_height. None of them
         * is derived from another.
         */
        @AttrRes
        public static final int track = 2130969491;
        @AttrRes
        public static final int trackTint = 2130969492;
        @AttrRes
        public static final int trackTintMode = 2130969493;
        @AttrRes
        public static final int track_height = 2130969494;
        @AttrRes
        public static final int track_margin = 2130969495;
        @AttrRes
        public static final int track_selected_color = 2130969496;
        @AttrRes
        public static final int track_unselected_color = 2130969497;
        @AttrRes
        public static final int unit = 2130969498;
        @AttrRes
        public static final int unitColor = 2130969499;
        @AttrRes
        public static final int unitSize = 2130969500;
        @AttrRes
        public static final int useCompatPadding = 2130969501;
        @AttrRes
        public static final int value = 2130969502;
        @AttrRes
        public static final int valueColor = 2130969503;
        @AttrRes
        public static final int valueSize = 2130969504;
        @AttrRes
        public static final int velocityFilterWeight = 2130969505;
        @AttrRes
        public static final int verticalGap = 2130969506;
        @AttrRes
        public static final int videoDurationTextColor = 2130969507;
        @AttrRes
        public static final int videoDurationTextSize = 2130969508;
        @AttrRes
        public static final int videoMessageRadius = 2130969509;
        @AttrRes
        public static final int viewInflaterClass = 2130969510;
        @AttrRes
        public static final int viewSize = 2130969511;
        @AttrRes
        public static final int voiceBtnBg = 2130969512;
        @AttrRes
        public static final int voiceBtnIcon = 2130969513;
        @AttrRes
        public static final int voiceBtnText = 2130969514;
        @AttrRes
        public static final int voiceIcon = 2130969515;
        @AttrRes
        public static final int waveHeight = 2130969516;
        @AttrRes
        public static final int waveNum = 2130969517;
        @AttrRes
        public static final int week_background = 2130969518;
        @AttrRes
        public static final int week_text_color = 2130969519;
        @AttrRes
        public static final int windowActionBar = 2130969520;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969521;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969522;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969523;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969524;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969525;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969526;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969527;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969528;
        @AttrRes
        public static final int windowNoTitle = 2130969529;
        @AttrRes
        public static final int wordMargin = 2130969530;
        /**
         * wradius holds the highest ID in this class, 2130969531. It is the 275th attribute
         * counted from showDividerHorizontal at 2130969257.
         */
        @AttrRes
        public static final int wradius = 2130969531;
    }
}
