/*
 * A list card preset with three phone prompt rows and its own title background, title text and
 * image. All content is fixed in init. Taps on the card body go to the Tangram cell, and the bind
 * callbacks do nothing.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class PhoneCard extends BaseListCard implements ITangramViewLifeCycle {
    public final static String TYPE = "PhoneCard";

    public PhoneCard(Context context) {
        super(context);
    }

    public PhoneCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        String[] title = new String[]{"\"打电话给老婆\"", "\"拨打10086\"", "\"挂断电话\""};
        String[] subTitle = new String[]{"通讯录", "拨打号码", "电话接听"};
        // The third label is empty, so BaseListCard hides that row's button and the row has no
        // action.
        String[] btnText = new String[]{"试试", "试试", ""};

        cardTitle.setBg(getResources().getDrawable(R.drawable.bg_phone_card_top));
        cardTitle.setTitle(getResources().getString(R.string.phone_card_title));
        cardTitle.setImage(getResources().getDrawable(R.drawable.img_card5));
        adapter.setData(title, subTitle, btnText);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // Taps on the card body go to the cell. The row buttons inside the list keep their own
        // listeners.
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
