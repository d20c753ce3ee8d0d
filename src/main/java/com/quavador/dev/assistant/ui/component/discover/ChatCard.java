/*
 * A list card preset with three chat prompt rows, each with a try button, plus its own title
 * background, title text and image. All content is fixed in init. The bind callbacks add nothing,
 * and a tap on the card body goes to the cell.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class ChatCard extends BaseListCard implements ITangramViewLifeCycle {
    public final static String TYPE = "ChatCard";

    public ChatCard(Context context) {
        super(context);
    }

    public ChatCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // Titles keep literal double quotes for display. BaseListCard strips them before sending
        // the text when a try button is pressed.
        String[] title = new String[]{"\"讲个笑话呗\"", "\"你在干什么呀\"", "\"我帅不帅\""};
        String[] subTitle = new String[]{"笑话", "闲聊", "闲聊"};
        String[] btnText = new String[]{"试试", "试试", "试试"};

        cardTitle.setBg(getResources().getDrawable(R.drawable.bg_chat_card_top));
        cardTitle.setTitle(getResources().getString(R.string.chat_card_title));
        cardTitle.setImage(getResources().getDrawable(R.drawable.img_card7));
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
