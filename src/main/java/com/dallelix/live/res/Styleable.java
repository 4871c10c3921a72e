/*
 * Groups integer arrays, each followed by index constants that carry the array's name as a prefix
 * and give positions within it. The constants for an array are numbered from zero in the order its
 * entries are listed, and checked array by array, the largest of them always equals that array's
 * length minus one. Indexing an array with one of its own constants selects a single entry; for
 * example, CountDownView[CountDownView_text_size] yields the fifth value. The class holds only
 * static fields and has no methods.
 */
package com.dallelix.live.res;

/**
 * Containing useful constants for declaring resources in code.
 */
public final class Styleable {

  /**
   * Six entries, matched by the indices 0 to 5 declared just after it; the order here fixes what
   * each ChannelLoadingView_ constant selects.
   */
  public static final int[] ChannelLoadingView = {
      0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3,
      0x7f0100a4, 0x7f0100a5
  };

  /**
   * Index 0 is the first of ChannelLoadingView's six entries; the constants that follow count up
   * by one in the array's order.
   */
  public static final int ChannelLoadingView_clv_centerLineWidth = 0;
  public static final int ChannelLoadingView_clv_centerLineHeight = 1;
  public static final int ChannelLoadingView_clv_centerLineColor = 2;
  public static final int ChannelLoadingView_clv_indicator = 3;
  public static final int ChannelLoadingView_clv_centerLineFitParent = 4;
  /**
   * Index 5 is the last valid position because ChannelLoadingView has six entries; any larger
   * index would throw ArrayIndexOutOfBoundsException.
   */
  public static final int ChannelLoadingView_clv_duration = 5;

  /**
   * This is also six entries, but the CountDownView_ indices only make sense against this array,
   * not against ChannelLoadingView, even though the numbers overlap.
   */
  public static final int[] CountDownView = {
      0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d,
      0x7f01009e, 0x7f01009f
  };

  /**
   * Numbering restarts at 0 for each array, so this 0 and ChannelLoadingView_clv_centerLineWidth's
   * 0 point into different arrays.
   */
  public static final int CountDownView_background_color = 0;
  public static final int CountDownView_border_width = 1;
  public static final int CountDownView_border_color = 2;
  /**
   * Index 3 selects the fourth entry, the first value on the second row of CountDownView.
   */
  public static final int CountDownView_text = 3;
  public static final int CountDownView_text_size = 4;
  public static final int CountDownView_text_color = 5;

  /**
   * Forty-nine entries: twelve full rows of four give 48, plus one lone entry, which matches
   * indices 0 through 48.
   */
  public static final int[] LeanbackGuidedStepTheme = {
      0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
      0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
      0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
      0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
      0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
      0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
      0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
      0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
      0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
      0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
      0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
      0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
      0x7f010034
  };

