/*
 * Turns the activity_nebula_more layout into one object holding its back button, its list
 * container and the shared rail binding. inflate reads the layout without attaching it, adds it to
 * a parent only on request, and passes the root to bind. bind finds each child in order, fails on
 * the first one absent, and wraps the rail through ViewNebulaRailBinding.bind before building the
 * instance.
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

public final class ActivityNebulaMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout nbMoreList;

  @NonNull
  public final ViewNebulaRailBinding rail;

  private ActivityNebulaMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout nbMoreList, @NonNull ViewNebulaRailBinding rail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.nbMoreList = nbMoreList;
    this.rail = rail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNebulaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNebulaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is what bind receives; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_nebula_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNebulaMoreBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // On a missing child the break leaves id set to that child's id; with btn_back absent, neither
    // nb_more_list nor rail is looked up.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.nb_more_list;
      LinearLayout nbMoreList = ViewBindings.findChildViewById(rootView, id);
      if (nbMoreList == null) {
        break missingId;
      }

      id = R.id.rail;
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Can throw on its own when a view inside the rail is missing, before this binding exists.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      // The root must be a LinearLayout, or this cast throws after all three lookups succeeded.
      return new ActivityNebulaMoreBinding((LinearLayout) rootView, btnBack, nbMoreList,
          binding_rail);
    }
    // Converts the failed int id to its resource name for the message; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
