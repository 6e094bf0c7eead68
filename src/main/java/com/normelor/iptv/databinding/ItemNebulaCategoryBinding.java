/*
 * Binds the item_nebula_category layout: two text views looked up by ID, plus the root
 * LinearLayout exposed a second time as nbCatRoot. inflate creates the tree and passes it to bind.
 * bind either returns a complete instance or throws with the name of the first missing ID.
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

public final class ItemNebulaCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nbCatCount;

  @NonNull
  public final TextView nbCatName;

  @NonNull
  public final LinearLayout nbCatRoot;

  private ItemNebulaCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nbCatCount, @NonNull TextView nbCatName,
      @NonNull LinearLayout nbCatRoot) {
    this.rootView = rootView;
    this.nbCatCount = nbCatCount;
    this.nbCatName = nbCatName;
    this.nbCatRoot = nbCatRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNebulaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNebulaCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true it must be
    // non-null, because the view is added to it by hand.
    View root = inflater.inflate(R.layout.item_nebula_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNebulaCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nb_cat_count;
      TextView nbCatCount = ViewBindings.findChildViewById(rootView, id);
      if (nbCatCount == null) {
        break missingId;
      }

      id = R.id.nb_cat_name;
      TextView nbCatName = ViewBindings.findChildViewById(rootView, id);
      if (nbCatName == null) {
        break missingId;
      }

      // The root needs no lookup, so this step cannot fail; only a non-LinearLayout root breaks
      // it, with a ClassCastException.
      LinearLayout nbCatRoot = (LinearLayout) rootView;

      // rootView and nbCatRoot end up as the same object, so changes through either field affect
      // one view.
      return new ItemNebulaCategoryBinding((LinearLayout) rootView, nbCatCount, nbCatName, nbCatRoot
      );
    }
    // Reached only when one of the two lookups above returned null. At that point id still holds
    // that lookup's ID, which is turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
