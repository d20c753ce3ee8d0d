/*
 * Builds a variant of the card on top of BaseListCard instead of inflating its own list. The init
 * override fills the title bar, adapter and more members, none of which this class declares, and
 * gives the adapter three index-aligned arrays of titles, names and descriptions. cellInited runs
 * the same notification and accessibility checks to decide whether authorityLayout is shown. The
 * more view opens the same routed web page.
 */
package com.quavador.dev.assistant.ui.component.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class WechatCard2 extends BaseListCard implements ITangramViewLifeCycle {

    /**
     * Same type string as WechatCard.
     */
    public static final String TYPE = "DiscoverWechatCard";

    private final String TAG = "WechatCard2";
    private WechatManager wechatManager;
    private VirtualClickClient client;

    public WechatCard2(Context context) {
        super(context);
    }

    public WechatCard2(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WechatCard2(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Runs first so that the base class finishes its own setup before cardTitle, adapter and
        // more are used below.
        super.init();
        // The three arrays are read by shared index, so entry i combines titles[i], names[i] and
        // descs[i]; each array holds three values.
        final String[] titles = {
                "\"查看微信消息\"",
                "\"播报微信\"",
                "\"发微信给老婆\""
        };

        final String[] names = {
                "打开微信",
                "收听新消息",
                "发微信"
        };

        final String[] descs = {
                "试试",
                "试试",
                "常用联系人"
        };

        // Styles the inherited title bar with a background, title text and image taken from
        // resources.
        cardTitle.setBg(getResources().getDrawable(R.drawable.bg_wechat_card_top));
        cardTitle.setTitle(getResources().getString(R.string.wechat_card_title));
        cardTitle.setImage(getResources().getDrawable(R.drawable.img_card3));
        adapter.setData(titles, names, descs);

        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开web界面
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "微信")
                        .withString("url", "file:///android_asset/skill_wechat_intro.html")
                        .navigation();
            }
        });
    }

    @Override
    public void cellInited(BaseCell cell) {
        // Lets the cell handle taps on the whole card; BaseCell serves as the View.OnClickListener
        // here.
        setOnClickListener(cell);
        this.wechatManager = new WechatManager(SmaApplication.getApplication());
        final boolean isNotificationEnable = wechatManager.isNotificationListenerEnabled();
                Log.d(TAG, "isNotificationEnable : " + isNotificationEnable);
        client = VirtualClickClient.get("com.tencent.mm", "微信");
        final boolean isAccessibilityEnabled =  client.isAccessibilityEnabled();
                Log.d(TAG, "isAccessibilityEnabled : " + isAccessibilityEnabled);

        // The value is true only when both notification access and accessibility are enabled,
        // which hides the prompt; any other combination shows it.
        final boolean disable = isNotificationEnable && isAccessibilityEnabled;
        if (!disable) {
            authorityLayout.setVisibility(View.VISIBLE);
        } else {
            authorityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because all per-cell setup happens in cellInited.
     */
    @Override
    public void postBindView(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
