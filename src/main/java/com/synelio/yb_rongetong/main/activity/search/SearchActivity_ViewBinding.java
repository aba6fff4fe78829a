/*
 * Connects a SearchActivity to the views of its layout. The constructor looks up each view by
 * resource id and stores it in the matching activity field. For the cancel, back, search box,
 * delete and clear-history views it also installs a click listener that forwards to the activity's
 * onClick. Those clicked views are kept in this object's own fields so unbind can later remove
 * their listeners. unbind nulls every activity field and listener and may run only once per
 * binding.
 */
package com.synelio.yb_rongetong.main.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synelio.repository.base.component.container.FlowViewGroup;
import com.synelio.repository.base.component.pulltorefresh.PullToRefreshLayout;
import com.synelio.yb_rongetong.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * Click-bearing views are held here as well as in the activity. clearSearchHistory has no
   * activity field, and unbind still needs each of these views to detach its listener.
   */
  private View viewCancelButton;

  private View viewPageBack;

  private View viewSearchView;

  private View viewDeleteButton;

  private View viewClearSearchHistory;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each required lookup throws IllegalStateException
   * naming the field when an id is missing or the view has the wrong type, so a layout change that
   * drops one of these ids fails here at bind time.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    viewCancelButton = view;
    // The debouncing listener ignores a click that arrives before an earlier click has been
    // handled, so a double tap calls onClick once. All five listeners pass the clicked view, and
    // onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pageBack, "field 'pageBack' and method 'onClick'");
    target.pageBack = Utils.castView(view, R.id.pageBack, "field 'pageBack'", ImageView.class);
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onClick'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", EditText.class);
    viewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onClick'");
    target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", ImageView.class);
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are only stored and get no listener, so unbind needs nothing for them beyond
    // clearing the field.
    target.searchResultScrollView = Utils.findRequiredViewAsType(source, R.id.searchResultScrollView, "field 'searchResultScrollView'", ScrollView.class);
    target.noSearchResultView = Utils.findRequiredViewAsType(source, R.id.noSearchResultView, "field 'noSearchResultView'", LinearLayout.class);
    target.searchFailKeyWord = Utils.findRequiredViewAsType(source, R.id.searchFailKeyWord, "field 'searchFailKeyWord'", TextView.class);
    target.searchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.searchHistoryContainer, "field 'searchHistoryContainer'", LinearLayout.class);
    target.searchHistoryFlowViewGroup = Utils.findRequiredViewAsType(source, R.id.searchHistoryFlowViewGroup, "field 'searchHistoryFlowViewGroup'", FlowViewGroup.class);
    target.hotSearchFlowViewGroup = Utils.findRequiredViewAsType(source, R.id.hotSearchFlowViewGroup, "field 'hotSearchFlowViewGroup'", FlowViewGroup.class);
    target.searchOptionContainerView = Utils.findRequiredViewAsType(source, R.id.searchOptionContainerView, "field 'searchOptionContainerView'", LinearLayout.class);
    target.moreAppSearchResultView = Utils.findRequiredViewAsType(source, R.id.moreAppSearchResultView, "field 'moreAppSearchResultView'", LinearLayout.class);
    target.moreAppSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreAppSearchResultRecyclerView, "field 'moreAppSearchResultRecyclerView'", RecyclerView.class);
    target.moreFindSearchResultView = Utils.findRequiredViewAsType(source, R.id.moreFindSearchResultView, "field 'moreFindSearchResultView'", LinearLayout.class);
    target.moreFindSearchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreFindSearchResultRecyclerView, "field 'moreFindSearchResultRecyclerView'", RecyclerView.class);
    target.moreAppSearchResultPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moreAppSearchResultPullToRefreshLayout, "field 'moreAppSearchResultPullToRefreshLayout'", PullToRefreshLayout.class);
    target.moreFindSearchResultPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moreFindSearchResultPullToRefreshLayout, "field 'moreFindSearchResultPullToRefreshLayout'", PullToRefreshLayout.class);
    // Bound for clicks only: the activity has no field for this view, so it is reachable solely
    // through viewClearSearchHistory.
    view = Utils.findRequiredView(source, R.id.clearSearchHistory, "method 'onClick'");
    viewClearSearchHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind, when target and the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above, while the rest of this
    // method keeps using the local copy.
    this.target = null;

    target.cancelButton = null;
    target.pageBack = null;
    target.searchView = null;
    target.deleteButton = null;
    target.searchResultScrollView = null;
    target.noSearchResultView = null;
    target.searchFailKeyWord = null;
    target.searchHistoryContainer = null;
    target.searchHistoryFlowViewGroup = null;
    target.hotSearchFlowViewGroup = null;
    target.searchOptionContainerView = null;
    target.moreAppSearchResultView = null;
    target.moreAppSearchResultRecyclerView = null;
    target.moreFindSearchResultView = null;
    target.moreFindSearchResultRecyclerView = null;
    target.moreAppSearchResultPullToRefreshLayout = null;
    target.moreFindSearchResultPullToRefreshLayout = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listener classes.
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
    viewClearSearchHistory.setOnClickListener(null);
    viewClearSearchHistory = null;
  }
}
