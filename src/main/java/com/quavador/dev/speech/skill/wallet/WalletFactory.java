/*
 * Maps a spoken wallet name to a WalletApi. A null name, the first constant or any unlisted name
 * gets the shared AlipayWallet instance. The other listed names each get a fresh UnsupportWallet
 * carrying that name.
 */
package com.quavador.dev.speech.skill.wallet;

import android.content.Context;

import com.quavador.dev.speech.skill.wallet.impl.AlipayWallet;
import com.quavador.dev.speech.skill.wallet.impl.UnsupportWallet;

public final class WalletFactory {
    private static final String ALIPAY_WALLET = "支付宝";
    private static final String WECHAT_WALLET = "微信";

    private static final String HUAWEI_WALLET = "华为钱包";
    private static final String XIAOMI_WALLET = "小米钱包";
    private static final String APPLE_WALLET = "苹果钱包";
    private static final String OPPO_WALLET = "oppo钱包";
    private static final String MEZU_WALLET = "魅族钱包";

    public static WalletApi getWallet(String wallet, Context context) {
        if (wallet == null) {
            return AlipayWallet.getInstance(ALIPAY_WALLET, context);
        }

        // Matching is exact and case-sensitive, so for example "OPPO钱包" does not hit the oppo case
        // and falls through to default.
        switch (wallet) {
            case HUAWEI_WALLET:
            case XIAOMI_WALLET:
            case APPLE_WALLET:
            case OPPO_WALLET:
            case MEZU_WALLET:
            case WECHAT_WALLET:
                // 其他钱包返回不支持的实现
                return new UnsupportWallet(wallet);
            case ALIPAY_WALLET:
            default:
                return AlipayWallet.getInstance(ALIPAY_WALLET, context);
        }
    }
}
