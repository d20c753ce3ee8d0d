/*
 * Asks the user to confirm an outgoing message: bind shows the recipient and the content, the edit
 * button hands both back to the dialog client for editing, and the send button answers the dialog
 * with text. edit reads the widget stored by bind, so bind must run before edit is clicked.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import ai.dui.sma.dds.DdsClient;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.WechatSendConfirmWidget;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatSendConfirmView extends ItemViewHolder implements View.OnClickListener {

    private WechatSendConfirmWidget wechat;

    /**
     * Instance field initializers run after the super constructor returns, so the inflated view
     * already exists at this point.
     */
    private TextView tvSendTo = getView().findViewById(R.id.tv_source_name);
    private TextView tvContent = getView().findViewById(R.id.tv_content);


    public WechatSendConfirmView(LayoutInflater inflater, ViewGroup item) {
        super(inflater, item);
        getView().findViewById(R.id.btn_edit).setOnClickListener(this);
        getView().findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void bind(SpeechWidget widget, boolean playAnimation, boolean isNormalMode , FragmentManager fragmentManager) {
        wechat = (WechatSendConfirmWidget) widget;
        tvSendTo.setText(wechat.getSendTo());
        tvContent.setText(wechat.getContent());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_edit == id) {
            edit();
        } else if (R.id.btn_send == id) {
            confirm();
        }
    }

    private void edit() {
        try {
            // The payload keys are "friend" and "content"; it is published on the
            // "app.wechat.edit" topic, and only after that is the dialog stopped.
            JSONObject jsonObject = new JSONObject()
                    .put("friend", wechat.getSendTo())
                    .put("content", wechat.getContent());
            DdsClient.get().publish("app.wechat.edit", jsonObject.toString());
            DdsClient.get().stopDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void confirm() {
        // Sends a fixed confirmation phrase to the dialog client as text; this view does not send
        // the message itself.
        DdsClient.get().sendText("确认");
    }


    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_wechat_send_confirm;
    }
}
