/*
 * Boots a local kernel and a message agent, runs a local DNS helper, and tracks init and auth
 * state from bus messages behind one process-wide instance. init builds an InitTask on the calling
 * thread; its constructor fills the config and creates the agent, bootloader and updater. The
 * task's run() then executes on the DDSWorker thread, where it waits out a recent exit,
 * initializes the kernel, subscribes to bus topics, starts the agent and blocks on a latch until a
 * ready message or a timeout. Queries and commands go through the agent's BusClient and throw
 * while init status is NONE. release posts a ShutdownTask to the same worker, so shutdown runs
 * after any pending init; releaseSync stops everything on the caller thread.
 */
package com.quavador.dui.dds;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.log.LogSettings;
import com.quavador.bootloader.ServiceRegistry;
import com.quavador.ddsdns;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.agent.Agent;
import com.quavador.dui.dds.agent.MessageObserver;
import com.quavador.dui.dds.auth.AccessTokenManager;
import com.quavador.dui.dds.exceptions.DDSNotInitCompleteException;
import com.quavador.dui.dds.update.DDSUpdater;
import com.quavador.dui.dds.utils.AuthUtil;
import com.quavador.dui.dds.utils.FileUtils;
import com.quavador.libbase.JsonHelper;
import com.quavador.libbase.debug.DebugBean;
import com.quavador.libbase.server.pcmserver.PcmServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable state here is written from caller threads, from the DDSWorker thread and from agent
 * message callbacks.
 */
public class DDS {
    //初始化
    public static final int INIT_COMPLETE_NONE = 0;
    /**
     * Set when "sys.hybrid.missing" arrives; FULL is set on "sys.kernel.ready". isInitComplete and
     * checkInitialized accept both.
     */
    public static final int INIT_COMPLETE_NOT_FULL = 1;
    public static final int INIT_COMPLETE_FULL = 2;

    /**
     * Auth state reaches FULL only after two success-type events, counted across
     * "local_auth.finish" (for one auth type) and "token_refresh.finish".
     */
    public static final int AUTH_COMPLETE_NONE = 0;
    public static final int AUTH_COMPLETE_NOT_FULL = 1;
    public static final int AUTH_COMPLETE_FULL = 2;

    //dds错误码
    public static final int ERROR_EXTRACT_DDS_BIN = 1;
    /**
     * Codes are 1-based because InitTask reports a nonzero kernel result r with errorMessages[r -
     * 1]. Code 2 therefore picks the second message, so the message list must keep this order.
     */
    public static final int ERROR_LASA_EXECUTE_FAILED = 2;
    public static final int ERROR_KERNEL_READY_TIMEOUT = 3;
    public static final int ERROR_NO_SPACE_LEFT = 4;

    /**
     * Address handed to ddsdns.start on the startup thread.
     */
    public static final String DNS_SERVER = "127.0.0.1:5353";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile DDS instance;
    /**
     * Indexed by error code minus one; see the ERROR_ constants.
     */
    private String[] errorMessages = {
            "解压dds.bin失败",
            "内核执行出错",
            "系统启动超时",
            "存储空间不足"
    };

    //等待内核初始化完毕的超时（秒）
    private static int initTimeout = 60;
    /**
     * Counted down by the first "sys.kernel.ready" or "sys.hybrid.missing" message. InitTask.run
     * waits on it for up to initTimeout seconds, then replaces it after a successful init so the
     * next init waits again.
     */
    private CountDownLatch initLatch;
    /**
     * Read through getInitStatus, which maps any value outside the three constants to NONE.
     */
    private int initStatus = INIT_COMPLETE_NONE;

    //授权状态
    private int authState = AUTH_COMPLETE_NONE;
    //初始化是否失败
    private boolean initFailed;

    private Agent agent;
    private DDSUpdater updater;
    private DDSBootloader kernel;