  /**
   * Index 0 selects the first value on the first row; each row of four covers the next four
   * indices.
   */
  public static final int LeanbackGuidedStepTheme_guidedStepTheme = 0;
  public static final int LeanbackGuidedStepTheme_guidedStepHeightWeight = 1;
  public static final int LeanbackGuidedStepTheme_guidedStepThemeFlag = 2;
  public static final int LeanbackGuidedStepTheme_guidedStepBackground = 3;
  public static final int LeanbackGuidedStepTheme_guidedStepImeAppearingAnimation = 4;
  public static final int LeanbackGuidedStepTheme_guidedStepImeDisappearingAnimation = 5;
  public static final int LeanbackGuidedStepTheme_guidanceContainerStyle = 6;
  public static final int LeanbackGuidedStepTheme_guidanceTitleStyle = 7;
  public static final int LeanbackGuidedStepTheme_guidanceDescriptionStyle = 8;
  public static final int LeanbackGuidedStepTheme_guidanceBreadcrumbStyle = 9;
  public static final int LeanbackGuidedStepTheme_guidanceIconStyle = 10;
  public static final int LeanbackGuidedStepTheme_guidedActionsSelectorDrawable = 11;
  public static final int LeanbackGuidedStepTheme_guidedActionsElevation = 12;
  public static final int LeanbackGuidedStepTheme_guidedActionsBackground = 13;
  public static final int LeanbackGuidedStepTheme_guidedActionsBackgroundDark = 14;
  /**
   * Index 15 is the sixteenth entry; the fourth row holds positions 12 to 15, so this index picks
   * that row's last value.
   */
  public static final int LeanbackGuidedStepTheme_guidedActionsListStyle = 15;
  public static final int LeanbackGuidedStepTheme_guidedSubActionsListStyle = 16;
  public static final int LeanbackGuidedStepTheme_guidedButtonActionsListStyle = 17;
  public static final int LeanbackGuidedStepTheme_guidedActionItemContainerStyle = 18;
  public static final int LeanbackGuidedStepTheme_guidedActionItemCheckmarkStyle = 19;
  public static final int LeanbackGuidedStepTheme_guidedActionItemIconStyle = 20;
  public static final int LeanbackGuidedStepTheme_guidedActionItemContentStyle = 21;
  public static final int LeanbackGuidedStepTheme_guidedActionItemTitleStyle = 22;
  public static final int LeanbackGuidedStepTheme_guidedActionItemDescriptionStyle = 23;
  public static final int LeanbackGuidedStepTheme_guidedActionItemChevronStyle = 24;
  public static final int LeanbackGuidedStepTheme_guidedActionPressedAnimation = 25;
  public static final int LeanbackGuidedStepTheme_guidedActionUnpressedAnimation = 26;
  public static final int LeanbackGuidedStepTheme_guidedActionEnabledChevronAlpha = 27;
  public static final int LeanbackGuidedStepTheme_guidedActionDisabledChevronAlpha = 28;
  /**
   * Index 29 sits on the eighth row, which covers positions 28 to 31, as its second value.
   */
  public static final int LeanbackGuidedStepTheme_guidedActionContentWidthWeight = 29;
  public static final int LeanbackGuidedStepTheme_guidedActionContentWidthWeightTwoPanels = 30;
  public static final int LeanbackGuidedStepTheme_guidedActionTitleMinLines = 31;
  public static final int LeanbackGuidedStepTheme_guidedActionTitleMaxLines = 32;
  public static final int LeanbackGuidedStepTheme_guidedActionDescriptionMinLines = 33;
  public static final int LeanbackGuidedStepTheme_guidedActionVerticalPadding = 34;
  public static final int LeanbackGuidedStepTheme_guidedActionsContainerStyle = 35;
  public static final int LeanbackGuidedStepTheme_guidedActionsSelectorStyle = 36;
  public static final int LeanbackGuidedStepTheme_guidedStepEntryAnimation = 37;
  public static final int LeanbackGuidedStepTheme_guidedStepExitAnimation = 38;
  public static final int LeanbackGuidedStepTheme_guidedStepReentryAnimation = 39;
  public static final int LeanbackGuidedStepTheme_guidedStepReturnAnimation = 40;
  public static final int LeanbackGuidedStepTheme_guidanceEntryAnimation = 41;
  public static final int LeanbackGuidedStepTheme_guidedActionsEntryAnimation = 42;
  public static final int LeanbackGuidedStepTheme_guidedActionsSelectorShowAnimation = 43;
  public static final int LeanbackGuidedStepTheme_guidedActionsSelectorHideAnimation = 44;
  public static final int LeanbackGuidedStepTheme_guidedActionCheckedAnimation = 45;
  public static final int LeanbackGuidedStepTheme_guidedActionUncheckedAnimation = 46;
  public static final int LeanbackGuidedStepTheme_guidedActionContentWidth = 47;
  /**
   * Index 48 selects the lone entry on the last row, the final position of
   * LeanbackGuidedStepTheme.
   */
  public static final int LeanbackGuidedStepTheme_guidedActionContentWidthNoIcon = 48;

  /**
   * Eight entries in two rows of four, matched by indices 0 to 7.
   */
  public static final int[] LeanbackOnboardingTheme = {
      0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
      0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c
  };

  /**
   * Index 0 again refers to this array's own first entry, not to any entry of
   * LeanbackGuidedStepTheme.
   */
  public static final int LeanbackOnboardingTheme_onboardingTheme = 0;
  public static final int LeanbackOnboardingTheme_onboardingHeaderStyle = 1;
  public static final int LeanbackOnboardingTheme_onboardingTitleStyle = 2;
  public static final int LeanbackOnboardingTheme_onboardingDescriptionStyle = 3;
  public static final int LeanbackOnboardingTheme_onboardingNavigatorContainerStyle = 4;
  public static final int LeanbackOnboardingTheme_onboardingPageIndicatorStyle = 5;
  public static final int LeanbackOnboardingTheme_onboardingStartButtonStyle = 6;
  /**
   * Index 7 is the last of the eight, the final value on the second row.
   */
  public static final int LeanbackOnboardingTheme_onboardingLogoStyle = 7;

