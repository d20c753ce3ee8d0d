package com.quavador.dev.assistant.common;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Registers ARouter's route tables (com.alibaba.android.arouter.routes.ARouter$$Root$$...,
 * ARouter$$Providers$$...) the way the arouter-register plugin does: that plugin puts one
 * LogisticsCenter.register(className) call per table into LogisticsCenter.loadRouterMap. Without
 * it ARouter.init looks for the tables by scanning the installed apk's dex files, which finds
 * nothing where there is no dex (a JVM run). Call before ARouter.init: the tables stay registered
 * through init, so its interceptor and autowired services and the app's routes resolve.
 */
public final class RouterTables {

    /** ARouter's own tables (arouter-api) and the app's. */
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    private RouterTables() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables not registered", e);
        }
    }
}
