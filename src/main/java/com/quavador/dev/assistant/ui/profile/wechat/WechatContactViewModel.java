/*
 * Mediates between the contacts screen and storage: reads and writes go through the injected DAO
 * and repository, and permission state comes from the manager and an accessibility click client.
 * inject must be called before any other method except hasPermission's construction, since the
 * injected fields start as null.
 */
package com.quavador.dev.assistant.ui.profile.wechat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WechatManager;

import java.util.List;

public class WechatContactViewModel extends AndroidViewModel {
    private VirtualClickClient client;
    private WechatManager wechatManager;
    private WechatRepository repository;
    private WechatContactDao contactDao;

    public WechatContactViewModel(@NonNull Application application) {
        super(application);
        // The click client is created once per view model, for a fixed package name and label.
        this.client = VirtualClickClient.get("com.tencent.mm", "\u5fae\u4fe1");
    }

    public void inject(WechatManager wechatManager, WechatRepository repository, WechatContactDao contactDao) {
        this.wechatManager = wechatManager;
        this.repository = repository;
        this.contactDao = contactDao;
    }

    /**
     * Each call returns a new LiveData that recomputes its value whenever it becomes active: true
     * only when both the notification listener and accessibility are enabled.
     */
    public LiveData<Boolean> hasPermission() {
        return new LiveData<Boolean>() {
            @Override
            protected void onActive() {
                super.onActive();
                boolean accessibility = client.isAccessibilityEnabled();
                setValue(wechatManager.isNotificationListenerEnabled() && accessibility);
            }
        };
    }

    public LiveData<List<WechatContact>> getWechatContact() {
        return contactDao.getAll();
    }

    public boolean saveName(String name) {
        return repository.saveContact(name);
    }

    public void delete(WechatContact contact) {
        contactDao.delete(contact);
    }

    /**
     * Always returns true, whatever the repository did.
     */
    public boolean updateName(WechatContact contact, String name) {
        repository.updateContact(contact, name);
        return true;
    }

    public void setAutoSpeakEnabled(WechatContact contact, boolean enabled) {
        // re-read the stored contact before updating it
        contact = contactDao.getById(contact.getUid());
        // The stored row is written only when its flag actually differs, so repeated requests for
        // the same value cause no update.
        if (contact.isSpeak() != enabled) {
            contact.setSpeak(enabled);
            contactDao.update(contact);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
