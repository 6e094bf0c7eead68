/*
 * Wraps the activity_recordings layout in typed, non-null handles to its back, completed and
 * scheduled buttons, its RecyclerView and its tv_empty text. Both inflate overloads end in bind,
 * which can also bind a view tree inflated elsewhere. bind finds each child by ID in a fixed order
 * and throws on the first one that is absent, so a built instance holds all five views. getRoot
 * returns the same LinearLayout that bind received.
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

public final class ActivityRecordingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCompleted;

  @NonNull
  public final Button btnScheduled;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityRecordingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnCompleted, @NonNull Button btnScheduled,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompleted = btnCompleted;
    this.btnScheduled = btnScheduled;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The parent only supplies layout
    // params, and attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recordings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordingsBinding bind(@NonNull View rootView) {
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

      return new ActivityRecordingsBinding((LinearLayout) rootView, btnBack, btnCompleted,
          btnScheduled, recyclerView, tvEmpty);
    }
    // Reached only through a break, with id still holding the ID of the lookup that failed. If
    // btn_back is found but btn_completed is not, the exception names
    // com.normelor.iptv:id/btn_completed, and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