    private Context context;
    /**
     * 1 after init, 0 after release. It guards against a second init while running and a second
     * release while stopped.
     */
    private int runState;
    /**
     * Copied into the config as LOG_LEVEL and replaced by setDebugMode.
     */
    private int logLevel = 4;

    public static String BUS_SERVER_ADDR = "127.0.0.1:50001";
    /**
     * Set in init and used only for the STARTUP.COST log when the kernel reports ready.
     */
    private long startTime;

    private HandlerThread workerThread;
    /**
     * InitTask and ShutdownTask run one at a time in post order on this handler. A ShutdownTask
     * posted during init therefore waits until InitTask.run returns, which can take up to
     * initTimeout seconds.
     */
    private Handler workerHandler;

    //构造方法
    private DDS() {
        //初始化一些成员变量
        runState = 0;
        // One count: any single ready or hybrid-missing message releases the waiting init.
        initLatch = new CountDownLatch(1);
        initFailed = false;
        startTime = 0;
        workerThread = new HandlerThread("DDSWorker");
        workerThread.start();
        // The thread is started first because getLooper blocks until the thread has created its
        // looper.
        workerHandler = new Handler(workerThread.getLooper());
    }

    //获得DDS的实例
    public synchronized static DDS getInstance() {
        if (instance == null) {
            synchronized (DDS.class) {
                if (instance == null) {
                    instance = new DDS();
                }
            }
        }
        return instance;
    }

    //=========================public init/release interfaces=================================

    /**
     * 初始化
     *
     * @param context         context
     * @param spinConfig      配置
     * @param initListener    初始化监听器
     * @param ddsAuthListener 授权监听器
     */
    public synchronized void init(final Context context, DDSConfig spinConfig,
                                  DDSInitListener initListener, DDSAuthListener ddsAuthListener) {
        // startTime and context are updated even when the runState check below rejects this call.
        AILog.i("DDS", "====> init. Version: " + getVersionName());
        this.startTime = System.currentTimeMillis();
        this.context = context;
        if (runState == 1) {
            AILog.e("DDS", "already running, ignore.");
            return;
        }
        // The InitTask constructor runs here on the caller thread. A config error, such as a
        // device name with Chinese characters, throws out of init before runState is set to 1.
        workerHandler.post(new InitTask(context.getApplicationContext(), spinConfig,
                initListener, ddsAuthListener));
        this.runState = 1;
        // release and releaseSync call ddsdns.stop and then join this thread, for up to 500 ms and
        // 2 s respectively.
        startupThread = new Thread() {
            @Override
            public void run() {
                AILog.i("DDS", "ddsdns start before");
                int dnsret = ddsdns.start(DNS_SERVER);
                AILog.i("DDS", "ddsdns start ret : " + dnsret);
            }
        };
        startupThread.start();

    }

