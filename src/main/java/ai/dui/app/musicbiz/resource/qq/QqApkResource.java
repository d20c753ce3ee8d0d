/*
 * Connects the app's Resource contract to the QQ Music service. init sets up the shared helper and
 * returns the QQ Music package name, and onRequest sends "query" and "control" requests to their
 * processors. Each path either uses the live service directly or first asks the helper to bind,
 * then continues from the bind callback. Bind failures go through a single mapping to typed
 * exceptions. Play-state events from the helper reach the status listener only when the state
 * value changes, and requests with any other scheme get no finish or error call here.
 */
package ai.dui.app.musicbiz.resource.qq;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.Resource;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.AppNoInstallException;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.VerifyFailureException;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqmusic.third.api.contract.Data;

public class QqApkResource implements Resource {

    private static final String TAG = "QqApkResource";

    private Context context;
    private QueryProcessor queryProcessor;
    private ControlProcessor controlProcessor;
    private QqMusicHelper qqMusicHelper;

    @Override
    public String init(Context context, OnPlayStatusChangeListener listener) {
        this.context = context.getApplicationContext();
        // The helper is a process-wide singleton, so every Resource instance shares the same
        // connection and callback slots.
        qqMusicHelper = QqMusicHelper.get(context);
        // This replaces any listener set earlier on the shared helper, so only the most recent
        // init receives play-state events.
        qqMusicHelper.setOnEventListener(new QqEventListener(listener));
        queryProcessor = new QueryProcessor();
        controlProcessor = new ControlProcessor();
        return "com.tencent.qqmusic";
    }

    @Override
    public void onRequest(final Request request, final RequestExecutor executor) {
        String scheme = request.getScheme();
        /** 请求执行 */
        if ("query".equals(scheme)) {
            queryProcessor(request, executor);
        } else if ("control".equals(scheme)) {
            controlProcessor(request, executor);
        }
    }

    private void queryProcessor(final Request request, final RequestExecutor executor) {
        //判断查询状态, 不需要绑定服务,无需判断登录
        if ("live".equals(request.getType())) {
            // The liveness query answers at once from the current connection state and never
            // binds, so an unbound service reports false instead of being started.
            executor.finish(0, qqMusicHelper.isAlive());
            return;
        }

        if (qqMusicHelper.isAlive()) {
            //service处于存活
            queryProcessor.process(qqMusicHelper.getMusicApi(), request, executor);
        } else {
            Log.d(TAG, "bind qq music");
            // Binding completes asynchronously, and the callback runs later on the helper's
            // handler thread. The query runs only when the result is 0; any other result goes to
            // exeFailure.
            qqMusicHelper.bind(request.isForeground(), new QqMusicHelper.BindCallback() {
                @Override
                public void result(int result) {
                    if (result == 0) {
                        //绑定成功
                        queryProcessor.process(qqMusicHelper.getMusicApi(), request, executor);
                    } else {
                        exeFailure(executor, result);
                    }
                }
            });
        }
    }

    private void controlProcessor(final Request request, final RequestExecutor executor) {
        if (TextUtils.equals(request.getType(), "login")) {
            // Login skips the liveness check and never binds. Its result maps to 0 on success and
            // 203 on any failure, without going through exeFailure.
            qqMusicHelper.login(new QqMusicHelper.LoginCallback() {
                @Override
                public void result(int result) {
                    if (result == 0) {
                        executor.finish(0, null);
                    } else {
                        executor.finish(203, null);
                    }
                }
            });
            return;
        }

        if (TextUtils.equals(request.getType(), "bind")) {
            // An explicit bind request only reports whether binding and verification succeeded; no
            // control command is run on success.
            qqMusicHelper.bind(request.isForeground(), new QqMusicHelper.BindCallback() {
                @Override
                public void result(int result) {
                    if (result == 0) {
                        executor.finish(0, null);
                    } else {
                        exeFailure(executor, result);
                    }
                }
            });
            return;
        }

        // This repeats the query path: a live service is used directly, otherwise the command
        // waits for a successful bind.
        if (qqMusicHelper.isAlive()) {
            //service处于存活
            controlProcessor.process(qqMusicHelper.getMusicApi(), request, executor);
        } else {
            Log.d(TAG, "bind qq music");
            qqMusicHelper.bind(request.isForeground(), new QqMusicHelper.BindCallback() {
                @Override
                public void result(int result) {
                    if (result == 0) {
                        //绑定成功
                        controlProcessor.process(qqMusicHelper.getMusicApi(), request, executor);
                    } else {
                        exeFailure(executor, result);
                    }
                }
            });
        }
    }

    /**
     * Helper codes -1, -2 and -3 become their typed exceptions. Any other code becomes a
     * RuntimeException whose message is the number itself; for example, -4 gives the message "-4".
     */
    private void exeFailure(RequestExecutor executor, int process) {
        if (QqMusicHelper.ERROR_NO_INSTALL == process) {
            executor.error(new AppNoInstallException());
        } else if (QqMusicHelper.ERROR_BIND_FAILURE == process) {
            executor.error(new BindFailureException());
        } else if (QqMusicHelper.ERROR_VERIFY_FAILURE == process) {
            executor.error(new VerifyFailureException());
        } else {
            executor.error(new RuntimeException(String.valueOf(process)));
        }
    }

    /**
     * Drops repeated play states: it remembers the last state and forwards only changes, tagged
     * with the package name and translated through MapUtil.mapPlayState.
     */
    private class QqEventListener implements OnEventListener{

        private OnPlayStatusChangeListener listener;
        /**
         * -100 is only an initial value, so the first state reported afterwards is forwarded
         * unless it is also -100.
         */
        private int state = -100;

        QqEventListener(OnPlayStatusChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPlayStateChanged(int status) {
            if(state == status){
                return;
            }

            state = status;
            listener.onStatusChanged(QqMusicHelper.QQ_MUSIC_PACKAGE_NAME, MapUtil.mapPlayState(status));
        }

        /**
         * Song and mode changes are received but not passed on.
         */
        @Override
        public void onPlaySongChanged(Data.Song song) {

        }

        @Override
        public void onPlayModeChanged(int mode) {

        }
    }
}
