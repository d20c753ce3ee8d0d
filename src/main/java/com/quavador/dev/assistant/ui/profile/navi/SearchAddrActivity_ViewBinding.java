/*
 * Connects SearchAddrActivity's view fields and handlers to its layout, and undoes this on unbind.
 * The constructor finds each required view by id and fills the target's fields. It attaches a text
 * watcher that passes every change to searchChanged and a click listener that calls cancel. It
 * keeps those views and the watcher so that unbind can detach them.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class SearchAddrActivity_ViewBinding implements Unbinder {
  private SearchAddrActivity target;

  private View searchBoxView;
  private TextWatcher searchBoxTextWatcher;
  private View searchCancelView;

  @UiThread
  public SearchAddrActivity_ViewBinding(SearchAddrActivity target) {
    // The window's decor view is the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddrActivity_ViewBinding(final SearchAddrActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_box, "field 'searchBox' and method 'searchChanged'");
    target.searchBox = Utils.castView(view, R.id.search_box, "field 'searchBox'", EditText.class);
    searchBoxView = view;
    searchBoxTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards, and it passes the whole current text.
        target.searchChanged(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'cancel'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // The debouncing listener ignores further clicks that come right after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddrActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBox = null;
    target.searchCancel = null;
    target.searchList = null;

    ((TextView) searchBoxView).removeTextChangedListener(searchBoxTextWatcher);
    searchBoxTextWatcher = null;
    searchBoxView = null;
    // Removing the listener stops later clicks from reaching cancel.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
