/*
 * Answers the voice platform's native-API queries for the messaging skill by filling a ListWidget
 * and handing it back through WechatSkill.feedbackNativeApiResult. onQuery first checks that the
 * app with package com.tencent.mm is installed, then branches on the API name. Friend search and
 * the state check run their repository work on the skill's executor, so their reply is sent from
 * that thread. The skill's fields are read directly, and retryCount is shared with WechatSkill,
 * which resets it when a dialog starts.
 */
package com.quavador.dev.assistant.service.wechat;

import ai.dui.sma.dds.DdsClient;
import ai.dui.sma.dds.widget.ListWidget;
import ai.dui.sma.dds.widget.TextWidget;

import com.quavador.dev.assistant.repo.source.local.WechatFriend;
import com.quavador.dev.core.common.ALog;
import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.core.common.ListUtils;
import com.quavador.dev.speech.skill.phone.PinyinUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WechatApiObserver implements DdsClient.NativeApiObserver {

    private static final String TAG = "WechatSkill";

    /**
     * Source of the context, accessibility client, executor, repository, settings and the unread
     * and retry counters; each is read or written through this reference.
     */
    final WechatSkill skill;

    WechatApiObserver(WechatSkill skill) {
        this.skill = skill;
    }

    @Override
    public void onQuery(String api, String params) {
        final ListWidget widget = new ListWidget();
        // When the package is missing, the query is answered with an error extra and the
        // uninstalled page is opened with the app name and package; the return skips all API
        // handling.
        if (!AppUtils.isAppAvailable(skill.context, "com.tencent.mm")) {
            widget.addExtra("error", "wechat_no_installed");
            skill.feedbackNativeApiResult(api, widget);
            ARouter.getInstance().build("/main/activity/uninstalled")
                    .withString("appName", "微信")
                    .withString("packageName", "com.tencent.mm")
                    .navigation();
            return;
        }

        // 需要上传上微信通讯录
        switch (api) {
            case "com.quavador.wechat.search.friend":
                searchFriend(api, params, widget);
                break;

            case "com.quavador.wechat.state":
                // A disabled accessibility client is reported as "1" at once, without touching the
                // repository.
                if (!skill.client.isAccessibilityEnabled()) {
                    widget.addExtra("error_state", "1");
                    skill.feedbackNativeApiResult(api, widget);
                } else {
                    // isWechatContactUploadedSync is a blocking call, so it runs on the executor
                    // and the reply is fed back from there; with contacts uploaded the widget goes
                    // back with no extras.
                    skill.executor.execute(() -> {
                        if (!skill.repository.isWechatContactUploadedSync()) {
                            widget.addExtra("error_state", "no_upload");
                        }
                        skill.feedbackNativeApiResult(api, widget);
                    });
                }
                break;
            case "wechat.received.list":
                // A disabled receive setting wins over the count; unreadCount is the value last
                // pushed by WechatSkill's LiveData observer, so 0 with the setting on means
                // no_content.
                if (!skill.settings.isReceiveWechatMsg()) {
                    widget.addExtra("no_open", "true");
                } else if (skill.unreadCount == 0) {
                    widget.addExtra("no_content", "true");
                }
                skill.feedbackNativeApiResult(api, widget);
                break;
            // Unknown API names get no reply.
            default:
                break;
        }
    }

    /**
     * Sends exactly one reply on every path: immediately for a disabled client or bad params,
     * otherwise from the executor after the search.
     */
    private void searchFriend(String api, String params, ListWidget widget) {
        if (!skill.client.isAccessibilityEnabled()) {
            widget.addExtra("error_state", "1");
            skill.feedbackNativeApiResult(api, widget);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // A missing "friend" key throws JSONException here, before any work is queued.
                final String key = jsonObject.getString("friend");
                skill.executor.execute(() -> {
                    if (!skill.repository.isWechatContactUploadedSync()) {
                        widget.addExtra("error_state", "no_upload");
                    } else {
                        List<WechatFriend> friends = skill.repository.searchNameLike(key);
                        if (ListUtils.isEmpty(friends)) {
                            // Second pass: the whole key converted to pinyin and wrapped in %
                            // wildcards, matched against the pinyin name column.
                            String pkey = "%" + PinyinUtils.getPingYin(key) + "%";
                            ALog.d(TAG, "Search pin yin: " + pkey);
                            friends = skill.repository.searchNamePinyinLike(pkey);
                        }

                        if (ListUtils.isEmpty(friends)) {
                            String first = PinyinUtils.converterToFirstSpell(key);
                            char[] surd = first.toCharArray();

                            // Third pass builds a pattern with % after every lowercase letter of
                            // the first-letter spelling and one in front; other characters are
                            // dropped, so "zs" or "z1s" both give "%z%s%".
                            StringBuilder pyKey = new StringBuilder();
                            pyKey.append('%');
                            for (int i = 0; i < surd.length; i++) {
                                if (surd[i] >= 'a' && surd[i] <= 'z') {
                                    pyKey.append(surd[i]);
                                    pyKey.append('%');
                                }
                            }

                            ALog.d(TAG, "Search like key: " + pyKey.toString());
                            friends = skill.repository.searchNamePyLike(pyKey.toString());
                        }

                        if (!ListUtils.isEmpty(friends)) {
                            for (WechatFriend friend : friends) {
                                TextWidget textWidget = new TextWidget();
                                textWidget.addExtra("title", friend.getName());
                                textWidget.addExtra("name", friend.getName());
                                widget.addWidget(textWidget);
                            }

                            // A match clears the miss counter so a later miss starts fresh.
                            skill.retryCount = 0;
                        } else {
                            // Two misses in a row are needed before no_found is reported: the
                            // first miss sets retryCount to 1 and replies with an empty list and
                            // no error, the second resets it to 0 and adds no_found.
                            if (skill.retryCount > 0) {
                                skill.retryCount = 0;
                                widget.addExtra("error_state", "no_found");
                            } else {
                                skill.retryCount++;
                            }
                        }
                    }

                    skill.feedbackNativeApiResult(api, widget);
                });

            } catch (JSONException e) {
                ALog.e(TAG, "search friend parse param failure");
                // The reply carries no error extra when the params can't be parsed.
                skill.feedbackNativeApiResult(api, widget);
            }
        }
    }
}
