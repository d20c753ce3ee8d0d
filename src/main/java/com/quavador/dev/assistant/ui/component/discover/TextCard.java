/*
 * A Tangram cell view that only inflates a fixed text layout. It sets no click listener and leaves
 * every lifecycle callback empty, so it shows the same content for every cell.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class TextCard extends LinearLayout implements ITangramViewLifeCycle {
    public final static String TYPE = "TextCard";


    public TextCard(Context context) {
        super(context);
        init();

    }

    public TextCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // No view references are kept, since nothing is updated after inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_card, this, true);
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
