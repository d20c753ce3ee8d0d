/*
 * Builds a module header in code: a title on the left and an optional "more" label with a right
 * arrow, laid out in one horizontal row. cellInited decides from the cell's more parameter whether
 * the row is clickable. postBindView sets the title and shows or hides the more label from that
 * same parameter.
 */
package com.quavador.dev.assistant.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 组件：模块标题固定样式
 */
public class SimpleHeaderView extends LinearLayout implements ITangramViewLifeCycle {

    public static final String TYPE = "header";

    private TextView tvMore;
    private TextView tvTitle;

    private Context context;

    public SimpleHeaderView(Context context) {
        this(context, null);
    }

    public SimpleHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SimpleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.color_text_h1));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the title take all the width left after the more label,
        // which pushes that label to the right edge.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;
        addView(tvTitle, params);
        tvMore = new TextView(context);
        tvMore.setTextColor(getResources().getColor(R.color.color_text_c1));
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        // The arrow drawable is placed after the label's text, on its right side.
        tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_right, 0);
        tvMore.setGravity(Gravity.CENTER_VERTICAL);
        addView(tvMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void cellInited(BaseCell cell) {
        String more = cell.optStringParam("more");
        // Only a header with a more label is clickable. An empty or missing value clears the
        // listener, so a reused view does not keep the previous cell's click.
        if (!TextUtils.isEmpty(more)) {
            tvMore.setText(more);
            setOnClickListener(cell);
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        String title = cell.optStringParam("title");
        tvTitle.setText(title);
        String more = cell.optStringParam("more");
        if (!TextUtils.isEmpty(more)) {
            tvMore.setText(more);
            tvMore.setVisibility(VISIBLE);
        } else {
            // GONE removes the label from layout, so the weighted title then spans the whole row.
            tvMore.setVisibility(GONE);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
