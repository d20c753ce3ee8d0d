/*
 * Shows a skill card with an icon, a title and a quoted example message, all taken from the bound
 * cell's parameters. The item_skill_card layout and the card background are applied once in the
 * constructor, and clicks are forwarded to the cell.
 */
package com.quavador.dev.assistant.ui.component;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 技能卡片
 */
public class SkillCardView extends ConstraintLayout implements ITangramViewLifeCycle {

    public static String TYPE = "skill_card";

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvMsg;

    public SkillCardView(Context context) {
        this(context, null);
    }

    public SkillCardView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SkillCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_skill_card, this, true);
        setBackgroundResource(R.drawable.bg_skill_card);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        ivIcon.setImageURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/drawable/" + cell.optStringParam("image")));
        tvTitle.setText(cell.optStringParam("title"));
        // The message is wrapped in double quotes, so the message hi is shown as "hi".
        tvMsg.setText("\"" + cell.optStringParam("message") + "\"");
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
