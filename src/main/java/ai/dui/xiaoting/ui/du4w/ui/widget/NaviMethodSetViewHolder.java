/*
 * Navigation-method card with a settings button and a confirm button whose label counts down; when
 * the countdown ends the card confirms by itself. Each choice is sent back as fixed text through
 * SkillClient.sendText. One static timer is shared by all instances, so binding a new card cancels
 * the previous card's countdown.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.NaviMethodSetWidget;
import ai.dui.xiaoting.ui.du4w.ui.widget.util.ConfirmCountDownTimer;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

public class NaviMethodSetViewHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView type;
    private TextView set;
    private TextView ok;
    private NaviMethodSetWidget naviWidget;
    /**
     * Static, so it outlives any single card and at most one countdown runs at a time.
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
    public void bind(BaseWidget widget, FragmentManager fm) {
        naviWidget = (NaviMethodSetWidget) widget;
        type.setText(resources.getString(R.string.traffic, naviWidget.getName()));
        // The done flag stored on the widget lets the countdown start once per widget; binding the
        // same widget again only refreshes the name line.
        if (naviWidget.isDone()) {
            return;
        }
        naviWidget.setDone(true);
        // The label shows whole seconds by integer division, so a 9500 ms countdown reads 9s.
        ok.setText("确认" + "(" + naviWidget.getCountDownTime() / 1000 + "s)");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new ConfirmCountDownTimer(naviWidget.getCountDownTime(), new ConfirmCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long remain) {
                ok.setText("确认" + "(" + remain / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                Log.e("Navi", "onFinish: ");
                ok.setText("确认");
                // If no button is pressed before the countdown ends, the card confirms on its own.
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.card_ok_btn) {
            // Cancels first so the countdown cannot also fire confirm after the click.
            cancelTimer();
            confirm();
        } else if (id == R.id.card_set_btn) {
            cancelTimer();
            gotoSettings();
        }
    }

    /**
     * Leaves the field set; the next bind cancels it again and replaces it.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        ok.setText("确认");
    }

    // 确认
    private void confirm() {
        SkillClient.get().sendText("确认");
    }

    // 取消
    private void cancel() {
        SkillClient.get().sendText("取消");
    }

    // 进入设置
    private void gotoSettings() {
        SkillClient.get().sendText("设置");
    }
}
