/*
 * Registers a Dagger subcomponent that injects the fields of WeChatNotificationService and adds
 * its builder to the service injector map under the service's class. When the service asks for
 * injection, dagger.android finds that class key, builds the subcomponent from the builder and
 * injects the service's fields.
 */
package com.quavador.dev.assistant.di;

import android.app.Service;

import com.quavador.dev.assistant.service.wechat.WeChatNotificationService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * <p>description:WeChatNotificationService dagger 相关</p>
 */
@Module(subcomponents = ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent.class)
public abstract class ActivityBuilder_WeChatNotificationServiceInjector {
    /**
     * The private constructor stops anyone from creating the module; Dagger uses only its
     * annotations.
     */
    private ActivityBuilder_WeChatNotificationServiceInjector() {
    }

    @Subcomponent
    public interface WeChatNotificationServiceSubcomponent extends AndroidInjector<WeChatNotificationService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WeChatNotificationService> {
        }
    }

    /**
     * Registers the builder as the map value keyed by WeChatNotificationService.class, so a
     * subcomponent is created per injection request.
     */
    @Binds
    @IntoMap
    @ServiceKey(WeChatNotificationService.class)
    abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
            WeChatNotificationServiceSubcomponent.Builder builder);
}
