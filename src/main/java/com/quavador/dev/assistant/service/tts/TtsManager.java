/*
 * Shares the single DDS TTS engine among many TtsClient proxies. The lazily built singleton
 * listens for player begin/end messages and engine callbacks. It fans each event, keyed by TTS id,
 * out to every registered proxy, and each proxy acts only on the id it last spoke. A proxy
 * registers itself when it speaks and unregisters when it is stopped or its own utterance
 * finishes. stopAll drops every registration and silences the engine.
 */
package com.quavador.dev.assistant.service.tts;

import ai.dui.sma.dds.DdsClient;
import ai.dui.sma.dds.TtsEngine;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsManager {
    private static TtsManager instance;
    /**
     * Holds the registered proxies in insertion order without duplicates; every access
     * synchronizes on the list itself.
     */
    private final List<OnLifeCallback> callbackMap = new ArrayList<>();
    private final DdsClient.MessageObserver mPlayerObserver = new DdsClient.MessageObserver() {
        @Override
        public void onMessage(String type, String data, String messageId) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String ttsId = jsonObject.getString("ttsId");
                if ("sys.player.begin".equals(type)) {
                    onTtsBegin(ttsId);
                } else if ("sys.player.end".equals(type)) {
                    // A player end with status 0 counts as a normal finish; any other status is
                    // reported as an interruption.
                    if (jsonObject.getInt("status") == 0) {
                        onTtsEnd(ttsId, SpeakCallback.REASON_END);
                    } else {
                        onTtsEnd(ttsId, SpeakCallback.REASON_INTERRUPT);
                    }
                }
            } catch (JSONException e) {
                // A message lacking ttsId, or an end lacking status, is dropped here after the
                // stack trace is printed.
                e.printStackTrace();
            }
        }
    };
    private TtsEngine.Callback mCallback = new TtsEngine.Callback() {
        // Id of the utterance the engine is playing; it is null between an end and the next
        // beginning.
        private String currId;

        @Override
        public void beginning(String id) {
            currId = id;
        }

        @Override
        public void end(String id, int code) {
            currId = null;
        }

        @Override
        public void error(String error) {
            // Engine errors carry no id, so they are charged to the current utterance; an error
            // outside any utterance is ignored.
            if (currId == null) {
                return;
            }
            onTtsEnd(currId, SpeakCallback.REASON_ERROR);
        }
    };

    protected TtsManager() {
        DdsClient.get().registerMessageObserver(
                new String[]{"sys.player.begin", "sys.player.end"},
                mPlayerObserver);
        DdsClient.getTtsEngine().setListener(mCallback);
    }

    private void onTtsBegin(String id) {
        Object[] objects;
        synchronized (callbackMap) {
            // The list is copied under the lock and callbacks run unlocked, so a proxy can remove
            // itself during onEnd without a ConcurrentModificationException; the newest
            // registration is called first.
            objects = callbackMap.toArray();
        }
        for (int i = objects.length - 1; i >= 0; i--) {
            ((OnLifeCallback) objects[i]).onBegin(id);
        }
    }

    private void onTtsEnd(String id, int code) {
        Object[] objects;
        synchronized (callbackMap) {
            objects = callbackMap.toArray();
        }
        for (int i = objects.length - 1; i >= 0; i--) {
            ((OnLifeCallback) objects[i]).onEnd(id, code);
        }
    }

    private void addOnLifeCallback(OnLifeCallback lifeCallback) {
        synchronized (callbackMap) {
            // Proxies do not override equals, so contains matches identity, and a proxy that
            // speaks twice stays registered once.
            if (!callbackMap.contains(lifeCallback)) {
                callbackMap.add(lifeCallback);
            }
        }
    }

    private void removeOnLifeCallback(OnLifeCallback lifeCallback) {
        synchronized (callbackMap) {
            callbackMap.remove(lifeCallback);
        }
    }

    private boolean clearOnLifeCallback() {
        synchronized (callbackMap) {
            final int size = callbackMap.size();
            callbackMap.clear();
            // Returns whether anything was registered, so stopAll skips the engine call when no
            // proxy is active.
            return size > 0;
        }
    }

    /**
     * Built at most once under the class lock, because construction registers the message observer
     * and the engine listener.
     */
    private static TtsManager _get() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public static void stopAll() {
        if (_get().clearOnLifeCallback()) {
            DdsClient.getTtsEngine().shutup("");
        }
    }

    public static TtsClient newClient() {
        // Each call returns a fresh proxy with its own current id and callback, bound to the
        // shared manager.
        return new TtsProxyImpl(_get());
    }

    private interface OnLifeCallback {
        void onBegin(String id);

        void onEnd(String id, int reason);
    }

    static class TtsProxyImpl implements TtsClient, OnLifeCallback {
        private TtsManager ttsManager;
        private SpeakCallback mSpeakCallback;
        private String currTtsId;

        TtsProxyImpl(TtsManager manager) {
            ttsManager = manager;
        }

        @Override
        public synchronized void speak(String text) {
            // A new UUID per speak means events for an earlier utterance from the same proxy no
            // longer match currTtsId and are ignored.
            currTtsId = UUID.randomUUID().toString();
            startTts(currTtsId, text);
        }

        @Override
        public synchronized void stop() {
            // Silences only this proxy's current utterance and then unregisters it, so later
            // begin/end events never reach its callback.
            DdsClient.getTtsEngine().shutup(currTtsId);
            currTtsId = null;
            ttsManager.removeOnLifeCallback(this);
        }

        private void startTts(String ttsId, String content) {
            ttsManager.addOnLifeCallback(this);
            DdsClient.getTtsEngine().speak(content,
                    1,
                    ttsId,
                    3);
        }

        @Override
        public TtsClient setCallback(SpeakCallback callback) {
            this.mSpeakCallback = callback;
            return this;
        }

        @Override
        public synchronized void onBegin(String id) {
            if (id.equals(currTtsId)) {
                onListTtsBegin();
            }
        }

        @Override
        public synchronized void onEnd(@NonNull String id, int reason) {
            if (id.equals(currTtsId)) {
                onListTtsFinish(reason);
            }
        }

        private void onListTtsBegin() {
            if (mSpeakCallback != null) {
                mSpeakCallback.onBegin();
            }
        }

        private void onListTtsFinish(int reason) {
            // Unregistering when its own utterance finishes keeps finished proxies from piling up
            // in the manager's list.
            ttsManager.removeOnLifeCallback(this);
            if (mSpeakCallback != null) {
                mSpeakCallback.onEnd(reason);
            }
        }
    }
}
