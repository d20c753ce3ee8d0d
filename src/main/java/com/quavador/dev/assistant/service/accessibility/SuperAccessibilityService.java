package com.quavador.dev.assistant.service.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.service.accessibility.model.AAction;
import com.quavador.dev.assistant.service.accessibility.model.ClickResource;
import com.quavador.dev.assistant.service.accessibility.model.SupportedApp;
import com.quavador.dev.assistant.service.accessibility.special.ISpecialClick;
import com.quavador.dev.assistant.service.accessibility.special.SpecialClickFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's accessibility service. It runs the click scripts that VirtualClickClient asks for:
 * the scripts come from the resource server (api/simulated-click/support.json names each app's
 * ClickResource), the target app is opened, and each action is done on its window as soon as the
 * action's node shows up. An action with action_intent ends in the broadcast
 * {@link #ACTION_VIRTUAL_CLICK} carrying it as {@link #EXTRA_ACTION_INTENT}; WechatAccessibilityReceiver
 * answers "com.quavador.dui.pas.click_finish" by bringing this app back.
 * <p>
 * Actions (action_type): "click" clicks the node (or its nearest clickable parent), "input" puts
 * action_input into it, "back" presses back. The node is found by special_action (the app's
 * SpecialClickFactory handler), else by widget_id, else by the child path widget_index from the
 * window's root (both checked against widget_txt and widget_type if given), else by widget_txt;
 * selectIndex picks among several (default 0).
 * Each "{input}" in widget_txt or action_input takes the next argument of the run.
 */
public class SuperAccessibilityService extends AccessibilityService {
    private static final String TAG = "SuperAccessibility";

    public static final String ACTION_VIRTUAL_CLICK = "com.quavador.dui.pas.action.VIRTUAL_CLICK";
    public static final String EXTRA_ACTION_INTENT = "extra_action_intent";
    private static final String INPUT = "{input}";
    /**
     * A run whose next node does not show up within this time is dropped.
     */
    private static final long STEP_TIMEOUT = 10_000;
    private static final long STEP_DELAY = 300;

    private static volatile SuperAccessibilityService sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, ClickResource> resources = new HashMap<>();
    private SimulatedClickApi api;

    private String runPackage;
    private List<AAction> runActions;
    private int runStep;
    private long stepStart;

    static SuperAccessibilityService getInstance() {
        return sInstance;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        sInstance = this;
        api = new Retrofit.Builder()
                .baseUrl(SmaApplication.resourceServer())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SimulatedClickApi.class);
        Log.d(TAG, "connected");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        sInstance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        sInstance = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (runActions != null && event.getPackageName() != null
                && runPackage.equals(event.getPackageName().toString())) {
            scheduleStep();
        }
    }

    /**
     * Loads the app's scripts (once), then opens the app and starts the script; a new run
     * replaces one still going.
     */
    void runScript(final String packageName, final String scriptName, final String[] args) {
        ClickResource resource = resources.get(packageName);
        if (resource != null) {
            begin(resource, packageName, scriptName, args);
            return;
        }
        api.getSupportedApp().enqueue(new Callback<List<SupportedApp>>() {
            @Override
            public void onResponse(Call<List<SupportedApp>> call, Response<List<SupportedApp>> response) {
                SupportedApp app = null;
                if (response.body() != null) {
                    for (SupportedApp a : response.body()) {
                        if (packageName.equals(a.getPackageName())) {
                            app = a;
                        }
                    }
                }
                if (app == null) {
                    Log.e(TAG, "no click resource for " + packageName);
                    return;
                }
                api.getClickResource(app.getResourceUrl()).enqueue(new Callback<ClickResource>() {
                    @Override
                    public void onResponse(Call<ClickResource> call, Response<ClickResource> response) {
                        if (response.body() == null) {
                            Log.e(TAG, "click resource failed: " + response.code());
                            return;
                        }
                        resources.put(packageName, response.body());
                        begin(response.body(), packageName, scriptName, args);
                    }

                    @Override
                    public void onFailure(Call<ClickResource> call, Throwable t) {
                        Log.e(TAG, "click resource failed", t);
                    }
                });
            }

            @Override
            public void onFailure(Call<List<SupportedApp>> call, Throwable t) {
                Log.e(TAG, "supported apps failed", t);
            }
        });
    }

    private void begin(ClickResource resource, String packageName, String scriptName, String[] args) {
        ClickResource.Script script = resource.getScript(scriptName);
        if (script == null || script.getActions() == null) {
            Log.e(TAG, "no script " + scriptName + " for " + packageName);
            return;
        }
        // The run works on copies, filled with this run's arguments.
        Gson gson = new Gson();
        List<AAction> actions = new ArrayList<>();
        int next = 0;
        for (AAction action : script.getActions()) {
            AAction copy = gson.fromJson(gson.toJson(action), AAction.class);
            if (INPUT.equals(copy.getWidgetText()) && next < args.length) {
                copy.setWidgetText(args[next++]);
            }
            if (INPUT.equals(copy.getAction_input()) && next < args.length) {
                copy.setAction_input(args[next++]);
            }
            actions.add(copy);
        }
        runPackage = packageName;
        runActions = actions;
        runStep = 0;
        stepStart = System.currentTimeMillis();

        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            Log.e(TAG, packageName + " is not installed");
            runActions = null;
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
        scheduleStep();
    }

    private void scheduleStep() {
        handler.removeCallbacks(stepRunnable);
        handler.postDelayed(stepRunnable, STEP_DELAY);
    }

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            while (runActions != null && runStep < runActions.size()) {
                AAction action = runActions.get(runStep);
                AccessibilityNodeInfo root = getRootInActiveWindow();
                if (!perform(root, action)) {
                    if (System.currentTimeMillis() - stepStart > STEP_TIMEOUT) {
                        Log.e(TAG, "step " + runStep + " not found, run dropped");
                        runActions = null;
                    } else {
                        // Waits for the window to change, or looks again a little later.
                        handler.postDelayed(this, STEP_DELAY);
                    }
                    return;
                }
                runStep++;
                stepStart = System.currentTimeMillis();
                if (!TextUtils.isEmpty(action.getAction_intent())) {
                    Intent intent = new Intent(ACTION_VIRTUAL_CLICK);
                    intent.putExtra(EXTRA_ACTION_INTENT, action.getAction_intent());
                    LocalBroadcastManager.getInstance(SuperAccessibilityService.this).sendBroadcast(intent);
                }
                if (runStep < runActions.size()) {
                    // The next node shows up after the window reacts.
                    handler.postDelayed(this, STEP_DELAY);
                    return;
                }
            }
            runActions = null;
        }
    };

    /**
     * @return whether the action was done (its node was there)
     */
    private boolean perform(AccessibilityNodeInfo root, AAction action) {
        String type = action.getType();
        if ("back".equals(type)) {
            return performGlobalAction(GLOBAL_ACTION_BACK);
        }
        if (root == null) {
            return false;
        }
        AccessibilityNodeInfo node = findNode(root, action);
        if (node == null) {
            return false;
        }
        if ("input".equals(type)) {
            Bundle arguments = new Bundle();
            arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE,
                    action.getAction_input());
            return node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
        }
        if ("click".equals(type)) {
            AccessibilityNodeInfo target = node;
            while (target != null && !target.isClickable()) {
                target = target.getParent();
            }
            return (target != null ? target : node).performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
        Log.e(TAG, "unknown action " + type);
        return true;
    }

    private AccessibilityNodeInfo findNode(AccessibilityNodeInfo root, AAction action) {
        List<AccessibilityNodeInfo> nodes;
        if (!TextUtils.isEmpty(action.getSpecial_action())) {
            ISpecialClick special = new SpecialClickFactory().getInstance(runPackage);
            nodes = special == null ? null : special.getNodeInfoList(root, action);
        } else if (!TextUtils.isEmpty(action.getWidgetID())) {
            nodes = matching(root.findAccessibilityNodeInfosByViewId(action.getWidgetID()), action);
        } else if (action.getWidget_index() != null && !action.getWidget_index().isEmpty()) {
            AccessibilityNodeInfo node = root;
            for (int index : action.getWidget_index()) {
                node = node == null || index >= node.getChildCount() ? null : node.getChild(index);
            }
            nodes = new ArrayList<>();
            if (node != null) {
                nodes.add(node);
            }
            nodes = matching(nodes, action);
        } else if (!TextUtils.isEmpty(action.getWidgetText())) {
            nodes = root.findAccessibilityNodeInfosByText(action.getWidgetText());
        } else {
            nodes = null;
        }
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }
        int index = 0;
        if (!TextUtils.isEmpty(action.getSelectIndex())) {
            index = Integer.parseInt(action.getSelectIndex());
        }
        return index < nodes.size() ? nodes.get(index) : null;
    }

    /**
     * The nodes whose text and class are the action's widget_txt and widget_type, where given.
     */
    private static List<AccessibilityNodeInfo> matching(List<AccessibilityNodeInfo> nodes, AAction action) {
        List<AccessibilityNodeInfo> result = new ArrayList<>();
        for (AccessibilityNodeInfo node : nodes) {
            if ((TextUtils.isEmpty(action.getWidgetText())
                    || TextUtils.equals(action.getWidgetText(), node.getText()))
                    && (TextUtils.isEmpty(action.getWidget_type())
                    || TextUtils.equals(action.getWidget_type(), node.getClassName()))) {
                result.add(node);
            }
        }
        return result;
    }
}
