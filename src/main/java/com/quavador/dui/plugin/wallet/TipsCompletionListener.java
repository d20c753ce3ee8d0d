package com.quavador.dui.plugin.wallet;

import android.media.MediaPlayer;

/**
 * Resets the tip player when the tip has played, so the next tip can set its source again.
 */
final class TipsCompletionListener implements MediaPlayer.OnCompletionListener {

    TipsCompletionListener(WalletPlugin.WalletQueryObserver observer) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
    }
}
