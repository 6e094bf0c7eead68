/*
 * Gives typed access to the views of the activity_favourites layout so callers don't repeat
 * findViewById calls. A caller either inflates the layout through inflate, which then runs bind on
 * the new root, or calls bind on a view already inflated from that layout. bind looks up each
 * required child by ID in a fixed order and throws on the first one it cannot find. The finished
 * object holds the root LinearLayout and ten child views in final fields and never changes after
 * construction.
 */
package com.normelor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityFavouritesBinding implements ViewBinding {
    /**
     * The field is private and is reached through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final View dividerSections;

    @NonNull
    public final TextView headerContinue;

    @NonNull
    public final TextView headerFavourites;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final RecyclerView rvContinue;

    @NonNull
    public final RecyclerView rvFavourites;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final View viewAccent;

    /**
     * The constructor is private so that every instance passes through bind's null checks first.
     * The arguments are stored exactly as given.
     */
    private ActivityFavouritesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
            @NonNull View dividerSections, @NonNull TextView headerContinue,
            @NonNull TextView headerFavourites, @NonNull LinearLayout layoutHeader,
            @NonNull RecyclerView rvContinue, @NonNull RecyclerView rvFavourites,
            @NonNull TextView tvCount, @NonNull TextView tvEmpty, @NonNull View viewAccent) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dividerSections = dividerSections;
        this.headerContinue = headerContinue;
        this.headerFavourites = headerFavourites;
        this.layoutHeader = layoutHeader;
        this.rvContinue = rvContinue;
        this.rvFavourites = rvFavourites;
        this.tvCount = tvCount;
        this.tvEmpty = tvEmpty;
        this.viewAccent = viewAccent;
    }

    /**
     * Returns the layout's top-level LinearLayout, which contains every view held in the public
     * fields.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is then added with
     * parent.addView.
     */
    @NonNull
    public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. If the inflater attached, it would return the parent instead of the layout's
        // own root, and bind needs that root.
        View root = inflater.inflate(R.layout.activity_favourites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavouritesBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break it still holds the ID of the view
        // that was not found.
        int id;
        // A missing view breaks out of this block to the error path below. The only other way out
        // is the return of the finished binding.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById searches rootView's descendants. Lookups run in alphabetical order
            // of ID name, and that order decides which ID is reported when several are absent: if
            // btn_back and tv_empty are both missing, the message names btn_back.
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.divider_sections;
            View dividerSections = ViewBindings.findChildViewById(rootView, id);
            if (dividerSections == null) {
                break missingId;
            }

            id = R.id.header_continue;
            TextView headerContinue = ViewBindings.findChildViewById(rootView, id);
            if (headerContinue == null) {
                break missingId;
            }

            id = R.id.header_favourites;
            TextView headerFavourites = ViewBindings.findChildViewById(rootView, id);
            if (headerFavourites == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.rv_continue;
            RecyclerView rvContinue = ViewBindings.findChildViewById(rootView, id);
            if (rvContinue == null) {
                break missingId;
            }

            id = R.id.rv_favourites;
            RecyclerView rvFavourites = ViewBindings.findChildViewById(rootView, id);
            if (rvFavourites == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.view_accent;
            View viewAccent = ViewBindings.findChildViewById(rootView, id);
            if (viewAccent == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout. Any other root class
            // throws ClassCastException here instead of the missing-view error.
            return new ActivityFavouritesBinding((LinearLayout) rootView, btnBack, dividerSections, headerContinue, headerFavourites, layoutHeader, rvContinue, rvFavourites, tvCount, tvEmpty, viewAccent);
        }
        // The name has the form package:type/entry, e.g. "Missing required view with ID:
        // com.normelor.iptv:id/tv_empty".
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric ID left over from the failed lookup into a readable
        // name, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