  /**
   * Forty-six entries: eleven full rows of four give 44, plus two more, which matches indices 0
   * through 45.
   */
  public static final int[] LeanbackTheme = {
      0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
      0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
      0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048,
      0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c,
      0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050,
      0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054,
      0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
      0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c,
      0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060,
      0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064,
      0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068,
      0x7f010069, 0x7f01006a
  };

  /**
   * The first four constants, indices 0 to 3, cover the first row.
   */
  public static final int LeanbackTheme_browsePaddingStart = 0;
  public static final int LeanbackTheme_browsePaddingEnd = 1;
  public static final int LeanbackTheme_browsePaddingTop = 2;
  public static final int LeanbackTheme_browsePaddingBottom = 3;
  public static final int LeanbackTheme_browseRowsMarginStart = 4;
  public static final int LeanbackTheme_browseRowsMarginTop = 5;
  public static final int LeanbackTheme_browseRowsFadingEdgeLength = 6;
  public static final int LeanbackTheme_browseTitleTextStyle = 7;
  public static final int LeanbackTheme_browseTitleIconStyle = 8;
  public static final int LeanbackTheme_browseTitleViewStyle = 9;
  public static final int LeanbackTheme_headersVerticalGridStyle = 10;
  public static final int LeanbackTheme_headerStyle = 11;
  public static final int LeanbackTheme_rowsVerticalGridStyle = 12;
  public static final int LeanbackTheme_rowHorizontalGridStyle = 13;
  public static final int LeanbackTheme_rowHeaderStyle = 14;
  public static final int LeanbackTheme_rowHeaderDockStyle = 15;
  public static final int LeanbackTheme_rowHoverCardTitleStyle = 16;
  public static final int LeanbackTheme_rowHoverCardDescriptionStyle = 17;
  /**
   * Index 18 falls on the fifth row, which holds positions 16 to 19, as its third value.
   */
  public static final int LeanbackTheme_baseCardViewStyle = 18;
  public static final int LeanbackTheme_imageCardViewStyle = 19;
  public static final int LeanbackTheme_imageCardViewImageStyle = 20;
  public static final int LeanbackTheme_imageCardViewTitleStyle = 21;
  public static final int LeanbackTheme_imageCardViewContentStyle = 22;
  public static final int LeanbackTheme_imageCardViewBadgeStyle = 23;
  public static final int LeanbackTheme_imageCardViewInfoAreaStyle = 24;
  public static final int LeanbackTheme_detailsDescriptionTitleStyle = 25;
  public static final int LeanbackTheme_detailsDescriptionSubtitleStyle = 26;
  public static final int LeanbackTheme_detailsDescriptionBodyStyle = 27;
  public static final int LeanbackTheme_detailsActionButtonStyle = 28;
  public static final int LeanbackTheme_playbackControlsButtonStyle = 29;
  public static final int LeanbackTheme_playbackControlButtonLabelStyle = 30;
  public static final int LeanbackTheme_playbackControlsTimeStyle = 31;
  public static final int LeanbackTheme_itemsVerticalGridStyle = 32;
  public static final int LeanbackTheme_errorMessageStyle = 33;
  /**
   * Index 34 is the third value on the ninth row, which covers positions 32 to 35.
   */
  public static final int LeanbackTheme_defaultBrandColor = 34;
  public static final int LeanbackTheme_defaultBrandColorDark = 35;
  public static final int LeanbackTheme_defaultSearchColor = 36;
  public static final int LeanbackTheme_defaultSearchBrightColor = 37;
  public static final int LeanbackTheme_searchOrbViewStyle = 38;
  public static final int LeanbackTheme_defaultSearchIcon = 39;
  public static final int LeanbackTheme_playbackProgressPrimaryColor = 40;
  public static final int LeanbackTheme_playbackControlsIconHighlightColor = 41;
  public static final int LeanbackTheme_playbackControlsActionIcons = 42;
  public static final int LeanbackTheme_overlayDimMaskColor = 43;
  public static final int LeanbackTheme_overlayDimActiveLevel = 44;
  /**
   * Index 45 is the second entry of the short last row and the array's final position.
   */
  public static final int LeanbackTheme_overlayDimDimmedLevel = 45;

  /**
   * Two entries, so only indices 0 and 1 are valid.
   */
  public static final int[] LoadingImgView = {
      0x7f0100ac, 0x7f0100ad
  };

