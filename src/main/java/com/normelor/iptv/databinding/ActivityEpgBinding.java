/*
 * Binds the EPG layout to typed references for its root LinearLayout, a btnBack TextView, the
 * custom EpgView, a tvTimeWindow TextView and an accent View. inflate inflates
 * R.layout.activity_epg and defers to bind. bind resolves the four children in order and throws on
 * the first missing one, so a returned holder has all fields set.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;
import com.normelor.iptv.ui.epg.EpgView;

public final class ActivityEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final EpgView epgView;

  @NonNull
  public final TextView tvTimeWindow;

  @NonNull
  public final View viewAccent;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ActivityEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull EpgView epgView, @NonNull TextView tvTimeWindow, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.epgView = epgView;
    this.tvTimeWindow = tvTimeWindow;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent's LayoutParams apply and bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.activity_epg, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.epg_view;
      // The view must be an EpgView, not just any view carrying epg_view, or the assignment's cast
      // throws ClassCastException.
      EpgView epgView = ViewBindings.findChildViewById(rootView, id);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.tv_time_window;
      TextView tvTimeWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWindow == null) {
        break missingId;
      }

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      return new ActivityEpgBinding((LinearLayout) rootView, btnBack, epgView, tvTimeWindow,
          viewAccent);
    }
    // id names the first failed lookup; if epg_view is missing, tv_time_window and view_accent are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
