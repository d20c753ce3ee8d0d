/*
 * Shows every collection passed in the launching intent in a grid. A tap opens AlbumActivity with
 * that collection's id, name and album type, then closes this screen.
 */
package com.quavador.dev.assistant.ui.yousheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.yousheng.adapter.AllModuleAdapter;

import java.util.List;

// 查看所有合辑
public class AllModuleActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    public static final String PARAM_BEAN = "list";
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_module);
        unbinder = ButterKnife.bind(this);

        final AllModuleAdapter adapter = new AllModuleAdapter();
        gridView.setAdapter(adapter);

        Intent intent = getIntent();
        // The extra arrives as a raw List; the click handler later casts each element to
        // ChildBatch.
        final List list = (List) intent.getSerializableExtra(PARAM_BEAN);
        adapter.setData(list);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllModuleActivity.this, AlbumActivity.class);
                intent.putExtra(AlbumActivity.PARAM_MODULEID, ((ChildBatch) list.get(position)).getId());
                intent.putExtra(AlbumActivity.PARAM_MODULENAME, ((ChildBatch) list.get(position)).getMouldName());
                // The album type goes in as the info string, and AlbumActivity passes it on to
                // SongListActivity.
                intent.putExtra(AlbumActivity.PARAM_MODULEINFO, ((ChildBatch) list.get(position)).getAlbumType());
                startActivity(intent);
                // Finishing here means that pressing back in the album screen skips this grid.
                finish();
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
