/*
 * Holds final references to the five views of the activity_radio layout. inflate builds the view
 * tree and hands the root to bind. bind looks up each view by ID in turn and builds the instance
 * only when all are present; otherwise it throws an exception that names the first missing ID.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

/**
 * Through ViewBinding's getRoot, the LinearLayout root is available to code that only knows the
 * interface.
 */
public final class ActivityRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView rvStations;

  @NonNull
  public final TextView tvStationCount;

  @NonNull
  public final View viewAccent;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityRadioBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView rvStations,
      @NonNull TextView tvStationCount, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutHeader = layoutHeader;
    this.rvStations = rvStations;
    this.tvStationCount = tvStationCount;
    this.viewAccent = viewAccent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on a known root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the error below can name it after an early
    // break.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Example: if rv_stations is absent, btn_back and layout_header are found, then this break
      // leaves id equal to R.id.rv_stations.
      id = R.id.rv_stations;
      RecyclerView rvStations = ViewBindings.findChildViewById(rootView, id);
      if (rvStations == null) {
        break missingId;
      }

      id = R.id.tv_station_count;
      TextView tvStationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStationCount == null) {
        break missingId;
      }

      id = R.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // bind casts the root to LinearLayout, so the layout's root element must be of that class.
      return new ActivityRadioBinding((LinearLayout) rootView, btnBack, layoutHeader, rvStations,
          tvStationCount, viewAccent);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
