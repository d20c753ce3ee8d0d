/*
 * Shows one received message with its sender, its position among the messages and a read-all
 * control. bind stores the widget as that control's tag, and a click on it asks the WechatService
 * obtained through ARouter to stop speaking and clear messages.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.business.WechatService;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.WechatReceiveWidget;
import com.alibaba.android.arouter.launcher.ARouter;

public class WechatReceiveHolder extends ItemViewHolder implements View.OnClickListener {

    private TextView tvMessage;
    private TextView tvFrom;
    private TextView tvCount;
    private TextView tvReadAll;


    public WechatReceiveHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, item);
         tvMessage = findViewById(R.id.tv_msg);
         tvFrom = findViewById(R.id.tv_from);
         tvCount = findViewById(R.id.tv_count);
         tvReadAll = findViewById(R.id.tv_read_all);
         tvReadAll.setOnClickListener(this);
    }


    @Override
    public void bind(SpeechWidget widget, boolean playAnimation, boolean isNormalMode, FragmentManager fragmentManager) {
        WechatReceiveWidget receiveWidget = (WechatReceiveWidget) widget;
        // The tag is the only link between the bound widget and onClick, and each bind replaces
        // it.
        tvReadAll.setTag(receiveWidget);
        // Index and count fill the string resource's format arguments in that order, for example 2
        // and 5 for the second of five messages.
        String countText = resources.getString(R.string.wechat_message_count, receiveWidget.getIndex(),
                receiveWidget.getCount());
        tvFrom.setText(receiveWidget.getFrom());
        tvCount.setText(countText);
        tvMessage.setText(receiveWidget.getMessage());
    }

    @Override
    public void onClick(View v) {
        WechatReceiveWidget tag = (WechatReceiveWidget) v.getTag();
        // A null tag means bind has not run yet, so the click is ignored.
        if (tag != null) {
            ARouter.getInstance().navigation(WechatService.class).stopSpeakAndClearMessage();
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_wechat_receive;
    }
}
