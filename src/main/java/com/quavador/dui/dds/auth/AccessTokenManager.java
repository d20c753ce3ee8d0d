/*
 * Keeps an OAuth access token for DDS current. start requests a first token; a one-minute Timer
 * then calls checkRefreshToken, which refreshes once half the stored lifetime has passed since the
 * last success. A second Timer retries failed refreshes with a growing delay until a count, 4xx or
 * age limit is reached. Each new token goes to the DDS bus through
 * "/local_auth/update_access_token" and is announced with a sticky "token_refresh.finish". While
 * DDS is not at init status 2, that work is put off on a third Timer polling every 200 ms.
 * clearTasks cancels all three timers and every tracked HTTP Call.
 */
package com.quavador.dui.dds.auth;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.utils.PrefUtil;
import com.quavador.dui.oauth.AuthorizationManager;
import com.quavador.dui.oauth.OAuthSdk;
import com.quavador.dui.oauth.TokenListener;
import com.quavador.dui.oauth.TokenResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class AccessTokenManager {
    private static final String TAG = "AccessTokenManager";

    /**
     * Highest retryCount before failed refreshes stop. With the delay formula in refreshToken, the
     * last wait is 149³ + 3000 = 3,310,949 ms, close to 55 minutes.
     */
    private static final int MAXRETRYCOUNT = 150;
    private static final long PRE_REFRESH_TIME = 1000 * 60 * 60;//刷新的提前量
    /**
     * Used as both the first delay and the period of the refresh-check Timer.
     */
    private static final long CHECK_TIME = 1000 * 60;//检测时间
    /**
     * 1000L keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, which is above
     * Integer.MAX_VALUE, so int factors would overflow.
     */
    private static final long VALID_REFRESHTOKE_TIME = 1000L * 60 * 60 * 24 * 30; // 设置 refreshToken 有效期
    private static final String K_EXPIRE_TIME = "expire_time";  // accesstoken失效时间
    private static final String K_REFRESH_TIME = "last_refresh_time"; // 记录最近刷新 token 的时间
    TimerTask timerTask_updateToken,timerTask_ddsinit; // 等待 DDS 初始化完成后执行的任务

    /**
     * Replaced on every getInstance call, so the latest caller's Context is the one used for
     * PrefUtil and OAuthSdk.
     */
    private static Context mContext;
    /**
     * Built eagerly at class load; getInstance only swaps the Context.
     */
    private static AccessTokenManager mInstance = new AccessTokenManager();
    private Timer mTimerForRefresh = null; // 简单令牌，定时刷新

    private Timer mTimerForError = null; // token 刷新失败后延时重试的 timer
    private Timer mTimerForDDSInit = null;//dds未初始化的轮询

    /**
     * Counts retries since the last reset and drives both the give-up check and the backoff delay.
     */
    private int retryCount = 0;
    /**
     * Running count of 4xx refresh errors since the last reset. Other errors in between do not
     * clear it.
     */
    private int limitCount = 0;
    private long lastRefreshTime = -1;   // 最近记录 refresh token 的时间
    /**
     * Holds the Calls started by requestToken and refreshToken. Entries leave the list only in
     * clearTasks, which cancels them. Access is synchronized on the list because Timer threads add
     * to it as well.
     */
    private ArrayList<Call> requestTasks = new ArrayList<>();

    private AccessTokenManager() {
    }

    public static AccessTokenManager getInstance(Context context) {
        mContext = context;
        return mInstance;
    }

    /**
     * 开始进行获取认证，简单令牌
     *
     * @param productId
     * @param deviceSsn
     * @param productKey
     * @param listener
     */
    public synchronized void start(String productId, String deviceSsn, String productKey, TokenListener listener) {
        // Cancelling earlier work first keeps an old refresh loop or pending request from running
        // alongside the new token request.
        clearTasks();

        requestToken(productId, deviceSsn, productKey,listener);
    }

    /**
     * 停止刷新认证逻辑, 目前包括, 清除上次刷新任务, 刷新认证定时器, 获取认证报错的定时器, dds初始化等待定时器
     */
    public void clearTasks() {
        stopRefreshTokenTimer();

        throwRefreshRetry();

        recyclerTimerForDDSInit();
        // 停止未完成的任务
        synchronized (requestTasks) {
            for (Call task : requestTasks) {
                task.cancel();
            }

            // Emptied after cancelling, so the list tracks only Calls from the next round.
            requestTasks.clear();
        }

    }

    /**
     * 重置刷新次数
     */
    private void resetRetryCount() {
        AILog.i(TAG,"reset retryCount");
        retryCount = 0;
        limitCount = 0;

    }

    /**
     * 向oauth申请token
     */
    private void requestToken(final String productId,
                              final String deviceSsn,
                              final String productKey,
                              final TokenListener tokenListener) {
        // On success the steps run in this order: push the token to DDS, store the success time
        // and lifetime, tell the caller, start the periodic check, then reset retry state. On
        // error, every timer and pending Call is cleared before the caller hears of it, so no
        // check loop keeps running.
        Call call = AuthorizationManager.getInstance().requestToken(productId, deviceSsn, productKey, new TokenListener() {
            @Override
            public void onSuccess(final TokenResult result) {
                AILog.d(TAG, "requestToken :: expirein = " + result.getExpire() + " :: date = " + new Date(result.getExpire()));
                updateAccessToken(result);

                updateLastRefreshTime(result);// 设置本次刷新成功的时间为上次刷新成功的时间
                AILog.i(TAG, "request token success; lastRefreshTime = " + lastRefreshTime);

                tokenListener.onSuccess(result);

                // 开启定时请求过程
                startRefreshTokenTimer();

                // 重置请求相关值
                throwRefreshRetry();

                AILog.i(TAG,"request token success end");
            }

            @Override
            public void onError(int errorId, String error) {
                AILog.i(TAG, "request token error : " + error);
                clearTasks();

                tokenListener.onError(errorId, error);

                AILog.i(TAG,"request token error : end");

            }
        });
        // Tracked so that a later clearTasks can cancel the request while it is in flight.
        synchronized (requestTasks) {
            requestTasks.add(call);
        }
    }

    /**
     * 初始化或者checkRefreshToken调用后刷新
     */
    public synchronized void refreshForInit() {
        AILog.d(TAG,"refreshForInit");

        // Clearing first also stops the periodic timer, so the startRefreshTokenTimer call below
        // creates a new one whose first check comes one CHECK_TIME later.
        clearTasks();

        refreshToken();

        startRefreshTokenTimer();

    }

    /**
     * 开始定时检查是否需要重新获取 AT/RT
     * 每隔 CHECK_TIME 检查一次
     */
    private void startRefreshTokenTimer() {
        AILog.i(TAG, "startRefreshTokenTimer : " + (mTimerForRefresh == null));
        // Does nothing while a timer exists, so the many callers cannot stack several one-minute
        // checks.
        if (mTimerForRefresh == null) {
            mTimerForRefresh = new Timer();
            mTimerForRefresh.schedule(new TimerTask() {
                @Override
                public void run() {
                    // With forInit false, the call only returns inside the validity window;
                    // outside it, it calls refreshForInit.
                    checkRefreshToken(false);
                }
            }, CHECK_TIME, CHECK_TIME);
        }
    }


    /**
     * 刷新认证逻辑, 有两层定时器, mTimerForRefresh 用来检测刷新时间间隔,
     * mTimerForError 用来在 token 刷新失败时延时重试
     */
    private void refreshToken() {
        AILog.i(TAG, "refresh token");
        final AuthorizationManager authorizationManager = AuthorizationManager.getInstance();
        final String refreshToken = authorizationManager.getRefreshToken();
        // With no stored refresh token, nothing is sent and no retry is scheduled.
        if (TextUtils.isEmpty(refreshToken)) {
            AILog.w(TAG, "refresh token is null , please request token first!");
            return;
        }
        // Taken before the request, so the 30-day age check in the error path measures from when
        // this attempt began.
        final long currentRefreshTime = System.currentTimeMillis(); // 本次刷新开始的时间

        // 刷新认证逻辑
        Call call = authorizationManager.refreshToken(refreshToken, new TokenListener() {
            @Override
            public void onSuccess(final TokenResult result) {
                AILog.e(TAG, "refreshToken :: expirein = " + result.getExpire() + " :: date = " + new Date(result.getExpire()));
                updateAccessToken(result);

                updateLastRefreshTime(result);

                AILog.i(TAG, "refresh token success; lastRefreshTime = " + lastRefreshTime);

                // 重置请求相关值
                throwRefreshRetry();

                AILog.i(TAG,"refresh token success end");
            }

            @Override
            public void onError(final int errorId, final String error) {
                AILog.i(TAG, "refreshToken error : " + error);
                // All retries share one error Timer, which runs its tasks one at a time on its
                // single thread.
                if (mTimerForError == null) {
                    mTimerForError = new Timer();
                }

                mTimerForError.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Each retry attempt is reported as "token_refresh.retry" with the current
                        // count, but only while DDS is at init status 2.
                        if (DDS.getInstance().getInitStatus() == 2) {
                            DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.retry", retryCount + "", errorId + "", error);
                        }
                        // Three stop conditions are checked in order: retry count, accumulated 4xx
                        // errors, then refresh-token age. Each one stops and resets through
                        // throwRefreshRetry and publishes "token_refresh.fail" when DDS is at
                        // status 2.
                        if (retryCount >= MAXRETRYCOUNT) {
                            AILog.i(TAG, "drop refreshtoken timer with >> retryCount" + retryCount);
                            // 超过最大尝试次数，停止重试定时器
                            throwRefreshRetry();
                            if (DDS.getInstance().getInitStatus() == 2) {
                                DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.fail", "070623", errorId + "", error);

                            }
                        } else {
                            // 统计 4xx 错误的次数
                            if (errorId >= 400 && errorId < 500) {
                                limitCount++;
                            }

                            // 4xx 错误累计达到 15 次
                            if (limitCount >= 15 && (errorId >= 400 && errorId < 500)) {
                                AILog.i(TAG, "drop refreshtoken timer with >> limitCount" + limitCount);
                                // 停止重试定时器
                                throwRefreshRetry();
                                if (DDS.getInstance().getInitStatus() == 2) {
                                    DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.fail", "070623", errorId + "", error);
                                }
                                return;
                            } else {
                                // This local hides the field and reads the stored success time;
                                // "-1" means none is stored and skips the age check. For example,
                                // a last success 31 days before this attempt gives a time above
                                // 2,592,000,000 ms and ends retrying.
                                long lastRefreshTime = Long.valueOf(PrefUtil.getString(mContext, K_REFRESH_TIME, "-1"));
                                long time = currentRefreshTime - lastRefreshTime;
                                AILog.d(TAG, "errorId => " + errorId + "; error => " + error
                                                + "; sp_last_refresh_time => " + lastRefreshTime + "; time_space => " + time);
                                if (lastRefreshTime != -1 && time >= VALID_REFRESHTOKE_TIME) {
                                    AILog.i(TAG, "drop refreshtoken timer with >> time"
                                                    + " (currentRefreshTime : sp_last_refresh_time : time_space) => "
                                                    + currentRefreshTime + " : " + lastRefreshTime + " : " + time);
                                    // 超过30天，认为 refresh token 已经过期无法使用
                                    // 停止重试定时器
                                    throwRefreshRetry();
                                    if (DDS.getInstance().getInitStatus() == 2) {
                                        DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.fail", "070623", errorId + "", error);
                                    }
                                    return;
                                }
                            }
                            // 继续重试刷新
                            retryCount++;
                            // When DDS is not at status 2, checkDDSInit clears all tasks, so
                            // retrying stops until refreshForInit or start runs again.
                            if (checkDDSInit()) {
                                refreshToken();
                            }
                        }
                    }
                }, retryCount * retryCount * retryCount + 3000);
                AILog.i(TAG, "start refreshtoken timer with >> " + errorId + " : " + error);
            }
        });

        synchronized (requestTasks) {
            requestTasks.add(call);
        }
    }

    /**
     * 停止刷新定时
     */
    private void throwRefreshRetry() {
        AILog.d(TAG, "dropRefreshRetry");
        // Called after a success, to zero the counters for the next run of failures, and when
        // retrying is given up.
        recycleRefreshErrorTimer();
        resetRetryCount();
    }

    /**
     * 把最新 access token 同步到 DDS,
     * DDS 未初始化完成时延时重试
     *
     * @param tokenResult 包含新的refresh_token和access_token
     */
    private synchronized void updateAccessToken(final TokenResult tokenResult) {
        // An empty result restarts the cycle through refreshForInit. The nested call re-enters the
        // same lock, since both methods synchronize on this instance.
        if (tokenResult == null || TextUtils.isEmpty(tokenResult.getAccessToken())) {
            AILog.e(TAG, "unknown error, will do refresh for reset");
            clearTasks();

            refreshForInit();
            return;
        }
        String accessToken = tokenResult.getAccessToken();

        // 判断是否启动services，
        if (checkDDSInit()) {
            recyclerTimerForDDSInit();
            // 更新 access token,启动刷新的循环
            DDS.getInstance().getAgent().getBusClient().call("/local_auth/update_access_token", accessToken);
            AILog.i(TAG, "accessToken is " + (TextUtils.isEmpty(AuthorizationManager.getInstance().getAccessToken()) ? "empty" : "set"));
            AILog.i(TAG, "REFRESHTOKEN is " + (TextUtils.isEmpty(AuthorizationManager.getInstance().getRefreshToken()) ? "empty" : "set"));
            startRefreshTokenTimer();
            // 发布刷新完成事件通知
            DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.finish");
            AILog.i(TAG, "update AccessToken success end");
        } else {
            // checkDDSInit has already run clearTasks, which cancelled and nulled the DDS-init
            // timer, so startTimerForDDSInit builds a fresh one. The task calls this method again
            // after 200 ms, so it keeps polling until DDS is ready.
            AILog.d(TAG,"create timerTask_updateToken");
            timerTask_updateToken = new TimerTask() {
                @Override
                public void run() {
                    AILog.d(TAG,"mTimerForDDSInit schedule updateAccessToken");
                    updateAccessToken(tokenResult);
                }
            };
            startTimerForDDSInit(timerTask_updateToken);
        }
    }

    /**
     * Each task runs once after 200 ms; polling continues only because each task schedules a new
     * one through the method it calls.
     */
    private void startTimerForDDSInit(TimerTask task) {
        if (mTimerForDDSInit == null) {
            mTimerForDDSInit = new Timer();
        }
        mTimerForDDSInit.schedule(task, 200);
    }

    /**
     * 停止定时刷新任务
     */
    private void stopRefreshTokenTimer() {
        AILog.i(TAG, "stopRefreshTokenTimer : " + (mTimerForRefresh == null));
        // Nulling after cancel matters because a cancelled java.util.Timer throws
        // IllegalStateException on schedule, and the start methods build a new Timer only when the
        // field is null.
        if (mTimerForRefresh != null) {
            try {
                mTimerForRefresh.cancel();
            } catch (Exception e) {
            }
            mTimerForRefresh = null;
        }
    }

    /**
     * 停止等待 DDS 初始化的定时器
     */
    private void recyclerTimerForDDSInit() {
        AILog.i(TAG, "recyclerTimerForDDSInit : " + (mTimerForDDSInit == null));
        if (mTimerForDDSInit != null) {
            try {
                mTimerForDDSInit.cancel();
            } catch (Exception e) {
            }
            mTimerForDDSInit = null;
        }
    }

    /**
     * 停止刷新错误定时器任务
     */
    private void recycleRefreshErrorTimer() {
        AILog.i(TAG, "mTimerForRefreshToken : " + (mTimerForError == null));
        if (mTimerForError != null) {
            try {
                mTimerForError.cancel();
            } catch (Exception e) {
            }
            mTimerForError = null;
        }
    }

    /**
     * 判断dds是否初始化
     *
     * @return DDS 是否已完全初始化
     */
    private boolean checkDDSInit() {
        // Status 2 is the only one treated as ready. Any other status also runs clearTasks as a
        // side effect, cancelling every timer and pending Call before returning false.
        if (DDS.getInstance().getInitStatus() != 2) {
            clearTasks();
            AILog.w(TAG, "DDS is not init complete full");
            return false;
        } else {
            return true;
        }
    }


    /**
     * 记录下成功更新token的时刻
     * @param result
     */
    private void updateLastRefreshTime(TokenResult result){
        // The field is set even if the storage writes below fail. The lifetime is stored as
        // getExpire() × 1000, so 7200 becomes "7200000", and checkRefreshToken reads it back as a
        // millisecond interval.
        lastRefreshTime = System.currentTimeMillis();
        try {
            AILog.d(TAG, "updateLastRefreshTime => " + lastRefreshTime + ", K_EXPIRE_TIME => " + result.getExpire() * 1000L);
            PrefUtil.setString(mContext, K_EXPIRE_TIME, (result.getExpire() * 1000L) + "");
            PrefUtil.setString(mContext, K_REFRESH_TIME, lastRefreshTime + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否需要刷新token
     * @param forInit 是否用于初始化, 如果用于初始化且 token 仍有效, 则通知刷新完成
     * @return 是否进行了刷新
     */
    public synchronized boolean checkRefreshToken(boolean forInit) {
        // When its context is gone, OAuthSdk is set up again from the client id saved under
        // "auth_type_cliendId", before any token call needs it.
        if(OAuthSdk.getContext() == null){ // 被回收了，重新初始化化
            String clientId = PrefUtil.getString(mContext, "auth_type_cliendId","");
            OAuthSdk.initialize(mContext,clientId, "dds");
        }
        // Both values come from storage, so the decision uses whatever updateLastRefreshTime last
        // saved rather than the in-memory field.
        lastRefreshTime = Long.valueOf(PrefUtil.getString(mContext, K_REFRESH_TIME, "-1"));
        long expireTime = Long.valueOf(PrefUtil.getString(mContext, K_EXPIRE_TIME, "-1"));

        // A missing value, read as the default "-1", forces a refresh.
        if (lastRefreshTime == -1 || expireTime == -1) {
            AILog.e(TAG, "refresh anyway !!! " + "checkTokenForRefresh lastRefreshTime = " + lastRefreshTime + " --- expireTime = " + expireTime);
            refreshForInit();
            return true;
        }

        long t = System.currentTimeMillis() - lastRefreshTime;
        AILog.d(TAG, "checkTokenForRefresh: System.currentTimeMillis() => " + System.currentTimeMillis()
                + " lastRefreshTime =" + lastRefreshTime
                + "; t = " + t + "; CHECK_TIME = " + CHECK_TIME
                + "; expireTime = " + expireTime
                + "; expireTime - PRE_REFRESH_TIME = " + (expireTime / 2));


        // 距离上次刷新的时间未超过有效期的一半时无需刷新
        if (t > 0 && t < (expireTime / 2)) {
            // For init with a token that is still valid, "token_refresh.finish" is published even
            // though no refresh runs; if DDS is not ready, this waits for the 200 ms poll.
            if (forInit) {
                AILog.d(TAG,"checkRefreshToken startRefreshTokenTimer for init");
                startRefreshTokenTimer();
                if (checkDDSInit()) {
                    AILog.d(TAG,"do publish token_refresh.finish");
                    DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.finish");
                    recyclerTimerForDDSInit();
                } else {
                    AILog.d(TAG,"create timerTask_ddsinit");
                    timerTask_ddsinit = new TimerTask() {
                        @Override
                        public void run() {
                            AILog.d(TAG,"mTimerForDDSInit schedule publish token_refresh.finish");
                            if (checkDDSInit()){
                                startRefreshTokenTimer();
                                AILog.d(TAG,"do publish token_refresh.finish");
                                DDS.getInstance().getAgent().getBusClient().publishSticky("token_refresh.finish");
                                recyclerTimerForDDSInit();
                            }else {
                                // Calling checkRefreshToken(true) again rereads storage, so a
                                // token that stopped being valid during the wait is refreshed
                                // instead of announced.
                                checkRefreshToken(true);
                                AILog.d(TAG,"will back to publish token_refresh.finish after 200ms");
                            }
                        }
                    };
                    startTimerForDDSInit(timerTask_ddsinit);
                }
                // Returns false because no refresh was started, even though the finish event may
                // follow later.
                return false;
            }else {
                AILog.d(TAG,"checkRefreshToken throw");
                return false;
            }
        } else {
            AILog.d(TAG,"checkTokenForRefresh call refreshForInit");
            refreshForInit();
            return true;
        }
    }

}
