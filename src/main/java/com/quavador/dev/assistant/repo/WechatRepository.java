/*
 * Keeps stored Wechat contacts in step with the nicknames it is given, through the injected DAOs.
 * saveContact inserts a contact only when neither the exact nickname nor its normalized form
 * matches an existing one. updateContact renames an existing contact and recomputes its normalized
 * name.
 */
package com.quavador.dev.assistant.repo;

import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.assistant.service.wechat.WechatUtils;

import java.util.Date;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * @description 微信数据
 */
@Singleton
public class WechatRepository {

    private Executor mExecutor;
    private WechatMessageDao mMessageDao;
    private WechatContactDao contactDao;
    private WechatMessageGroupDao groupDao;

    @Inject
    public WechatRepository(WechatMessageDao msgDao, WechatContactDao contactDao,
                            WechatMessageGroupDao groupDao, Executor executor) {
        mMessageDao = msgDao;
        this.contactDao = contactDao;
        this.groupDao = groupDao;
        mExecutor = executor;
    }

    /**
     * Returns true if a new contact was inserted and false if a match existed. The lookup tries
     * the exact name first, then WechatUtils.normalizedName, so nicknames that normalize alike map
     * to one contact. A new contact gets speaking enabled and the current time as its creation
     * time. The DAO calls run on the calling thread.
     */
    public boolean saveContact(String nickname) {
        WechatContact alreadykeep = contactDao.getByName(nickname);
        if (alreadykeep == null) {
            alreadykeep = contactDao.getByNormalizedName(WechatUtils.normalizedName(nickname));
        }
        if (null == alreadykeep) {
            WechatContact newPerson = new WechatContact();
            newPerson.setName(nickname);
            newPerson.setNormalizedName(WechatUtils.normalizedName(nickname));
            newPerson.setCreateTime(new Date());
            newPerson.setSpeak(true);
            contactDao.insert(newPerson);
            return true;
        }
        return false;
    }

    /**
     * Keeps the name and normalized name in step, so later saveContact lookups by either form find
     * this contact.
     */
    public void updateContact(WechatContact contact, String nickname) {
        contact.setName(nickname);
        contact.setNormalizedName(WechatUtils.normalizedName(nickname));
        contactDao.update(contact);
    }
}
