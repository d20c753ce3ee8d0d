/*
 * Dagger Factory for WechatManager: get and provideInstance build a new manager from the
 * Application the provider supplies on each call, create wraps a provider, and newWechatManager
 * builds one directly from an Application. Nothing is cached here, so each get returns a new
 * object.
 */
package com.quavador.dev.assistant.service.wechat;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WechatManager_Factory implements Factory<WechatManager> {
  private final Provider<Application> applicationProvider;

  public WechatManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WechatManager get() {
    return provideInstance(applicationProvider);
  }

  public static WechatManager provideInstance(Provider<Application> applicationProvider) {
    return new WechatManager(applicationProvider.get());
  }

  public static WechatManager_Factory create(Provider<Application> applicationProvider) {
    return new WechatManager_Factory(applicationProvider);
  }

  public static WechatManager newWechatManager(Application application) {
    return new WechatManager(application);
  }
}
