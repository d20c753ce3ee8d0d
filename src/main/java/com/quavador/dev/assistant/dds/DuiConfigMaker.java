package com.quavador.dev.assistant.dds;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.util.Log;

import com.quavador.dev.assistant.R;
import com.quavador.dui.dds.DDSConfig;

/**
 * Makes the config the app starts DDS with: the app's product id and alias key, the engine
 * resources in the assets, recording by the app (RECORDER_MODE external), and the
 * engine to run: the Java kernel named by JAVA_KERNEL, on a bus at 127.0.0.1 on a free port.
 */
public class DuiConfigMaker {
    /**
     * Whether the engine resources are updated online.
     */
    private static final boolean UPDATE_ENABLE = false;

    /**
     * The engine run in place of the native kernel, which this build does not have.
     */
    private static final String JAVA_KERNEL = "standin.engine.DdsEngineStandIn";

    private final Context context;

    public DuiConfigMaker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isUpdateEnable() {
        return UPDATE_ENABLE;
    }

    /**
     * android.util.Log priority of the SDK's log: debug for a debuggable build, else info.
     */
    public int getDebugMode() {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? Log.DEBUG : Log.INFO;
    }

    public DDSConfig make() {
        DDSConfig config = new DDSConfig();
        // 产品ID、AliasKey
        config.addConfig("PRODUCT_ID", context.getString(R.string.dds_product_id));
        config.addConfig("ALIAS_KEY", context.getString(R.string.dds_alias_key));
        config.addConfig("USER_ID", "assistant");
        // 对话引擎与产品定制数据压缩包的文件名
        config.addConfig("DUICORE_ZIP", "duicore.zip");
        config.addConfig("CUSTOM_ZIP", "product.zip");
        config.addConfig("USE_UPDATE_DUICORE", String.valueOf(UPDATE_ENABLE));
        // Tts播放的流类型、vad超时时间(ms)
        config.addConfig("STREAM_TYPE", AudioManager.STREAM_MUSIC);
        config.addConfig("VAD_TIMEOUT", 15000);
        // 录音模式，external 由app传入录音
        config.addConfig("RECORDER_MODE", "external");
        config.addConfig("CLICK_MODE", 1);
        config.addConfig("CLOSE_TIPS", "true");
        // 一句话识别中间间隔与端点检测超时时间(ms)
        config.addConfig("ONESHOT_MIDTIME", 0);
        config.addConfig("ONESHOT_ENDTIME", 10 * 1000);
        // the engine: the Java kernel, its bus on this machine at a free port
        config.addConfig("USE_JAVA_NODE", "true");
        config.addConfig("JAVA_KERNEL", JAVA_KERNEL);
        config.addConfig("ENABLE_DYNAMIC_PORT", "true");
        return config;
    }
}
