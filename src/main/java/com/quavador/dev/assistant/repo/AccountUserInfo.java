/*
 * Wraps a one-shot query for the current user in a LiveData. The query starts the first time the
 * LiveData gains an active observer, and its result is posted to observers; null is posted on
 * error.
 */
package com.quavador.dev.assistant.repo;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.user.UserInfo;
import ai.dui.xiaoting.pbsv.auth.user.UserInfoCallback;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class AccountUserInfo {


    public static LiveData<UserInfo> fetchUserInfo() {

        return new LiveData<UserInfo>() {
            private AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // compareAndSet lets only the first onActive start the query, so later
                // reactivations keep the posted value instead of querying again.
                if (started.compareAndSet(false, true)) {
                    int userId = Api.get().getAuthManager().getCurrUserId();
                    Api.get().getUserManager().queryUser(userId,
                            new UserInfoCallback() {
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    // postValue works from any thread, so the callback can deliver
                                    // from whichever thread the user manager uses.
                                    postValue(userInfo);
                                }

                                @Override
                                public void onError(String s, String s1) {
                                    // Observers see null when the query fails, so they must treat
                                    // null as an error rather than as an empty user.
                                    postValue(null);
                                }
                            });
                }
            }
        };
    }


}
