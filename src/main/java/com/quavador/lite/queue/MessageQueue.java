package com.quavador.lite.queue;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 消息队列，有三个接口：
 *  入队接口enqueue、出队接口dequeue和清除接口clear
 */
public class MessageQueue {
    //消息容器
    LinkedBlockingQueue<Message> queue = new LinkedBlockingQueue<Message>();

    //将消息入队
    public void enqueue(Message message) {
        try {
            // The queue is unbounded, so put does not wait for space. It fails only if the thread
            // is interrupted, and then the message is queued with offer and the interrupt status kept.
            queue.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
            queue.offer(message);
            Thread.currentThread().interrupt();
        }
    }

    // 将消息出队，被中断时返回null
    public Message dequeue() {
        Message message = null;
        try {
            // Waits with no timeout until a message arrives.
            message = queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return message;
    }

    //数据容器清除
    public void clear(){
        queue.clear();
    }
}
