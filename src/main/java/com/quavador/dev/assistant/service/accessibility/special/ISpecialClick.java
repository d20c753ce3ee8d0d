/*
 * Contract for app-specific node lookup: given a root node and an AAction, an implementation
 * returns the matching nodes, and WechatSpecialClick returns null when nothing matches.
 */
package com.quavador.dev.assistant.service.accessibility.special;

import android.view.accessibility.AccessibilityNodeInfo;

import com.quavador.dev.assistant.service.accessibility.model.AAction;

import java.util.List;

public interface ISpecialClick
{
    public List<AccessibilityNodeInfo> getNodeInfoList(AccessibilityNodeInfo nodeInfo, AAction action);
}
