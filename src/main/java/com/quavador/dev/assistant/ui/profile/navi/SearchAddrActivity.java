/*
 * Lets the user type a place query, waits for typing to pause, looks up points of interest for the
 * current city and the category passed in the intent, lists their names, and returns the chosen
 * one's name and coordinates to the caller. Each text change reaches searchChanged, which
 * schedules a delayed message on SearchHandler. The handler forwards it to handleMessage, which
 * runs the search; its callback replaces the shared result and data lists and refreshes the
 * adapter on the UI thread. Location updates start in onCreate and stop in onDestroy.
 */
package com.quavador.dev.assistant.ui.profile.navi;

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
     * removeMessages uses this code to cancel a search that is still waiting to run.
     */
    private static final int MSG_SEARCH = 101;
    /**
     * Kept index-aligned with result, so a list position selects the matching Poi.
     */
    ArrayList<String> data;
    List<Poi> result;
    ArrayAdapter<String> adapter;
    @BindView(R.id.search_box)
    EditText searchBox;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_list)
    ListView searchList;
    private Handler handler;
    private String city;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        NaviHelper.getInstance().startLocation();

        handler = new SearchHandler(this);
        type = getIntent().getStringExtra("type");
        // The city is read once here and reused for every search in this screen.
        city = NaviHelper.getInstance().getCity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NaviHelper.getInstance().stopLocation();
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
        searchList.setAdapter(adapter);
        // The same position indexes data and result; they match because onResult builds data from
        // the very list it stores in result.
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
    protected void searchChanged(CharSequence search) {
        // Dropping the pending search means only the last change within 800 ms runs; typing "a"
        // then "ab" quickly searches only "ab".
        handler.removeMessages(MSG_SEARCH);
        // Cleared text cancels the pending search, but the list keeps its last results.
        if (TextUtils.isEmpty(search.toString())) {
            return;
        }
        Message msg = handler.obtainMessage(MSG_SEARCH, search.toString());
        handler.sendMessageDelayed(msg, 800);
    }

    @OnClick(R.id.search_cancel)
    public void cancel() {
        finish();
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEARCH:
                NaviApiService.get().searchPoi(new NaviApiService.IPoiCallBack() {
                    @Override
                    public void onResult(List<Poi> search) {
                        // Stored on the callback's thread before the UI update is posted.
                        result = search;
                        runOnUiThread(() -> {
                            data.clear();
                            for (Poi poi : search) {
                                data.add(poi.getName());
                            }
                            SearchAddrActivity.this.adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, city, type, (String) msg.obj);
                break;
            default:
                break;
        }
    }


    /**
     * Static, and holds the activity weakly, so delayed messages do not keep a finished activity
     * alive; if it has been collected, the message is dropped.
     */
    private static class SearchHandler extends Handler {
        private final WeakReference<SearchAddrActivity> weakReference;

        public SearchHandler(SearchAddrActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }

}