  public static final int LoadingImgView_liv_text = 0;
  /**
   * Index 1 is the last valid index for LoadingImgView.
   */
  public static final int LoadingImgView_liv_textsize = 1;

  /**
   * A single entry, so the only valid index is 0.
   */
  public static final int[] MNumberKeyBoard = {
      0x7f0100ab
  };

  /**
   * This is the only constant for MNumberKeyBoard, matching its one entry.
   */
  public static final int MNumberKeyBoard_nkb_confirm_text = 0;

  /**
   * Six entries. Here, as in every array in this class, the entries are listed in ascending
   * numeric order. Adding an entry anywhere but the end shifts the positions after it, so the
   * constants must be renumbered to match.
   */
  public static final int[] RecyclerView = {
      0x010100c4, 0x010100f1, 0x7f010000, 0x7f010001,
      0x7f010002, 0x7f010003
  };

  /**
   * Indices 0 and 1 select the two values that sort ahead of the rest, and layoutManager at 2
   * begins the remaining four.
   */
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_android_descendantFocusability = 1;
  public static final int RecyclerView_layoutManager = 2;
  public static final int RecyclerView_spanCount = 3;
  public static final int RecyclerView_reverseLayout = 4;
  /**
   * Index 5 is the last of RecyclerView's six entries.
   */
  public static final int RecyclerView_stackFromEnd = 5;

  /**
   * Five entries: a row of four plus one, for indices 0 to 4.
   */
  public static final int[] ShareCodeView = {
      0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9,
      0x7f0100aa
  };

  public static final int ShareCodeView_scv_et_divider = 0;
  public static final int ShareCodeView_scv_et_number = 1;
  public static final int ShareCodeView_scv_et_size = 2;
  public static final int ShareCodeView_scv_et_text_color = 3;
  /**
   * Index 4 selects the single value on the second row, the last position.
   */
  public static final int ShareCodeView_scv_et_text_size = 4;

  /**
   * Eight entries in two rows of four, matched by indices 0 to 7.
   */
  public static final int[] lbBaseCardView = {
      0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e,
      0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072
  };

  public static final int lbBaseCardView_cardForeground = 0;
  public static final int lbBaseCardView_cardBackground = 1;
  public static final int lbBaseCardView_cardType = 2;
  public static final int lbBaseCardView_infoVisibility = 3;
  public static final int lbBaseCardView_extraVisibility = 4;
  public static final int lbBaseCardView_selectedAnimationDelay = 5;
  public static final int lbBaseCardView_selectedAnimationDuration = 6;
  /**
   * Index 7 is the final value of lbBaseCardView's second row.
   */
  public static final int lbBaseCardView_activatedAnimationDuration = 7;

  /**
   * This single-entry array shares the lbBaseCardView_ prefix, so a constant belongs to the array
   * whose full name comes before its last part. Here that is lbBaseCardView_Layout, not
   * lbBaseCardView.
   */
  public static final int[] lbBaseCardView_Layout = {
      0x7f010073
  };

  /**
   * The 0 here indexes lbBaseCardView_Layout only; in lbBaseCardView, position 0 is
   * cardForeground.
   */
  public static final int lbBaseCardView_Layout_layout_viewType = 0;

  /**
   * Seven entries: a row of four plus three, matched by indices 0 to 6.
   */
  public static final int[] lbBaseGridView = {
      0x010100af, 0x7f010074, 0x7f010075, 0x7f010076,
      0x7f010077, 0x7f010078, 0x7f010079
  };

  /**
   * Index 0 selects the first value, which sorts ahead of the six that follow it.
   */
  public static final int lbBaseGridView_android_gravity = 0;
  public static final int lbBaseGridView_focusOutFront = 1;
  public static final int lbBaseGridView_focusOutEnd = 2;
  public static final int lbBaseGridView_focusOutSideStart = 3;
  public static final int lbBaseGridView_focusOutSideEnd = 4;
  public static final int lbBaseGridView_horizontalMargin = 5;
  /**
   * Index 6 is the last of the seven.
   */
  public static final int lbBaseGridView_verticalMargin = 6;

  /**
   * Three entries, indices 0 to 2, with the two smaller values first.
   */
  public static final int[] lbDatePicker = {
      0x0101033f, 0x01010340, 0x7f01007a
  };

