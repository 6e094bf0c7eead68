/*
 * Holds the two text views of the item_radio_station row, for the station name and URL, plus its
 * LinearLayout root. Callers either inflate a fresh row, which is then passed to bind, or bind an
 * existing view directly. bind returns an instance only when both children are found; otherwise it
 * throws.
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

public final class ItemRadioStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStationUrl;

  private ItemRadioStationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStationName, @NonNull TextView tvStationUrl) {
    this.rootView = rootView;
    this.tvStationName = tvStationName;
    this.tvStationUrl = tvStationUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; it is not attached here. attachToParent set to
    // true needs a real parent, since addView is called on it unconditionally.
    View root = inflater.inflate(R.layout.item_radio_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioStationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Name is checked before URL, so a row missing both reports tv_station_name.
    missingId: {
      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_station_url;
      TextView tvStationUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvStationUrl == null) {
        break missingId;
      }

      // The cast assumes the item_radio_station root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRadioStationBinding((LinearLayout) rootView, tvStationName, tvStationUrl);
    }
    // The resource name gives the message a readable ID such as one ending in
    // ":id/tv_station_url", instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
