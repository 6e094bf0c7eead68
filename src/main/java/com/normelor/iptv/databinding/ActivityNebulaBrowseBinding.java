/*
 * Binds the activity_nebula_browse layout to typed fields. Most of its views are plain lookups,
 * but the rail id is bound through ViewNebulaRailBinding, so the rail's own views are reached
 * through the rail field. inflate creates a detached tree and passes it to bind. bind resolves the
 * ids in a fixed order, binds the rail partway through that order, and either returns a complete
 * instance or throws for the first id it cannot find.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityNebulaBrowseBinding implements ViewBinding {
  /**
   * The bound tree's root, exposed by getRoot. bind casts the supplied root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout catContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView nbBrowseTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a nested binding rather than a View. The rail's root is reachable through its own
   * getRoot, not through this field directly.
   */
  @NonNull
  public final ViewNebulaRailBinding rail;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrentCategory;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already passed its null check.
   */
  private ActivityNebulaBrowseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout catContainer, @NonNull EditText etSearch,
      @NonNull TextView nbBrowseTitle, @NonNull ProgressBar progressBar,
      @NonNull ViewNebulaRailBinding rail, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCount, @NonNull TextView tvCurrentCategory,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.catContainer = catContainer;
    this.etSearch = etSearch;
    this.nbBrowseTitle = nbBrowseTitle;
    this.progressBar = progressBar;
    this.rail = rail;
    this.rvContent = rvContent;
    this.tvCount = tvCount;
    this.tvCurrentCategory = tvCurrentCategory;
    this.tvError = tvError;
  }

  /**
   * Returns the LinearLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the tree stays detached and the root element's layout_* attributes are not
   * applied.
   */
  @NonNull
  public static ActivityNebulaBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNebulaBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent. attaching
    // happens explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_nebula_browse, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root that contains every id below, including a rail whose subtree
   * ViewNebulaRailBinding.bind accepts.
   */
  @NonNull
  public static ActivityNebulaBrowseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // A break from this block skips straight to the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cat_container;
      LinearLayout catContainer = ViewBindings.findChildViewById(rootView, id);
      if (catContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.nb_browse_title;
      TextView nbBrowseTitle = ViewBindings.findChildViewById(rootView, id);
      if (nbBrowseTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rail;
      // Fetched as a plain View, because only its presence is checked here. Its structure is left
      // to the nested bind.
      View rail = ViewBindings.findChildViewById(rootView, id);
      if (rail == null) {
        break missingId;
      }
      // Runs in order, after progress_bar and before rv_content. Anything the nested bind does
      // therefore happens before the remaining ids here are looked up.
      ViewNebulaRailBinding binding_rail = ViewNebulaRailBinding.bind(rail);

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_current_category;
      TextView tvCurrentCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCategory == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw rail view.
      return new ActivityNebulaBrowseBinding((LinearLayout) rootView, btnBack, catContainer,
          etSearch, nbBrowseTitle, progressBar, binding_rail, rvContent, tvCount,
          tvCurrentCategory, tvError);
    }
    // Example: if rail is present but rv_content is not, id holds R.id.rv_content, and
    // getResourceName expands it to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
