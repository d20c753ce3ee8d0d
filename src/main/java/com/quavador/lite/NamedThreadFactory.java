/*
 * Builds threads that all share the name "t-" plus the given name and run at the priority passed
 * to the constructor.
 */
package com.quavador.lite;

import java.util.concurrent.ThreadFactory;

/**
 * 该类用于设置线程名称和优先级
 *
 */
public class NamedThreadFactory implements ThreadFactory{

    private String threadName ;


    private int priority = Thread.NORM_PRIORITY;

    public NamedThreadFactory(String threadName,int priority) {
        this.threadName = "t-"+threadName;
        this.priority = priority;
    }


    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r,threadName);
        if(t.isDaemon()){
            t.setDaemon(true);
        }
        // A new thread inherits its creator's priority, so it is reset only when that differs from
        // the requested one.
        if (t.getPriority() != priority){
            t.setPriority(priority);
        }
        return t;
    }
}
