/*
 * Contract for wallet operations, each returning an int result code such as CODE_OK.
 */
package com.quavador.dev.speech.skill.wallet;

public interface WalletApi {

    int CODE_OK = 0;
    int CODE_NO_INSTALL = 78101;
    int CODE_NO_SUPPORT = 78103;

    String getName();

    int scan();

    int gathering();

    int pay();

    int bill();

    int balance();
}
