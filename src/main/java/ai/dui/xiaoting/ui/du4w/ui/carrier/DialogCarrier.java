package ai.dui.xiaoting.ui.du4w.ui.carrier;

import android.content.Context;

/**
 * 语音对话展示界面容器，应由外部实现一种容器解决方案，如Activity、Fragment等
 */
public interface DialogCarrier {
    /**
     * 展示对话界面，由外部实现如何展示
     *
     * @param ctx context，需要context进行ui显示的控制
     */
    void show(Context ctx);

    /**
     * 关闭对话界面，由外部实现关闭方法
     *
     * @param ctx context，需要context进行ui关闭的控制
     */
    void close(Context ctx);
}
