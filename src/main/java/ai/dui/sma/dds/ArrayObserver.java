/*
 * Keeps a map from prefixed topic strings to lists of observers, so a caller can tell which topics
 * need a new subscription and which can be dropped. addTopic prefixes each topic and appends the
 * observer without duplicates, returning only topics that had no list before. removeObserver takes
 * the observer out of every list and returns the topics left empty. The map is unsynchronized
 * state shared by every method.
 */
package ai.dui.sma.dds;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ArrayObserver<T> {

    /**
     * Each list holds an observer at most once, and removeObserver deletes any key whose list
     * becomes empty.
     */
    private Map<String, List<T>> observersMap = new HashMap<>();
    private final String prefix;

    /**
     * ArrayObserver 构造函数
     *
     * @param prefix 主题前缀，添加订阅时拼接在主题前面
     */
    ArrayObserver(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 添加监听
     *
     * @param topics  监听消息的主题
     * @param observer 消息监听者
     * @return 返回新增订阅的消息主题列表，这里加上前缀后返回
     */
    List<String> addTopic(String[] topics, T observer) {
        List<String> list = new ArrayList<>();
        for (String t : topics) {
            // With prefix "p." the topic "x" becomes the key "p.x".
            String topic = getTopic(t);
            List<T> observers = observersMap.get(topic);
            if (observers != null) {
                if (observers.contains(observer)) {
                    continue;
                }
                //添加观察者
                observers.add(observer);
                // An existing topic is not returned, since it already has a subscription.
                continue;
            }
            //新建list
            observers = new ArrayList<>();
            //添加观察者
            observers.add(observer);
            //添加订阅
            observersMap.put(topic, observers);
            //记录主题
            list.add(topic);
        }
        return list;
    }

    /**
     * 获取所有订阅主题
     *
     * @return 所有订阅主题
     */
    Set<String> getTopics() {
        // A HashMap key set is a live view, so later adds and removes show up in it.
        return observersMap.keySet();
    }

    /**
     * 获取订阅此topic的观察者
     *
     * @param topic 主题
     * @return 所有订阅此topic主题的观察者
     */
    List<T> getObservers(String topic) {
        // The key must already carry the prefix; returns null when no observer holds the topic.
        return observersMap.get(topic);
    }

    /**
     * 移除订阅
     *
     * @param observer 消息监听者
     * @return 被移除的主题，当此订阅主题下已没有订阅者时，收集此主题并移除
     */
    List<String> removeObserver(T observer) {
        List<String> list = new ArrayList<>();
        for (String topic : observersMap.keySet()) {
            List<T> observers = observersMap.get(topic);
            // addTopic never stores null, but such an entry would be treated as empty and dropped.
            if (observers == null) {
                list.add(topic);
                continue;
            }
            if (observers.contains(observer)) {
                observers.remove(observer);
                if (observers.size() == 0) {
                    list.add(topic);
                }
            }
        }

        // Keys are removed after the scan because removing during keySet iteration would throw
        // ConcurrentModificationException.
        for (String key : list) {
            observersMap.remove(key);
        }
        return list;
    }

    private String getTopic(String topic) {
        // A null or empty prefix leaves the topic unchanged.
        if (TextUtils.isEmpty(prefix)) {
            return topic;
        }
        return prefix + topic;
    }
}
