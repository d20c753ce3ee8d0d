/*
 * Facade over DuiAgent for the DUI skill bus. The singleton forwards dialog control, publishing,
 * text input, intent triggering and vocabulary updates straight to DuiAgent.get(). Topic and
 * command observers are registered as given. Each RequestObserver is instead wrapped in a proxy
 * stored in observerMap, so the same proxy can be unsubscribed later. When the kernel queries, the
 * proxy gives the observer a fresh RequestExecutorImpl bound to that query, which turns the
 * caller's Response into a DuiWidget and feeds it back through DuiAgent.feedbackNativeApiResult.
 */
package ai.dui.xiaoting.pbsv.skillbus.export;

import ai.dui.xiaoting.pbsv.skillbus.DuiAgent;
import ai.dui.xiaoting.pbsv.skillbus.export.model.ListResponse;
import ai.dui.xiaoting.pbsv.skillbus.export.model.Response;
import ai.dui.xiaoting.pbsv.skillbus.export.model.TextResponse;

import android.util.Log;

import ai.dui.sma.dds.widget.ContentWidget;
import com.quavador.dui.dsk.duiwidget.DuiWidget;
import ai.dui.sma.dds.widget.ListWidget;
import com.quavador.dui.dsk.duiwidget.NativeApiObserver;
import ai.dui.sma.dds.widget.TextWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  这个类提供dui dsk中的各种结构发送和处理的方法
 *
 */
public final class SkillClient {

    private static final String TAG = "SkillClient";

    /**
     * Volatile so the double-checked locking in get() hands a fully built instance to other
     * threads.
     */
    private volatile static SkillClient INSTANCE;

    /**
     * Maps each subscribed RequestObserver to its NativeApiObserverProxy; read and written only
     * inside the synchronized RequestObserver subscribe and unsubscribe methods.
     */
    private Map<Object, Object> observerMap = new HashMap<>();

