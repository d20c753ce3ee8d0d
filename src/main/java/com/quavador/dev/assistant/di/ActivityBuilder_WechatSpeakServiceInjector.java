/*
 * Registers a Dagger subcomponent that injects the fields of WechatSpeakService and adds its
 * builder to the service injector map under the service's class. When the service asks for
 * injection, dagger.android finds that class key, builds the subcomponent from the builder and
 * injects the service.
 */
package com.quavador.dev.assistant.di;

import android.app.Service;

import com.quavador.dev.assistant.service.wechat.WechatSpeakService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * <p>description:WechatSpeakService相关 dagger</p>
 */

@Module(subcomponents = ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent.class)
public abstract class ActivityBuilder_WechatSpeakServiceInjector {
    /**
     * The private constructor stops anyone from creating the module; Dagger uses only its
     * annotations.
     */
    private ActivityBuilder_WechatSpeakServiceInjector() {
    }

    @Subcomponent
    public interface WechatSpeakServiceSubcomponent extends AndroidInjector<WechatSpeakService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WechatSpeakService> {
        }
    }

    /**
     * Each injection request builds a fresh subcomponent from this builder.
     */
    @Binds
    @IntoMap
    @ServiceKey(WechatSpeakService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
            WechatSpeakServiceSubcomponent.Builder builder);

}
