/*
 * Hosts the voice-dialog bottom sheet in a transparent activity that ActivityCarrier starts and
 * closes. onCreate shows a single DialogUiFragment and registers a local receiver for the close
 * action. That receiver and the back key both dismiss the sheet and call finish, which drops the
 * exit animation. onDestroy unregisters the receiver, announces that the UI closed and then ends
 * the dialog or stops listening, so closing the screen also winds down the voice session.
 */
package ai.dui.xiaoting.ui.du4w.ui.carrier;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.ui.du4w.UiPlayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 语音对话展示界面，BottomSheetDialog面板模式
 */
public class DialogActivity extends AppCompatActivity {
    /**
     * Set in onCreate before the receiver is registered, so the back handler and closeReceiver
     * find it non-null.
     */
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Draws content behind a transparent status bar; it is applied to the window before
        // super.onCreate runs.
        transparent(this);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        fm = getSupportFragmentManager();
        DialogUiFragment fragment = (DialogUiFragment) fm.findFragmentByTag(DialogUiFragment.TAG);
        // After a configuration change the FragmentManager restores the sheet under the same tag,
        // so the null check keeps a second copy from being shown; showing after state is saved
        // would throw, so the sheet is skipped then.
        if (!fm.isStateSaved() && fragment == null) {
            DialogUiFragment.newInstance().show(fm, DialogUiFragment.TAG);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityCarrier.ACTION_CLOSE);
        // Paired with the unregister call in onDestroy; ActivityCarrier.close reaches this
        // activity only while it is registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter);
    }

    /**
     * Acts only on API 21 and up; older devices keep their normal status bar.
     */
    public static void transparent(Activity activity) {
        // android 5.0以上源生支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // The sheet is dismissed only if it is still showing, and the activity then finishes in
        // every case instead of running the default back handling.
        DialogUiFragment fragment = (DialogUiFragment) fm.findFragmentByTag(DialogUiFragment.TAG);
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        //通过设置切换动画为0实现无动画
        overridePendingTransition(0, 0);
    }

    /**
     * Activity 销毁时发送一个本地广播通知UI已关闭，并结束当前对话或停止聆听。
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        // This action differs from ACTION_CLOSE, so the close receiver would not react to it even
        // if it were still registered.
        Intent intent = new Intent("ai.dui.xiaoting.du4w.intent.ACTION_UI_CLOSE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        super.onDestroy();

        // UiPlayer decides here: an active dialog is stopped as a whole, otherwise only listening
        // ends.
        if (UiPlayer.get().inDialog()) {
            SkillClient.get().stopDialog();
        } else {
            SkillClient.get().stopListening();
        }
    }

    /**
     * 监听对话界面关闭广播
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DialogUiFragment fragment = (DialogUiFragment) fm.findFragmentByTag(DialogUiFragment.TAG);
            if (ActivityCarrier.ACTION_CLOSE.equals(action)) {
                if (fragment != null) {
                    // Any exception from dismissal is printed and swallowed so that finish below
                    // still runs.
                    try {
                        fragment.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        }
    };

    /**
     * 携带Activity实现
     */
    public static class ActivityCarrier implements DialogCarrier {

        private static final String ACTION_CLOSE = "ai.dui.xiaoting.ACTION_CLOSE";

        @Override
        public void show(Context ctx) {
            Intent it = new Intent(ctx, DialogActivity.class);
            // 传递的context不是Activity时需要以NEW_TASK方式启动
            if (!(ctx instanceof Activity)) {
                // setFlags replaces all flags, so it has to come before addFlags below, which
                // keeps NEW_TASK and adds NO_ANIMATION.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ctx.startActivity(it);
        }

        /**
         * 通过发送本地广播通知Activity关闭
         */
        @Override
        public void close(Context ctx) {
            // Sent through LocalBroadcastManager, so it reaches only receivers in this app
            // process; with no DialogActivity registered nothing happens.
            Intent intent = new Intent(ACTION_CLOSE);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }
    }
}
