package com.quavador.dev.core.ui;

import android.os.Bundle;
import android.view.MenuInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens shown as fragments: a title and an icon (tab or title bar), a hook
 * for the back key, and the title bar of the hosting activity (title, menu items).
 */
public class AppBaseFragment extends Fragment {

    /** String resource of the title; 0 for none. */
    public int getTitleResource() {
        return 0;
    }

    /** Drawable resource of the icon; 0 for none. */
    public int getIconDrawableResource() {
        return 0;
    }

    /** Called on the back key; true when the fragment consumed it. */
    public boolean onBackPressed() {
        return false;
    }

    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Fills the hosting activity's title bar; the activity hands its item clicks to
     * onOptionsItemSelected.
     */
    protected boolean onAppActionBarMenuCreated(MenuInflater menuInflater, AppActionBar appActionBar) {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        AppActionBar bar = activity == null ? null : AppActionBar.findIn(activity);
        if (bar == null) {
            return;
        }
        if (getTitleResource() != 0) {
            bar.setTitle(getString(getTitleResource()));
        }
        onAppActionBarMenuCreated(activity.getMenuInflater(), bar);
    }
}
