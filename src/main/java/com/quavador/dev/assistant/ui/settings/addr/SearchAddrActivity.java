/*
 * Lets the user type a place query, searches points of interest once typing pauses, and returns
 * the chosen place to the caller. Each text change cancels any pending search message and posts a
 * new one delayed by 800 ms on SearchHandler, so only the last text typed within that window
 * reaches handleMessage. handleMessage asks NaviApiService for POIs in the stored city, filtered
 * by the intent's type. Results fill two parallel collections: result holds the Poi objects and
 * data holds their names for the adapter. Tapping a row reads both at the same index and finishes
 * with RESULT_OK, carrying name, lat and lon.
 */
package com.quavador.dev.assistant.ui.settings.addr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.speech.skill.navi.NaviApiService;
import com.quavador.dev.speech.skill.navi.NaviHelper;
import com.quavador.dev.speech.skill.navi.Poi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchAddrActivity extends BaseActivity {
    private static final String TAG = "SearchAddrActivity";
    /**
     * The what code of the delayed search message; removeMessages uses it to drop a search that
     * has not run yet.
     */
    private static final int MSG_SEARCH = 0x65;
    @BindView(R.id.search_box)
    EditText searchBox;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_list)
    ListView searchList;

    /**
     * Read from the "type" intent extra and passed unchanged to searchPoi as a filter.
     */
    private String type;
    ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter, holding only POI names in the same order as result.
     */
    ArrayList<String> data;
    /**
     * Set by the search callback; row clicks read coordinates from it by position.
     */
    List<Poi> result;
    /**
     * Captured once in onCreate, so every search from this screen uses the same city.
     */
    private String city;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView, which sets the adapter and listener on searchList.
        ButterKnife.bind(this);
        initView();
        handler = new SearchHandler(this);
        type = getIntent().getStringExtra("type");
        city = NaviHelper.getInstance().getCity();
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
        searchList.setAdapter(adapter);
        // position indexes both data and result, which line up because onResult fills data from
        // the same pois list it stores in result.
        searchList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("name", data.get(position));
            intent.putExtra("lat", result.get(position).getLat());
            intent.putExtra("lon", result.get(position).getLon());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @OnTextChanged(R.id.search_box)
    protected void searchChanged(CharSequence text) {
        // Cancelling first restarts the delay on every keystroke; typing "a" and then "ab" within
        // 800 ms sends a single search for "ab".
        handler.removeMessages(MSG_SEARCH);
        // Clearing the box leaves no search pending and keeps the current list on screen.
        if (TextUtils.isEmpty(text.toString())) return;
        Message message = handler.obtainMessage(MSG_SEARCH, text.toString());
        handler.sendMessageDelayed(message, 800);
    }

    @OnClick(R.id.search_cancel)
    public void cancel() {
        finish();
    }

    private void handleMessage(Message message) {
        switch (message.what) {
            case MSG_SEARCH:
                // The callback's list updates are wrapped in runOnUiThread, so the adapter and its
                // data list are only touched on the main thread.
                NaviApiService.get().searchPoi(new NaviApiService.IPoiCallBack() {
                    @Override
                    public void onResult(List<Poi> pois) {
                        // result is replaced at once, while data is rebuilt later on the UI
                        // thread.
                        result = pois;
                        runOnUiThread(() -> {
                            data.clear();
                            for (Poi poi : pois) {
                                data.add(poi.getName());
                            }
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, city, type, (String) message.obj);
        }
    }

    /**
     * Holds the activity only weakly, so queued delayed messages do not keep a finished activity
     * reachable; once the reference is cleared, messages are ignored.
     */
    private static class SearchHandler extends Handler {
        private final WeakReference<SearchAddrActivity> weakReference;

        public SearchHandler(SearchAddrActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }
}
