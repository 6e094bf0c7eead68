/*
 * Gives typed references to every view of the player screen layout, so screen code can reach each
 * control without its own id lookups. The two inflate overloads build the tree from
 * R.layout.activity_player and hand its root to bind. bind looks up all 41 child ids in a fixed
 * order and only builds the holder once each one is found. Otherwise it throws, naming the first
 * id that failed. Every field is final and set once by the private constructor, so a binding never
 * changes after bind returns.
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
 * Instances come only from inflate or bind. Each public field stays non-null for the life of the
 * binding, because the constructor is reached only after every lookup has succeeded.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. Its FrameLayout type comes from the cast in bind,
     * so the layout's root element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The public fields are read directly by screen code. NonNull holds because bind checks each
     * lookup result before passing it on.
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
    @NonNull
    public final View dividerBottomBar;
    /**
     * GoalFlashOverlay is an app widget type. The view at goal_flash_overlay must be an instance
     * of it, or the typed assignment in bind throws ClassCastException.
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
    /**
     * progressBar and vodProgress share the ProgressBar type but come from different ids
     * (progress_bar and vod_progress), so they are separate views.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout seekIndicator;
    /**
     * The media3 SubtitleView type must match the element declared at subtitle_view, for the same
     * reason as the custom widget fields.
     */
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
    /**
     * MarqueeTickerView is an app widget type. The view at tv_news_ticker must be one, or bind
     * fails with ClassCastException instead of the missing-view message.
     */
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
     * The argument order must match the call at the end of bind exactly. Many parameters share the
     * TextView type, so swapping two would still compile but would wire the wrong view to a field.
     */
    private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull TextView btnAudio, @NonNull TextView btnBack, @NonNull TextView btnGoalFlash,
            @NonNull TextView btnNews, @NonNull TextView btnOpenIn, @NonNull TextView btnPause,
            @NonNull TextView btnRecord, @NonNull TextView btnScores, @NonNull TextView btnSeekBack,
            @NonNull TextView btnSeekFwd, @NonNull TextView btnSubs, @NonNull TextView btnSurround,
            @NonNull LinearLayout channelInfoRow, @NonNull View dividerBottomBar,
            @NonNull GoalFlashOverlay goalFlashOverlay, @NonNull LinearLayout hudOverlay,
            @NonNull LinearLayout liveNextRow, @NonNull LinearLayout liveNowRow,
            @NonNull FrameLayout newsTickerRow, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout seekIndicator, @NonNull SubtitleView subtitleView,
            @NonNull SurfaceView surfaceView, @NonNull LinearLayout tickerContainer,
            @NonNull FrameLayout tickerRow, @NonNull TextView tvChannelInfo, @NonNull TextView tvClock,
            @NonNull MarqueeTickerView tvNewsTicker, @NonNull TextView tvNextTime,
            @NonNull TextView tvNextTitle, @NonNull TextView tvNowLabel, @NonNull TextView tvNowTitle,
            @NonNull TextView tvPlayerTitle, @NonNull TextView tvPosition,
            @NonNull TextView tvSeekDirection, @NonNull TextView tvSeekTime, @NonNull TextView tvStatus,
            @NonNull TextView tvTicker, @NonNull ProgressBar vodProgress, @NonNull LinearLayout vodSeekRow) {
        // Plain reference assignments with no checks or copies: the binding holds the same view
        // objects that live in the tree.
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
        // Returns the FrameLayout that bind received. After inflate, that is the inflated layout
        // root and never the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is returned on its own. It gets no
        // layout params from a parent until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. That way it returns the layout root itself
        // rather than the parent, and bind can cast that root to FrameLayout. Attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any attach, but they search only under root, so the parent's other
        // children are never matched.
        return bind(root);
    }

    /**
     * rootView must be the root of a tree holding all the ids below, and must itself be a
     * FrameLayout. A missing id throws NullPointerException with its name. A root of another type
     * throws ClassCastException at the final cast.
     */
    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // The labeled block lets each failed check jump straight to the error path, with id still
        // holding the id that failed. The success path returns from inside the block, so the code
        // after it runs only on failure.
        missingId: {
            // Ids are checked in the field order, not in layout order. If both tv_clock and
            // vod_seek_row were absent, tv_clock is checked first and is the one reported.
            id = R.id.bottom_bar;
            // findChildViewById returns null when no descendant has the id, which is the only case
            // this check catches. A view of the wrong class fails earlier with a cast error.
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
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
            // Typed as plain View, so any element type at divider_bottom_bar passes; only its
            // presence is required.
            View dividerBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottomBar == null) {
                break missingId;
            }

            id = R.id.goal_flash_overlay;
            // The generic lookup result is cast to GoalFlashOverlay on assignment here. This is
            // where a wrong element type would surface.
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
            SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.surface_view;
            // The SurfaceView found here is stored unchanged. Nothing in this class attaches a
            // player or surface callback to it.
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
            // Same typed-cast point as the goal flash overlay, here for MarqueeTickerView.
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
            // Last lookup. Reaching the line after this check means every preceding local is
            // non-null, which is what the constructor's NonNull parameters assume.
            LinearLayout vodSeekRow = ViewBindings.findChildViewById(rootView, id);
            if (vodSeekRow == null) {
                break missingId;
            }

            // The cast of rootView happens only after all lookups succeed. A non-FrameLayout root
            // that also lacks some id is therefore reported as a missing view, not as a cast
            // failure.
            return new ActivityPlayerBinding((FrameLayout) rootView, bottomBar, btnAudio, btnBack,
                    btnGoalFlash, btnNews, btnOpenIn, btnPause, btnRecord, btnScores, btnSeekBack,
                    btnSeekFwd, btnSubs, btnSurround, channelInfoRow, dividerBottomBar,
                    goalFlashOverlay, hudOverlay, liveNextRow, liveNowRow, newsTickerRow, progressBar,
                    seekIndicator, subtitleView, surfaceView, tickerContainer, tickerRow, tvChannelInfo,
                    tvClock, tvNewsTicker, tvNextTime, tvNextTitle, tvNowLabel, tvNowTitle,
                    tvPlayerTitle, tvPosition, tvSeekDirection, tvSeekTime, tvStatus, tvTicker,
                    vodProgress, vodSeekRow);
        }
        // Reached only through a break, so id is the failing resource id. getResourceName gives
        // the full package:id/name form, for example ending in id/btn_back when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown rather than returning null. Callers therefore never hold a partly
        // filled binding, and a layout that drifts from this class fails at the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
