/*
 * Shows a skill-store web page in this tab. It fetches an access token, then places a web-view
 * fragment from DcaSdk into the fragment_contain container. A load is tried when the activity is
 * created and on every visibility-hint change, but it goes ahead only while the tab is visible and
 * has a view. If a token arrives while the web fragment is visible, that fragment only receives
 * the new token; otherwise a fresh fragment replaces it. When the view is destroyed, the web view
 * inside the fragment is destroyed through reflection and the container is emptied.
 */
package com.quavador.dev.assistant.ui2.skill;

import ai.dui.sma.dds.DdsClient;
import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.TokenCallback;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dev.dca.web.CustomWebview;
import com.quavador.dev.dca.web.WebType;
import com.quavador.dev.dca.web.WebViewFragment;
import com.quavador.dev.dca.web.WebViewParam;
import com.quavador.dev.assistant.R;
import com.quavador.dev.core.ui.AppBaseFragment;

import java.lang.reflect.Field;

public class SkillFragment extends AppBaseFragment {
    private static final String TAG = "SkillFragment";
    /**
     * The web fragment last placed by this tab. It becomes null after a token error, when the
     * callback finds no activity, or once the view is destroyed.
     */
    private WebViewFragment fragment;

    public static SkillFragment newInstance() {
        return new SkillFragment();
    }

    public SkillFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skill, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadH5Fragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while getView() is still null; loadH5Fragment then
        // returns without loading.
        loadH5Fragment();
    }

    private void loadH5Fragment() {
        if (!getUserVisibleHint()) {
            return;
        }
        if (getActivity() == null || getView() == null) {
            return;
        }
        // The token arrives asynchronously, so the callbacks check the activity and context again
        // before using them.
        Api.get().getAuthManager().queryDCAToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                if (getActivity() == null) {
                    //回调到达时activity可能已经销毁
                    fragment = null;
                    return;
                }
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                // The tag TAG finds the web fragment placed by an earlier successful callback in
                // the activity's fragment manager.
                Fragment frag = fragmentManager.findFragmentByTag(TAG);
                if (frag != null && frag.isVisible()) {
                    //更换token
                    if (frag instanceof WebViewFragment) {
                        ((WebViewFragment)frag).setAccessToken(token);
                    }
                } else {
                    // Parameters for the skill-store page: the fixed product id and alias key, the
                    // current user's id as a string, the device name from DdsClient and the fresh
                    // token.
                    WebViewParam param = new WebViewParam.Builder()
                            .productId("278576860")
                            .aliasKey("prod1")
                            .userId(String.valueOf(Api.get().getAuthManager().getCurrUserId()))
                            .deviceId(getDeviceName())
                            .token(token)
                            .webType(WebType.SKILL_STORE)
                            .build();
                    fragment = DcaSdk.getDcaWebViewFragment(param);
                    Log.d(TAG, "replace new webview fragment");
                    // replace removes any fragment the container already holds, so repeated loads
                    // leave at most one web fragment there.
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_contain, fragment, TAG)
                            .commit();
                }
            }

            @Override
            public void onError(String errId, String error) {
                // The error text is shown only while the fragment is still attached to a context.
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                }
                fragment = null;
            }
        });
    }

    private String getDeviceName() {
        String deviceName = DdsClient.get().getDeviceName();
        return deviceName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web fragment lives in the activity's fragment manager, not in this one, so its web
        // view is destroyed here by hand.
        if (fragment != null) {
            destroyWebView(fragment);
            fragment = null;
        }
        // Removes the web fragment's views that are left in this layout's container.
        FrameLayout container = getFragmentContainer();
        if (container != null) {
            container.removeAllViews();
        }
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
        FrameLayout frameLayout = null;
        if (view != null) {
            frameLayout = (FrameLayout) view.findViewById(R.id.fragment_contain);
        }
        return frameLayout;
    }

    /**
     * 通过反射取出WebViewFragment.d字段（WebView对象），销毁后置空，释放WebView的引用。
     * @param fragment
     */
    private void destroyWebView(WebViewFragment fragment) {
        // Order matters here: field a is cleared before destroy(), and d is set to null only after
        // destroy(). A later call then finds d null and does nothing.
        try {
            Field field = WebViewFragment.class.getDeclaredField("d");
            field.setAccessible(true);
            Object value = field.get(fragment);
            CustomWebview webview = CustomWebview.class.cast(value);
            if (webview != null) {
                clearCustomWebViewProgressbar(webview);
                webview.destroy();
                field.set(fragment, null);
            }
        } catch (NoSuchFieldException e) {
            // A NoSuchFieldException thrown from clearCustomWebViewProgressbar also lands here; in
            // that case destroy() is never reached.
            Log.e(TAG, "destroy dca web view", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "destroy dca web view", e);
        }
    }

    /**
     * 这里会清除 CustomWebview.a字段的引用，避免销毁后仍回调其中的进度条。
     * @param webview
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    private void clearCustomWebViewProgressbar(CustomWebview webview) throws NoSuchFieldException, IllegalAccessException {
        // Failures go up to destroyWebView, which only logs them.
        Field field = CustomWebview.class.getDeclaredField("a");
        field.setAccessible(true);
        field.set(webview, null);
    }

    @Override
    public int getIconDrawableResource() {
        // These are the icon and title resources that AppBaseFragment asks each tab for.
        return R.drawable.ico_frag_skill;
    }

    @Override
    public int getTitleResource() {
        return R.string.fragment_skill;
    }
}
