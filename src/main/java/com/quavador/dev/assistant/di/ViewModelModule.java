/*
 * Dagger module that wires view-model creation: it binds DiViewModelFactory as the
 * ViewModelProvider.Factory and adds each listed view model to a map of ViewModel bindings keyed
 * by its class through ViewModelKey.
 */
package com.quavador.dev.assistant.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quavador.dev.assistant.ui.ear.EarSelectViewModel;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsViewModel;
import com.quavador.dev.assistant.viewmodel.WechatListViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
abstract public class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(DiViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(EarSelectViewModel.class)
    abstract ViewModel bindEarSelectViewModel(EarSelectViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(VoiceSkillsViewModel.class)
    abstract ViewModel bindVoiceSkillsViewModel(VoiceSkillsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WechatListViewModel.class)
    abstract ViewModel bindWechatListViewModel(WechatListViewModel viewModel);

}
