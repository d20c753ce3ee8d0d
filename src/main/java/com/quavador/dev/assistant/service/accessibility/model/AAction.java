/*
 * Gson-mapped data holder for one accessibility action. Each field is filled from the JSON key in
 * its @SerializedName, which often differs from the Java name, and the getters and setters only
 * read and write those fields. In this document, WechatSpecialClick reads widget_id, widget_txt,
 * special_type and special_action to find a target node.
 */
package com.quavador.dev.assistant.service.accessibility.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AAction {
    /**
     * Gson matches on the annotation string, not the field name, so a Java field can be renamed
     * freely but the quoted key must stay in step with the JSON.
     */
    @SerializedName("action_type")
    private String type;
    /**
     * WechatSpecialClick compares this text, after pinyin conversion, against each candidate
     * node's text; a '*' here acts as a one-character wildcard in its last matching pass.
     */
    @SerializedName("widget_txt")
    private String widgetText;
    /**
     * WechatSpecialClick passes this value to findAccessibilityNodeInfosByViewId to get the
     * candidate nodes.
     */
    @SerializedName("widget_id")
    private String widgetID;
    /**
     * Maps the JSON key "action_id" to a field spelled aaction_id; the getter and setter keep that
     * spelling.
     */
    @SerializedName("action_id")
    private String aaction_id;
    @SerializedName("widget_type")
    private String widget_type;
    @SerializedName("selectIndex")
    private String selectIndex;
    /**
     * A list of integers that stays null when the key is absent from the JSON, as do all object
     * fields here.
     */
    @SerializedName("widget_index")
    private List<Integer> widget_index;
    @SerializedName("action_input")
    private String action_input;

    /**
     * WechatSpecialClick does any work only when this equals "wechat_find_person"; any other value
     * makes it return null.
     */
    @SerializedName("special_action")
    private String special_action;// 特殊操作，例：special_action = "wechat_find_person"
    /**
     * WechatSpecialClick calls equals on this value, so it must be non-null there; only "is_child"
     * and "is_self" are accepted, and both take the same path.
     */
    @SerializedName("special_type")
    private String special_type; // "is_child"、"is_self"
    @SerializedName("special_child_action")
    private String special_child_action;
    @SerializedName("special_child_type")
    private String special_child_type;


    /**
     * Filled from "action_select"; it is separate from selectIndex, which has its own key.
     */
    @SerializedName("action_select")
    private String selectNum;

    @SerializedName("action_intent")
    private String action_intent;

    /**
     * Primitive int, so it is 0 rather than null when the key is missing.
     */
    @SerializedName("max_item_count")
    private int max_item_count;

    @SerializedName("list_item_id")
    private String list_item_id;

    @SerializedName("child_widget_type")
    private String child_widget_type;
    /**
     * Maps "child_widget_id" to childID.
     */
    @SerializedName("child_widget_id")
    private String childID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWidgetText() {
        return widgetText;
    }

    public void setWidgetText(String widgetText) {
        this.widgetText = widgetText;
    }

    public String getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    public String getAaction_id() {
        return aaction_id;
    }

    public void setAaction_id(String aaction_id) {
        this.aaction_id = aaction_id;
    }

    public String getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(String selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<Integer> getWidget_index() {
        return widget_index;
    }

    public void setWidget_index(List<Integer> widget_index) {
        this.widget_index = widget_index;
    }

    public String getSpecial_child_type() {
        return special_child_type;
    }

    public void setSpecial_child_type(String special_child_type) {
        this.special_child_type = special_child_type;
    }

    public String getSpecial_child_action() {
        return special_child_action;
    }

    public void setSpecial_child_action(String special_child_action) {
        this.special_child_action = special_child_action;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public String getSpecial_action() {
        return special_action;
    }

    public void setSpecial_action(String special_action) {
        this.special_action = special_action;
    }

    public String getChild_widget_type() {
        return child_widget_type;
    }

    public void setChild_widget_type(String child_widget_type) {
        this.child_widget_type = child_widget_type;
    }

    public String getChildID() {
        return childID;
    }

    public void setChildID(String childID) {
        this.childID = childID;
    }

    public String getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public String getWidget_type() {
        return widget_type;
    }

    public void setWidget_type(String widget_type) {
        this.widget_type = widget_type;
    }

    public String getAction_input() {
        return action_input;
    }

    public void setAction_input(String action_input) {
        this.action_input = action_input;
    }

    public String getAction_intent() {
        return action_intent;
    }

    public void setAction_intent(String action_intent) {
        this.action_intent = action_intent;
    }

    public String getList_item_id() {
        return list_item_id;
    }

    public void setList_item_id(String list_item_id) {
        this.list_item_id = list_item_id;
    }

    public int getMax_item_count() {
        return max_item_count;
    }

    public void setMax_item_count(int max_item_count) {
        this.max_item_count = max_item_count;
    }
}
