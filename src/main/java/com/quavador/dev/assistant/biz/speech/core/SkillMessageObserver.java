/*
 * Turns DdsClient dialog messages into speech widgets and dialog-state updates for SkillCore. Each
 * message first checks skipOutput: when it is set, that one message, whatever its topic, is
 * dropped and the flag is cleared, so a handler that sets it suppresses whatever arrives next.
 * dm.output errors and commands set the skip flags or resendWidget; input and output text become
 * text widgets; list messages build a paged ListWidget; and media messages convert radio or news
 * content into Data.Song entries stored in SkillCore.mediaList for later play commands. Dialog
 * start and end reset per-dialog state, and dialog-state messages drive the DlgDmData status.
 */
package com.quavador.dev.assistant.biz.speech.core;

import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.sma.dds.DdsClient;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.business.LiveState;
import com.quavador.dev.core.common.Md5Utils;
import com.quavador.dev.core.repo.State;
import com.quavador.dev.speech.DlgDmData;
import com.quavador.dev.speech.model.HelpWidget;
import com.quavador.dev.speech.model.ListWidget;
import com.quavador.dev.speech.model.TextInputWidget;
import com.quavador.dev.speech.model.TextOutputWidget;
import com.quavador.dev.speech.model.navi.NaviMethodSetWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SkillMessageObserver implements DdsClient.MessageObserver {
    private static final String TAG = "SkillCore";
    final SkillCore skillCore;
    /**
     * Counts understanding states within one dialog and is reset to zero on dialog end.
     */
    private int dialogCount;
    /**
     * The last input text posted, so that an unchanged partial or final result is not posted
     * twice; it is not reset between dialogs.
     */
    private String preIptText;

    SkillMessageObserver(SkillCore skillCore) {
        this.skillCore = skillCore;
        dialogCount = 0;
        preIptText = null;
    }

    @Override
    public void onMessage(String message, String params, String id) {
        // The skip applies to exactly one message of any topic, including dialog start, end and
        // state messages.
        if (skillCore.skipOutput) {
            Log.d(TAG, "Skip widget output");
            skillCore.skipOutput = false;
            return;
        }
        switch (message) {
            // 对话管理输出
            case "dm.output":
                try {
                    JSONObject json = new JSONObject(params);
                    JSONObject error = json.optJSONObject("error");
                    // Error 010400 posts a help widget that uses the dm nlg text and links to the
                    // skill list, then sets skipOutput so the next message is dropped.
                    if (error != null && "010400".equals(error.optString("errId"))) {
                        skillCore.skipOutput = true;
                        // A missing dm object leaves optJSONObject null, and the resulting
                        // NullPointerException is caught by the generic catch below.
                        String nlg = json.optJSONObject("dm").optString("nlg");
                        skillCore.postWidget(new HelpWidget(nlg,
                                skillCore.app.getResources().getString(R.string.help_skill_list),
                                "/skill/activity/help"));
                        break;
                    }
                    // Error 080007 does not post anything; it only marks the stored list, if there
                    // is one, to be posted again after the next output text.
                    if (error != null && "080007".equals(error.optString("errId"))) {
                        if (skillCore.listWidget != null) {
                            skillCore.resendWidget = true;
                        }
                        break;
                    }
                    // getJSONObject throws when dm is absent, which ends the handling through the
                    // catch below.
                    JSONObject dm = json.getJSONObject("dm");
                    if (dm != null && dm.has("command")) {
                        String api = dm.optJSONObject("command").optString("api");
                        // For navi.loadinfo from the navigation skill, the help widget is posted
                        // and the next message skipped only when a non-empty poi name is present;
                        // otherwise nothing happens and output is not skipped.
                        if ("navi.loadinfo".equals(api) && IdConstant.SKILL_NAVI.equals(json.optString("skillId"))) {
                            HelpWidget widget = new HelpWidget(dm.optString("nlg"),
                                    skillCore.app.getResources().getString(R.string.help_navi_location),
                                    "/navi/activity/poi");
                            JSONObject param = dm.optJSONObject("command").optJSONObject("param");
                            String poiName = null;
                            if (param != null) {
                                poiName = param.optString("poi名称");
                            }
                            widget.setExtra(poiName);
                            if (!TextUtils.isEmpty(poiName)) {
                                skillCore.skipOutput = true;
                                skillCore.postWidget(widget);
                            }
                            break;
                        }
                        // Hands the nlg text and the command's param string to showWidget, and
                        // skips the next message so that the widget is not covered.
                        if ("show.widget".equals(api)) {
                            skillCore.skipOutput = true;
                            skillCore.showWidget(dm.optString("nlg"),
                                    dm.optJSONObject("command").optString("param"));
                            break;
                        }
                        // Makes the next list message be ignored, without posting anything now.
                        if ("com.quavador.wechat.msg.get".equals(api)) {
                            skillCore.skipList = true;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Message dm output error: " + e.getMessage());
                }
                break;
            // 用户输入的文本
            case "context.input.text":
                try {
                    JSONObject json = new JSONObject(params);
                    // An eof of 1 marks the final recognized text in "text"; otherwise the partial
                    // result is read from "var".
                    boolean isFinal = json.optInt("eof", 0) == 1;
                    String current = null;
                    if (isFinal) {
                        current = json.optString("text");
                    } else {
                        current = json.optString("var");
                    }
                    // TextUtils.equals handles null, so for example the partials "hel", "hel",
                    // "hello" post two widgets, not three.
                    if (!TextUtils.equals(preIptText, current)) {
                        preIptText = current;
                        skillCore.postWidget(new TextInputWidget(current, isFinal));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Message text input error: " + e.getMessage());
                }
                break;
            // 语音播报类型的输出
            case "context.output.text":
                try {
                    JSONObject json = new JSONObject(params);
                    // A location-query intent becomes a help widget linking to the my-location
                    // page instead of a plain text widget.
                    if (IdConstant.INTENT_LOCATION.equals(json.optString("intentName"))) {
                        skillCore.postWidget(new HelpWidget(json.optString("text"),
                                skillCore.app.getResources().getString(R.string.help_navi_location),
                                "/navi/activity/mylocation"));
                    } else {
                        skillCore.postWidget(new TextOutputWidget(json.optString("text")));
                        // The stored list is re-posted 20 ms after the text widget, so that it
                        // appears after the text.
                        if (skillCore.resendWidget && skillCore.listWidget != null) {
                            skillCore.handler.postDelayed(() ->
                                            skillCore.postWidget(skillCore.listWidget),
                                    20);
                        }
                        // The flag is cleared after every non-location output text, whether or not
                        // a list was re-posted.
                        skillCore.resendWidget = false;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Message text output error: " + e.getMessage());
                }
                break;
            // 各种技能的列表展示
            case "context.widget.list":
                // Drops exactly one list message and clears the flag.
                if (skillCore.skipList) {
                    Log.d(TAG, "Skip list output");
                    skillCore.skipList = false;
                    return;
                }
                try {
                    JSONObject json = new JSONObject(params);
                    // Lists whose dataSource is "selected" are neither stored nor shown.
                    if (!json.optString("dataSource").equals("selected")) {
                        ListWidget lw = handleDefaultListWidget(json);
                        skillCore.listWidget = lw;
                        // The lambda reads skillCore.listWidget when it runs, so a dialog start
                        // within those 20 ms nulls it and postWidget ignores the null.
                        skillCore.handler.postDelayed(() -> skillCore.postWidget(skillCore.listWidget), 20);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Message list error: " + e.getMessage());
                }
                break;
            // 播放类型的输出
            case "context.widget.media":
                try {
                    JSONObject json = new JSONObject(params);
                    String skillId = json.optString("skillId");
                    // Only the radio and news skills fill the media list; media from any other
                    // skill is ignored.
                    if (IdConstant.SKILL_RADIO.equals(skillId)) {
                        playRadio(json.optJSONArray("content"));
                    } else if (IdConstant.SKILL_NEWS.equals(skillId)) {
                        playNews(json.optJSONArray("content"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Message media error: " + e.getMessage());
                }
                break;
            // 打开导航方式
            case "app.navi.method":
                skillCore.postWidget(new NaviMethodSetWidget("驾车"));
                break;
            // 用户输入文字或语言时
            case "sys.dialog.start":
                // A new dialog marks the live DM state true and clears the stored list, the media
                // list and the resend flag from the previous dialog.
                LiveState.getInDmState().postValue(true);
                skillCore.listWidget = null;
                skillCore.mediaList = null;
                skillCore.resendWidget = false;
                break;
            case "sys.dialog.end":
                // Dialog end resets the turn counter and both skip flags, sets the DM state false
                // and puts DlgDmData into the idle state.
                dialogCount = 0;
                skillCore.skipOutput = false;
                skillCore.skipList = false;
                State.updateDmState(false);
                LiveState.getInDmState().postValue(false);
                DlgDmData.get().setStatusIdle();
                break;
            case "sys.dialog.state":
                if (params.equals("avatar.understanding")) {
                    // Only the first understanding state of a dialog sets DM state true; later
                    // ones set it false. Example: turns 1, 2, 3 give true, false, false.
                    // NaviService counts its first dialog turn from the same topics itself.
                    dialogCount++;
                    if (dialogCount == 1) {
                        State.updateDmState(true);
                    } else {
                        State.updateDmState(false);
                    }
                    DlgDmData.get().setStatusUnderstanding();
                } else if (params.equals("avatar.speaking")) {
                    DlgDmData.get().setStatusSpeaking();
                } else if (params.equals("avatar.listening")) {
                    DlgDmData.get().setStatusListening();
                }
                break;
        }
    }

    /**
     * Builds one item per non-null JSON object in content, then derives paging from the item count
     * and itemsPerPage, and the source icon and name from the skill and extra.
     */
    private ListWidget handleDefaultListWidget(JSONObject json) {
        String skillId = json.optString("skillId");
        // 创建列表数据
        List<ListWidget.ItemWidget> itemWidgets = new ArrayList<>();
        JSONArray dataArray = json.optJSONArray("content");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject itemObject = dataArray.optJSONObject(i);
                if (itemObject != null) {
                    itemWidgets.add(createItemWidget(skillId, json.optString("intentName"), itemObject));
                }
            }
        }
        int count = itemWidgets.size();
        int currPage = json.optInt("currentPage");
        int numOfPage = json.optInt("itemsPerPage");
        numOfPage = (numOfPage <= 0 || count < numOfPage) ? count : numOfPage;
        // Example: 7 items with itemsPerPage 3 give numOfPage 3 and totalPage 2 + 1 = 3;
        // itemsPerPage 10 or 0 gives numOfPage 7 and totalPage 1; zero items give 0 and 0, without
        // dividing by zero.
        int totalPage = numOfPage == 0 ? 0 : count / numOfPage + (count % numOfPage > 0 ? 1 : 0);
        // 创建数据源draw和文字
        JSONObject extra = json.optJSONObject("extra");
        String icon_uri = createSourceIcon(skillId, extra);
        String text = createSourceName(skillId, extra);
        ListWidget lw = new ListWidget(totalPage, currPage, count, numOfPage, itemWidgets, icon_uri, text);
        return lw;
    }

    /**
     * Phone items take the title, or extra.display when the title is empty, plus a subtitle and a
     * label; WeChat items take only extra.title; other items take the title and subtitle. Missing
     * values become empty strings.
     */
    private ListWidget.ItemWidget createItemWidget(String skillId, String intent, JSONObject json) {
        ListWidget.ItemWidget itemWidget = new ListWidget.ItemWidget();
        if (IdConstant.SKILL_PHONE.equals(skillId)) {
            JSONObject extra = json.optJSONObject("extra");
            String title = json.optString("title");
            itemWidget.setTitle(TextUtils.isEmpty(title) ? (extra != null ? extra.optString("display", "") : "") : title);
            itemWidget.setSubTitle(json.optString("subTitle", ""));
            itemWidget.setLabel(json.optString("label"));
        } else if (IdConstant.SKILL_WECHAT.equals(skillId)) {
            JSONObject extra = json.optJSONObject("extra");
            itemWidget.setTitle(extra != null ? extra.optString("title", "") : "");
        } else {
            itemWidget.setTitle(json.optString("title", ""));
            itemWidget.setSubTitle(json.optString("subTitle", ""));
        }
        return itemWidget;
    }

    /**
     * WeChat and phone use bundled drawables, other skills use extra.flag_img, and the result is
     * null when extra is absent.
     */
    private String createSourceIcon(String skillId, JSONObject extra) {
        if (IdConstant.SKILL_WECHAT.equals(skillId)) {
            return getPackageDrawableUri("ico_skill_wechat");
        } else if (IdConstant.SKILL_PHONE.equals(skillId)) {
            return getPackageDrawableUri("ico_skill_phone");
        } else if (extra != null) {
            return extra.optString("flag_img");
        }
        return null;
    }

    private String getPackageDrawableUri(String resName) {
        return "android.resource://" + skillCore.app.getPackageName() + "/drawable/" + resName;
    }

    /**
     * Follows the same order as createSourceIcon: string resources for WeChat and phone,
     * extra.flag_text for other skills, and null when extra is absent.
     */
    private String createSourceName(String skillId, JSONObject extra) {
        if (IdConstant.SKILL_WECHAT.equals(skillId)) {
            return skillCore.app.getResources().getString(R.string.source_weichat);
        } else if (IdConstant.SKILL_PHONE.equals(skillId)) {
            return skillCore.app.getResources().getString(R.string.source_phone);
        } else if (extra != null) {
            return extra.optString("flag_text");
        }
        return null;
    }

    /**
     * A null array leaves the previous mediaList unchanged; otherwise the list is replaced, and
     * each song's id and mid are the MD5 of mp3PlayUrl32, with subTitle as the singer and imageUrl
     * as the cover.
     */
    private void playRadio(JSONArray content) {
        if (content == null) {
            Log.e(TAG, "Play radio data is empty");
            return;
        }
        skillCore.mediaList = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            Data.Song song = new Data.Song();
            JSONObject jsonObject = content.optJSONObject(i);
            String url = jsonObject.optString("mp3PlayUrl32");
            song.setId(Md5Utils.md5Of(url));
            song.setMid(Md5Utils.md5Of(url));
            song.setTitle(jsonObject.optString("title"));
            Data.Singer singer = new Data.Singer();
            singer.setTitle(jsonObject.optString("subTitle"));
            song.setSinger(singer);
            Data.Album album = new Data.Album();
            album.setCoverUri(jsonObject.optString("imageUrl"));
            song.setAlbum(album);
            song.setUrl(url);
            skillCore.mediaList.add(song);
        }
    }

    /**
     * Works like playRadio, but the URL comes from linkUrl and the singer from extra.source, or an
     * empty string when extra is absent.
     */
    private void playNews(JSONArray content) {
        if (content == null) {
            Log.e(TAG, "Play news data is empty");
            return;
        }
        skillCore.mediaList = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            Data.Song song = new Data.Song();
            JSONObject jsonObject = content.optJSONObject(i);
            String url = jsonObject.optString("linkUrl");
            song.setId(Md5Utils.md5Of(url));
            song.setMid(Md5Utils.md5Of(url));
            song.setTitle(jsonObject.optString("title"));
            Data.Singer singer = new Data.Singer();
            JSONObject extra = jsonObject.optJSONObject("extra");
            singer.setTitle(extra != null ? extra.optString("source") : "");
            song.setSinger(singer);
            Data.Album album = new Data.Album();
            album.setCoverUri(jsonObject.optString("imageUrl"));
            song.setAlbum(album);
            song.setUrl(url);
            skillCore.mediaList.add(song);
        }
    }
}
