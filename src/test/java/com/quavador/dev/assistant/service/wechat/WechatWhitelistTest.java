package com.quavador.dev.assistant.service.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact whitelist kept by WechatRepository under WechatUtils' name rules. */
@RunWith(RobolectricTestRunner.class)
public class WechatWhitelistTest {

    private final BaseAppDatabase db = DatabaseFactory.create(RuntimeEnvironment.getApplication());
    private final WechatContactDao contactDao = db.getWechatContactDao();
    private final WechatRepository repository = new WechatRepository(db.getWechatMessageDao(), contactDao,
            db.getWechatMessageGroupDao(), Runnable::run);

    @Test
    public void namesThatNormalizeAlikeAreOneContactAndSymbolsAloneAreRefused() {
        assertTrue(repository.saveContact("Anna"));
        assertFalse(repository.saveContact("anna!"));
        assertEquals(1, contactDao.getAllSync().size());

        assertFalse(WechatUtils.checkNameValid("★~~"));
        assertFalse(WechatUtils.checkNameValid("\uD83D\uDE00"));
        // An emoji stays (as its two chars) so the skill's "**" for a spoken [表情] lines up with it.
        assertEquals("小明\uD83D\uDE00", WechatUtils.normalizedName("小明 \uD83D\uDE00!"));
        assertEquals("小明**", WechatUtils.normalizedName("小明**"));
    }
}
