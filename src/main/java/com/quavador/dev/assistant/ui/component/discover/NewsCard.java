/*
 * A list card preset with three news prompt rows and its own title background, title text and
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

public class NewsCard extends BaseListCard implements ITangramViewLifeCycle {
    public final static String TYPE = "NewsCard";

    public NewsCard(Context context) {
        super(context);
    }

    public NewsCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        String[] title = new String[]{"\"播放今日要闻\"", "\"我想听体育新闻\"", "\"新型冠状病毒疫情相关新闻\""};
        String[] subTitle = new String[]{"热门新闻", "新闻分类", "时事查询"};
        // Every row has the try label, so each button sends its row's title with the double quotes
        // removed.
        String[] btnText = new String[]{"试试", "试试", "试试"};

        cardTitle.setBg(getResources().getDrawable(R.drawable.bg_news_card_top));
        cardTitle.setTitle(getResources().getString(R.string.news_card_title));
        cardTitle.setImage(getResources().getDrawable(R.drawable.img_card6));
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
