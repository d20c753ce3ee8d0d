/*
 * Shows the skill store web page in this tab by fetching an access token and hosting a web view
 * fragment built from it. loadH5Fragment runs from onActivityCreated and setUserVisibleHint. It
 * goes on only when the tab is visible and its view exists, then asks for the token
 * asynchronously. On success it either passes the token to a visible web fragment with the same
 * tag or puts a new one into the container. On error it shows the message. The fragment field
 * holds the web fragment this instance created, and onDestroyView tears it down through reflection
 * before emptying the container.
 */
package com.quavador.dev.assistant.ui.profile.skill;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.TokenCallback;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavador.dca.DcaSdk;
import com.quavador.dev.dca.web.CustomWebview;
import com.quavador.dev.dca.web.WebType;
import com.quavador.dev.dca.web.WebViewFragment;
import com.quavador.dev.dca.web.WebViewParam;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.core.ui.AppBaseFragment;

import java.lang.reflect.Field;

public class SkillFragment extends AppBaseFragment {
    private static final String TAG = "SkillFragment";

    private WebViewFragment fragment;

    public SkillFragment() {
    }

    public static SkillFragment newInstance() {
        SkillFragment fragment = new SkillFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skill, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until both the activity and the view exist.
        loadH5Fragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Called on every visibility change, possibly before the view exists; the guards in
        // loadH5Fragment return early in those cases.
        loadH5Fragment();
    }

    private void loadH5Fragment() {
        if (!getUserVisibleHint()) {
            return;
        }
        if (getActivity() == null || getView() == null) {
            return;
        }
        Api.get().getAuthManager().queryDCAToken(new TokenCallback() {
            @Override
            public void onSuccess(final String token) {
                // The token may arrive after this fragment is detached; nothing is added then.
                if (getActivity() == null) {
                    fragment = null;
                    return;
                }
                // The activity's manager is used, so the lookup by TAG and the replace happen in
                // activity scope.
                FragmentManager fm = getActivity().getFragmentManager();
                Fragment existingFragment = fm.findFragmentByTag(TAG);
                // A visible web fragment with this tag only gets the new token. Otherwise a new one
                // replaces the container's contents, so repeated calls do not stack pages.
                if(existingFragment != null && existingFragment.isVisible()) {
                    if(existingFragment instanceof WebViewFragment) {
                        ((WebViewFragment) existingFragment).setAccessToken(token);
                    }
                }else {
                    // Product id and alias key come from resources; the user id and device name
                    // come from the current session and process.
                    WebViewParam wvParam = new WebViewParam.Builder()
                        .productId(getString(R.string.dds_product_id)) //产品ID
                        .aliasKey(getString(R.string.dds_alias_key))
                        .userId(String.valueOf(Api.get().getAuthManager().getCurrUserId()))
                        .deviceId(getDeviceName())
                        .token(token)
                        .webType(WebType.SKILL_STORE)
                        .build();
                    fragment = DcaSdk.getDcaWebViewFragment(wvParam);
                    Log.d(TAG, "replace new webview fragment");
                    // Allowing state loss lets a late callback commit after state was saved; such
                    // a transaction may not survive a restore.
                    fm.beginTransaction()
                            .replace(R.id.fragment_contain, fragment, TAG)
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(final String s, final String s1) {
                Context context = getContext();
                if (context != null) {
                    // Only the second error argument is shown.
                    Toast.makeText(context, s1, Toast.LENGTH_SHORT).show();
                }
                fragment = null;
            }
        });


    }

    private String getDeviceName() {
        return DuiMainProcess.get().getDeviceName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is set only when a new web fragment is created, so a visible one that was
        // reused and given a token is not destroyed here.
        if (fragment != null) {
            destroyWebView(fragment);
            fragment = null;
        }
        FrameLayout fragmentContainer = getFragmentContainer();
        if (fragmentContainer != null) {
            // Removes whatever views are left in the container.
            fragmentContainer.removeAllViews();
        }
    }

    @Override
    public int getIconDrawableResource() {
        return R.drawable.ico_frag_skill;
    }

    @Override
    public int getTitleResource() {
        return R.string.fragment_skill;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private FrameLayout getFragmentContainer() {
        View view = getView();
        // Null once the view has been destroyed.
        FrameLayout layout = view != null ? (FrameLayout) view.findViewById(R.id.fragment_contain) : null;
        return layout;
    }

    private void destroyWebView(WebViewFragment fragment ) {
        try {
            // Reads the private field "d" by reflection and casts its value to CustomWebview.
            Field field = WebViewFragment.class.getDeclaredField("d");
            field.setAccessible(true);
            CustomWebview webview = CustomWebview.class.cast(field.get(fragment));
            if (webview != null) {
                // Runs before destroy; if it throws, the catch blocks below log the error and
                // destroy is skipped.
                clearCustomWebViewProgressbar(webview);
                webview.destroy();
                // Setting the field to null stops the fragment from referring to the destroyed
                // view.
                field.set(fragment, null);
            }
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "destroy dca web view", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "destroy dca web view", e);
        }
    }

    /**
     * 通过反射清空 CustomWebview 中持有的 progressbar 引用。
     */
    private void clearCustomWebViewProgressbar(CustomWebview webview) throws NoSuchFieldException, IllegalAccessException {
        // Sets the field "a" to null; its exceptions go to the caller's catch blocks.
        Field field = CustomWebview.class.getDeclaredField("a");
        field.setAccessible(true);
        field.set(webview, null);
    }

}
