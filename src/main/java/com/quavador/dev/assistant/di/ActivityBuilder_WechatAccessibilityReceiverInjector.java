/*
 * Registers a Dagger subcomponent that injects the fields of WechatAccessibilityReceiver and adds
 * its builder to the broadcast receiver injector map under the receiver's class. When the receiver
 * asks for injection, dagger.android finds that class key, builds the subcomponent from the
 * builder and injects the receiver.
 */
package com.quavador.dev.assistant.di;

import android.content.BroadcastReceiver;

import com.quavador.dev.assistant.service.wechat.WechatAccessibilityReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

/**
 * <p>description:微信无障碍 receiver 相关</p>
 */
@Module(subcomponents = ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent.class)
public abstract class ActivityBuilder_WechatAccessibilityReceiverInjector {
    /**
     * The private constructor stops anyone from creating the module; Dagger uses only its
     * annotations.
     */
    private ActivityBuilder_WechatAccessibilityReceiverInjector() {
    }

    @Subcomponent
    public interface WechatAccessibilityReceiverSubcomponent extends AndroidInjector<WechatAccessibilityReceiver> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WechatAccessibilityReceiver> {
        }
    }

    /**
     * The key must be the receiver's exact class, because the injector map is looked up by the
     * runtime class of the object being injected.
     */
    @Binds
    @IntoMap
    @BroadcastReceiverKey(WechatAccessibilityReceiver.class)
    abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
            WechatAccessibilityReceiverSubcomponent.Builder builder);
}
