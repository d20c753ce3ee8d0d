/*
 * A list card preset with three navigation prompt rows and its own title background, title text
 * and image. All content is fixed in init. Taps on the card body go to the Tangram cell, and the
 * bind callbacks do nothing.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class NaviCard extends BaseListCard implements ITangramViewLifeCycle {
    public final static String TYPE = "NaviCard";

    public NaviCard(Context context) {
        super(context);
    }

    public NaviCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        String[] title = new String[]{"\"导航到上海火车站\"", "\"导航回家\"", "\"查找附近肯德基\""};
        String[] subTitle = new String[]{"目的地导航", "常用地址", "周边查询"};
        // The second label matches BUTTON_TYPE_MAP_SETTING, so that row's button opens
        // MapSettingsFragment instead of sending text. The other two rows send their titles with
        // the quotes removed.
        String[] btnText = new String[]{"试试", "常用设置", "试试"};

        cardTitle.setBg(getResources().getDrawable(R.drawable.bg_navi_card_top));
        cardTitle.setTitle(getResources().getString(R.string.navi_card_title));
        cardTitle.setImage(getResources().getDrawable(R.drawable.img_card4));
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
