package com.quavador.dev.assistant.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavador.dev.core.ui.AppActionBar;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.WaitDialog;

/**
 * Base of the app's activities: the status bar color, and the title bar (AppActionBar) of the
 * content, if it has one. Injection is left to each subclass (AndroidInjection.inject).
 */
public class BaseActivity extends AppCompatActivity {

    private WaitDialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedSetStatusView()) {
            getWindow().setStatusBarColor(statusColor());
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AppActionBar bar = AppActionBar.findIn(this);
        if (bar != null) {
            bar.setOnBackClickListener(v -> onBackPressed());
            bar.setOnMenuItemClickListener(this::onAppActionBarItemClicked);
            onAppActionBarMenuCreated(getMenuInflater(), bar);
        }
    }

    /** The activity first, then its fragments, get the item click. */
    private boolean onAppActionBarItemClicked(MenuItem item) {
        if (onOptionsItemSelected(item)) {
            return true;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppBaseFragment && fragment.isResumed()
                    && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    /** Color of the status bar, when {@link #isNeedSetStatusView()}. */
    protected int statusColor() {
        return Color.WHITE;
    }

    /** False for screens that draw under the status bar themselves. */
    protected boolean isNeedSetStatusView() {
        return true;
    }

    /** Fills the title bar of the content (menu items via AppActionBar.inflateMenu). */
    protected void onAppActionBarMenuCreated(MenuInflater inflater, AppActionBar appActionBar) {
    }

    /** Shows the "please wait" spinner while something loads. */
    public void showDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show();
    }

    public void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /** Click on the playing-media button of screens that show one. */
    public void onMediaSessionClicked() {
    }
}
