/*
 * Binds the views of the activity_login layout, whose root is a ScrollView, to typed final fields.
 * inflate builds the tree from R.layout.activity_login and passes the root to bind. bind requires
 * all thirteen child views and throws a NullPointerException naming the first absent id in its
 * lookup order. Nothing here is optional, so every field is non-null on a returned binding.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

/**
 * Thirteen public view fields plus a private root; all are set once in the constructor and never
 * change.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so the layout's root must be one or the cast fails.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final LinearLayout dnsChips;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout groupCode;

  @NonNull
  public final LinearLayout groupLogin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tabCode;

  @NonNull
  public final TextView tabLogin;

  @NonNull
  public final TextView tvDnsStatus;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; only bind builds instances, and only after every lookup has returned a view.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnConnect,
      @NonNull LinearLayout dnsChips, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull LinearLayout groupCode,
      @NonNull LinearLayout groupLogin, @NonNull ProgressBar progressBar,
      @NonNull TextView tabCode, @NonNull TextView tabLogin, @NonNull TextView tvDnsStatus,
      @NonNull TextView tvError, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.dnsChips = dnsChips;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.groupCode = groupCode;
    this.groupLogin = groupLogin;
    this.progressBar = progressBar;
    this.tabCode = tabCode;
    this.tabLogin = tabLogin;
    this.tvDnsStatus = tvDnsStatus;
    this.tvError = tvError;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that wraps the whole login form.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added manually so that bind is given the login
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the exception can name the exact missing view.
    int id;
    // Any null lookup breaks out to the throw at the end of this block; the return inside is
    // reached only with all views present.
    missingId: {
      // Lookups run in a fixed sequence starting here; with both btn_connect and tv_status
      // missing, the message names btn_connect.
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.dns_chips;
      LinearLayout dnsChips = ViewBindings.findChildViewById(rootView, id);
      if (dnsChips == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.group_code;
      LinearLayout groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_login;
      LinearLayout groupLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_code;
      TextView tabCode = ViewBindings.findChildViewById(rootView, id);
      if (tabCode == null) {
        break missingId;
      }

      id = R.id.tab_login;
      TextView tabLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLogin == null) {
        break missingId;
      }

      id = R.id.tv_dns_status;
      TextView tvDnsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDnsStatus == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Every argument was checked above, and the ScrollView cast is the one remaining step that
      // can fail.
      return new ActivityLoginBinding((ScrollView) rootView, btnConnect, dnsChips, etCode,
          etPassword, etUsername, groupCode, groupLogin, progressBar, tabCode, tabLogin,
          tvDnsStatus, tvError, tvStatus);
    }
    // Produces the readable resource name for the numeric id held at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind never yields a partial object; the exception carries the missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