  public static final int lbDatePicker_android_minDate = 0;
  public static final int lbDatePicker_android_maxDate = 1;
  /**
   * Index 2 selects the last and largest value of lbDatePicker.
   */
  public static final int lbDatePicker_datePickerFormat = 2;

  /**
   * Two entries, indices 0 and 1.
   */
  public static final int[] lbHorizontalGridView = {
      0x7f01007b, 0x7f01007c
  };

  public static final int lbHorizontalGridView_rowHeight = 0;
  public static final int lbHorizontalGridView_numberOfRows = 1;

  /**
   * Two entries, indices 0 and 1.
   */
  public static final int[] lbImageCardView = {
      0x7f01007d, 0x7f01007e
  };

  public static final int lbImageCardView_infoAreaBackground = 0;
  public static final int lbImageCardView_lbImageCardViewType = 1;

  /**
   * Fifteen entries: three full rows of four give 12, plus three, which matches indices 0 through
   * 14.
   */
  public static final int[] lbPlaybackControlsActionIcons = {
      0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082,
      0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086,
      0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a,
      0x7f01008b, 0x7f01008c, 0x7f01008d
  };

  /**
   * Index 0 is the first value on the first row.
   */
  public static final int lbPlaybackControlsActionIcons_play = 0;
  public static final int lbPlaybackControlsActionIcons_pause = 1;
  public static final int lbPlaybackControlsActionIcons_fast_forward = 2;
  public static final int lbPlaybackControlsActionIcons_rewind = 3;
  public static final int lbPlaybackControlsActionIcons_skip_next = 4;
  public static final int lbPlaybackControlsActionIcons_skip_previous = 5;
  public static final int lbPlaybackControlsActionIcons_thumb_up_outline = 6;
  /**
   * Index 7 ends the second row, which covers positions 4 to 7.
   */
  public static final int lbPlaybackControlsActionIcons_thumb_up = 7;
  public static final int lbPlaybackControlsActionIcons_thumb_down_outline = 8;
  public static final int lbPlaybackControlsActionIcons_thumb_down = 9;
  public static final int lbPlaybackControlsActionIcons_repeat = 10;
  public static final int lbPlaybackControlsActionIcons_repeat_one = 11;
  public static final int lbPlaybackControlsActionIcons_shuffle = 12;
  public static final int lbPlaybackControlsActionIcons_high_quality = 13;
  /**
   * Index 14 is the third value of the short last row and the final position of
   * lbPlaybackControlsActionIcons.
   */
  public static final int lbPlaybackControlsActionIcons_closed_captioning = 14;

  /**
   * Five entries: a row of four plus one, for indices 0 to 4.
   */
  public static final int[] lbResizingTextView = {
      0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091,
      0x7f010092
  };

  public static final int lbResizingTextView_resizeTrigger = 0;
  public static final int lbResizingTextView_resizedTextSize = 1;
  public static final int lbResizingTextView_maintainLineSpacing = 2;
  public static final int lbResizingTextView_resizedPaddingAdjustmentTop = 3;
  /**
   * Index 4 selects the single value on the second row.
   */
  public static final int lbResizingTextView_resizedPaddingAdjustmentBottom = 4;

  /**
   * Four entries in one row, indices 0 to 3.
   */
  public static final int[] lbSearchOrbView = {
      0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096
  };

  public static final int lbSearchOrbView_searchOrbIcon = 0;
  public static final int lbSearchOrbView_searchOrbIconColor = 1;
  public static final int lbSearchOrbView_searchOrbColor = 2;
  public static final int lbSearchOrbView_searchOrbBrightColor = 3;

  /**
   * Four entries, indices 0 to 3; the first three values sort ahead of the fourth.
   */
  public static final int[] lbSlide = {
      0x01010141, 0x01010198, 0x010103e2, 0x7f010097
  };

  public static final int lbSlide_android_interpolator = 0;
  public static final int lbSlide_android_duration = 1;
  public static final int lbSlide_android_startDelay = 2;
  /**
   * Index 3 selects the last and largest value of lbSlide.
   */
  public static final int lbSlide_lb_slideEdge = 3;

  /**
   * Two entries, indices 0 and 1.
   */
  public static final int[] lbVerticalGridView = {
      0x7f010098, 0x7f010099
  };

  public static final int lbVerticalGridView_columnWidth = 0;
  /**
   * Index 1 is the last entry of lbVerticalGridView and the final constant in the class.
   */
  public static final int lbVerticalGridView_numberOfColumns = 1;
}
