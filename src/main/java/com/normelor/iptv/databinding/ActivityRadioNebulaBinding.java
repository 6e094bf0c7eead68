/*
 * Holds final references to the views of the activity_radio_nebula layout, including a nested
 * binding for the rail. inflate builds the tree and passes the root to bind. bind looks up each
 * view by ID in order. The rail view is wrapped by its own binding class, and the instance is
 * built only when every lookup has succeeded.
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
 * Exposes its LinearLayout root through ViewBinding's getRoot.
 */
public final class ActivityRadioNebulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Holds a nested binding rather than a raw view. The rail's own child views are reached through
   * this object's fields, not through fields of this class.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  @NonNull
  public final RecyclerView rvStations;

  @NonNull
  public final TextView tvStationCount;

  @NonNull
  public final View viewAccent;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every
   * required lookup has returned a view.
   */
  private ActivityRadioNebulaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout layoutHeader, @NonNull ViewNebulaRailBinding rail,
      @NonNull RecyclerView rvStations, @NonNull TextView tvStationCount,
      @NonNull View viewAccent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutHeader = layoutHeader;
    this.rail = rail;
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
  public static ActivityRadioNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, after inflation, and a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_radio_nebula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioNebulaBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID so the missing-view message after the labeled block can name it.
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

      id = R.id.rail;
      // Looked up as a plain View because this class uses it only to build the nested binding
      // below.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Runs only after the rail view is known to be non-null. Handing it to
      // ViewNebulaRailBinding.bind lets that class resolve the rail's own child views.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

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

      // Passes the nested rail binding, not the raw rail view. It also casts the root to
      // LinearLayout, so the layout's root element must be of that class.
      return new ActivityRadioNebulaBinding((LinearLayout) rootView, btnBack, layoutHeader,
          binding_rail, rvStations, tvStationCount, viewAccent);
    }
    // Builds a message such as one ending in ":id/view_accent" when that view is absent, then
    // throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
