/*
 * Turns the activity_nebula_settings layout into one object holding its back button, its settings
 * container and the shared rail binding. inflate reads the layout without attaching it, adds it to
 * a parent only on request, and passes the root to bind. bind checks the three children in a fixed
 * order, stops at the first one absent, and wraps the rail through ViewNebulaRailBinding.bind, so
 * either every reference is set or an exception names the missing id.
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

public final class ActivityNebulaSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout nbSettingsList;

  @NonNull
  public final ViewNebulaRailBinding rail;

  private ActivityNebulaSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout nbSettingsList, @NonNull ViewNebulaRailBinding rail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.nbSettingsList = nbSettingsList;
    this.rail = rail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNebulaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNebulaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root itself reaches bind; when attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_nebula_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNebulaSettingsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // A failed lookup breaks here with id still holding that child's id, so the message after the
    // block names exactly the view not found; for example, a missing nb_settings_list skips the
    // rail lookup.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.nb_settings_list;
      LinearLayout nbSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (nbSettingsList == null) {
        break missingId;
      }

      id = R.id.rail;
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Checks the rail's own children and can throw before this binding is created.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      // Casts the root to LinearLayout, so a different top element throws ClassCastException even
      // though every child was found.
      return new ActivityNebulaSettingsBinding((LinearLayout) rootView, btnBack, nbSettingsList,
          binding_rail);
    }
    // Turns the failed int id into its resource name; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
