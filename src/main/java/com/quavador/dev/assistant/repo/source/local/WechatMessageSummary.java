package com.quavador.dev.assistant.repo.source.local;

import androidx.room.DatabaseView;

/**
 * A message with its group's contact name and, when that name is on the contact list, the
 * contact's uid and speak flag (0 and false otherwise).
 */
@DatabaseView("SELECT wechat_message.uid AS uid, wechat_message.group_id AS groupUid, wechat_message_group.contact_name AS contactName, wechat_message.read AS read, wechat_message.time AS createTime,wechat_contact.speak AS speak,wechat_contact.uid AS contactUid FROM wechat_message_group INNER JOIN wechat_message ON wechat_message.group_id = wechat_message_group.uid LEFT OUTER JOIN wechat_contact ON wechat_contact.name = wechat_message_group.contact_name")
public class WechatMessageSummary {
    public int uid;
    public int groupUid;
    public String contactName;
    public boolean read;
    public long createTime;
    public boolean speak;
    public int contactUid;
}
