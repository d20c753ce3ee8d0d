/*
 * Connects the three views in the activity's layout to its fields and routes text changes and
 * cancel clicks to its methods, then undoes all of this in unbind. The one-argument constructor
 * binds against the window's decor view. The two-argument one looks up each id and fails with the
 * given description if a view is absent or of the wrong type. It keeps the search box, its watcher
 * and the cancel view, so unbind can detach exactly the listeners it added. unbind can succeed
 * only once, because it nulls target first and a later call throws IllegalStateException.
 */
package com.quavador.dev.assistant.ui.settings.addr;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
        // Uses the whole window as the search root, so the ids must be somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAddrActivity_ViewBinding(final SearchAddrActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_box, "field 'searchBox' and method 'searchChanged'");
        target.searchBox = Utils.castView(view, R.id.search_box, "field 'searchBox'", EditText.class);
        searchBoxView = view;
        // Only onTextChanged forwards, passing the full current text; the before and after
        // callbacks do nothing.
        searchBoxTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.searchChanged(p1);
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }

            @Override
            public void afterTextChanged(Editable p1) {

            }
        };
        ((TextView) view).addTextChangedListener(searchBoxTextWatcher);
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'cancel'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
        searchCancelView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so cancel is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.cancel();
            }
        });
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAddrActivity target = this.target;
        // Clearing target before the rest makes a repeated unbind fail fast instead of touching
        // views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBox = null;
        target.searchCancel = null;
        target.searchList = null;

        ((TextView) searchBoxView).removeTextChangedListener(searchBoxTextWatcher);
        searchBoxTextWatcher = null;
        searchBoxView = null;
        // Removing the click listener drops its reference to the activity held through target.
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
