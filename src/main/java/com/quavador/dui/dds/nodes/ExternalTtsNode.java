package com.quavador.dui.dds.nodes;

import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;

/**
 * The speech-output node when the app speaks itself (TTS_MODE "external"): the kernel's speak
 * calls (/external_tts/speak &lt;text&gt; &lt;ttsId&gt;) go out as "external_tts.speak" for the app,
 * and /external_tts/shutup as "external_tts.shutup"; the app reports playing on the player topics.
 */
public class ExternalTtsNode extends BaseNode {

    @Override
    public String getName() {
        return "external_tts";
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }

    @Override
    public BusClient.RPCResult onCall(String url, byte[]... args) {
        if ("/external_tts/speak".equals(url)) {
            bc.publish("external_tts.speak", (Object[]) args);
        } else if ("/external_tts/shutup".equals(url)) {
            bc.publish("external_tts.shutup", (Object[]) args);
        }
        return null;
    }
}
