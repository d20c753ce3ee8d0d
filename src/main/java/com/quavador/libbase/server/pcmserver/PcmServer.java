/*
 * Routes PCM byte buffers from publishers to listeners by topic name and runs each callback on a
 * background thread owned by that listener. subscribe gives each new listener its own
 * HandlerThread and adds it to every non-empty topic it names. publishPcm looks up a topic's
 * listeners and posts onPcmCallback to each one's Handler, so no listener code runs on the
 * publisher's thread. release stops every thread, drops both maps and clears the singleton.
 */
package com.quavador.libbase.server.pcmserver;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Pcm 转发中心
 */
public class PcmServer {

    public static final String TYPE_WAKEUP = "pcm_wakeup";
    public static final String TYPE_WAKEUP_ENGINE = "pcm_wakeup_engine";
    public static final String TYPE_VAD = "pcm_vad";
    public static final String TYPE_DMS = "pcm_dms";
    public static final String TYPE_PLAYER = "pcm_player";

    private static volatile PcmServer mInstance;

    /**
     * One worker thread per listener, keyed by the listener object; entries are removed only by
     * release.
     */
    private volatile Map<PcmListener, ThreadHolder> mThreadMap = new ConcurrentHashMap<>();
    private volatile Map<String, Set<PcmListener>> mPcmSubscribeMap = new ConcurrentHashMap<>();

    public static PcmServer getInstance() {
        if (mInstance == null) {
            synchronized (PcmServer.class) {
                if (mInstance == null) {
                    mInstance = new PcmServer();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null for a listener that never subscribed, and after release has dropped the map.
     */
    public Handler getHandler(PcmListener subscriber) {
        if (mThreadMap != null) {
            ThreadHolder holder = mThreadMap.get(subscriber);
            if (holder != null) {
                return holder.handler;
            }
        }
        return null;
    }

    public synchronized void subscribe(String threadName, PcmListener subscriber, String... topics) {
        if (subscriber == null) {
            return;
        }
        // release sets the maps to null, so rebuild them here.
        if (mThreadMap == null) {
            mThreadMap = new ConcurrentHashMap<>();
        }
        if (mPcmSubscribeMap == null) {
            mPcmSubscribeMap = new ConcurrentHashMap<>();
        }
        // The thread name matters only on a listener's first subscribe; later calls reuse the
        // existing thread.
        if (!mThreadMap.containsKey(subscriber)) {
            ThreadHolder holder = new ThreadHolder(threadName);
            mThreadMap.put(subscriber, holder);
        }
        for (String topic : topics) {
            if (!TextUtils.isEmpty(topic)) {
                Set<PcmListener> subscribers = mPcmSubscribeMap.get(topic);
                if (subscribers == null) {
                    // Copy-on-write lets publishPcm iterate without locking while listeners
                    // change, and a listener added twice to one topic is kept once.
                    Set<PcmListener> newSubscribers = new CopyOnWriteArraySet<>();
                    newSubscribers.add(subscriber);
                    mPcmSubscribeMap.put(topic, newSubscribers);
                } else {
                    subscribers.add(subscriber);
                }
            }
        }
    }

    /**
     * Removes topic membership only; the listener's worker thread keeps running until release.
     */
    public synchronized void unSubscribe(PcmListener subscriber, String... topics) {
        for (String topic : topics) {
            if (!TextUtils.isEmpty(topic)) {
                if (mPcmSubscribeMap == null) {
                    continue;
                }
                Set<PcmListener> subscribers = mPcmSubscribeMap.get(topic);
                if (subscribers != null) {
                    subscribers.remove(subscriber);
                }
            }
        }
    }

    public void publishPcm(final String topic, final byte[] pcm, final String extra) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        // publishPcm is not synchronized, so each field is read once; a concurrent release cannot
        // null them between the check and their use.
        Map<String, Set<PcmListener>> subscribeMap = mPcmSubscribeMap;
        Map<PcmListener, ThreadHolder> threadMap = mThreadMap;
        if (subscribeMap == null || threadMap == null) {
            return;
        }
        Set<PcmListener> subscribers = subscribeMap.get(topic);
        if (subscribers != null) {
            for (final PcmListener subscriber : subscribers) {
                ThreadHolder holder = threadMap.get(subscriber);
                if (holder != null) {
                    // Every listener gets the same pcm array, not a copy, and reads it later on
                    // its own thread, so later writes to the array can be seen.
                    holder.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onPcmCallback(topic, pcm, extra);
                        }
                    });
                }
            }
        }
    }

    public synchronized void release() {
        Set<PcmListener> keys = mThreadMap.keySet();
        if (keys != null && keys.size() > 0) {
            for (PcmListener subscriber : keys) {
                ThreadHolder holder = mThreadMap.get(subscriber);
                if (holder != null) {
                    holder.stop();
                }
            }
        }
        mThreadMap.clear();
        mThreadMap = null;

        mPcmSubscribeMap.clear();
        mPcmSubscribeMap = null;

        mInstance = null;
    }

    private class ThreadHolder {
        HandlerThread thread;
        Handler handler;
        String threadName;

        public ThreadHolder(String threadName) {
            this.threadName = threadName;
            start();
        }

        /**
         * The thread must be started before getLooper, which waits for the started thread to
         * create its Looper.
         */
        private Handler start() {
            thread = new HandlerThread(threadName);
            thread.start();
            handler = new Handler(thread.getLooper());
            return handler;
        }

        /**
         * HandlerThread.quit discards callbacks still queued, so PCM published just before release
         * may never arrive.
         */
        private void stop() {
            handler = null;
            thread.quit();
            thread = null;
        }
    }
}
