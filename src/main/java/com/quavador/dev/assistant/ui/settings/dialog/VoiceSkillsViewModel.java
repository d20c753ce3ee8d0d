/*
 * Exposes the repository's skill introductions to the UI as LiveData, with the repository supplied
 * through constructor injection.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavador.dev.assistant.repo.SkillIntroRepository;
import com.quavador.dev.assistant.repo.entry.SkillIntroduction;

import java.util.List;

import javax.inject.Inject;

public class VoiceSkillsViewModel extends ViewModel {

    private SkillIntroRepository repository;

    @Inject
    VoiceSkillsViewModel(SkillIntroRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call goes straight to the repository; nothing is cached in the view model.
     */
    LiveData<List<SkillIntroduction>> getIntroduction() {
        return repository.getSkillIntroductions();
    }
}
