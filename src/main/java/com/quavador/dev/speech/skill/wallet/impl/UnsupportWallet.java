package com.quavador.dev.speech.skill.wallet.impl;

import com.quavador.dev.speech.skill.wallet.WalletApi;

/**
 * A wallet that can't be opened by voice: every operation answers CODE_NO_SUPPORT.
 */
public class UnsupportWallet implements WalletApi {

    private final String name;

    public UnsupportWallet(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int scan() {
        return CODE_NO_SUPPORT;
    }

    @Override
    public int gathering() {
        return CODE_NO_SUPPORT;
    }

    @Override
    public int pay() {
        return CODE_NO_SUPPORT;
    }

    @Override
    public int bill() {
        return CODE_NO_SUPPORT;
    }

    @Override
    public int balance() {
        return CODE_NO_SUPPORT;
    }
}
