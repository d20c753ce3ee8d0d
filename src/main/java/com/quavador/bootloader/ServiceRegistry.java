package com.quavador.bootloader;

import android.content.Context;

import com.quavador.ailog.AILog;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts the Java kernel service of DDS (USE_JAVA_NODE) for each registered ServiceConfig and
 * stops them all on release. The service is the class that the config's JAVA_KERNEL names: a
 * Closeable with a (Context, Map&lt;String, String&gt;) constructor that returns once its bus
 * serves at LBRIDGE_ADDR.
 */
public class ServiceRegistry {
    private static final String TAG = "ServiceRegistry";
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final List<Closeable> services = new ArrayList<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ServiceConfig serviceConfig) {
        String kernel = serviceConfig.getConfig().get("JAVA_KERNEL");
        if (kernel == null) {
            AILog.e(TAG, "no JAVA_KERNEL in the config, nothing to start");
            return;
        }
        try {
            Closeable service = (Closeable) Class.forName(kernel)
                    .getConstructor(Context.class, Map.class)
                    .newInstance(serviceConfig.getContext(), serviceConfig.getConfig());
            services.add(service);
            AILog.i(TAG, "started " + kernel);
        } catch (ReflectiveOperationException | ClassCastException e) {
            AILog.e(TAG, "cannot start " + kernel + ": " + e);
        }
    }

    public synchronized void release() {
        for (Closeable service : services) {
            try {
                service.close();
            } catch (IOException e) {
                AILog.w(TAG, "release: " + e.getMessage());
            }
        }
        services.clear();
    }
}
