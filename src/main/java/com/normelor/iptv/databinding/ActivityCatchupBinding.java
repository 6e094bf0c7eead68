/*
 * Binds the catch-up channel screen's layout to typed references for its root LinearLayout, a
 * btnBack TextView, two inner LinearLayouts, a ProgressBar, a RecyclerView, three more TextViews
 * and a plain accent View. inflate inflates R.layout.activity_catchup, optionally adds it to a
 * parent, and passes the root to bind. bind looks up nine children in field order and throws on
 * the first one missing, so a returned holder has every field set. The private root is exposed
 * only through getRoot.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityCatchupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout catContainer;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvChannelCount;

  @NonNull
  public final TextView tvCurrentCategory;

  @NonNull
  public final TextView tvError;

  /**
   * Declared as plain View, so any view type carrying the view_accent id satisfies the lookup.
   */
  @NonNull
  public final View viewAccent;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityCatchupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout catContainer, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvChannels,
      @NonNull TextView tvChannelCount, @NonNull TextView tvCurrentCategory,
      @NonNull TextView tvError, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.catContainer = catContainer;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rvChannels = rvChannels;
    this.tvChannelCount = tvChannelCount;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so LayoutParams come from parent while inflate
    // returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_catchup, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable holds only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts its result. A view of another type
      // under cat_container throws ClassCastException instead of the missing-view exception.
      id = R.id.cat_container;
      LinearLayout catContainer = ViewBindings.findChildViewById(rootView, id);
      if (catContainer == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Same rule for rv_channels: the view must be a RecyclerView, not merely present.
      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_channel_count;
      TextView tvChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCount == null) {
        break missingId;
      }

      id = R.id.tv_current_category;
      TextView tvCurrentCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCategory == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // The root cast requires the top element of activity_catchup to be a LinearLayout, and it is
      // checked only after all nine children were found.
      return new ActivityCatchupBinding((LinearLayout) rootView, btnBack, catContainer, layoutHeader,
          progressBar, rvChannels, tvChannelCount, tvCurrentCategory, tvError, viewAccent);
    }
    // id still holds the last assigned value, which is the lookup that failed. A missing tv_error,
    // with everything before it present, gives a message ending in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
