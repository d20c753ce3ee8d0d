/*
 * Replacement of the QQ Music open-API contract (com.tencent.qqmusic.third.api.contract, served by
 * no registry): only the members the app calls. The API service behind it is the QQ Music stand-in
 * (com.tencent.qqmusic.third.api.QQMusicApiService), which runs in this process, so the binders are
 * handed over locally.
 */
package com.tencent.qqmusic.third.api.contract;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the player events a caller registered for.
 */
public interface IQQMusicApiEventListener extends IInterface {

    void onEvent(String event, Bundle extra) throws RemoteException;

    abstract class Stub extends Binder implements IQQMusicApiEventListener {
        private static final String DESCRIPTOR = "com.tencent.qqmusic.third.api.contract.IQQMusicApiEventListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
