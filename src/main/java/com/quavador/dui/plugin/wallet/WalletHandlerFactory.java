package com.quavador.dui.plugin.wallet;

import android.content.Context;

import com.quavador.dev.speech.skill.wallet.WalletApi;
import com.quavador.dev.speech.skill.wallet.impl.AlipayWallet;
import com.quavador.dev.speech.skill.wallet.impl.UnsupportWallet;

/**
 * Picks the wallet for the app name the skill sends: Alipay for "支付宝", for no name and for any
 * name not known; the other known wallets are not supported.
 */
final class WalletHandlerFactory {
    private static final String ALIPAY_WALLET = "支付宝";

    static WalletApi create(String app, Context context) {
        if (app == null) {
            return AlipayWallet.getInstance(ALIPAY_WALLET, context);
        }
        switch (app) {
            case "华为钱包":
            case "小米钱包":
            case "苹果钱包":
            case "oppo钱包":
            case "魅族钱包":
            case "微信":
                return new UnsupportWallet(app);
            default:
                return AlipayWallet.getInstance(ALIPAY_WALLET, context);
        }
    }
}
