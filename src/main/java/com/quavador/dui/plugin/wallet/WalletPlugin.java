/*
 * A process-wide singleton that registers five wallet actions with an AIObject and answers each
 * query by running the matching operation on a wallet handler chosen from the slot's app field.
 * init must run before get, which throws otherwise. init uses double-checked locking on a volatile
 * field so only one instance is built. Each query sends a TextWidget carrying the returned error
 * id and the handler's name back through the same AIObject. When tips are enabled and the id is 0,
 * an asset sound is loaded into the shared MediaPlayer.
 */
package com.quavador.dui.plugin.wallet;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.Log;

import com.quavador.dui.dsk.AIObject;
import com.quavador.dui.dsk.duiwidget.NativeApiObserver;
import ai.dui.sma.dds.widget.TextWidget;
import com.quavador.dev.speech.skill.wallet.WalletApi;
import com.quavador.dev.speech.skill.wallet.WalletFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包插件，主要接收技能端传来的指令并调用相应的跳转逻辑
 * 若集成方不使用本插件，则可忽略这部分代码
 */
public class WalletPlugin {
    private Context appContext;
    private AIObject aiObject;
    private static volatile WalletPlugin sInstance;

    private MediaPlayer tipsPlayer;
    private boolean tipsEnabled = false;

    private WalletPlugin(Context context) {
        // Holds the application context so the singleton does not keep the caller's activity or
        // service alive.
        this.appContext = context.getApplicationContext();
        this.aiObject = new AIObject("skill.WalletPlugin");
        tipsPlayer = new MediaPlayer();
        List<String> actionList = new ArrayList<>();
        actionList.add("wallet.scan");
        actionList.add("wallet.gathering");
        actionList.add("wallet.pay");
        actionList.add("wallet.bill");
        actionList.add("wallet.balance");
        // One observer serves all five actions and tells them apart by name in onQuery.
        aiObject.setNativeApiObserver(actionList, new WalletQueryObserver());

        Log.d("WalletPlugin", "init Success");
    }

    /**
     * 获取WalletPlugin单例
     *
     * @return 实例
     */
    public static WalletPlugin get() {
        if (sInstance == null) {
            throw new IllegalStateException("Please init WalletPlugin first!");
        }
        return sInstance;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (WalletPlugin.class) {
                if (sInstance == null) {
                    sInstance = new WalletPlugin(context);
                }
            }
        }
    }

    /**
     * 设置是否开启跳转提示音
     *
     * @param enabled 默认false
     */
    public void setTips(boolean enabled) {
        tipsEnabled = enabled;
    }

    /**
     * NativeApiObserver主要用来接收技能端插件动作
     */
    class WalletQueryObserver implements NativeApiObserver {
        /**
         * The Android N requirement matches MediaPlayer.setDataSource(AssetFileDescriptor), which
         * is used below and exists only from that API level.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void onQuery(String nativeApi, String slot) {
            String app = null;
            try {
                JSONObject slotJson = new JSONObject(slot);
                app = slotJson.optString("app");// 获取技能端传来的app事件
            } catch (JSONException e) {
            }
            // This value stays in place when nativeApi matches none of the cases.
            int errId = 78103;
            WalletApi walletHandler = WalletFactory.getWallet(app, appContext);
            switch (nativeApi) {
                case "wallet.scan": // 扫一扫事件
                    errId = walletHandler.scan();
                    break;
                case "wallet.gathering": // 收款事件
                    errId = walletHandler.gathering();
                    break;
                case "wallet.pay": // 付款事件
                    errId = walletHandler.pay();
                    break;
                case "wallet.bill": // 账单事件
                    errId = walletHandler.bill();
                    break;
                case "wallet.balance": // 余额事件
                    errId = walletHandler.balance();
                    break;

            }
            TextWidget textWidget = new TextWidget();
            textWidget.addExtra("errId", errId);
            textWidget.addExtra("app", walletHandler.getName());
            aiObject.feedNativeApiResult(nativeApi, textWidget);

            // The sound plays only when tips are on and the handler returned 0.
            if (tipsEnabled && errId == 0) {// 打开提示音
                // Try-with-resources closes the descriptor once setDataSource has read it.
                try (AssetFileDescriptor tipsFd = appContext.getAssets().openFd("tips.wav")) {
                    tipsPlayer.setDataSource(tipsFd);
                    tipsPlayer.prepareAsync();
                    tipsPlayer.setOnPreparedListener(new TipsPreparedListener(this));
                    tipsPlayer.setOnCompletionListener(new TipsCompletionListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
