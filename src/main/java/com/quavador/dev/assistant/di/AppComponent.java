/*
 * Root singleton component that joins the app, activity-builder, database and Android support
 * injection modules, and injects SmaApplication.
 */
package com.quavador.dev.assistant.di;

import com.quavador.dev.assistant.SmaApplication;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * <p>description:dagger 关联 </p>
 */
@Singleton
@Component(modules = { AppModule.class, ActivityBuilder.class, DatabaseModule.class,
        AndroidSupportInjectionModule.class})
public interface AppComponent extends AndroidInjector<SmaApplication> {
    // AndroidInjector.Builder seeds the SmaApplication instance, which is where
    // AppModule.provideApplication gets its argument.
    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<SmaApplication> {}
}
