/*
 * Shows artist groups fetched from the hifi manager as tabs over a ViewPager, with one
 * HifiArtistFragment per group. onCreate injects routing extras, binds views, registers the play
 * button and calls loadData. loadData shows a dialog and requests the group list; on success it
 * appends the groups and runs init to build the fragments, tabs and pager adapter, and on failure
 * it only shows a toast. The groups list feeds the fragments, the tab titles and the pop-up grid
 * in the same order, so a position means the same group in all three. The play button opens a
 * player screen through an implicit intent.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.ArtistGroup;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/music/activity/hifi/artist", extras = 1)
public class HifiArtistActivity extends BaseActivity {
    private static final String TAG = "HifiArtistActivity";
    @BindView(R.id.btn_playing)
    RotatedImageView btnPlaying;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.id_activity_header)
    RelativeLayout header;
    @BindView(R.id.shadow)
    View shadow;


    /**
     * Kept in the same order as groups, so page i shows groups.get(i).
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Filled only by a successful load; until then it stays empty, and the pop-up grid shows no
     * cells.
     */
    private List<ArtistGroup> groups = new ArrayList<>();

    private FmPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_hifi_artist);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so the button's registration lasts exactly as long
        // as the activity.
        btnPlaying.register(this);

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        btnPlaying.unregister(this);
    }

    private void loadData() {
        // Both callback paths call dismissDialog, so the dialog closes whether the request
        // succeeds or fails.
        showDialog();
        DcaSdk.getHifiManager().getArtistGroupList(new Callback<List<ArtistGroup>>() {
            @Override
            public void onSuccess(List<ArtistGroup> artistGroups) {
                dismissDialog();
                Log.d(TAG, "onSuccess: " + artistGroups.size());
                // Groups must be appended before init runs, because init reads them by index to
                // build the fragments and tab titles.
                groups.addAll(artistGroups);
                init();
            }

            @Override
            public void onFailure(int code, String s) {
                dismissDialog();
                Log.e(TAG, "onFailure: " + code + ", " + s);
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {

        for (int i = 0; i < groups.size(); i++) {
            // The id is turned into a string by concatenation, e.g. an id of 12 becomes "12".
            fragments.add(HifiArtistFragment.newInstance(groups.get(i).getName(), "" + groups.get(i).getId(), groups.get(i).getImage()));
            tabLayout.addTab(tabLayout.newTab());
        }
        // FmPagerAdapter overrides no getPageTitle, so the tab texts are set by the loop below
        // rather than by this link.
        tabLayout.setupWithViewPager(viewPager, true);
        pagerAdapter = new FmPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_selected));
        tabLayout.setTabIndicatorFullWidth(false);
        // Runs after setAdapter, so a tab exists at every index from 0 to groups.size() - 1;
        // getTabAt would return null for a missing index.
        for (int i = 0; i < groups.size(); i++) {
            tabLayout.getTabAt(i).setText(groups.get(i).getName());
        }
    }

    @OnClick(R.id.back)
    public void backPressed() {
        finish();
    }

    @OnClick(R.id.show_pop_window)
    public void showPopWindow() {
        Log.d(TAG, "showPopWindow: ");

        // Inflated with no parent, so the size comes from the PopupWindow constructor: full width,
        // with the height wrapped to the grid.
        View contentView = LayoutInflater.from(this).inflate(R.layout.hifi_pop_artist, null, false);

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        GridView gridView = contentView.findViewById(R.id.grid_view);

        // Passes the current page so the matching group is drawn as selected; on page 2, for
        // example, the third cell gets the selected style.
        gridView.setAdapter(new ArtistAdapter(this, groups, viewPager.getCurrentItem()));

        // A grid position maps straight to a pager page because both are built from groups in the
        // same order.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            viewPager.setCurrentItem(position);
            popupWindow.dismiss();
        });

        // Outside-touchable plus focusable lets a tap outside or the back key dismiss the pop-up,
        // and the dismiss listener then hides the shadow.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(header);
        shadow.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(() -> shadow.setVisibility(View.GONE));
    }


    @OnClick(R.id.btn_playing)
    void playIconPressed() {
        gotoPlayer();
    }

    private void gotoPlayer() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The host is built from this app's package name plus ".music.session.ui"; a package
        // "a.b", for example, gives the host "a.b.music.session.ui".
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        // startActivity throws when no activity handles the intent; the exception is caught and
        // printed, so the tap then does nothing.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getCount reads the list's current size on each call, and the list is the same instance that
     * init fills before creating this adapter.
     */
    static class FmPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        FmPagerAdapter(List<Fragment> fs, @NonNull FragmentManager fm) {
            super(fm);
            fragments = fs;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    /**
     * currentItem is fixed at construction, so the highlight shows the page that was current when
     * the pop-up opened.
     */
    static class ArtistAdapter extends BaseAdapter {
        private Context context;
        private List<ArtistGroup> data;
        private int currentItem = 0;

        public ArtistAdapter(Context context, List<ArtistGroup> data, int currentItem) {
            this.context = context;
            this.data = data;
            this.currentItem = currentItem;
        }


        public void setData(List<ArtistGroup> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View root = LayoutInflater.from(context).inflate(R.layout.hifi_artist_pop_grid_item, viewGroup, false);

            TextView title = root.findViewById(R.id.pop_title);
            title.setText(data.get(i).getName());

            // Only the cell whose index equals currentItem gets the selected background and white
            // text; every other cell gets the unselected style.
            if (currentItem == i) {
                title.setBackground(context.getResources().getDrawable(R.drawable.shape_pop_select));
                title.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                title.setBackground(context.getResources().getDrawable(R.drawable.shape_pop_unselect));
                title.setTextColor(context.getResources().getColor(R.color.color_text_h2));
            }

            return root;
        }
    }
}
