/*
 * Base class that keeps the shared floating button tied to whichever subclass screen is in the
 * foreground. onResume attaches the button and makes the activity its listener, and onPause
 * detaches it and clears that listener. A tap starts voice interaction through DuiMainProcess only
 * once the engine reports it is initialised; otherwise a toast asks the user to wait.
 */
package com.quavador.dev.assistant.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;

/**
 * 在前台时显示悬浮按钮的 Activity 基类，点击悬浮按钮触发语音交互
 */
public abstract class FloatDlgActivity extends BaseActivity implements MagnetViewListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRemove(FloatingMagnetView view) {
    }


    @Override
    public void onClick(FloatingMagnetView view) {
        if (isDuiInited()) {
            // The avatar click is forwarded with a null argument.
            DuiMainProcess.get().avatarClick(null);
        } else {
            Toast.makeText(this, "语音引擎正在初始化,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isDuiInited() {
        return DuiMainProcess.get().isDuiInited();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatingView.get().attach(this);
        // Listener registration follows attach, so taps reach the activity now in front.
        FloatingView.get().add().listener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatingView.get().detach(this);
        // Clearing the listener keeps the shared button from calling back into a paused activity.
        FloatingView.get().add().listener(null);
    }

}
