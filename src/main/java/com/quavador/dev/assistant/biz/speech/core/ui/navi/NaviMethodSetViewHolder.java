/*
 * Shows a navigation-mode card whose confirm button counts down and, when the count ends, sends
 * the confirm text to the dialog. Tapping confirm or settings stops the countdown and sends the
 * matching text. The countdown starts only on the first bind of a widget, which is then marked
 * done. One static timer is shared by all instances, so a new card cancels the previous card's
 * countdown.
 */
package com.quavador.dev.assistant.biz.speech.core.ui.navi;

import ai.dui.sma.dds.DdsClient;

import androidx.fragment.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.biz.speech.core.ConfirmCountDownTimer;
import com.quavador.dev.assistant.biz.speech.core.ui.ItemViewHolder;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.navi.NaviMethodSetWidget;

public class NaviMethodSetViewHolder extends ItemViewHolder implements View.OnClickListener {

    private TextView type;
    private TextView set, ok;
    private NaviMethodSetWidget naviWidget;
    /**
     * This field is shared across instances. bind cancels and replaces it, so only the latest
     * card's countdown is kept here.
     */
    static ConfirmCountDownTimer timer;

    public NaviMethodSetViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);

        type = findViewById(R.id.navi_type);
        set = findViewById(R.id.card_set_btn);
        ok = findViewById(R.id.card_ok_btn);
        set.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.speech_card_output;
    }

    @Override
    public void bind(SpeechWidget widget, boolean dlgRunning, boolean lastItem,
                     FragmentManager fm) {
        naviWidget = (NaviMethodSetWidget) widget;
        type.setText(resources.getString(R.string.traffic, naviWidget.getName()));

        // 避免重用
        if (naviWidget.isDone()) {
            // A widget already marked done, as when a recycled holder rebinds it, only updates the
            // label and starts no new countdown.
            return;
        }
        naviWidget.setDone(true);

        // The countdown time is in milliseconds and shown in whole seconds: 5000 shows 确认(5s).
        ok.setText("确认" + "(" + (naviWidget.getCountDownTime() / 1000) + "s)");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new ConfirmCountDownTimer(naviWidget.getCountDownTime(), new ConfirmCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                ok.setText("确认" + "(" + (l / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                Log.e("Navi", "onFinish: ");
                ok.setText("确认");
                confirm();
            }

            @Override
            public void onCancel() {
                ok.setText("确认");
            }
        });
        timer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_ok_btn) {
            cancelTimer();
            confirm();
        }
        else if (id == R.id.card_set_btn) {
            cancelTimer();
            gotoSettings();
        }
    }

    /**
     * Stops the shared countdown, which may belong to another card, and restores the plain button
     * label.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        ok.setText("确认");
    }

    private void confirm() {
        DdsClient.get().sendText("确认");
    }

    private void cancel() {
        DdsClient.get().sendText("取消");
    }

    private void gotoSettings() {
        DdsClient.get().sendText("设置");
    }
}
