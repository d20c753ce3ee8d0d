/*
 * Hosts any AppBaseFragment subclass in a plain action-bar layout. showFragment packs the fragment
 * class and an optional argument Bundle into the launching Intent. onCreate reads them back,
 * builds the fragment by reflection and places it in id_frag_content. onResume re-checks the login
 * state each time the screen returns to the foreground and leaves for the login route when the
 * session is gone.
 */
package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.pbsv.auth.Api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActionBarActivity extends BaseActivity {
    private static final String EXTRA_FRAGMENT = "extra_fragment";
    private static final String EXTRA_BUNDLE = "extra_bundle";

    /**
     * A Class object is Serializable, so it can travel as an Intent extra. args may be null, in
     * which case the fragment gets null arguments.
     */
    public static void showFragment(Context context, Class<? extends AppBaseFragment> fragmentClz, Bundle args) {
        Intent intent = new Intent(context, ActionBarActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClz);
        intent.putExtra(EXTRA_BUNDLE, args);
        context.startActivity(intent);
    }

    public static void showFragment(Context context, Class<? extends AppBaseFragment> fragmentClz) {
        showFragment(context, fragmentClz, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_bar);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Class<? extends Fragment> fragment = (Class<? extends Fragment>) intent.getSerializableExtra(EXTRA_FRAGMENT);
        Bundle args = intent.getBundleExtra(EXTRA_BUNDLE);
        try {
            // newInstance needs an accessible no-argument constructor. If reflection fails, the
            // trace is only printed and the content container stays empty.
            Fragment fragmentInstance = fragment.newInstance();
            fragmentInstance.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.id_frag_content, fragmentInstance).commit();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not just on first creation, so a session that ended while the
        // app was in the background is caught on return.
        if (!Api.get().getAuthManager().isLogin()) {
            Toast.makeText(this, R.string.login_timeout_msg, Toast.LENGTH_SHORT).show();
            ARouter.getInstance().build("/main/activity/login").navigation();
            finish();
        }
    }
}
