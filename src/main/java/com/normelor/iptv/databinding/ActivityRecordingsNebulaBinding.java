/*
 * Wraps the activity_recordings_nebula layout: the same back, completed and scheduled buttons,
 * RecyclerView and tv_empty as the plain recordings binding, plus a nested rail binding. Both
 * inflate overloads end in bind, which looks up six children in a fixed order and turns the rail
 * child into a ViewNebulaRailBinding. It throws naming the first missing ID, so a built instance
 * holds every view. getRoot returns the LinearLayout given to bind.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityRecordingsNebulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCompleted;

  @NonNull
  public final Button btnScheduled;

  /**
   * Holds the binding returned by ViewNebulaRailBinding.bind for the rail child, rather than the
   * child View itself.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityRecordingsNebulaBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCompleted, @NonNull Button btnScheduled,
      @NonNull ViewNebulaRailBinding rail, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompleted = btnCompleted;
    this.btnScheduled = btnScheduled;
    this.rail = rail;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordingsNebulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingsNebulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets the root's layout params; attaching is left to the addView
    // below, which requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recordings_nebula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingsNebulaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_completed;
      Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_scheduled;
      Button btnScheduled = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduled == null) {
        break missingId;
      }

      id = R.id.rail;
      // Looked up as a plain View and checked for null before ViewNebulaRailBinding.bind sees it,
      // so a missing rail is reported as this layout's own missing ID.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Built before recycler_view and tv_empty are checked, so this nested bind runs even when
      // one of those two later turns out to be missing.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityRecordingsNebulaBinding((LinearLayout) rootView, btnBack, btnCompleted,
          btnScheduled, binding_rail, recyclerView, tvEmpty);
    }
    // Only reached through a break; id then names the lookup that failed, so a layout lacking rail
    // reports com.normelor.iptv:id/rail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
