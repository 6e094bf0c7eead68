/*
 * Turns the activity_nebula_live layout into one object holding typed references to its views. The
 * inflate methods read the layout without attaching it, add it to a parent only on request, and
 * pass the root to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one absent, turning that id into a resource name for the exception message. The rail child
 * is wrapped in its own ViewNebulaRailBinding, so its children go through the same check before
 * any instance is built.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityNebulaLiveBinding implements ViewBinding {
  /**
   * Set from the View given to bind, cast to LinearLayout, so the layout's top element must be a
   * LinearLayout or the cast throws ClassCastException, and only after every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nbBtnFav;

  @NonNull
  public final TextView nbBtnFullGuide;

  @NonNull
  public final TextView nbBtnWatch;

  @NonNull
  public final RecyclerView nbCatList;

  @NonNull
  public final EditText nbCatSearch;

  @NonNull
  public final RecyclerView nbChList;

  @NonNull
  public final EditText nbChSearch;

  @NonNull
  public final ImageView nbDetLogo;

  @NonNull
  public final TextView nbDetName;

  @NonNull
  public final TextView nbDetNum;

  @NonNull
  public final TextView nbNext;

  @NonNull
  public final TextView nbNowChip;

  @NonNull
  public final TextView nbNowDesc;

  @NonNull
  public final ProgressBar nbNowProgress;

  @NonNull
  public final TextView nbNowTime;

  @NonNull
  public final TextView nbNowTitle;

  @NonNull
  public final FrameLayout nbPreview;

  @NonNull
  public final TextView nbPreviewMsg;

  @NonNull
  public final TextureView nbPreviewTexture;

  @NonNull
  public final TextView nbStatus;

  /**
   * Holds a nested binding rather than a View, so the rail's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  /**
   * Private, so instances come only from inflate or bind, and those build one only after every
   * lookup succeeded, which keeps each field non-null.
   */
  private ActivityNebulaLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView nbBtnFav,
      @NonNull TextView nbBtnFullGuide, @NonNull TextView nbBtnWatch,
      @NonNull RecyclerView nbCatList, @NonNull EditText nbCatSearch,
      @NonNull RecyclerView nbChList, @NonNull EditText nbChSearch, @NonNull ImageView nbDetLogo,
      @NonNull TextView nbDetName, @NonNull TextView nbDetNum, @NonNull TextView nbNext,
      @NonNull TextView nbNowChip, @NonNull TextView nbNowDesc, @NonNull ProgressBar nbNowProgress,
      @NonNull TextView nbNowTime, @NonNull TextView nbNowTitle, @NonNull FrameLayout nbPreview,
      @NonNull TextView nbPreviewMsg, @NonNull TextureView nbPreviewTexture,
      @NonNull TextView nbStatus, @NonNull ViewNebulaRailBinding rail) {
    this.rootView = rootView;
    this.nbBtnFav = nbBtnFav;
    this.nbBtnFullGuide = nbBtnFullGuide;
    this.nbBtnWatch = nbBtnWatch;
    this.nbCatList = nbCatList;
    this.nbCatSearch = nbCatSearch;
    this.nbChList = nbChList;
    this.nbChSearch = nbChSearch;
    this.nbDetLogo = nbDetLogo;
    this.nbDetName = nbDetName;
    this.nbDetNum = nbDetNum;
    this.nbNext = nbNext;
    this.nbNowChip = nbNowChip;
    this.nbNowDesc = nbNowDesc;
    this.nbNowProgress = nbNowProgress;
    this.nbNowTime = nbNowTime;
    this.nbNowTitle = nbNowTitle;
    this.nbPreview = nbPreview;
    this.nbPreviewMsg = nbPreviewMsg;
    this.nbPreviewTexture = nbPreviewTexture;
    this.nbStatus = nbStatus;
    this.rail = rail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNebulaLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // parent; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNebulaLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; the parent is passed only so the root's layout
    // params are built from it, and the view returned is the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_nebula_live, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNebulaLiveBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; for example, if nb_ch_list is absent, id equals R.id.nb_ch_list and the lookups
    // after it never run.
    missingId: {
      id = R.id.nb_btn_fav;
      ImageView nbBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (nbBtnFav == null) {
        break missingId;
      }

      id = R.id.nb_btn_full_guide;
      TextView nbBtnFullGuide = ViewBindings.findChildViewById(rootView, id);
      if (nbBtnFullGuide == null) {
        break missingId;
      }

      id = R.id.nb_btn_watch;
      TextView nbBtnWatch = ViewBindings.findChildViewById(rootView, id);
      if (nbBtnWatch == null) {
        break missingId;
      }

      id = R.id.nb_cat_list;
      RecyclerView nbCatList = ViewBindings.findChildViewById(rootView, id);
      if (nbCatList == null) {
        break missingId;
      }

      id = R.id.nb_cat_search;
      EditText nbCatSearch = ViewBindings.findChildViewById(rootView, id);
      if (nbCatSearch == null) {
        break missingId;
      }

      id = R.id.nb_ch_list;
      RecyclerView nbChList = ViewBindings.findChildViewById(rootView, id);
      if (nbChList == null) {
        break missingId;
      }

      id = R.id.nb_ch_search;
      EditText nbChSearch = ViewBindings.findChildViewById(rootView, id);
      if (nbChSearch == null) {
        break missingId;
      }

      id = R.id.nb_det_logo;
      ImageView nbDetLogo = ViewBindings.findChildViewById(rootView, id);
      if (nbDetLogo == null) {
        break missingId;
      }

      id = R.id.nb_det_name;
      TextView nbDetName = ViewBindings.findChildViewById(rootView, id);
      if (nbDetName == null) {
        break missingId;
      }

      id = R.id.nb_det_num;
      TextView nbDetNum = ViewBindings.findChildViewById(rootView, id);
      if (nbDetNum == null) {
        break missingId;
      }

      id = R.id.nb_next;
      TextView nbNext = ViewBindings.findChildViewById(rootView, id);
      if (nbNext == null) {
        break missingId;
      }

      id = R.id.nb_now_chip;
      TextView nbNowChip = ViewBindings.findChildViewById(rootView, id);
      if (nbNowChip == null) {
        break missingId;
      }

      id = R.id.nb_now_desc;
      TextView nbNowDesc = ViewBindings.findChildViewById(rootView, id);
      if (nbNowDesc == null) {
        break missingId;
      }

      id = R.id.nb_now_progress;
      ProgressBar nbNowProgress = ViewBindings.findChildViewById(rootView, id);
      if (nbNowProgress == null) {
        break missingId;
      }

      id = R.id.nb_now_time;
      TextView nbNowTime = ViewBindings.findChildViewById(rootView, id);
      if (nbNowTime == null) {
        break missingId;
      }

      id = R.id.nb_now_title;
      TextView nbNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (nbNowTitle == null) {
        break missingId;
      }

      id = R.id.nb_preview;
      FrameLayout nbPreview = ViewBindings.findChildViewById(rootView, id);
      if (nbPreview == null) {
        break missingId;
      }

      id = R.id.nb_preview_msg;
      TextView nbPreviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (nbPreviewMsg == null) {
        break missingId;
      }

      id = R.id.nb_preview_texture;
      TextureView nbPreviewTexture = ViewBindings.findChildViewById(rootView, id);
      if (nbPreviewTexture == null) {
        break missingId;
      }

      id = R.id.nb_status;
      TextView nbStatus = ViewBindings.findChildViewById(rootView, id);
      if (nbStatus == null) {
        break missingId;
      }

      // Looked up as a plain View, because its concrete type belongs to the included rail layout
      // rather than to this one.
      id = R.id.rail;
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Can throw on its own if a view inside the rail is missing, so a failure here names a rail
      // child rather than an id from this layout.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      // Reached only when all twenty lookups returned non-null, so the binding is never partly
      // filled.
      return new ActivityNebulaLiveBinding((LinearLayout) rootView, nbBtnFav, nbBtnFullGuide,
          nbBtnWatch, nbCatList, nbCatSearch, nbChList, nbChSearch, nbDetLogo, nbDetName, nbDetNum,
          nbNext, nbNowChip, nbNowDesc, nbNowProgress, nbNowTime, nbNowTitle, nbPreview,
          nbPreviewMsg, nbPreviewTexture, nbStatus, binding_rail);
    }
    // getResourceName turns the int id into its package:type/name form for the message; it throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of inflate or bind get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
