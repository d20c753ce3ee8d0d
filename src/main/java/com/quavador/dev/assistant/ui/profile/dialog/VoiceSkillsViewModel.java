/*
 * ViewModel for the skill list that passes the repository's introduction LiveData on to the
 * fragment; its only state is the repository.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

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

    LiveData<List<SkillIntroduction>> getIntroduction() {
        // Returns whatever LiveData the repository gives on each call, with no caching here.
        return repository.getSkillIntroductions();
    }

}
