/*
 * Holds typed references to the views of the activity_teletext layout. These are seven TextView
 * buttons, a headline RecyclerView, two ScrollViews and six text fields. Both inflate overloads
 * end in bind, which resolves the sixteen children by id in a fixed order. It builds the binding
 * only if none is missing; otherwise it throws a NullPointerException naming the first absent
 * resource. Every child is stored as a direct view reference, with no nested binding.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityTeletextBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts its argument to that type. A differently typed root
   * fails with a ClassCastException once every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBlue;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnGreen;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final TextView btnRed;

  @NonNull
  public final TextView btnYellow;

  /**
   * This binding never sets an adapter on the list, so the caller must attach one before any
   * headline can appear.
   */
  @NonNull
  public final RecyclerView rvHeadlines;

  @NonNull
  public final ScrollView scrollArticle;

  @NonNull
  public final ScrollView scrollIndex;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private, so the only way to get an instance is bind, after all sixteen lookups returned
   * non-null views.
   */
  private ActivityTeletextBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBlue,
      @NonNull TextView btnClose, @NonNull TextView btnGreen, @NonNull TextView btnNext,
      @NonNull TextView btnPrev, @NonNull TextView btnRed, @NonNull TextView btnYellow,
      @NonNull RecyclerView rvHeadlines, @NonNull ScrollView scrollArticle,
      @NonNull ScrollView scrollIndex, @NonNull TextView tvArticle, @NonNull TextView tvContent,
      @NonNull TextView tvDatetime, @NonNull TextView tvLoading, @NonNull TextView tvPageNum,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnBlue = btnBlue;
    this.btnClose = btnClose;
    this.btnGreen = btnGreen;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnRed = btnRed;
    this.btnYellow = btnYellow;
    this.rvHeadlines = rvHeadlines;
    this.scrollArticle = scrollArticle;
    this.scrollIndex = scrollIndex;
    this.tvArticle = tvArticle;
    this.tvContent = tvContent;
    this.tvDatetime = tvDatetime;
    this.tvLoading = tvLoading;
    this.tvPageNum = tvPageNum;
    this.tvPageTitle = tvPageTitle;
  }

  /**
   * Returns exactly the view bind was given, now held as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no LayoutParams are generated from a container for the root, and the tree
   * is left detached.
   */
  @NonNull
  public static ActivityTeletextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeletextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams; attaching is deferred to the addView below.
    View root = inflater.inflate(R.layout.activity_teletext, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if a view is missing, the exception is thrown with
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeletextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups follow the field order. If, say, both btn_close and tv_page_title are absent, only
    // btn_close is named.
    missingId: {
      id = R.id.btn_blue;
      TextView btnBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnBlue == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_green;
      TextView btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_red;
      TextView btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btn_yellow;
      TextView btnYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnYellow == null) {
        break missingId;
      }

      id = R.id.rv_headlines;
      RecyclerView rvHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadlines == null) {
        break missingId;
      }

      id = R.id.scroll_article;
      ScrollView scrollArticle = ViewBindings.findChildViewById(rootView, id);
      if (scrollArticle == null) {
        break missingId;
      }

      id = R.id.scroll_index;
      ScrollView scrollIndex = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndex == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. The cast then requires the layout root to
      // be a LinearLayout.
      return new ActivityTeletextBinding((LinearLayout) rootView, btnBlue, btnClose, btnGreen,
          btnNext, btnPrev, btnRed, btnYellow, rvHeadlines, scrollArticle, scrollIndex, tvArticle,
          tvContent, tvDatetime, tvLoading, tvPageNum, tvPageTitle);
    }
    // id still holds the view that failed the lookup. Its full resource name, e.g.
    // "com.normelor.iptv:id/tv_loading", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every break is preceded by an assignment to id, so id here is always the view that failed
    // its lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
