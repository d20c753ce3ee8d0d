/*
 * Takes the callback Uri that the music app sends back to this app, routes it to QqMusicHelper and
 * closes at once. onCreate reads the intent's data Uri, and parseData keeps it only if scheme and
 * authority match QqMusicHelper.QQ_RESULT_CALLBACK. A "cmd=verify" Uri is handed to verifyReturn;
 * any other matching Uri has its "qmlogin" parameter passed to loginReturn.
 */
package ai.dui.app.musicbiz.resource.qq;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 接收QQ返回的数据
 */
public class MusicResultActivity extends AppCompatActivity {
    private static final String TAG = "MusicResultActivity";

    /**
     * Query parameter names and the verify command value read from the callback Uri.
     */
    private static final String CMD = "cmd";
    private static final String CMD_VERIFY = "verify";
    private static final String LOGIN = "qmlogin";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            Uri data = getIntent().getData();
            parseData(data);
        }
        // finish runs whatever the Uri held, including a missing or foreign one, so the activity
        // never stays on screen.
        finish();
    }

    /**
     * 解析数据
     * @param data 混合在一起的数据
     */
    private void parseData(Uri data) {
        if (data == null) {
            return;
        }

        Log.d(TAG, "QQ return data: " + data);
        String host = data.getScheme() + "://" + data.getAuthority();
        if (!QqMusicHelper.QQ_RESULT_CALLBACK.equals(host)) {
            Log.d(TAG, "host: " + host);
            return;
        }

        String cmd = data.getQueryParameter(CMD);
        if (CMD_VERIFY.equals(cmd)) {
            // 获取验证结果
            String resultStr = data.getQueryParameter("ret");
            // A verify callback without a "ret" value stops here, and verifyReturn is not called.
            if (TextUtils.isEmpty(resultStr)) {
                return;
            }

            int result = Integer.valueOf(resultStr);	// -2为用户取消，-1为验证失败
            Log.d(TAG, "verify ret: " + result);

            // The two toasts only cover the failure codes named above. verifyReturn below is still
            // called for every parsed result, including those two.
            if (-1 == result) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else if (-2 == result) {
                Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
            }

            // 通知验证结果
            QqMusicHelper.get(MusicResultActivity.this).verifyReturn(result);
            // Returning here keeps a verify callback from also being treated as a login callback.
            return;
        }

        // 获取登录结果
        String login = data.getQueryParameter(LOGIN);
        // A Uri with no "qmlogin" parameter passes null, since getQueryParameter returns null for
        // an absent key.
        QqMusicHelper.get(MusicResultActivity.this).loginReturn(login);
    }
}
