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
 * The reply of an asynchronous command.
 */
public interface IQQMusicApiCallback extends IInterface {

    void onReturn(Bundle reply) throws RemoteException;

    abstract class Stub extends Binder implements IQQMusicApiCallback {
        private static final String DESCRIPTOR = "com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