    /**
     * 提供非阻塞式释放资源
     */
    public synchronized void release() {
        // Non-blocking: the agent and kernel stop later on the worker thread, and only the DNS
        // helper is stopped here.
        AILog.i("DDS", "=====> release");
        if (runState == 0) {
            AILog.e("DDS", "already release, ignore.");
            return;
        }
        runState = 0;
        // ShutdownTask captures agent and kernel when it is created here. It stops these objects
        // even if a later init has replaced the fields by the time it runs.
        workerHandler.post(new ShutdownTask());
        AILog.d("DDS", "ddsdns stop before");
        int dnsret = ddsdns.stop();
        AILog.i("DDS", "ddsdns stop ret : " + dnsret);
        try {
            // The join is bounded, so release returns within about 500 ms even if the startup
            // thread is still running.
            startupThread.join(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AILog.i("DDS", "=====> release end");
    }

    /**
     * 提供阻塞式释放资源
     */
    public synchronized void releaseSync() {
        // Unlike release, nothing is posted to the worker. Services, agent and kernel are stopped
        // on the calling thread, and the method then polls the exit flag.
        AILog.i("DDS", "=====> release sync");
        if (runState == 0) {
            AILog.e("DDS", "already release, ignore.");
            return;
        }
        runState = 0;

        AILog.d("DDS", "ddsdns stop before");
        int dnsret = ddsdns.stop();
        AILog.i("DDS", "ddsdns stop ret : " + dnsret);
        try {
            startupThread.join(2 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AILog.i("DDS", "=====> ddsdns stop sync end");

        ServiceRegistry.getInstance().release();
        PcmServer.getInstance().release();
        // Can block for about 5 s; see waitForExit.
        waitForExit();
    }

    public Agent getAgent() {
        return agent;
    }

    /**
     * Throws while init status is NONE; NOT_FULL is enough.
     */
    public DDSUpdater getUpdater() throws DDSNotInitCompleteException {
        checkInitialized();
        return updater;
    }


    /**
     * Only publishes the request. The outcome arrives later as "local_auth.finish" and is handled
     * by the observer in InitTask.
     */
    public void doAuth() throws DDSNotInitCompleteException {
        checkInitialized();
        BusClient busClient = getBusClient2();
        if (busClient != null) {
            busClient.publish("local_auth.start");
        } else {
            AILog.e("DDS", "BusClent is null when call doAuth!");
        }
    }

    /**
     * 获取设备名字
     *
     * @return 设备名字，获取失败时返回空字符串
     * @throws DDSNotInitCompleteException
     */
    public String getDeviceName() throws DDSNotInitCompleteException {
        checkInitialized();
        BusClient busClient = getBusClient2();
        if (busClient != null) {
            // The RPC reply is raw bytes and is decoded with the platform default charset.
            BusClient.RPCResult result = busClient.call("/local_auth/device/name");
            if (result != null && result.retval != null) {
                return new String(result.retval);
            }
        } else {
            AILog.e("DDS", "BusClent is null when call getDeviceName!");
        }
        // Returned when there is no agent or bus client, or when the RPC gives no result or no
        // bytes.
        return "";
    }

    private BusClient getBusClient2() {
        // Null before the first init has built an Agent.
        return getAgent() != null ? getAgent().getBusClient() : null;
    }


    /**
     * 是否授权成功
     *
     * @return true if successful
     */
    public boolean isAuthSuccess() throws DDSNotInitCompleteException {
        checkInitialized();
        BusClient busClient = getBusClient2();
        if (busClient != null) {
            BusClient.RPCResult result = busClient.call("/local_auth/check_profile_valid");
            if (result != null && result.retval != null) {
                // True only when the reply decodes to exactly "true"; any other text or a missing
                // reply gives false.
                return TextUtils.equals("true", new String(result.retval));
            }
        } else {
            AILog.e("DDS", "BusClent is null when call isAuthSuccess!");
        }
        return false;
    }

    /**
     * 是否已经初始化完毕
     *
     * @return true if init complete
     * @deprecated replace by {@link #getInitStatus()}
     */
    @Deprecated
    public boolean isInitComplete() {
        // Counts NOT_FULL as complete, so true does not mean the kernel sent its full ready
        // message.
        return initStatus == INIT_COMPLETE_FULL || initStatus == INIT_COMPLETE_NOT_FULL;
    }

    /**
     * 获取初始化状态
     *
     * @return 初始化状态
     */
    public int getInitStatus() {
        // Normalizes initStatus; an unexpected value reads as NONE.
        switch (initStatus) {
            case INIT_COMPLETE_FULL:
                return INIT_COMPLETE_FULL;
            case INIT_COMPLETE_NONE:
                return INIT_COMPLETE_NONE;
            case INIT_COMPLETE_NOT_FULL:
                return INIT_COMPLETE_NOT_FULL;
            default:
                return INIT_COMPLETE_NONE;
        }
    }

    /**
     * 设置打印日志等级
     *
     * @param logLevel 日志等级，需大于0
     */
    public boolean setDebugMode(int logLevel) {
        // A level of 0 or less is rejected before anything is changed.
        if (logLevel <= 0) {
            return false;
        }
        this.logLevel = logLevel;
        AILog.setLogLevel(logLevel);
        BusClient.DEFAULT_LOGLEVEL = logLevel;
        LogSettings.configure(
                true,
                true,
                3,
                null
        );
        BusClient busClient = getBusClient2();
        // The local log settings above are applied whether or not a bus client exists. A false
        // return only means the level was not broadcast over the bus.
        if (null != busClient) {
            busClient.publish("bus.event", "log_level", String.valueOf(logLevel));
            return true;
        }
        return false;
    }

    /**
     * Only NONE fails, so a partially initialized system passes.
     */
    private void checkInitialized() throws DDSNotInitCompleteException {
        if (getInitStatus() == INIT_COMPLETE_NONE)
            throw new DDSNotInitCompleteException();
    }

    /**
     * Handles "dds.debug" payloads. Type 0 applies a new log level through setDebugMode. Type 1
     * republishes the whole JSON as sticky "dump" events: once under "all" if the node list
     * contains it, otherwise once per listed node, so nodes ["a","b"] give two publishes.
     */
    private void handleDebugMessage(String data) {
        AILog.e("DDS", "debug date is -> " + data);
        DebugBean debugBean = (DebugBean) JsonHelper.getInstance().fromJson(data, DebugBean.class);
        // An unparsable payload ends here with no action.
        if (debugBean == null) return;
        AILog.e("DDS", "debugBean is -> " + debugBean.toString());
        switch (debugBean.getType()) {
            case 0:
                int lever = debugBean.getLogLevel().getLevel();
                setDebugMode(lever);
                break;
            case 1:

                List<String> node = debugBean.getDump().getNode();
                BusClient busClient = getBusClient2();
                if (null == busClient) {
                    return;
                }
                if (node.contains("all")) {
                    busClient.publishSticky("bus.event", "dump", "all", data);
                } else {
                    for (String module : debugBean.getDump().getNode()) {
                        busClient.publishSticky("bus.event", "dump", module, data);
                    }
                }
                break;
            default:
                break;
        }
    }

    //=========================private init/release interfaces================================

    private void waitForExit() {
        // Resets init state and stops agent and kernel, then polls the exit flag file until it
        // contains "@". The limit is 250 tries with 20 ms sleeps, so about 5 s at most.
        initStatus = INIT_COMPLETE_NONE;
        initFailed = false;
        agent.stop();
        kernel.stop();
        int i = 0;
        while (i++ < 250) {
            try {
                String content = FileUtils.readFile(context.getFilesDir().toString()
                        + "/dds/exit_flag");
                if (content.contains("@")) {
                    AILog.w("DDS", "@released");
                    break;
                }
                try {
                    //noinspection BusyWait
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AILog.w("DDS", "@releasing");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AILog.w("DDS", "dds shutdown");
    }

    //初始化完成后写入当前时间戳，再次初始化时据此判断是否需要等待dds完全退出
    private void writeExitFlag(String flagFile) {
        try {
            // Writes epoch milliseconds. InitTask.run reads this value on the next init to decide
            // whether to pause; any non-digit content, such as the "@" that waitForExit looks for,
            // fails its digit check and skips the pause.
            FileUtils.writeFile(String.valueOf(System.currentTimeMillis()), flagFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getVersionName() {
        return "1.2.3.1";
    }

    /**
     * Assigned in init and joined by both release paths.
     */
    private Thread startupThread;

    private class ShutdownTask implements Runnable {
        /**
         * Field initializers run when the task is constructed on the releasing thread, not when it
         * runs on the worker.
         */
        private final Agent agentToStop = agent;
        private final DDSBootloader kernelToStop = kernel;

        @Override
        public void run() {
            // Status is cleared first, so checkInitialized fails while the services and kernel are
            // stopping.
            initStatus = INIT_COMPLETE_NONE;
            ServiceRegistry.getInstance().release();
            PcmServer.getInstance().release();
            initFailed = false;
            agentToStop.stop();
            kernelToStop.stop();
            AILog.w("DDS", "dds shutdown");
        }
    }

    /**
     * Constructor work (config, object creation) runs on the init caller thread, and run() runs
     * later on the DDSWorker thread.
     */
    private class InitTask implements Runnable {
        private DDSInitListener initListener;
        private DDSAuthListener authListener;

        private String filesDir;

        /**
         * Draws a port in 50000–59999 and tries again, recursively, until isPortFree succeeds.
         */
        private int pickFreePort() {
            int port = 50000 + new Random().nextInt(10000);
            if (isPortFree(port)) {
                AILog.d("DDS", "端口生成成功");
                return port;
            } else {
                AILog.d("DDS", "端口被占用--正在尝试重新生成端口");
                return pickFreePort();
            }
        }

        /**
         * A port counts as free if a loopback bind succeeds. The socket is closed in finally on
         * both paths, so the check itself holds no port.
         */
        private boolean isPortFree(int port) {
            ServerSocket socket = null;
            try {
                socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress("127.0.0.1", port));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                AILog.d("DDS", "=====finall");
                if (socket != null) {
                    try {
                        AILog.d("DDS", "=====socket关闭");
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /*判断字符串是否包含中文*/
        private boolean containsChinese(String str) {
            // Matches the common CJK ideograph range U+4E00 to U+9FA5; a single such character is
            // enough.
            String regex = "[\u4e00-\u9fa5]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(str);
            if (m.find()) {
                return true;
            }
            return false;
        }


        private void applyConfig(DDSConfig config) {
            // When AUTH_TYPE is "none", a fixed ACCESS_TOKEN value is put into the config.
            if (TextUtils.equals("none", config.getConfig("AUTH_TYPE"))) {
                config.addConfig("ACCESS_TOKEN", "geComesHere");
            }
            config.addConfig("LOG_LEVEL", logLevel);
            config.addConfig("AUTH_SIGNATURE", AuthUtil.getKeyHash(context));
            String packName = context.getPackageName() + ":" + AuthUtil.getKeyHash(context);
            // S_CODE joins package name and signing key hash, e.g. "pkg:hash".
            config.addConfig("S_CODE", packName);

            String deviceId = config.getConfig("DEVICE_ID");
            String deviceName = config.getConfig("DEVICE_NAME");
            if (!TextUtils.isEmpty(deviceName) && containsChinese(deviceName)) {
                throw new RuntimeException("deviceName is " + deviceName + ", can not contains chinese!");
            }
            String apiKey = config.getConfig("API_KEY");
            // Only the named demo package combined with the placeholder API key passes false as
            // the last argument; every other app passes true.
            if (context.getPackageName().equals("com.quavador.dui.dds.demo") && apiKey != null && apiKey.equals("YOUR_DEMO_API_KEY")) {
                config.addConfig("DEVICE_INFO", AuthUtil.getDeviceData(context, deviceId, deviceName, false));
            } else {
                config.addConfig("DEVICE_INFO", AuthUtil.getDeviceData(context, deviceId, deviceName, true));
            }

            String isUsed = config.getConfig("ENABLE_DYNAMIC_PORT");
            if (TextUtils.equals("true", isUsed)) {
                // Runs only when ENABLE_DYNAMIC_PORT is exactly "true"; otherwise the current
                // static address is reused.
                int dynamicPort = pickFreePort();
                BUS_SERVER_ADDR = "127.0.0.1:" + dynamicPort;
            }
            config.addConfig("LBRIDGE_ADDR", BUS_SERVER_ADDR);


            if (config.containsConfig("INIT_TIMEOUT")) {
                // Parsed with Integer.valueOf, so a non-numeric value throws from init. The value
                // is static and carries over to later inits.
                initTimeout = Integer.valueOf(config.getConfig("INIT_TIMEOUT"));
            }

            AILog.i("DDS", "BUS_SERVER_ADDR is " + BUS_SERVER_ADDR);
            AILog.i("DDS", "config->" + config.toString());
        }

        public InitTask(Context context, DDSConfig config, DDSInitListener initListener
                , DDSAuthListener authListener) {
            this.initListener = initListener;
            this.authListener = authListener;

            // Runs first so that Agent, ConfigStore, DDSBootloader and DDSUpdater all see the
            // completed config.
            applyConfig(config);

            agent = new Agent(context);
            ConfigStore.getInstance().setConfig(config);

            kernel = new DDSBootloader(context, config);
            updater = new DDSUpdater(context, config, agent);

            // Kept so run() can find dds/exit_flag off the caller thread.
            filesDir = context.getFilesDir().toString();
        }

        @Override
        public void run() {
            //判断上次初始化完成时间，若本次初始化间隔上次时间太短，则等待
            try {
                String time = FileUtils.readFile(filesDir + "/dds/exit_flag").replace("\n", "");
                AILog.d("DDS", "last init time, " + time);
                // Only a value of 10 or more digits counts as a timestamp. If the last ready was
                // 1200 ms ago (under 3000), the task sleeps once for 300 ms; 5000 ms ago gives no
                // wait.
                if (time.length() >= 10 && time.matches("^[0-9]*$")) {
                    long pastTime = System.currentTimeMillis() - Long.parseLong(time);
                    if (pastTime < 3000) {
                        try {
                            AILog.e("Did not completely exit,waiting! ");
                            //noinspection BusyWait
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                // A missing flag file means no earlier ready was recorded, so init goes straight
                // on.
                AILog.d("DDS", "first init.");
                e.printStackTrace();
            }

            //step 1
            int result = kernel.initialize();
            if (result != 0) {
                // After a kernel error the task still subscribes, starts the agent and waits on
                // the latch. initFailed then makes it call release at the end.
                initListener.onError(result, errorMessages[result - 1]);
                initFailed = true;
            }

            //step 2
            agent.subscribe(
                    new String[]{"sys.hybrid.missing", "sys.kernel.ready",
                            "local_auth.finish", "sys.token.invalid", "token_refresh.finish",
                            "dds.debug"}
                    , new MessageObserver() {

                        @Override
                        public void onMessage(String topic, String data) {
                            // Runs for every subscribed topic. busClient is fetched per message
                            // and may be null.
                            AILog.d("DDS", "agent: " + topic);
                            BusClient busClient = getBusClient2();
                            if (topic.equals("sys.hybrid.missing")) {
                                if (busClient != null) {
                                    // The sticky copy is removed so the same message is not
                                    // delivered again later.
                                    busClient.removeSticky(topic);
                                }
                                initStatus = INIT_COMPLETE_NOT_FULL;
                                initLatch.countDown();
                                // initStatus == 2 is FULL, so this path reports false.
                                initListener.onInitComplete(initStatus == 2);

                            } else if (topic.equals("sys.kernel.ready")) {
                                AILog.d("DDS", "STARTUP.COST "
                                        + (System.currentTimeMillis() - startTime));
                                if (busClient != null) {
                                    busClient.removeSticky(topic);
                                }
                                initStatus = INIT_COMPLETE_FULL;
                                initLatch.countDown();
                                AILog.d("DDS", "sys.kernel.ready countdown latch");
                                initListener.onInitComplete(initStatus == 2);

                                // The exit flag timestamp is written only on a full ready, not on
                                // hybrid-missing.
                                writeExitFlag(filesDir + "/dds/exit_flag");

                            } else if (topic.equals("local_auth.finish")) {
                                // Without an auth listener the message is dropped and authState
                                // does not advance.
                                if (authListener == null) {
                                    return;
                                }
                                try {
                                    BusClient.RPCResult result;
                                    String authType;
                                    if (busClient != null) {
                                        result = busClient.call("/local_keys/auth_type", "get");
                                        authType = result.retval != null ? new String(result.retval) : "";
                                    } else {
                                        authType = "";
                                    }
                                    // A payload that is not valid JSON is only printed by the
                                    // catch below.
                                    JSONObject jsonObject = new JSONObject(data);
                                    String state = jsonObject.optString("state");
                                    if (TextUtils.equals(state, "success")) {
                                        // With "quavador_id", the first success only moves
                                        // authState to NOT_FULL, and the callback fires on a later
                                        // success. authState is shared with
                                        // "token_refresh.finish", so either event can be the first
                                        // step.
                                        if (TextUtils.equals(authType, "quavador_id")) {
                                            if (authState == AUTH_COMPLETE_NONE) {
                                                authState = AUTH_COMPLETE_NOT_FULL;
                                            } else {
                                                authState = AUTH_COMPLETE_FULL;
                                                authListener.onAuthSuccess();
                                            }
                                        } else {
                                            authListener.onAuthSuccess();
                                        }
                                    } else if (TextUtils.equals(state, "failed")) {
                                        String errorId = jsonObject.optString("errId");
                                        String errorInfo = jsonObject.optString("error");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("\n==================================================");
                                        builder.append("\n====================授权失败=======================");
                                        builder.append("\n=============apk 版本 -> ").append(AuthUtil.getBuildVariant(context));
                                        builder.append("\n============apk SHA256-> ").append(AuthUtil.getKeyHash(context));
                                        builder.append("\n============apk packageName -> ").append(context.getPackageName());
                                        builder.append("\n============errorId -> ").append(errorId);
                                        builder.append("\n============errorInfo -> ").append(errorInfo);
                                        builder.append("\n==================================================");
                                        AILog.e("DDS", builder.toString());
                                        // Called after the diagnostic block is logged, with errId
                                        // and error as found in the payload (empty if absent).
                                        authListener.onAuthFailed(errorId,errorInfo);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else if (topic.equals("sys.token.invalid")) {
                                AILog.e("DDS", "sys.token.invalid, will call refreshForInit");
                                // A token refresh is started before the listener check, so it runs
                                // even without an auth listener.
                                AccessTokenManager.getInstance(context).refreshForInit();
                                if (authListener == null) {
                                    AILog.e("DDS", "ddsAuthListener is null return");
                                    return;
                                }
                                authListener.onAuthFailed("070611", "access token is invalid");
                            } else if (topic.equals("token_refresh.finish")) {
                                // Advances authState even when authListener is null. Once FULL,
                                // further refresh messages change nothing and fire no callback.
                                if (authState == AUTH_COMPLETE_NONE) {
                                    authState = AUTH_COMPLETE_NOT_FULL;
                                } else if (authState == AUTH_COMPLETE_NOT_FULL) {
                                    authState = AUTH_COMPLETE_FULL;
                                    if (authListener != null) {
                                        authListener.onAuthSuccess();
                                    }
                                }
                            } else if (TextUtils.equals(topic, "dds.debug")) {
                                if (busClient != null) {
                                    busClient.removeSticky(topic);
                                }
                                handleDebugMessage(data);
                            }


                        }
                    }
            );
            // Started only after the subscriptions are registered.
            agent.start();

            //wait for init complete.
            try {
                // True if a ready message counted the latch down within initTimeout seconds.
                boolean complete = initLatch.await(initTimeout, TimeUnit.SECONDS);
                // Skipped when the kernel already failed, so each init reports at most one error.
                if (!complete && !initFailed) {
                    this.initListener.onError(ERROR_KERNEL_READY_TIMEOUT, "");
                    initFailed = true;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!initFailed) {
                // A fresh latch lets the next init block until its own ready message.
                initLatch = new CountDownLatch(1);
                AILog.w("DDS", "dds running");
            } else {
                // release runs here on the worker thread; the ShutdownTask it posts executes after
                // this run() returns.
                release();
            }
        }
    }
}
