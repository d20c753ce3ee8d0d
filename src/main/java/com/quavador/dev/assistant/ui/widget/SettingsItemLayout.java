/*
 * A settings row that inflates a fixed layout and configures a title, an optional subtitle, an
 * optional icon and an end area from XML attributes at construction. The end area shows either a
 * text label or a switch. The enabled state drives both the switch and the text colors, once in
 * init and again through setEnabled, using the same three colors. Later setters work on child
 * references cached by init. showNewIcon reads the end text's current visibility, so it should run
 * after that visibility is settled.
 */
package com.quavador.dev.assistant.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quavador.dev.assistant.R;

/**
 * 设置项目自定义
 */

public final class SettingsItemLayout extends ConstraintLayout {

    /**
     * Title color when enabled; the end text uses the lighter endEnableColor, and both switch to
     * disableColor when disabled.
     */
    private final static int enableColor = Color.parseColor("#46464A");
    private final static int endEnableColor = Color.parseColor("#69696C");
    private final static int disableColor = Color.parseColor("#B5B5B5");

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvEnd;
    private ImageView icNew;
    private Switch swEnd;

    public SettingsItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SettingsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // inflate attaches the layout to this view, so findViewById below searches its children.
        inflate(context, R.layout.item_settings, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemLayout);

        // Attribute indices are positional in the styleable array. When an attribute is absent,
        // the switch is hidden, the arrow is kept and the row counts as enabled.
        String title = typedArray.getString(7);
        String subTitle = typedArray.getString(4);
        String endText = typedArray.getString(3);
        boolean isShowEndSwitch = typedArray.getBoolean(5, false);
        String endSwitchText = typedArray.getString(6);
        Drawable icon = typedArray.getDrawable(1);
        boolean showArrow = typedArray.getBoolean(2, true);
        boolean enabled = typedArray.getBoolean(0, true);
        typedArray.recycle();

        tvTitle = findViewById(R.id.textView3);
        tvTitle.setText(title);
        tvSubTitle = findViewById(R.id.sub_title);
        // A null or empty subtitle sets its view to GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(GONE);
        } else {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(VISIBLE);
        }
        if (icon == null) {
            ImageView icoItem = findViewById(R.id.ico_item);
            icoItem.setVisibility(GONE);
        } else {
            ImageView icoItem = findViewById(R.id.ico_item);
            icoItem.setImageDrawable(icon);
        }
        tvEnd = findViewById(R.id.tv_end);
        swEnd = findViewById(R.id.sw_end);
        // The end text and the switch are exclusive: exactly one of them is VISIBLE and the other
        // is GONE.
        if (isShowEndSwitch) {
            swEnd.setVisibility(VISIBLE);
            swEnd.setText(endSwitchText);
            tvEnd.setVisibility(GONE);
        } else {
            tvEnd.setVisibility(VISIBLE);
            tvEnd.setText(endText);
            swEnd.setVisibility(GONE);
        }
        // Clearing compound drawables removes all four sides of the end text, not only the arrow.
        if (!showArrow) {
            tvEnd.setCompoundDrawables(null, null, null, null);
        }
        // Only the switch and the text colors are set here; the row's own enabled flag is left as
        // the constructor set it.
        swEnd.setEnabled(enabled);
        if (enabled) {
                    tvTitle.setTextColor(enableColor);
                    tvEnd.setTextColor(endEnableColor);
        } else {
                    tvTitle.setTextColor(disableColor);
                    tvEnd.setTextColor(disableColor);
        }

        icNew = findViewById(R.id.ic_new);
    }

    public void setEndText(String title) {
        tvEnd.setText(title);
    }

    public void setEndText(@StringRes int id) {
        tvEnd.setText(id);
    }

    public void setTitle(@StringRes int id){
        tvTitle.setText(id);
    }

    public void setEndTextOnClickListener(View.OnClickListener lis) {
        if (tvEnd != null) {
            tvEnd.setOnClickListener(lis);
        }
    }

    public void setEndSwitchChecked(boolean isChecked) {
        swEnd.setChecked(isChecked);
    }

    public void setEndSwitchnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            swEnd.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Repeats the switch and color logic from init, so attribute and runtime changes look the
        // same. tvEnd is recolored even when the switch is the visible end view.
        super.setEnabled(enabled);
        swEnd.setEnabled(enabled);
        if (enabled) {
            tvTitle.setTextColor(enableColor);
            tvEnd.setTextColor(endEnableColor);
        } else {
            tvTitle.setTextColor(disableColor);
            tvEnd.setTextColor(disableColor);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public TextView getEndTextView() {
            return tvEnd;
    }

    public void showRightArrow(){
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_arrow_right);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvEnd.setCompoundDrawables(null, null, drawable, null);
    }

    public void hindRightArrow(){
        tvEnd.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 新功能图标显示
     */
    public void showNewIcon(boolean showNewIcon) {
        // isShown is true only when tvEnd and every ancestor are visible up to the window. In
        // switch mode, or before the row is attached, the icon stays GONE.
        if (showNewIcon && tvEnd.isShown()) {
            icNew.setVisibility(VISIBLE);
        } else {
            icNew.setVisibility(GONE);
        }
    }
}
