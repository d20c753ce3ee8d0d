/*
 * Base class for feature nodes hosted by ForegroundService. foregroundServiceCreate stores the
 * service, runs the subclass onCreate hook, then sets isCreated to true. foregroundServiceDestroy
 * runs onDestroy, then sets it to false. Subclasses reach context, strings, resources and
 * notification builders through the stored service, and can swap its foreground notification.
 */
package com.quavador.dev.assistant.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavador.dev.core.common.ALog;

public abstract class NodeService {
    private static final String TAG = "NodeService";

    /**
     * Null until foregroundServiceCreate runs, so the helpers below throw NullPointerException if
     * called earlier.
     */
    private ForegroundService service;

    /**
     * Holds no value before the first create, which isValid treats as false.
     */
    private final MutableLiveData<Boolean> isCreated = new MutableLiveData<>();

    /**
     * 是否可用
     *
     * @return 是否可用
     */
    public final LiveData<Boolean> isCreated() {
        return isCreated;
    }

    /**
     * 是否可用
     *
     * @return 是否可用
     */
    public final boolean isValid() {
        // Both null and false give false, so this is true only between create and destroy.
        return isCreated.getValue() != null && isCreated.getValue();
    }

    /**
     * 节点创建
     *
     * @param service service
     */
    protected final void foregroundServiceCreate(LifecycleService service) {
        // Any LifecycleService other than ForegroundService makes this cast throw
        // ClassCastException.
        this.service = (ForegroundService) service;
        onCreate(service);
        // Set after onCreate, so observers see true only once the subclass setup has run; setValue
        // must be called on the main thread.
        isCreated.setValue(true);
    }

    /**
     * 节点销毁
     */
    protected final void foregroundServiceDestroy() {
        onDestroy();
        // Set after onDestroy, so observers still see true while teardown runs.
        isCreated.setValue(false);
    }

    protected void onCreate(Service service) {
        ALog.d(TAG, "onCreate " + this.getClass().getSimpleName());
    }

    protected void onDestroy() {
        ALog.d(TAG, "onDestroy " + this.getClass().getSimpleName());
    }

    /**
     * 获取 service 对象
     *
     * @return LifecycleService 对象
     */
    protected final LifecycleService getService() {
        return service;
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    protected final Context getApplicationContext() {
        return service.getApplicationContext();
    }

    /**
     * 获取字符串
     *
     * @param resId    资源id
     * @param formatId 格式化参数
     * @return 字符串
     */
    protected final String getString(int resId, Object... formatId) {
        return service.getString(resId, formatId);
    }


    /**
     * 获取字符串
     *
     * @param resId 资源id
     * @return 字符串
     */
    protected final String getString(int resId) {
        return service.getString(resId);
    }

    /**
     * 获取资源
     *
     * @return 资源
     */
    protected final Resources getResources() {
        return service.getResources();
    }

    /**
     * 获取通知构建
     *
     * @return 通知构建
     */
    protected final NotificationCompat.Builder getNotificationBuilder() {
        // Uses the channel that ForegroundService creates, so notifications built here land on it.
        return new NotificationCompat.Builder(service, ForegroundService.CHANNEL_ID);
    }

    protected final void startNodeForeground(Notification notification) {
        service.startNodeForeground(notification);
    }

    /**
     * Puts the default notification back; the service stays in the foreground.
     */
    protected final void stopNodeForeground() {
        service.stopNodeForeground();
    }
}
