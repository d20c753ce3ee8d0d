/*
 * Shows a three-page guide in a ViewPager, with a circle indicator that follows the pages.
 * onCreate injects dependencies before super.onCreate, builds the pages with one shared
 * LayoutParams, and hands them to the adapter after the pager already has it. The indicator is
 * attached to the pager and also observes the adapter's data set. The back key is consumed, so the
 * only way out shown here is the button on the third page, which finishes the activity.
 */
package com.quavador.dev.assistant.ui.guide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.StatusBarUtils;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.ui.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity extends BaseActivity {

    @Inject
    AppSettings appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that injected fields are set before any base
        // class setup uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.hide(this);
        setContentView(R.layout.activity_guide);
        ViewPageAdapter adapter = new ViewPageAdapter();
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // One LayoutParams object is shared by all three pages.
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        List<View> views = createViews(layoutParams);
        adapter.setViews(views);
        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Registering the indicator's observer lets it update its dots when the adapter's page set
        // changes.
        adapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    private List<View> createViews(ViewPager.LayoutParams layoutParams) {
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with no parent; the page's size comes from the shared layout params set on the
        // next line.
        View v1 = inflater.inflate(R.layout.guide_view_1, null);
        v1.setLayoutParams(layoutParams);
        views.add(v1);

        View v2 = inflater.inflate(R.layout.guide_view_2, null);
        v2.setLayoutParams(layoutParams);
        views.add(v2);

        View v3 = inflater.inflate(R.layout.guide_view_3, null);
        v3.setLayoutParams(layoutParams);
        // Only the last page has this button, and it closes the guide.
        v3.findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        views.add(v3);

        return views;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it never reaches the default handling that
            // would close the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
