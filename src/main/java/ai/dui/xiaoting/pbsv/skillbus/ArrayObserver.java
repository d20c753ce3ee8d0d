/*
 * Maps prefixed topic names to lists of observers. addTopic returns only the topics that just got
 * their first observer, and removeObserver returns the topics whose last observer left, which it
 * also drops from the map. Callers can use these two lists to start or stop listening to a topic.
 */
package ai.dui.xiaoting.pbsv.skillbus;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ArrayObserver<T> {
    private Map<String, List<T>> observersMap = new HashMap<>();
    private final String prefix;

    ArrayObserver(String prefix) {
        this.prefix = prefix;
    }

    List<String> addTopic(String[] topics, T observer) {
        List<String> newTopics = new ArrayList<>();
        for (String topic : topics) {
            // A null or empty prefix keeps the topic unchanged; with prefix "x." the topic "y"
            // becomes "x.y". An observer that is already listed is not added again.
            topic = getTopic(topic);
            List<T> list = observersMap.get(topic);
            if (list != null) {
                if (! list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list = new ArrayList<>();
                list.add(observer);
                observersMap.put(topic, list);
                newTopics.add(topic);
            }
        }
        return newTopics;
    }

    Set<String> getTopics() {
        // Returns the map's live key view, not a copy.
        return observersMap.keySet();
    }

    List<T> getObservers(String topic) {
        return observersMap.get(topic);
    }

    //移除某个Observer，如果有topic 为空，不再监听该topic
    List<String> removeObserver(T observer) {
        List<String> removeTopic = new ArrayList<>();
        // Topics are collected first and removed after the loop, because removing them during the
        // keySet iteration would throw ConcurrentModificationException.
        for (String topic : observersMap.keySet()) {
            List<T> list = observersMap.get(topic);
            if (list == null) {
                removeTopic.add(topic);
            } else {
                if (list.contains(observer)) {
                    list.remove(observer);
                    if (list.size() == 0) {
                        removeTopic.add(topic);
                    }
                }
            }
        }

        for (String t : removeTopic) {
            observersMap.remove(t);
        }

        return removeTopic;
    }

    private String getTopic(String topic) {
        return TextUtils.isEmpty(prefix) ? topic : (prefix + topic);
    }
}
