/*
 * Shows a pending outgoing message with cancel and send buttons, and sends the confirmation text
 * after a 3000 ms countdown unless the user acts first. bind fills in the text, cancels the
 * countdown shared by all instances, and starts a new one only for cards not yet answered. A
 * button press or the end of the countdown records the card in the answered set. Rebinding an
 * answered card therefore neither restarts the countdown nor sends again.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatConfirmWidget;
import ai.dui.xiaoting.ui.du4w.ui.widget.util.ConfirmCountDownTimer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * <p/>
 * 3s发送，dialog 参考 {@link WechatInputViewHolder}
 */
public class WechatConfirmViewHolder extends BaseViewHolder implements View.OnClickListener {

    private TextView tvNlg;
    private TextView tvContent;
    /**
     * Static, so at most one countdown runs across all confirm cards; binding any card cancels a
     * countdown started for another.
     */
    private static ConfirmCountDownTimer timer;
    /**
     * Cards that were already answered, by a button press or by the countdown.
     */
    private static final Set<BaseWidget> answered =
            Collections.newSetFromMap(new WeakHashMap<BaseWidget, Boolean>());
    private BaseWidget widget;
    private LinearLayout action;

    public WechatConfirmViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        tvNlg = getView().findViewById(R.id.tv_nlg);
        tvContent = getView().findViewById(R.id.tv_content);
        action = getView().findViewById(R.id.action);
        action.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_cancel).setOnClickListener(this);
        getView().findViewById(R.id.btn_send).setOnClickListener(this);

    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_wechat_input;
    }

    @Override
    public void bind(BaseWidget baseWidget, FragmentManager fragmentManager) {
        final WechatConfirmWidget wechat = (WechatConfirmWidget) baseWidget;
        widget = baseWidget;
        tvNlg.setText(wechat.getSendTo());
        tvContent.setText(wechat.getContent());
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Membership uses the widget's equals. Keys are held weakly, so an entry disappears once
        // nothing else references that widget.
        if (answered.contains(wechat)) {
            return;
        }
        timer = new ConfirmCountDownTimer(3000, new ConfirmCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                answered.add(wechat);
                confirm();
            }

            @Override
            public void onTick(long l) {

            }
        });
        timer.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancelling first stops the countdown from also sending after the button press.
        if (timer != null) {
            timer.cancel();
        }
        if (widget != null) {
            // Recorded before sending, so a later bind of this card skips the countdown.
            answered.add(widget);
        }
        if (R.id.btn_cancel == id) {
            cancel();
        } else if (R.id.btn_send == id) {
            confirm();
        }
    }

    private void cancel() {
        SkillClient.get().sendText("取消");
    }

    private void confirm() {
        SkillClient.get().sendText("确认");
    }
}