    public static SkillClient get() {
        if (INSTANCE == null) { // double check
            synchronized (SkillClient.class) { // 只在创建对象前上锁
                if (INSTANCE == null) {
                    INSTANCE = new SkillClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 是否已经连接上了core的服务端
     * @return true or false
     */
    public boolean isReady() {
        return DuiAgent.get().isReady();
    }

    /**
     * 停止会话
     */
    public void stopDialog() {
        DuiAgent.get().stopDialog();
    }

    /**
     * 停止识别
     */
    public void stopListening() {
        DuiAgent.get().stopListening();
    }

    /**
     * 订阅各种类型的结构
     * @param observer 结构接收回调
     * @param topics 想订阅的结构ID，结构ID是在dui个人空间里配置的。
     */
    public synchronized void subscribe(TopicObserver observer, String... topics) {
        DuiAgent.get().subscribe(topics, observer);
    }

    public synchronized void unsubscribe(TopicObserver observer) {
        DuiAgent.get().unSubscribe(observer);
    }

    /**
     * 订阅自定义命令结构
     * @param observer 命令接收回调
     * @param commands 命令名称
     */
    public synchronized void subscribe(CommandObserver observer, String... commands) {
        DuiAgent.get().subscribe(commands, observer);
    }

    public synchronized void unsubscribe(CommandObserver observer) {
        DuiAgent.get().unSubscribe(observer);
    }

    /**
     * 订阅信息流查询结构
     * @param observer 信息流查询结构回调
     * @param queries 信息流query结构名称，即在dui开发者平台配置的结构id
     */
    public synchronized void subscribe(RequestObserver observer, String... queries) {
        // A second subscribe with the same observer is ignored even if its query list differs, so
        // unsubscribe first to change queries.
        if (observerMap.containsKey(observer)) {
            Log.d(TAG, "request observer had subscribed");
            return;
        }
        // DuiAgent holds the proxy, not the observer, so the proxy must be kept in the map for
        // unsubscribe to find it.
        NativeApiObserverProxy observerProxy = new NativeApiObserverProxy(observer);
        observerMap.put(observer, observerProxy);
        DuiAgent.get().subscribe(queries, observerProxy);
    }

    public synchronized void unsubscribe(RequestObserver observer) {
        // The entry is removed before unsubscribing from DuiAgent; an observer that was never
        // subscribed yields null and returns without touching DuiAgent.
        Object proxy = observerMap.remove(observer);
        if (proxy == null) {
            return;
        }
        DuiAgent.get().unSubscribe((NativeApiObserver) proxy);
    }

    /**
     * 发送一条结构
     * @param topic 结构ID
     * @param content 结构内容
     */
    public void publish(String topic, String... content) {
        DuiAgent.get().publish(topic, content);
    }

    /**
     * 发送粘性结构
     * @param topic 结构ID
     * @param content 结构内容
     */
    public void publishSticky(String topic, String... content) {
        DuiAgent.get().publishSticky(topic, content);
    }

    /**
     * 发送文本query给kernel做nlp处理
     * @param query 文本query
     */
    public void sendText(String query) {
        DuiAgent.get().sendText(query);
    }

    /**
     * 直接触发技能的意图
     *
     * @param skillId 技能ID
     * @param task    任务名称
     * @param intent  意图名称
     * @param slots   语义槽, JSON对象, 为空则不带
     */

    public void triggerIntent(String skillId, String task, String intent, String slots) {
        DuiAgent.get().triggerIntent(skillId, task, intent, slots);
    }

    /**
     * 模拟avatar点击事件
     * @param properties avatar配置参数
     */
    public void avatarClick(String properties) {
        DuiAgent.get().avatarClick(properties);
    }

    /**
     * 配置词典，即为某个特定场景更新词典
     * @param vocabName 词典名称，需要在个人空间定义词典
     * @param words 具体的词条内容，示例：["h2o:(H ∧ O)"]
     * @param append 是否是追加词条
     * @return 词典更新情况
     */
    public String updateVocab(String vocabName, String[] words, boolean append) {
        return DuiAgent.get().updateVocab(vocabName, words, append);
    }

    /**
     * Java类的代理模式
     */
    private class NativeApiObserverProxy implements NativeApiObserver {
        private final RequestObserver requestObserver;

        NativeApiObserverProxy(RequestObserver requestObserver) {
            this.requestObserver = requestObserver;
        }

        @Override
        public void onQuery(String query, String params) {
            // A new executor per query ties each reply to the query id that triggered it.
            requestObserver.onRequest(query, params, new RequestExecutorImpl(query));
        }
    }

    /**
     * Reply channel handed to RequestObserver.onRequest; every result or error is sent to DuiAgent
     * under the stored query.
     */
    private static class RequestExecutorImpl implements RequestExecutor {

        private final String query;

        RequestExecutorImpl(String query) {
            this.query = query;
        }

        @Override
        public void response(Response response) {
            feedbackNativeApiResult(mapWidget(response));
        }

        @Override
        public void error(String error, String errorMsg) {
            // Errors are sent as a TextWidget with no text, carrying the code and message as the
            // extras error and errorMsg.
            TextWidget errorWidget = new TextWidget();
            errorWidget.addExtra("error", error);
            errorWidget.addExtra("errorMsg", errorMsg);
            feedbackNativeApiResult(errorWidget);
        }

        /**
         * Only the TextResponse and ListResponse subtypes are mapped; any other Response throws
         * RuntimeException out of response(), and nothing is fed back for that query.
         */
        private DuiWidget mapWidget(Response response) {
            if (response instanceof TextResponse) {
                return mapTextWidget((TextResponse) response);
            }
            if (response instanceof ListResponse) {
                return mapListWidget((ListResponse) response);
            }
            throw new RuntimeException();
        }

        private TextWidget mapTextWidget(TextResponse textResponse) {
            TextWidget textWidget = new TextWidget();
            textWidget.setText(textResponse.getText());
            copyExtra(textWidget, textResponse);
            return textWidget;
        }

        private ListWidget mapListWidget(ListResponse listResponse) {
            ListWidget listWidget = new ListWidget();
            List<ListResponse.ListItem> itemList = listResponse.getItems();
            // A null or empty item list yields a ListWidget with no content widgets, but its
            // extras are still copied; items keep their list order.
            if (itemList != null && itemList.size() > 0) {
                for (ListResponse.ListItem item : itemList) {
                    listWidget.addContentWidget(mapContentWidget(item));
                }
            }
            copyExtra(listWidget, listResponse);
            return listWidget;
        }

        private ContentWidget mapContentWidget(ListResponse.ListItem listItem) {
            ContentWidget contentWidget = new ContentWidget();
            contentWidget.setTitle(listItem.getTitle());
            contentWidget.setSubTitle(listItem.getSubTitle());
            contentWidget.setImageUrl(listItem.getImageUrl());
            contentWidget.setLinkUrl(listItem.getLinkUrl());
            contentWidget.setLabel(listItem.getLabel());
            // ListItem is passed as a Response, so each item's own extras land on its
            // ContentWidget.
            copyExtra(contentWidget, listItem);
            return contentWidget;
        }

        /**
         * Copies each extra entry unchanged; for example, a TextResponse with text hi and extra
         * count=2 becomes a TextWidget with text hi and extra count=2.
         */
        private void copyExtra(DuiWidget duiWidget, Response response) {
            Map<String, Object> extra = response.getExtra();
            if (extra.size() <= 0) {
                return;
            }
            for (String key : extra.keySet()) {
                duiWidget.addExtra(key, extra.get(key));
            }
        }

        private void feedbackNativeApiResult(DuiWidget duiWidget) {
            // The query captured at construction tells DuiAgent which pending request this widget
            // answers.
            DuiAgent.get().feedbackNativeApiResult(query, duiWidget);
        }
    }
}
