package com.quavador.dev.speech.skill.wallet.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.speech.skill.wallet.WalletApi;

/**
 * Opens the Alipay app's pages (scan, receive money, pay code, bill, balance) through its
 * alipays:// start links. CODE_NO_INSTALL when Alipay is not installed.
 */
public class AlipayWallet implements WalletApi {

    private static final String PKG_ALIPAY = "com.eg.android.AlipayGphone";
    private static final String START_APP = "alipays://platformapi/startapp?saId=";

    private static final String PAGE_SCAN = "10000007";
    private static final String PAGE_GATHERING = "20000123";
    private static final String PAGE_PAY = "20000056";
    private static final String PAGE_BILL = "20000003";
    private static final String PAGE_BALANCE = "20000032";

    private static volatile AlipayWallet instance;

    private final String name;
    private final Context context;

    /**
     * One instance; the name and context of the first call are kept.
     */
    public static WalletApi getInstance(String name, Context context) {
        if (instance == null) {
            synchronized (AlipayWallet.class) {
                if (instance == null) {
                    instance = new AlipayWallet(name, context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AlipayWallet(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int scan() {
        return open(PAGE_SCAN);
    }

    @Override
    public int gathering() {
        return open(PAGE_GATHERING);
    }

    @Override
    public int pay() {
        return open(PAGE_PAY);
    }

    @Override
    public int bill() {
        return open(PAGE_BILL);
    }

    @Override
    public int balance() {
        return open(PAGE_BALANCE);
    }

    private int open(String page) {
        if (!AppUtils.isAppAvailable(context, PKG_ALIPAY)) {
            return CODE_NO_INSTALL;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(START_APP + page));
        intent.setPackage(PKG_ALIPAY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return CODE_OK;
    }
}
