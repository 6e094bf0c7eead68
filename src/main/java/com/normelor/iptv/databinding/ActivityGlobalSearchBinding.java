/*
 * Binds the activity_global_search layout to typed fields: a back button, four filter buttons, a
 * search EditText, a ProgressBar, a RecyclerView, a sidebar ScrollView with its container, and
 * several text and layout views. The inflate overloads build the view tree and pass its root to
 * bind. bind finds fifteen children by ID in alphabetical order of ID name. The first absent child
 * stops the search with a NullPointerException that names it; otherwise a new immutable binding
 * holding the root and all fifteen views is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normelor.iptv.R;

public final class ActivityGlobalSearchBinding implements ViewBinding {
    /**
     * The root stays private and is returned by getRoot, which satisfies ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Here the back control is typed as Button, so the view with this ID in this layout must be a
     * Button or a subclass of it.
     */
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnFilterAll;

    @NonNull
    public final Button btnFilterMovies;

    @NonNull
    public final Button btnFilterSeries;

    @NonNull
    public final Button btnFilterTv;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout filterBar;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout sidebarContainer;

    @NonNull
    public final ScrollView sidebarScroll;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvResultCount;

    @NonNull
    public final View viewAccent;

    /**
     * All sixteen arguments are stored unchanged. The constructor is private, so callers can only
     * reach it through bind's null checks.
     */
    private ActivityGlobalSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnFilterAll, @NonNull Button btnFilterMovies,
            @NonNull Button btnFilterSeries, @NonNull Button btnFilterTv,
            @NonNull EditText etSearch, @NonNull LinearLayout filterBar,
            @NonNull LinearLayout layoutHeader, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout sidebarContainer,
            @NonNull ScrollView sidebarScroll, @NonNull TextView tvEmpty,
            @NonNull TextView tvResultCount, @NonNull View viewAccent) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFilterAll = btnFilterAll;
        this.btnFilterMovies = btnFilterMovies;
        this.btnFilterSeries = btnFilterSeries;
        this.btnFilterTv = btnFilterTv;
        this.etSearch = etSearch;
        this.filterBar = filterBar;
        this.layoutHeader = layoutHeader;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.sidebarContainer = sidebarContainer;
        this.sidebarScroll = sidebarScroll;
        this.tvEmpty = tvEmpty;
        this.tvResultCount = tvResultCount;
        this.viewAccent = viewAccent;
    }

    /**
     * Returns the root LinearLayout. Every view in the fields above is a descendant of it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that passes a null parent and false, leaving the returned root detached
     * and without parent layout parameters.
     */
    @NonNull
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since the root is added with
     * parent.addView.
     */
    @NonNull
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout's own root as the return value. With true,
        // the inflater would return the parent, and bind would look in the wrong view.
        View root = inflater.inflate(R.layout.activity_global_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so once the block is left early, this variable
        // names the view that was not found.
        int id;
        // The labelled block turns every failed lookup into a jump to the shared error path. A
        // successful pass ends in the return inside the block.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById returns a generic type that is cast to Button on assignment. A
            // view with this ID of an unrelated class throws ClassCastException, not the
            // missing-view error.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_filter_all;
            // The four filter buttons are all required, so a layout missing any one of them cannot
            // be bound at all.
            Button btnFilterAll = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterAll == null) {
                break missingId;
            }

            id = R.id.btn_filter_movies;
            Button btnFilterMovies = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterMovies == null) {
                break missingId;
            }

            id = R.id.btn_filter_series;
            Button btnFilterSeries = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterSeries == null) {
                break missingId;
            }

            id = R.id.btn_filter_tv;
            Button btnFilterTv = ViewBindings.findChildViewById(rootView, id);
            if (btnFilterTv == null) {
                break missingId;
            }

            id = R.id.et_search;
            // etSearch must be an EditText. A plain TextView with this ID would fail at this
            // assignment.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.filter_bar;
            LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
            if (filterBar == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Because of the alphabetical order, a layout missing both recycler_view and tv_empty
            // reports recycler_view, which is checked first.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sidebar_container;
            LinearLayout sidebarContainer = ViewBindings.findChildViewById(rootView, id);
            if (sidebarContainer == null) {
                break missingId;
            }

            id = R.id.sidebar_scroll;
            // sidebar_scroll is checked after sidebar_container, and the two are held as separate
            // fields.
            ScrollView sidebarScroll = ViewBindings.findChildViewById(rootView, id);
            if (sidebarScroll == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_result_count;
            TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
            if (tvResultCount == null) {
                break missingId;
            }

            id = R.id.view_accent;
            View viewAccent = ViewBindings.findChildViewById(rootView, id);
            if (viewAccent == null) {
                break missingId;
            }

            // The layout root is cast to LinearLayout. Any other root class throws
            // ClassCastException here rather than the missing-view NullPointerException.
            return new ActivityGlobalSearchBinding((LinearLayout) rootView, btnBack, btnFilterAll, btnFilterMovies, btnFilterSeries, btnFilterTv, etSearch, filterBar, layoutHeader, progressBar, recyclerView, sidebarContainer, sidebarScroll, tvEmpty, tvResultCount, viewAccent);
        }
        // The name has the form package:type/entry, e.g. "Missing required view with ID:
        // com.normelor.iptv:id/et_search".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with NullPointerException ties the error to the non-null guarantee of the
        // fields. The resource name tells which ID the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
