/*
 * Dagger members injector for ForegroundService. It holds one provider per @Inject field. On
 * injectMembers it takes a value from each provider and writes it straight into the matching
 * package-visible field. The static inject methods do the same assignments one field at a time,
 * and create builds an injector from the four providers.
 */
package com.quavador.dev.assistant.service;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.service.dialog.DdsNode;
import com.quavador.dev.assistant.service.music.ControllerNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForegroundService_MembersInjector implements MembersInjector<ForegroundService> {
  /**
   * Providers are asked again at every injectMembers call, so whether a fresh or a shared object
   * arrives depends on each provider's scope.
   */
  private final Provider<DdsNode> ddsNodeProvider;

  private final Provider<ControllerNode> controllerNodeProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<WechatMessageDao> mWechatRepoProvider;

  public ForegroundService_MembersInjector(
      Provider<DdsNode> ddsNodeProvider,
      Provider<ControllerNode> controllerNodeProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<WechatMessageDao> mWechatRepoProvider) {
    this.ddsNodeProvider = ddsNodeProvider;
    this.controllerNodeProvider = controllerNodeProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.mWechatRepoProvider = mWechatRepoProvider;
  }

  public static MembersInjector<ForegroundService> create(
      Provider<DdsNode> ddsNodeProvider,
      Provider<ControllerNode> controllerNodeProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<WechatMessageDao> mWechatRepoProvider) {
    return new ForegroundService_MembersInjector(ddsNodeProvider, controllerNodeProvider, appSettingsProvider, mWechatRepoProvider);
  }

  @Override
  public void injectMembers(ForegroundService instance) {
    // All four fields must be set before ForegroundService.onCreate uses them, which is why that
    // method injects before anything else.
    injectDdsNode(instance, ddsNodeProvider.get());
    injectControllerNode(instance, controllerNodeProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectMWechatRepo(instance, mWechatRepoProvider.get());
  }

  /**
   * Plain field writes, so the target fields cannot be private and must stay visible within this
   * package.
   */
  public static void injectDdsNode(ForegroundService instance, DdsNode ddsNode) {
    instance.ddsNode = ddsNode;
  }

  public static void injectControllerNode(ForegroundService instance, ControllerNode controllerNode) {
    instance.controllerNode = controllerNode;
  }

  public static void injectAppSettings(ForegroundService instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectMWechatRepo(ForegroundService instance, WechatMessageDao mWechatRepo) {
    instance.mWechatRepo = mWechatRepo;
  }
}
