/*
 * Fills HomeFragment's package-private wechatRepo field from a Provider. injectMembers takes one
 * value from the provider on each call and writes it through injectWechatRepo, which can also be
 * called on its own. HomeFragment.onCreate reads that field, so this must run first.
 */
package com.quavador.dev.assistant.ui2.home;

import com.quavador.dev.assistant.repo.WechatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<WechatRepository> wechatRepoProvider;

  public HomeFragment_MembersInjector(Provider<WechatRepository> wechatRepoProvider) {
    this.wechatRepoProvider = wechatRepoProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<WechatRepository> wechatRepoProvider) {
    return new HomeFragment_MembersInjector(wechatRepoProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectWechatRepo(instance, wechatRepoProvider.get());
  }

  public static void injectWechatRepo(HomeFragment instance, WechatRepository wechatRepo) {
    instance.wechatRepo = wechatRepo;
  }
}
