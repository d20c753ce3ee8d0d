/*
 * Shows a paged grid of albums for one module, whose id, name and info string come from the
 * launching intent. The first page is requested on creation, and each later page is requested when
 * the user pulls up to load more. Results from the resource manager pile up in mList, which backs
 * the grid adapter and supplies the album opened in SongListActivity on a tap. pageCount holds the
 * next page to request and pages holds the total the server reported; only the success callback
 * changes either of them.
 */
package com.quavador.dev.assistant.ui.yousheng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatchDetail;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.yousheng.adapter.AlbumListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 查看专辑列表
public class AlbumActivity extends BaseActivity {

    private static final String TAG = "AlbumActivity";
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_title)
    TextView headerTitle;

    public static final String PARAM_MODULEID = "moduleId";
    public static final String PARAM_MODULENAME = "moduleName";
    public static final String PARAM_MODULEINFO = "info";

    private String moduleId;
    private String moduleName;
    private String infomation;

    /**
     * Next page number to fetch. It starts at 1 and only grows.
     */
    private int pageCount = 1;

    private List<AlbumBean> mList = new ArrayList<>();
    private AlbumListAdapter adapter;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives.
     */
    private int pages;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // 项目id
        moduleId = intent.getStringExtra(PARAM_MODULEID);
        // 项目名
        moduleName = intent.getStringExtra(PARAM_MODULENAME);
        infomation = intent.getStringExtra(PARAM_MODULEINFO);

        initView();

        // Reads the field, which is 1 here, so the first response replaces rather than appends.
        getData(moduleId, pageCount);
    }

    private void initView() {
        headerTitle.setText(moduleName);
        adapter = new AlbumListAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumActivity.this, SongListActivity.class);
                // The clicked album is handed over together with the module info string, which is
                // renamed to the key information.
                intent.putExtra("bean", (Serializable) mList.get(position));
                intent.putExtra("information", infomation);
                startActivity(intent);
            }
        });

        // Pull-down refresh is off, so the only way to request more data is load-more at the
        // bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Fetches while the next page is still within the total. For example, with pages
                // at 3, pages 1 to 3 load, pageCount becomes 4, and later load-more gestures only
                // close the indicator.
                if (pages >= pageCount) {
                    getData(moduleId, pageCount);
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * The pageCount parameter shadows the field, so the callback uses AlbumActivity.this.pageCount
     * to update the field. Each request asks for 30 items in the yousheng category.
     */
    private void getData(String moduleId, int pageCount) {
        DcaSdk.getResourceManager().getBatchDetail(moduleId, "yousheng", pageCount, 30, new Callback<ChildBatchDetail>() {
            @Override
            public void onSuccess(ChildBatchDetail _data) {
                Log.d(TAG, "onSuccess: " + _data);
                // A null or empty response leaves pageCount unchanged, so the next load-more
                // requests the same page again.
                if (_data != null && _data.getData() != null && _data.getData().size() > 0) {
                    List<AlbumBean> list = _data.getData();
                    pages = _data.getPage();
                    // Page 1 clears any old entries before adding, so the list starts fresh.
                    if (AlbumActivity.this.pageCount == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    // The page number advances only after a non-empty page has been stored.
                    AlbumActivity.this.pageCount++;
                    adapter.setData(mList);
                }
                // unbind in onDestroy nulls refreshLayout, and a late callback could arrive after
                // that, hence the check.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(int _errCode, String _errMessage) {
                // pageCount is not advanced, so a later load-more retries the failed page.
                Log.e(TAG, "onFailure: " + _errCode + " " + _errMessage);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
