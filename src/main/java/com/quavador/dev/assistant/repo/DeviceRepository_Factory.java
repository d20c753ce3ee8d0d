/*
 * Dagger factory for DeviceRepository: get() takes a Retrofit from its provider and constructs a
 * repository. The static create and newDeviceRepository methods build the factory or the
 * repository directly.
 */
package com.quavador.dev.assistant.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceRepository get() {
    return provideInstance(retrofitProvider);
  }

  /**
   * Constructs a new repository on every call; no instance is cached here.
   */
  public static DeviceRepository provideInstance(Provider<Retrofit> retrofitProvider) {
    return new DeviceRepository(retrofitProvider.get());
  }

  public static DeviceRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceRepository_Factory(retrofitProvider);
  }

  public static DeviceRepository newDeviceRepository(Retrofit retrofit) {
    return new DeviceRepository(retrofit);
  }
}
