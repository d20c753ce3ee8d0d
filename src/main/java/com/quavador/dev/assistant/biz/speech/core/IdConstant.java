/*
 * Holds the skill identifiers that are matched against the skillId field of dialog messages, and
 * an intent name compared with intentName.
 */
package com.quavador.dev.assistant.biz.speech.core;

public final class IdConstant {
    static final String SKILL_NAVI = "2019022600000338";//导航技能
    static final String SKILL_NEWS = "2018121800000362";
    static final String SKILL_RADIO = "2019030400000538";
    static final String SKILL_PHONE = "2019031500001035";
    static final String SKILL_WECHAT = "2018110800000015";
    static final String INTENT_LOCATION = "查询定位";
}
