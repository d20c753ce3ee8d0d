/*
 * Dagger factory that produces the Application binding by taking a SmaApplication from its
 * provider and passing it to AppModule.provideApplication. get delegates to the static
 * provideInstance, which calls proxyProvideApplication; the static forms let callers use the logic
 * without a factory instance. This class holds no instance, so each get asks the provider again.
 */
package com.quavador.dev.assistant.di;

import android.app.Application;

import com.quavador.dev.assistant.SmaApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<SmaApplication> applicationProvider;

  public AppModule_ProvideApplicationFactory(
      AppModule module, Provider<SmaApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    // Resolves the provider lazily, at the moment get is called.
    return provideInstance(module, applicationProvider);
  }

  public static Application provideInstance(
      AppModule module, Provider<SmaApplication> applicationProvider) {
    return proxyProvideApplication(module, applicationProvider.get());
  }

  public static AppModule_ProvideApplicationFactory create(
      AppModule module, Provider<SmaApplication> applicationProvider) {
    // Only stores the arguments; nothing is resolved until get runs.
    return new AppModule_ProvideApplicationFactory(module, applicationProvider);
  }

  public static Application proxyProvideApplication(
      AppModule instance, SmaApplication application) {
    // If the module method returns null, this throws NullPointerException with this message,
    // because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(
        instance.provideApplication(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
