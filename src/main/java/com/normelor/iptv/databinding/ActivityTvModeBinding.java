/*
 * Holds a typed, final reference to each view of the activity_tv_mode layout, so activity code can
 * reach its HUD, menus, guide, tickers and video surface without repeated lookups. Control goes
 * from either inflate overload, which builds the tree and may attach it to a parent, into bind.
 * bind looks up each required id below the root in a fixed order. If every lookup succeeds it
 * passes the views to the private constructor; at the first id it cannot find it throws instead,
 * so no partly filled binding is ever returned. The root of the tree must be a FrameLayout, since
 * bind casts it.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;
import com.normelor.iptv.ui.epg.EpgView;
import com.normelor.iptv.ui.widget.GoalFlashOverlay;
import com.normelor.iptv.ui.widget.MarqueeTickerView;

/**
 * The annotation turns off every warning for the whole class, so warnings raised by edits made
 * here will not be reported either.
 */
@SuppressWarnings("all")
public final class ActivityTvModeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once by the constructor. The constructor only runs after
   * bind has checked every one against null, so callers may read these fields without null checks
   * for the life of the binding.
   */
  @NonNull
  public final TextView btnHudAudio;

  @NonNull
  public final TextView btnHudGoalFlash;

  @NonNull
  public final TextView btnHudMenu;

  @NonNull
  public final TextView btnHudNews;

  @NonNull
  public final TextView btnHudRecord;

  @NonNull
  public final TextView btnHudScores;

  @NonNull
  public final TextView btnHudSurround;

  /**
   * Dividers are typed as plain View, so whatever view class the layout uses for them is accepted;
   * bind only checks that a view with the id exists.
   */
  @NonNull
  public final View dividerChannelsSplit;

  @NonNull
  public final View dividerGuideHeader;

  @NonNull
  public final View dividerGuideSplit;

  @NonNull
  public final View dividerHudBottom;

  @NonNull
  public final View dividerMenu1;

  @NonNull
  public final View dividerMenu2;

  @NonNull
  public final View dividerMenu3;

  @NonNull
  public final View dividerMenu4;

  @NonNull
  public final View dividerMenu5;

  @NonNull
  public final View dividerPanelHeader;

  /**
   * For this field and the other custom types, the view at this id in the layout must be this
   * class or a subclass. A mismatch makes the assignment in bind throw ClassCastException rather
   * than take the missing-id path.
   */
  @NonNull
  public final EpgView epgViewGuide;

  @NonNull
  public final GoalFlashOverlay goalFlashOverlay;

  @NonNull
  public final TextView guideHeader;

  @NonNull
  public final LinearLayout guideOverlay;

  @NonNull
  public final LinearLayout hudBottom;

  @NonNull
  public final LinearLayout hudTop;

  @NonNull
  public final TextView labelHudNext;

  @NonNull
  public final TextView labelHudNow;

  @NonNull
  public final LinearLayout layoutChannelsSplit;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout liveNextRow;

  @NonNull
  public final TextView menuItemBoxOffice;

  @NonNull
  public final TextView menuItemGuide;

  @NonNull
  public final TextView menuItemInteractive;

  @NonNull
  public final TextView menuItemLiveTv;

  @NonNull
  public final TextView menuItemRadio;

  @NonNull
  public final TextView menuItemSettings;

  @NonNull
  public final FrameLayout newsTickerRow;

  @NonNull
  public final TextView panelHeader;

  @NonNull
  public final LinearLayout panelMainMenu;

  @NonNull
  public final LinearLayout rowHudChannelInfo;

  @NonNull
  public final LinearLayout rowHudNow;

  /**
   * The binding only stores the list; nothing here sets an adapter or layout manager on it, so
   * that must happen before it can show items.
   */
  @NonNull
  public final RecyclerView rvChannelEpg;

  @NonNull
  public final RecyclerView rvGuideCategories;

  @NonNull
  public final RecyclerView rvPanelCategories;

  @NonNull
  public final RecyclerView rvPanelChannels;

  /**
   * The video surface is looked up like any other view; nothing here touches its SurfaceHolder.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout tickerRow;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvEpgNextTime;

  @NonNull
  public final TextView tvEpgNextTitle;

  @NonNull
  public final TextView tvEpgNow;

  @NonNull
  public final TextView tvHudChannelInfo;

  @NonNull
  public final MarqueeTickerView tvNewsTicker;

  @NonNull
  public final TextView tvTicker;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument list at the end of bind. Many neighbours share a type (TextView, View, LinearLayout),
   * so swapping two of them would still compile and silently put views into the wrong fields.
   */
  private ActivityTvModeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnHudAudio,
      @NonNull TextView btnHudGoalFlash, @NonNull TextView btnHudMenu,
      @NonNull TextView btnHudNews, @NonNull TextView btnHudRecord, @NonNull TextView btnHudScores,
      @NonNull TextView btnHudSurround, @NonNull View dividerChannelsSplit,
      @NonNull View dividerGuideHeader, @NonNull View dividerGuideSplit,
      @NonNull View dividerHudBottom, @NonNull View dividerMenu1, @NonNull View dividerMenu2,
      @NonNull View dividerMenu3, @NonNull View dividerMenu4, @NonNull View dividerMenu5,
      @NonNull View dividerPanelHeader, @NonNull EpgView epgViewGuide,
      @NonNull GoalFlashOverlay goalFlashOverlay, @NonNull TextView guideHeader,
      @NonNull LinearLayout guideOverlay, @NonNull LinearLayout hudBottom,
      @NonNull LinearLayout hudTop, @NonNull TextView labelHudNext, @NonNull TextView labelHudNow,
      @NonNull LinearLayout layoutChannelsSplit, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout liveNextRow, @NonNull TextView menuItemBoxOffice,
      @NonNull TextView menuItemGuide, @NonNull TextView menuItemInteractive,
      @NonNull TextView menuItemLiveTv, @NonNull TextView menuItemRadio,
      @NonNull TextView menuItemSettings, @NonNull FrameLayout newsTickerRow,
      @NonNull TextView panelHeader, @NonNull LinearLayout panelMainMenu,
      @NonNull LinearLayout rowHudChannelInfo, @NonNull LinearLayout rowHudNow,
      @NonNull RecyclerView rvChannelEpg, @NonNull RecyclerView rvGuideCategories,
      @NonNull RecyclerView rvPanelCategories, @NonNull RecyclerView rvPanelChannels,
      @NonNull SurfaceView surfaceView, @NonNull FrameLayout tickerRow,
      @NonNull TextView tvChannelName, @NonNull TextView tvClock, @NonNull TextView tvEpgNextTime,
      @NonNull TextView tvEpgNextTitle, @NonNull TextView tvEpgNow,
      @NonNull TextView tvHudChannelInfo, @NonNull MarqueeTickerView tvNewsTicker,
      @NonNull TextView tvTicker) {
    // Plain field copies with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.btnHudAudio = btnHudAudio;
    this.btnHudGoalFlash = btnHudGoalFlash;
    this.btnHudMenu = btnHudMenu;
    this.btnHudNews = btnHudNews;
    this.btnHudRecord = btnHudRecord;
    this.btnHudScores = btnHudScores;
    this.btnHudSurround = btnHudSurround;
    this.dividerChannelsSplit = dividerChannelsSplit;
    this.dividerGuideHeader = dividerGuideHeader;
    this.dividerGuideSplit = dividerGuideSplit;
    this.dividerHudBottom = dividerHudBottom;
    this.dividerMenu1 = dividerMenu1;
    this.dividerMenu2 = dividerMenu2;
    this.dividerMenu3 = dividerMenu3;
    this.dividerMenu4 = dividerMenu4;
    this.dividerMenu5 = dividerMenu5;
    this.dividerPanelHeader = dividerPanelHeader;
    this.epgViewGuide = epgViewGuide;
    this.goalFlashOverlay = goalFlashOverlay;
    this.guideHeader = guideHeader;
    this.guideOverlay = guideOverlay;
    this.hudBottom = hudBottom;
    this.hudTop = hudTop;
    this.labelHudNext = labelHudNext;
    this.labelHudNow = labelHudNow;
    this.layoutChannelsSplit = layoutChannelsSplit;
    this.leftPanel = leftPanel;
    this.liveNextRow = liveNextRow;
    this.menuItemBoxOffice = menuItemBoxOffice;
    this.menuItemGuide = menuItemGuide;
    this.menuItemInteractive = menuItemInteractive;
    this.menuItemLiveTv = menuItemLiveTv;
    this.menuItemRadio = menuItemRadio;
    this.menuItemSettings = menuItemSettings;
    this.newsTickerRow = newsTickerRow;
    this.panelHeader = panelHeader;
    this.panelMainMenu = panelMainMenu;
    this.rowHudChannelInfo = rowHudChannelInfo;
    this.rowHudNow = rowHudNow;
    this.rvChannelEpg = rvChannelEpg;
    this.rvGuideCategories = rvGuideCategories;
    this.rvPanelCategories = rvPanelCategories;
    this.rvPanelChannels = rvPanelChannels;
    this.surfaceView = surfaceView;
    this.tickerRow = tickerRow;
    this.tvChannelName = tvChannelName;
    this.tvClock = tvClock;
    this.tvEpgNextTime = tvEpgNextTime;
    this.tvEpgNextTitle = tvEpgNextTitle;
    this.tvEpgNow = tvEpgNow;
    this.tvHudChannelInfo = tvHudChannelInfo;
    this.tvNewsTicker = tvNewsTicker;
    this.tvTicker = tvTicker;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root's real class
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent, such as an activity. Inflating with a null parent means
   * the root's layout_ attributes from the XML are dropped, because there is no parent to build
   * LayoutParams from them.
   */
  @NonNull
  public static ActivityTvModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. Inflating with true
    // would return the parent instead of the layout root, and bind needs the root. Attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_tv_mode, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if an id is missing the exception is thrown
    // with the inflated tree already added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a FrameLayout and it
   * contains every id looked up below.
   */
  @NonNull
  public static ActivityTvModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw at the end. The only normal way out
    // of the block is the return, so the code after it runs only on failure.
    missingId: {
      // Ids are tried in alphabetical order of their names, and only the first missing one is
      // reported. For example, if both btn_hud_menu and tv_clock are absent, the break happens at
      // btn_hud_menu's check and tv_clock is never looked up.
      id = R.id.btn_hud_audio;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is not among them. The result is cast to the declared type of the local
      // variable.
      TextView btnHudAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnHudAudio == null) {
        break missingId;
      }

      id = R.id.btn_hud_goal_flash;
      TextView btnHudGoalFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnHudGoalFlash == null) {
        break missingId;
      }

      id = R.id.btn_hud_menu;
      TextView btnHudMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnHudMenu == null) {
        break missingId;
      }

      id = R.id.btn_hud_news;
      TextView btnHudNews = ViewBindings.findChildViewById(rootView, id);
      if (btnHudNews == null) {
        break missingId;
      }

      id = R.id.btn_hud_record;
      TextView btnHudRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnHudRecord == null) {
        break missingId;
      }

      id = R.id.btn_hud_scores;
      TextView btnHudScores = ViewBindings.findChildViewById(rootView, id);
      if (btnHudScores == null) {
        break missingId;
      }

      id = R.id.btn_hud_surround;
      TextView btnHudSurround = ViewBindings.findChildViewById(rootView, id);
      if (btnHudSurround == null) {
        break missingId;
      }

      id = R.id.divider_channels_split;
      View dividerChannelsSplit = ViewBindings.findChildViewById(rootView, id);
      if (dividerChannelsSplit == null) {
        break missingId;
      }

      id = R.id.divider_guide_header;
      View dividerGuideHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideHeader == null) {
        break missingId;
      }

      id = R.id.divider_guide_split;
      View dividerGuideSplit = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuideSplit == null) {
        break missingId;
      }

      id = R.id.divider_hud_bottom;
      View dividerHudBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerHudBottom == null) {
        break missingId;
      }

      id = R.id.divider_menu_1;
      View dividerMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenu1 == null) {
        break missingId;
      }

      id = R.id.divider_menu_2;
      View dividerMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenu2 == null) {
        break missingId;
      }

      id = R.id.divider_menu_3;
      View dividerMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenu3 == null) {
        break missingId;
      }

      id = R.id.divider_menu_4;
      View dividerMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenu4 == null) {
        break missingId;
      }

      id = R.id.divider_menu_5;
      View dividerMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenu5 == null) {
        break missingId;
      }

      id = R.id.divider_panel_header;
      View dividerPanelHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerPanelHeader == null) {
        break missingId;
      }

      id = R.id.epg_view_guide;
      EpgView epgViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (epgViewGuide == null) {
        break missingId;
      }

      id = R.id.goal_flash_overlay;
      GoalFlashOverlay goalFlashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (goalFlashOverlay == null) {
        break missingId;
      }

      id = R.id.guide_header;
      TextView guideHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideHeader == null) {
        break missingId;
      }

      id = R.id.guide_overlay;
      LinearLayout guideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (guideOverlay == null) {
        break missingId;
      }

      id = R.id.hud_bottom;
      LinearLayout hudBottom = ViewBindings.findChildViewById(rootView, id);
      if (hudBottom == null) {
        break missingId;
      }

      id = R.id.hud_top;
      LinearLayout hudTop = ViewBindings.findChildViewById(rootView, id);
      if (hudTop == null) {
        break missingId;
      }

      id = R.id.label_hud_next;
      TextView labelHudNext = ViewBindings.findChildViewById(rootView, id);
      if (labelHudNext == null) {
        break missingId;
      }

      id = R.id.label_hud_now;
      TextView labelHudNow = ViewBindings.findChildViewById(rootView, id);
      if (labelHudNow == null) {
        break missingId;
      }

      id = R.id.layout_channels_split;
      LinearLayout layoutChannelsSplit = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelsSplit == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.live_next_row;
      LinearLayout liveNextRow = ViewBindings.findChildViewById(rootView, id);
      if (liveNextRow == null) {
        break missingId;
      }

      id = R.id.menu_item_box_office;
      TextView menuItemBoxOffice = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBoxOffice == null) {
        break missingId;
      }

      id = R.id.menu_item_guide;
      TextView menuItemGuide = ViewBindings.findChildViewById(rootView, id);
      if (menuItemGuide == null) {
        break missingId;
      }

      id = R.id.menu_item_interactive;
      TextView menuItemInteractive = ViewBindings.findChildViewById(rootView, id);
      if (menuItemInteractive == null) {
        break missingId;
      }

      id = R.id.menu_item_live_tv;
      TextView menuItemLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLiveTv == null) {
        break missingId;
      }

      id = R.id.menu_item_radio;
      TextView menuItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRadio == null) {
        break missingId;
      }

      id = R.id.menu_item_settings;
      TextView menuItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSettings == null) {
        break missingId;
      }

      id = R.id.news_ticker_row;
      FrameLayout newsTickerRow = ViewBindings.findChildViewById(rootView, id);
      if (newsTickerRow == null) {
        break missingId;
      }

      id = R.id.panel_header;
      TextView panelHeader = ViewBindings.findChildViewById(rootView, id);
      if (panelHeader == null) {
        break missingId;
      }

      id = R.id.panel_main_menu;
      LinearLayout panelMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (panelMainMenu == null) {
        break missingId;
      }

      id = R.id.row_hud_channel_info;
      LinearLayout rowHudChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowHudChannelInfo == null) {
        break missingId;
      }

      id = R.id.row_hud_now;
      LinearLayout rowHudNow = ViewBindings.findChildViewById(rootView, id);
      if (rowHudNow == null) {
        break missingId;
      }

      id = R.id.rv_channel_epg;
      RecyclerView rvChannelEpg = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelEpg == null) {
        break missingId;
      }

      id = R.id.rv_guide_categories;
      RecyclerView rvGuideCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvGuideCategories == null) {
        break missingId;
      }

      id = R.id.rv_panel_categories;
      RecyclerView rvPanelCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvPanelCategories == null) {
        break missingId;
      }

      id = R.id.rv_panel_channels;
      RecyclerView rvPanelChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvPanelChannels == null) {
        break missingId;
      }

      // A SurfaceView found here is only stored; its surface may not exist yet when bind returns.
      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.ticker_row;
      FrameLayout tickerRow = ViewBindings.findChildViewById(rootView, id);
      if (tickerRow == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_epg_next_time;
      TextView tvEpgNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNextTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_next_title;
      TextView tvEpgNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNextTitle == null) {
        break missingId;
      }

      id = R.id.tv_epg_now;
      TextView tvEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNow == null) {
        break missingId;
      }

      id = R.id.tv_hud_channel_info;
      TextView tvHudChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHudChannelInfo == null) {
        break missingId;
      }

      // Unlike the TextView fields around it, this id must hold a MarqueeTickerView or a subclass,
      // or the assignment throws ClassCastException.
      id = R.id.tv_news_ticker;
      MarqueeTickerView tvNewsTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTicker == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required view was found.
      id = R.id.tv_ticker;
      TextView tvTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTicker == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all lookups succeed. A root of another class
      // that still holds every id therefore fails here with ClassCastException, not with the
      // missing-view message below.
      return new ActivityTvModeBinding((FrameLayout) rootView, btnHudAudio, btnHudGoalFlash,
          btnHudMenu, btnHudNews, btnHudRecord, btnHudScores, btnHudSurround, dividerChannelsSplit,
          dividerGuideHeader, dividerGuideSplit, dividerHudBottom, dividerMenu1, dividerMenu2,
          dividerMenu3, dividerMenu4, dividerMenu5, dividerPanelHeader, epgViewGuide,
          goalFlashOverlay, guideHeader, guideOverlay, hudBottom, hudTop, labelHudNext, labelHudNow,
          layoutChannelsSplit, leftPanel, liveNextRow, menuItemBoxOffice, menuItemGuide,
          menuItemInteractive, menuItemLiveTv, menuItemRadio, menuItemSettings, newsTickerRow,
          panelHeader, panelMainMenu, rowHudChannelInfo, rowHudNow, rvChannelEpg,
          rvGuideCategories, rvPanelCategories, rvPanelChannels, surfaceView, tickerRow,
          tvChannelName, tvClock, tvEpgNextTime, tvEpgNextTitle, tvEpgNow, tvHudChannelInfo,
          tvNewsTicker, tvTicker);
    }
    // The numeric id is turned into its full resource name for the message. For example, with
    // R.id.tv_clock missing, the message ends in "com.normelor.iptv:id/tv_clock".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; any missing view ends here, reported under its resource name rather
    // than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
