/*
 * Collects the eight required children of the item_favourite layout into one holder: an art image,
 * four text views, a FrameLayout container and two plain views. inflate creates the tree, and bind
 * resolves every id under the root in declaration order. Only when all eight are found does bind
 * pass them to the private constructor; otherwise it throws NullPointerException naming the first
 * missing id. Callers then work through the fields without further lookups.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ItemFavouriteBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot and typed LinearLayout because bind casts it
   * before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View accentBar;

  @NonNull
  public final ImageView ivArt;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final View progressFill;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvResumeLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemFavouriteBinding(@NonNull LinearLayout rootView, @NonNull View accentBar,
      @NonNull ImageView ivArt, @NonNull FrameLayout progressContainer,
      @NonNull View progressFill, @NonNull TextView tvBadge, @NonNull TextView tvResumeLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.ivArt = ivArt;
    this.progressContainer = progressContainer;
    this.progressFill = progressFill;
    this.tvBadge = tvBadge;
    this.tvResumeLabel = tvResumeLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameter attributes of the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, so the returned view is the new root. If
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are eight lookups in a fixed order. If both progress_fill and tv_badge were absent,
    // the message would name progress_fill, because the break happens there and tv_badge is never
    // searched.
    missingId: {
      id = R.id.accent_bar;
      // accentBar is typed as View, so any view class with this id is accepted; only its absence
      // fails.
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.iv_art;
      ImageView ivArt = ViewBindings.findChildViewById(rootView, id);
      if (ivArt == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // The view with this id must be a FrameLayout or a subclass, or this assignment throws
      // ClassCastException.
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_fill;
      // Like accentBar, progressFill accepts any view type.
      View progressFill = ViewBindings.findChildViewById(rootView, id);
      if (progressFill == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_resume_label;
      TextView tvResumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, checked only after all eight children were found.
      return new ItemFavouriteBinding((LinearLayout) rootView, accentBar, ivArt, progressContainer,
          progressFill, tvBadge, tvResumeLabel, tvSubtitle, tvTitle);
    }
    // The full resource name of the id in use at the break becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
