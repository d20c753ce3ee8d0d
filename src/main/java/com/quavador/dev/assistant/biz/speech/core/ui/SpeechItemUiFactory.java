/*
 * Maps speech widget classes to item view holders and builds the holders by reflection. A widget's
 * type number is its position in the registration list, so getType and createView must use the
 * same order. Unknown type numbers, widget classes with no mapping and failed constructions all
 * fall back to the debugging SpeechView.
 */
package com.quavador.dev.assistant.biz.speech.core.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavador.dev.assistant.biz.speech.core.ui.list.ListViewHolder;
import com.quavador.dev.assistant.biz.speech.core.ui.navi.NaviMethodSetViewHolder;
import com.quavador.dev.speech.model.HelpWidget;
import com.quavador.dev.speech.model.ListWidget;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.TextInputWidget;
import com.quavador.dev.speech.model.TextOutputWidget;
import com.quavador.dev.speech.model.WechatReceiveWidget;
import com.quavador.dev.speech.model.WechatSendConfirmWidget;
import com.quavador.dev.speech.model.navi.NaviMethodSetWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SpeechItemUiFactory {

    /**
     * Registration order defines the type numbers, so reordering the register calls renumbers
     * every type after the change.
     */
    protected final static List<Class<? extends SpeechWidget>> speechWidgets = new ArrayList<>();

    protected final static Map<Class<? extends SpeechWidget>, Class<? extends ItemViewHolder>> uiMaps = new HashMap<>();

    static {
        // With this order TextInputWidget is type 0, TextOutputWidget type 1, HelpWidget type 2,
        // and so on.
        register(TextInputWidget.class,TextIptViewHolder.class);
        register(TextOutputWidget.class,TextOptViewHolder.class);
        register(HelpWidget.class,HelpViewHolder.class);
        register(ListWidget.class,ListViewHolder.class);
        register(NaviMethodSetWidget.class,NaviMethodSetViewHolder.class);
        register(WechatReceiveWidget.class, WechatReceiveHolder.class);
        register(WechatSendConfirmWidget.class, WechatSendConfirmView.class);
    }

    /**
     * Each registered view class needs a public constructor taking (LayoutInflater, ViewGroup),
     * because createView looks up exactly that signature.
     */
    private static void register(Class<? extends SpeechWidget> widgetClass, Class<? extends ItemViewHolder> viewClass) {
        speechWidgets.add(widgetClass);
        uiMaps.put(widgetClass, viewClass);
    }

    private static final int UNDEFINE_TYPE = -1;

    /**
     * volatile, together with the second null check in getInstance, makes other threads see a
     * fully constructed instance.
     */
    private static volatile SpeechItemUiFactory instance;

    private SpeechItemUiFactory() {
    }

    public static SpeechItemUiFactory getInstance() {
        if (instance == null) {
            synchronized (SpeechItemUiFactory.class) {
                if (instance == null) {
                    instance = new SpeechItemUiFactory();
                }
            }
        }
        return instance;
    }

    public ItemViewHolder createView(int type, LayoutInflater inflater, ViewGroup item) {
        // This range check also covers UNDEFINE_TYPE (-1) and any number past the registered
        // count.
        if (type >= 0 && type < speechWidgets.size()) {
            Class<? extends SpeechWidget> widget = speechWidgets.get(type);
            Class<? extends ItemViewHolder> viewClass = uiMaps.get(widget);
            ItemViewHolder result;
            if (viewClass == null) {
                result = new SpeechView(inflater, item);
            } else {
                try {
                    result = viewClass.getConstructor(LayoutInflater.class, ViewGroup.class).newInstance(inflater, item);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new SpeechView(inflater, item);
                }
            }
            return result;
        }
        return new SpeechView(inflater, item);
    }

    /**
     * Returns the list index of the widget's class or of its nearest registered superclass; for
     * example, an unregistered subclass of TextOutputWidget gets type 1. The search stops at
     * SpeechWidget, and UNDEFINE_TYPE is returned when nothing matches.
     */
    public int getType(SpeechWidget inputWidget) {
        int i = speechWidgets.indexOf(inputWidget.getClass());
        Class<? extends SpeechWidget> aClass = inputWidget.getClass();
        // walk up the class hierarchy until a registered widget type is found
        while (i < 0 && !SpeechWidget.class.equals(aClass)) {
            aClass =  (Class<? extends SpeechWidget>)aClass.getSuperclass();
            i = speechWidgets.indexOf(aClass);
        }
        if(i<0){
            i = UNDEFINE_TYPE;
        }
        return i;
    }
}
