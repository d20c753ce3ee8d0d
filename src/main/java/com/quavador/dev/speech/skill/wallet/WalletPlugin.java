/*
 * Serves five wallet skill APIs. Each request names a wallet app in its JSON extra, WalletFactory
 * picks the implementation, the requested operation runs, and the result code and wallet name go
 * back through the executor. On success, and only while tips are enabled, a bundled sound plays
 * after the response is sent. start subscribes the observer and stop removes it; the instance is a
 * process-wide singleton.
 */
package com.quavador.dev.speech.skill.wallet;

import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.model.TextResponse;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.quavador.dev.speech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPlugin {

    public static final String VERSION = "1.0.1";

    private static final String API_SCAN = "wallet.scan";
    private static final String API_GATHERING = "wallet.gathering";
    private static final String API_PAY = "wallet.pay";
    private static final String API_BILL = "wallet.bill";
    private static final String API_BALANCE = "wallet.balance";

    private static volatile WalletPlugin instance;

    private RequestObserver nativeApiObserver;
    /**
     * Holds the application context rather than the caller's, since the singleton keeps it for its
     * lifetime in a static field.
     */
    private Context context;
    /**
     * Starts enabled; setTips switches the success sound on or off for later requests.
     */
    private boolean open = true;

    public static WalletPlugin get(Context context) {
        if (instance == null) {
            synchronized (WalletPlugin.class) {
                if (instance == null) {
                    instance = new WalletPlugin(context);
                }
            }
        }
        return instance;
    }

    private WalletPlugin(Context context) {
        this.context = context.getApplicationContext();
        nativeApiObserver = new InnerNativeApiObserver();
    }

    public void start() {
        SkillClient.get().subscribe(nativeApiObserver, API_SCAN, API_GATHERING, API_PAY, API_BILL, API_BALANCE);
    }

    public void stop() {
        SkillClient.get().unsubscribe(nativeApiObserver);
    }

    public void setTips(boolean open) {
        this.open = open;
    }

    class InnerNativeApiObserver implements RequestObserver {

        @Override
        public void onRequest(String api, String extra, RequestExecutor executor) {
            String app = null;
            try {
                // Malformed extra leaves app null and a missing key gives an empty string; both
                // make the factory return AlipayWallet.
                app = new JSONObject(extra).optString("app");

            } catch (JSONException e) {
                // ignore
            }

            WalletApi wallet = WalletFactory.getWallet(app, context);

            int res;
            switch (api) {
                case API_SCAN:
                    res = wallet.scan();
                    break;
                case API_GATHERING:
                    res = wallet.gathering();
                    break;
                case API_PAY:
                    res = wallet.pay();
                    break;
                case API_BILL:
                    res = wallet.bill();
                    break;
                case API_BALANCE:
                    res = wallet.balance();
                    break;
                // Any api other than the five constants gets CODE_NO_SUPPORT without any wallet
                // operation being called.
                default:
                    res = WalletApi.CODE_NO_SUPPORT;
            }

            TextResponse resp = new TextResponse();
            // In the reply extras, errId holds the result code and app holds the name reported by
            // the chosen wallet.
            resp.putExtra("errId", res);
            resp.putExtra("app", wallet.getName());
            executor.response(resp);

            if (open && res == WalletApi.CODE_OK) {
                playRawRes(R.raw.speech_wallet_open_tips);
            }
        }
    }

    private void playRawRes(@RawRes int res) {
        // Each call creates its own player, released on completion, so repeated successes do not
        // share or reuse one.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, res);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }

}
