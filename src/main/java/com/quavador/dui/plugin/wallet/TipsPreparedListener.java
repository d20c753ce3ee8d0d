package com.quavador.dui.plugin.wallet;

import android.media.MediaPlayer;

/**
 * Plays the jump tip as soon as it is prepared.
 */
final class TipsPreparedListener implements MediaPlayer.OnPreparedListener {

    TipsPreparedListener(WalletPlugin.WalletQueryObserver observer) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
