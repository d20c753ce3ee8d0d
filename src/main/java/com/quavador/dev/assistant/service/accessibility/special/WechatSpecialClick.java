/*
 * Finds one contact node in an accessibility tree by comparing the text of each node with the
 * action's widget id to the action's widget text, after both are converted with
 * PinyinUtils.getPingYin. It runs three increasingly loose passes: raw text, text passed through
 * WechatUtils.normalizedName, and normalized text where '*' in the action text matches any one
 * character. The first node matched in the earliest successful pass is returned alone in a list,
 * and null is returned when no pass matches.
 */
package com.quavador.dev.assistant.service.accessibility.special;

import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.RequiresApi;

import com.quavador.dev.assistant.service.accessibility.model.AAction;
import com.quavador.dev.assistant.service.wechat.WechatUtils;
import com.quavador.dev.speech.skill.phone.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

public class WechatSpecialClick implements ISpecialClick
{
    /**
     * Scratch values rewritten on each comparison; they carry no meaning between calls.
     */
    private String specificName, ambiguousName;

    /**
     * @param nodeInfo 根节点
     * @param action   action
     *
     * @return 暂时只支持根据 special_type 和 special_action 来查找唯一的节点
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public List<AccessibilityNodeInfo> getNodeInfoList(AccessibilityNodeInfo nodeInfo, AAction action)
    {
        String specialType = action.getSpecial_type();
        String specialAction = action.getSpecial_action();
        List<AccessibilityNodeInfo> nodeInfoList = new ArrayList<>();
        if (nodeInfo == null)
        {
            // A null root yields null, not an empty list, so callers must check for null.
            return null;
        }
        // The view-id search runs before the special-type check, so its result is simply dropped
        // when the type is rejected.
        List<AccessibilityNodeInfo> widgetList = nodeInfo.findAccessibilityNodeInfosByViewId(action.getWidgetID());
        if (!specialType.equals("is_child") && !specialType.equals("is_self"))
        {
            return null;
        }
        // A null search result or any special_action other than "wechat_find_person" skips all
        // passes and reaches the final null.
        if (widgetList != null && specialAction.equals("wechat_find_person"))
        {
            //1.原始文本strict mode（名字不能多一字或少一字）
            for (AccessibilityNodeInfo nodeInfo_child : widgetList)
            {
                // Nodes without text cannot be compared and are passed over in every pass.
                if (TextUtils.isEmpty(nodeInfo_child.getText()))
                {
                    continue;
                }
                ambiguousName = PinyinUtils.getPingYin(nodeInfo_child.getText().toString());
                specificName = PinyinUtils.getPingYin(action.getWidgetText());
                // Equality is tested on the converted strings, not on the raw text, and returning
                // on the first hit means the node order from the search decides between
                // duplicates.
                if (ambiguousName.equals(specificName))
                {
                    nodeInfoList.add(nodeInfo_child);
                    return nodeInfoList;
                }
            }


            //2.原始文本 剔除特殊字符理想模式
            for (AccessibilityNodeInfo nodeInfo_child : widgetList)
            {
                if (TextUtils.isEmpty(nodeInfo_child.getText()))
                {
                    continue;
                }
                // Both sides go through the same normalization before conversion, so the
                // comparison stays symmetric.
                ambiguousName = PinyinUtils.getPingYin(WechatUtils.normalizedName(nodeInfo_child.getText().toString()));
                specificName = PinyinUtils.getPingYin(WechatUtils.normalizedName(action.getWidgetText()));

                if (ambiguousName.equals(specificName))
                {
                    nodeInfoList.add(nodeInfo_child);
                    return nodeInfoList;
                }
            }

            //3.宽泛模式，没有一字多与少。
            for (AccessibilityNodeInfo nodeInfo_child : widgetList)
            {
                if (TextUtils.isEmpty(nodeInfo_child.getText()))
                {
                    continue;
                }
                ambiguousName = PinyinUtils.getPingYin(WechatUtils.normalizedName(nodeInfo_child.getText().toString()));
                specificName = PinyinUtils.getPingYin(WechatUtils.normalizedName(action.getWidgetText()));

                // Only the second argument's '*' acts as a wildcard, so wildcards can come only
                // from the action's widget text.
                if (unicodeEqual(ambiguousName, specificName))
                {
                    nodeInfoList.add(nodeInfo_child);
                    return nodeInfoList;
                }
            }

        }
        return null;
    }

    /**
     * 自定义缓配字符匹配，只支持'*'的省略，一个'*'匹配一个字符。不支持部分省略（'*'的长度不固定）
     *
     * @param ambiguous 待匹配的文本
     * @param specific  可含'*'的目标文本
     * @return 是否匹配
     */
    private boolean unicodeEqual(String ambiguous, String specific)
    {
        // Example: ("wang", "w*ng") has equal lengths of 4, index 1 is skipped because specific
        // has '*', and the rest match, giving true; ("wang", "w*n") fails at the length check.
        if (ambiguous.equals(specific))
        {
            return true;
        }

        if (ambiguous.length() != specific.length())
        {
            return false;
        }

        int len = ambiguous.length();
        char cAmbiguous, cSpecific;

        for (int i = 0; i < len; i++)
        {
            cAmbiguous = ambiguous.charAt(i);
            cSpecific = specific.charAt(i);

            if (cSpecific != '*')
            {
                if (cAmbiguous != cSpecific)
                {
                    return false;
                }
            }
        }

        return true;
    }
}
