/*
 * Sets the fragment's injected mExecutor field for Dagger. injectMembers takes an Executor from
 * the stored provider on each call, and the static injectMExecutor writes it into the
 * package-visible field. checkUploadFeedBack later uses that executor to run the uploads.
 */
package com.quavador.dev.assistant.ui.profile.feedback;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AppFeedBackFragment_MembersInjector implements MembersInjector<AppFeedBackFragment> {
  private final Provider<Executor> mExecutorProvider;

  public AppFeedBackFragment_MembersInjector(Provider<Executor> mExecutorProvider) {
    this.mExecutorProvider = mExecutorProvider;
  }

  public static MembersInjector<AppFeedBackFragment> create(
      Provider<Executor> mExecutorProvider) {
    return new AppFeedBackFragment_MembersInjector(mExecutorProvider);
  }

  @Override
  public void injectMembers(AppFeedBackFragment instance) {
    injectMExecutor(instance, mExecutorProvider.get());
  }

  public static void injectMExecutor(AppFeedBackFragment instance, Executor mExecutor) {
    instance.mExecutor = mExecutor;
  }
}
