/*
 * Shows the prompt of a message-input card with the action row hidden, reusing the confirm card's
 * layout. bind sets only the prompt. The content appears only when input is called, so a reused
 * holder keeps the previous content until then.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatInputWidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

/**
 * 输入内容 dialog
 */
public class WechatInputViewHolder extends BaseViewHolder {

    private WechatInputWidget wechat;
    private TextView tvNlg;
    private TextView tvContent;
    private LinearLayout action;

    public WechatInputViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        tvNlg = getView().findViewById(R.id.tv_nlg);
        tvContent = getView().findViewById(R.id.tv_content);
        action = getView().findViewById(R.id.action);
        // WechatConfirmViewHolder shows this row in the same layout; here it stays hidden.
        action.setVisibility(View.GONE);
    }

    @Override
    protected int getResLayout() {
        return R.layout.list_dialog_wechat_input;
    }

    @Override
    public void bind(BaseWidget baseWidget, FragmentManager fragmentManager) {
        this.wechat = (WechatInputWidget) baseWidget;
        tvNlg.setText(wechat.getNlg());
    }

    public void input(String content) {
        tvContent.setText(content);
    }

}
