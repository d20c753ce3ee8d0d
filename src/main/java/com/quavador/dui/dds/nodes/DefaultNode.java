package com.quavador.dui.dds.nodes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSConfig;

/**
 * The SDK's node that answers the kernel's questions about the app side: a value of the DDS
 * config (/dds_default/config &lt;key&gt;) and whether the network is up (/dds_default/network).
 */
public class DefaultNode extends BaseNode {
    private final Context context;
    private final DDSConfig config;

    public DefaultNode(Context context, DDSConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    @Override
    public String getName() {
        return "dds_default";
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }

    @SuppressWarnings("deprecation")
    @Override
    public BusClient.RPCResult onCall(String url, byte[]... args) {
        if ("/dds_default/config".equals(url) && args.length > 0 && args[0] != null) {
            return new BusClient.RPCResult(config.getConfig(new String(args[0])));
        }
        if ("/dds_default/network".equals(url)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return new BusClient.RPCResult(String.valueOf(info != null && info.isConnected()));
        }
        return null;
    }
}
