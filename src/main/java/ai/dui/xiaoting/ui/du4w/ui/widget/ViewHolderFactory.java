/*
 * Maps a widget model to the view holder that renders it, building holders by reflection. The
 * static block fills an ordered list of widget classes and a map from each class to its holder
 * class. createView asks getType for the widget's position in that list, walking up the widget's
 * superclasses. It then looks up the holder class and calls its (LayoutInflater, ViewGroup)
 * constructor. An unregistered widget, a missing mapping or a failed constructor each yields a
 * DefaultViewHolder, so createView always returns a holder.
 */
package ai.dui.xiaoting.ui.du4w.ui.widget;

import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.HelpWidget;
import ai.dui.xiaoting.ui.du4w.export.model.ListWidget;
import ai.dui.xiaoting.ui.du4w.export.model.NaviMethodSetWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextInputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextOutputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatConfirmWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatInputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatReceiveWidget;
import ai.dui.xiaoting.ui.du4w.ui.widget.list.ListViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ViewHolderFactory {

    /**
     * 未定义类型，对应于{@link DefaultViewHolder}
     */
    private static final int UNDEFINE_TYPE = -1;

    /**
     * 注册的widget
     */
    private static final List<Class<? extends BaseWidget>> speechWidgets = new ArrayList<>();

    /**
     * 注册的ui {@link BaseViewHolder}，以{@link #speechWidgets}中的widget为键
     */
    private static final Map<Class<? extends BaseWidget>, Class<? extends BaseViewHolder>> uiMaps
            = new HashMap<Class<? extends BaseWidget>, Class<? extends BaseViewHolder>>();

    /**
     * A widget class's position in the list is its type, so registration order matters:
     * TextInputWidget is 0 and WechatConfirmWidget is 7. A class registered twice would get two
     * list entries, and indexOf returns the first.
     */
    private static void register(Class<? extends BaseWidget> widgetClz,
                                 Class<? extends BaseViewHolder> viewHolderClz) {
        speechWidgets.add(widgetClz);
        uiMaps.put(widgetClz, viewHolderClz);
    }

    private static volatile ViewHolderFactory instance;

    private ViewHolderFactory() {

    }

    /**
     * Creates the instance lazily with double-checked locking; volatile makes the fully built
     * instance visible to other threads. The instance holds no state, since all registrations are
     * static.
     */
    public static ViewHolderFactory get() {
        if (ViewHolderFactory.instance == null) {
            synchronized (ViewHolderFactory.class) {
                if (ViewHolderFactory.instance == null) {
                    ViewHolderFactory.instance = new ViewHolderFactory();
                }
            }
        }
        return ViewHolderFactory.instance;
    }

    /**
     * ViewHolder注册，在此注册了ViewHolder后，才能构造对应的
     */
    static {
        register(TextInputWidget.class, TextIptViewHolder.class);
        register(TextOutputWidget.class, TextOptViewHolder.class);
        register(ListWidget.class, ListViewHolder.class);
        register(HelpWidget.class, HelpViewHolder.class);
        register(NaviMethodSetWidget.class, NaviMethodSetViewHolder.class);//导航选择
        // 微信场景
        register(WechatReceiveWidget.class, WechatReceiveViewHolder.class);//微信消息
        register(WechatInputWidget.class, WechatInputViewHolder.class); // 微信回复
        register(WechatConfirmWidget.class, WechatConfirmViewHolder.class); // 微信确认发送
    }

    public BaseViewHolder createView(BaseWidget widget, LayoutInflater inflater, ViewGroup parent) {
        final int type = getType(widget);
        if (type >= 0 && type < speechWidgets.size()) {
            Class<? extends BaseWidget> key = speechWidgets.get(type);
            Class<? extends BaseViewHolder> uiClz = uiMaps.get(key);
            if (uiClz == null) {
                return new DefaultViewHolder(inflater, parent);
            }
            // A registered holder must declare a public constructor with exactly these two
            // parameter types, because getConstructor finds only public ones.
            Class<?>[] params = new Class<?>[]{LayoutInflater.class, ViewGroup.class};
            try {
                Constructor<? extends BaseViewHolder> constructor = uiClz.getConstructor(params);
                return constructor.newInstance(inflater, parent);
            } catch (Exception e) {
                e.printStackTrace();
                return new DefaultViewHolder(inflater, parent);
            }
        } else {
            return new DefaultViewHolder(inflater, parent);
        }
    }

    /**
     * Stops at BaseWidget, which is never looked up itself. For example, a subclass of ListWidget
     * misses at its own class and then finds ListWidget at index 2.
     */
    private int getType(BaseWidget baseWidget) {
        int index = speechWidgets.indexOf(baseWidget.getClass());
        Class<?> clz = baseWidget.getClass();
        while (index < 0 && !BaseWidget.class.equals(clz)) {
            index = speechWidgets.indexOf(clz);
            clz = clz.getSuperclass();
        }
        return index < 0 ? UNDEFINE_TYPE : index;
    }
}
