/*
 * Fills four fields of a MainActivity with objects from Dagger providers: a message data access
 * object, the app settings, a device repository and a contact uploader. A component gets the
 * injector through create or the constructor, then calls injectMembers once the activity exists.
 * Each field gets the result of its provider's get(), so whether two activities share an object
 * depends on the provider's scope. The static inject methods each write a single field, so other
 * code can set one dependency without building an injector.
 */
package com.quavador.dev.assistant.ui;

import com.quavador.dev.assistant.dds.SysContactUpload;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.DeviceRepository;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<WechatMessageDao> wechatRepoProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SysContactUpload> uploadProvider;

  public MainActivity_MembersInjector(Provider<WechatMessageDao> wechatRepoProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SysContactUpload> uploadProvider) {
    this.wechatRepoProvider = wechatRepoProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.uploadProvider = uploadProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<WechatMessageDao> wechatRepoProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SysContactUpload> uploadProvider) {
    return new MainActivity_MembersInjector(wechatRepoProvider, appSettingsProvider, deviceRepositoryProvider, uploadProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order with one provider call each; if a provider throws, the
    // fields after it stay unset.
    injectWechatRepo(instance, wechatRepoProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectUpload(instance, uploadProvider.get());
  }

  public static void injectWechatRepo(MainActivity instance, WechatMessageDao wechatRepo) {
    instance.wechatRepo = wechatRepo;
  }

  public static void injectAppSettings(MainActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDeviceRepository(MainActivity instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectUpload(MainActivity instance, SysContactUpload upload) {
    instance.upload = upload;
  }
}
