/*
 * Gives typed, final references to the views of the activity_player_nebula layout, so callers
 * reach each view through a field instead of looking it up again. Callers get an instance from
 * inflate, which inflates the layout and hands the root to bind, or from bind directly on a tree
 * that is already inflated. bind looks up forty-one child views by resource ID in a fixed order.
 * Only when every lookup succeeds does it pass them all to the private constructor. The first ID
 * that is absent stops the search and is named in a NullPointerException, so no partly filled
 * instance is ever built.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;
import com.normelor.iptv.ui.widget.GoalFlashOverlay;
import com.normelor.iptv.ui.widget.MarqueeTickerView;

/**
 * Because it implements ViewBinding, generic code can take the layout root through getRoot without
 * knowing this concrete class.
 */
public final class ActivityPlayerNebulaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to FrameLayout,
   * so the layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once construction finishes, because bind calls the
   * constructor only after each lookup has returned a view.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnGoalFlash;

  @NonNull
  public final TextView btnNews;

  @NonNull
  public final TextView btnOpenIn;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView btnScores;

  @NonNull
  public final TextView btnSeekBack;

  @NonNull
  public final TextView btnSeekFwd;

  @NonNull
  public final TextView btnSubs;

  @NonNull
  public final TextView btnSurround;

  @NonNull
  public final LinearLayout channelInfoRow;

  /**
   * Declared as a plain View, so any view class carrying the divider_bottom_bar ID satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerBottomBar;

  /**
   * The lookup result is assigned to this custom type, so a view of another class under
   * goal_flash_overlay fails with a ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final GoalFlashOverlay goalFlashOverlay;

  @NonNull
  public final LinearLayout hudOverlay;

  @NonNull
  public final LinearLayout liveNextRow;

  @NonNull
  public final LinearLayout liveNowRow;

  @NonNull
  public final FrameLayout newsTickerRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout seekIndicator;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final LinearLayout tickerContainer;

  @NonNull
  public final FrameLayout tickerRow;

  @NonNull
  public final TextView tvChannelInfo;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final MarqueeTickerView tvNewsTicker;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNextTitle;

  @NonNull
  public final TextView tvNowLabel;

  @NonNull
  public final TextView tvNowTitle;

  @NonNull
  public final TextView tvPlayerTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSeekDirection;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicker;

  @NonNull
  public final ProgressBar vodProgress;

  @NonNull
  public final LinearLayout vodSeekRow;

  /**
   * Private, so bind is the only way to build an instance, and bind never passes a null view.
   */
  private ActivityPlayerNebulaBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnAudio, @NonNull TextView btnBack,
      @NonNull TextView btnGoalFlash, @NonNull TextView btnNews, @NonNull TextView btnOpenIn,
      @NonNull TextView btnPause, @NonNull TextView btnRecord, @NonNull TextView btnScores,
      @NonNull TextView btnSeekBack, @NonNull TextView btnSeekFwd, @NonNull TextView btnSubs,
      @NonNull TextView btnSurround, @NonNull LinearLayout channelInfoRow,
      @NonNull View dividerBottomBar, @NonNull GoalFlashOverlay goalFlashOverlay,
      @NonNull LinearLayout hudOverlay, @NonNull LinearLayout liveNextRow,
      @NonNull LinearLayout liveNowRow, @NonNull FrameLayout newsTickerRow,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout seekIndicator,
      @NonNull SubtitleView subtitleView, @NonNull SurfaceView surfaceView,
      @NonNull LinearLayout tickerContainer, @NonNull FrameLayout tickerRow,
      @NonNull TextView tvChannelInfo, @NonNull TextView tvClock,
      @NonNull MarqueeTickerView tvNewsTicker, @NonNull TextView tvNextTime,
      @NonNull TextView tvNextTitle, @NonNull TextView tvNowLabel, @NonNull TextView tvNowTitle,
      @NonNull TextView tvPlayerTitle, @NonNull TextView tvPosition,
      @NonNull TextView tvSeekDirection, @NonNull TextView tvSeekTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTicker, @NonNull ProgressBar vodProgress,
      @NonNull LinearLayout vodSeekRow) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnGoalFlash = btnGoalFlash;
    this.btnNews = btnNews;
    this.btnOpenIn = btnOpenIn;
    this.btnPause = btnPause;
    this.btnRecord = btnRecord;
    this.btnScores = btnScores;
    this.btnSeekBack = btnSeekBack;
    this.btnSeekFwd = btnSeekFwd;
    this.btnSubs = btnSubs;
    this.btnSurround = btnSurround;
    this.channelInfoRow = channelInfoRow;
    this.dividerBottomBar = dividerBottomBar;
    this.goalFlashOverlay = goalFlashOverlay;
    this.hudOverlay = hudOverlay;
    this.liveNextRow = liveNextRow;
    this.liveNowRow = liveNowRow;
    this.newsTickerRow = newsTickerRow;
    this.progressBar = progressBar;
    this.seekIndicator = seekIndicator;
    this.subtitleView = subtitleView;
    this.surfaceView = surfaceView;
    this.tickerContainer = tickerContainer;
    this.tickerRow = tickerRow;
    this.tvChannelInfo = tvChannelInfo;
    this.tvClock = tvClock;
    this.tvNewsTicker = tvNewsTicker;
    this.tvNextTime = tvNextTime;
    this.tvNextTitle = tvNextTitle;
    this.tvNowLabel = tvNowLabel;
    this.tvNowTitle = tvNowTitle;
    this.tvPlayerTitle = tvPlayerTitle;
    this.tvPosition = tvPosition;
    this.tvSeekDirection = tvSeekDirection;
    this.tvSeekTime = tvSeekTime;
    this.tvStatus = tvStatus;
    this.tvTicker = tvTicker;
    this.vodProgress = vodProgress;
    this.vodSeekRow = vodSeekRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was given to bind, cast once there.
    return rootView;
  }

  @NonNull
  public static ActivityPlayerNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from the layout file are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root.
    // attachToParent is forced to false here, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_player_nebula, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerNebulaBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after the labeled block ends early it still
    // names the view that was not found.
    int id;
    // Each lookup that returns null breaks out of this block and skips the constructor call.
    // Reaching the return at its end means all views were found.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById returns null when no view with this ID is found, and that is the case
      // the check below handles.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        // Example: if btn_news is absent, the lookups from bottom_bar through btn_goal_flash
        // succeed. id is then set to R.id.btn_news, this break runs, and the views after it are
        // never searched.
        break missingId;
      }

      id = R.id.btn_audio;
      TextView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_goal_flash;
      TextView btnGoalFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnGoalFlash == null) {
        break missingId;
      }

      id = R.id.btn_news;
      TextView btnNews = ViewBindings.findChildViewById(rootView, id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_open_in;
      TextView btnOpenIn = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenIn == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_scores;
      TextView btnScores = ViewBindings.findChildViewById(rootView, id);
      if (btnScores == null) {
        break missingId;
      }

      id = R.id.btn_seek_back;
      TextView btnSeekBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekBack == null) {
        break missingId;
      }

      id = R.id.btn_seek_fwd;
      TextView btnSeekFwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSeekFwd == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      TextView btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.btn_surround;
      TextView btnSurround = ViewBindings.findChildViewById(rootView, id);
      if (btnSurround == null) {
        break missingId;
      }

      id = R.id.channel_info_row;
      LinearLayout channelInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoRow == null) {
        break missingId;
      }

      id = R.id.divider_bottom_bar;
      View dividerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomBar == null) {
        break missingId;
      }

      id = R.id.goal_flash_overlay;
      GoalFlashOverlay goalFlashOverlay = ViewBindings.findChildViewById(rootView, id);
      if (goalFlashOverlay == null) {
        break missingId;
      }

      id = R.id.hud_overlay;
      LinearLayout hudOverlay = ViewBindings.findChildViewById(rootView, id);
      if (hudOverlay == null) {
        break missingId;
      }

      id = R.id.live_next_row;
      LinearLayout liveNextRow = ViewBindings.findChildViewById(rootView, id);
      if (liveNextRow == null) {
        break missingId;
      }

      id = R.id.live_now_row;
      LinearLayout liveNowRow = ViewBindings.findChildViewById(rootView, id);
      if (liveNowRow == null) {
        break missingId;
      }

      id = R.id.news_ticker_row;
      FrameLayout newsTickerRow = ViewBindings.findChildViewById(rootView, id);
      if (newsTickerRow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_indicator;
      LinearLayout seekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (seekIndicator == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      // SubtitleView comes from the media3 UI library, so the layout must declare that exact class
      // under subtitle_view for this assignment to succeed.
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.ticker_container;
      LinearLayout tickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tickerContainer == null) {
        break missingId;
      }

      id = R.id.ticker_row;
      FrameLayout tickerRow = ViewBindings.findChildViewById(rootView, id);
      if (tickerRow == null) {
        break missingId;
      }

      id = R.id.tv_channel_info;
      TextView tvChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelInfo == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_news_ticker;
      MarqueeTickerView tvNewsTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTicker == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_next_title;
      TextView tvNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTitle == null) {
        break missingId;
      }

      id = R.id.tv_now_label;
      TextView tvNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNowLabel == null) {
        break missingId;
      }

      id = R.id.tv_now_title;
      TextView tvNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTitle == null) {
        break missingId;
      }

      id = R.id.tv_player_title;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_seek_direction;
      TextView tvSeekDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekDirection == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticker;
      TextView tvTicker = ViewBindings.findChildViewById(rootView, id);
      if (tvTicker == null) {
        break missingId;
      }

      id = R.id.vod_progress;
      ProgressBar vodProgress = ViewBindings.findChildViewById(rootView, id);
      if (vodProgress == null) {
        break missingId;
      }

      id = R.id.vod_seek_row;
      LinearLayout vodSeekRow = ViewBindings.findChildViewById(rootView, id);
      if (vodSeekRow == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a FrameLayout. All forty-one views reach the
      // constructor in the same order as its parameter list.
      return new ActivityPlayerNebulaBinding((FrameLayout) rootView, bottomBar, btnAudio, btnBack,
          btnGoalFlash, btnNews, btnOpenIn, btnPause, btnRecord, btnScores, btnSeekBack,
          btnSeekFwd, btnSubs, btnSurround, channelInfoRow, dividerBottomBar, goalFlashOverlay,
          hudOverlay, liveNextRow, liveNowRow, newsTickerRow, progressBar, seekIndicator,
          subtitleView, surfaceView, tickerContainer, tickerRow, tvChannelInfo, tvClock,
          tvNewsTicker, tvNextTime, tvNextTitle, tvNowLabel, tvNowTitle, tvPlayerTitle, tvPosition,
          tvSeekDirection, tvSeekTime, tvStatus, tvTicker, vodProgress, vodSeekRow);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // tv_clock yields a message ending in ":id/tv_clock", with the package in front.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout that lacks a required view fails at bind time
    // and not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
