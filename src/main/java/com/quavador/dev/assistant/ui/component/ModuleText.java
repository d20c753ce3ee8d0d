/*
 * Shows a module title row for a Tangram cell. Each constructor inflates the module_text layout
 * into this view and keeps its title TextView. cellInited makes the whole row forward clicks to
 * the cell, and postBindView writes the cell's moduleName parameter into the title.
 */
package com.quavador.dev.assistant.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 模块标题
 */
public class ModuleText extends LinearLayout implements ITangramViewLifeCycle {

    public static final String TYPE = "module";

    private TextView textView;

    public ModuleText(Context context) {
        super(context);
        init();
    }

    public ModuleText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ModuleText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor must call this, because postBindView reads textView.
     */
    private void init() {
        inflate(getContext(), R.layout.module_text, this);
        textView = findViewById(R.id.module_title);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The name is shown after one leading space.
        textView.setText(" " + cell.optParam("moduleName"));
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
