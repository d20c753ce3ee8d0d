/*
 * Drives the boot sequence as a state machine over Status. getBootResult runs the bus-server
 * script and polls until a socket connects, and boot syncs the stored home paths and launches the
 * auth node. handleEvent then advances the state as nodes report join and exit: once every auth
 * node has joined, the duicore home and product file are checked, and either BOOTING launches the
 * Java and Lua nodes or the code enters BLOCKING. When every booted node has joined, the state
 * becomes RUNNING; a successful update stops all nodes and boots again once they have all exited.
 * The nodeRunning map, read by both NodeList instances, is the only record of which node names are
 * up.
 */
package com.quavador.bootloader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BusClient;
import com.quavador.lasa;
import com.quavador.libbase.config.PlayerConfig;
import com.quavador.libbase.config.ProductConfig;
import com.quavador.libbase.file.FileIOUtils;
import com.quavador.libbase.file.FileUtils;
import com.quavador.libbase.log.LogTag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bootloader {
    private static final String TAG = LogTag.of("bootloader");

    /**
     * Boot phases that handleEvent branches on. Transitions in this code: IDLE to PBLING (bus
     * server), SBLING (auth node), then BOOTING or BLOCKING, BOOTING to RUNNING, any state but
     * BOOTING, REBOOTING and UPDATING to UPDATING, UPDATING to REBOOTING, BOOTING, RUNNING or
     * BLOCKING, and REBOOTING to BOOTING.
     */
    private enum Status {
        IDLE("idle"),
        PBLING("pbling"),
        SBLING("sbling"),
        BOOTING("booting"),
        RUNNING("ready"),
        REBOOTING("rebooting"),
        UPDATING("updating"),
        BLOCKING("blocking");

        private String label;

        Status(String label) {
            this.label = label;
        }
    }

    private Status status = Status.IDLE;

    /**
     * Names that are never launched. PathConfig.loadDefaults fills this from config flags, and
     * both loaders and startUpdate check it.
     */
    private List<String> disabledNodes = new ArrayList<String>();
    /**
     * Names the Lua loader skips when USE_JAVA_NODE is set, so no init script runs for them.
     */
    private List<String> javaNodeNames = new ArrayList<String>();
    /**
     * Nodes that must all join before the SBLING check runs; it holds only the auth node, and only
     * when that node launched.
     */
    private NodeList authNodes = new NodeList();
    /**
     * Nodes of the main boot. BOOTING ends only when every entry has joined, and REBOOTING only
     * when every entry has exited; each initThreadBootloader clears it first.
     */
    private NodeList nodes = new NodeList();

    /**
     * Maps a node name to up or down, written by node.join and node.exit; a name missing here
     * counts as neither running nor exited.
     */
    private Map<String, Boolean> nodeRunning = new HashMap<String, Boolean>();
    /**
     * Script path to rerun when a node exits while RUNNING; a name without an entry is not
     * restarted.
     */
    private Map<String, String> nodeRebootPaths = new HashMap<String, String>();
    /**
     * Set when update.start arrives during BOOTING, REBOOTING or UPDATING, and consumed when
     * BOOTING reaches RUNNING.
     */
    private boolean updatePending = false;

    /**
     * Name plus launch target: a script path for Lua nodes, or a class name for Java nodes
     * (javaNode true). The javaNode flag decides how update.finish stops the node.
     */
    private class NodeInfo {
        public String name;
        public String path;
        public boolean javaNode;
        public boolean enabled = true;

        public NodeInfo(String n, String p) {
            name = n;
            path = p;
        }
    }

    private class NodeList {
        List<NodeInfo> nodes = new ArrayList<NodeInfo>();

        void add(NodeInfo n) {
            nodes.add(n);
        }

        /**
         * True only if every listed name is mapped to true. An absent name counts as not running,
         * and an empty list returns true.
         */
        boolean allRunning() {
            for (NodeInfo n : nodes) {
                if (nodeRunning.containsKey(n.name)) {
                    if (!nodeRunning.get(n.name)) {
                        AILog.d(TAG, n.name + " is not running...");
                        return false;
                    }
                } else {
                    AILog.d(TAG, n.name + " is not in runningList...");
                    return false;
                }
            }

            AILog.i(TAG, "checkRunning -> all node is running...");
            return true;
        }

        /**
         * Mirror of allRunning: true only when every listed name is mapped to false. A node that
         * never joined blocks the result, and an empty list returns true.
         */
        boolean allExited() {
            for (NodeInfo n : nodes) {
                if (nodeRunning.containsKey(n.name)) {
                    if (nodeRunning.get(n.name)) {
                        AILog.i(TAG, n.name + " is not exited...");
                        return false;
                    }
                } else {
                    AILog.d(TAG, n.name + " is not in ThreadList...");
                    return false;
                }
            }

            AILog.i(TAG, "checkExited -> all node is exited...");
            return true;
        }

        int size() {
            return nodes.size();
        }

        void clear() {
            nodes.clear();
        }
    }

    /**
     * Returns "0" once the bus server accepts a socket, otherwise the error code from
     * startBusServer; the caller decides whether to retry.
     */
    public String getBootResult() {
        return startBusServer();
    }

    /**
     * Returns the live map itself, so readers see later joins and exits.
     */
    public Map getNodeRunning() {
        return nodeRunning;
    }

    /**
     * Runs each init script in the duicore init directory as a Lua node named after part of its
     * file name.
     */
    private void loadLuaNodes() {
        AILog.d(TAG, "loadLuaNode start...");
        String initLuaDir = PlayerConfig.getInstance().getDuicorePath(new String[]{"init"});
        AILog.d(TAG, "initLuaDir = " + initLuaDir);
        List<File> files = FileUtils
                .listFilesInDir(initLuaDir);
        if (null != files && files.size() > 0) {
            for (File file : files) {
                String name = file.getName();
                // Skips self and parent entries in case the listing includes them.
                if (TextUtils.equals(".", name) || TextUtils.equals("..", name)) {
                    continue;
                }
                // The name needs at least three dash-separated parts, and the second part is the
                // node name: "a-b-c" gives "b", while "a-b" is skipped.
                String[] fileNames = name.split("-");
                if (null == fileNames || fileNames.length <= 2) {
                    continue;
                }
                String fullName = fileNames[1];
                // Disabled names and names handled as Java nodes get no script.
                if (disabledNodes.contains(fullName) || javaNodeNames.contains(fullName)) {
                    continue;
                }

                NodeInfo node = new NodeInfo(fullName, file.getAbsolutePath());
                // Added before the script runs and kept even if it fails, so BOOTING keeps waiting
                // for this name to join.
                nodes.add(node);

                if (runLuaScript(node.path, node.name)) {
                    AILog.d(TAG, node.name + " create success...");
                } else {
                    AILog.e(TAG, node.name + " create failed...");
                }
            }
        }
        AILog.d(TAG, "loadLuaNode end...");
    }

    /**
     * Only a successful launch puts local_auth into authNodes. A failed launch leaves authNodes
     * empty, so allRunning returns true on the next join and the SBLING check proceeds anyway.
     */
    private void loadAuthNode() {
        AILog.d(TAG, "loadJavaAuth start...");
        NodeInfo node = new NodeInfo("local_auth", "com.quavador.libauth.InitAuth");
        if (NodeLauncher.start(node.name, node.path)) {
            AILog.d(TAG, node.name + " create success...");
            authNodes.add(node);
        } else {
            AILog.e(TAG, node.name + " create failed...");
        }
    }

    /**
     * Launches each registry class except disabled names. Unlike Lua nodes, only nodes whose
     * launch succeeds enter nodes, so a failed Java node does not hold up BOOTING.
     */
    private void loadJavaNodes() {
        AILog.d(TAG, "loadJavaNode start...");

        JavaNodeRegistry.load();
        Map<String, String> javaNodeMap = JavaNodeRegistry.nodeClasses;
        for (String node : javaNodeMap.keySet()) {
            if (disabledNodes.contains(node)) {
                continue;
            }

            String value = javaNodeMap.get(node);

            NodeInfo info = new NodeInfo(node, value);
            info.javaNode = true;

            if (NodeLauncher.start(node, value)) {
                AILog.d(TAG, node + " create success...");
                nodes.add(info);
            } else {
                AILog.e(TAG, node + " create failed...");
            }
        }

        AILog.d(TAG, "loadJavaNode end...");
    }

    /**
     * Reads the script through ScriptLoader and executes it under the given node name; a state of
     * 0 counts as success.
     */
    private boolean runLuaScript(String path, String fullName) {
        AILog.d(TAG, "lasaExec path = " + path + ", luaName = " + fullName);

        String luaScript = ScriptLoader.getInstance().readScript(path);

        AILog.v(TAG, "luaScript = " + luaScript);

        int state = lasa.execute(luaScript, fullName);

        AILog.i(TAG, "lasaExec " + fullName + " state = " + state);

        return (state == 0);
    }

    /**
     * Runs the bus-server script, then polls LBRIDGE_ADDR up to 2000 times with 10 ms sleeps
     * (about 20 seconds plus connect time), returning "0" on the first connection. A failed script
     * and exhausted polling return the same error code.
     */
    private String startBusServer() {
        AILog.i(TAG, "init server...");
        status = Status.PBLING;
        String init = PlayerConfig.getInstance().getPath(new String[]{"init/bus-server.lua"});
        if (runLuaScript(init, "bus-server")) {
            int count = 0;

            while (count != 2000) {
                // Each attempt uses a fresh socket, which is closed on every path before the next
                // retry.
                BusClient.XSocket sock = new BusClient.XSocket("daemon", 0);

                try {
                    String busAddr = PlayerConfig.getInstance().getString("LBRIDGE_ADDR");
                    AILog.d(TAG, "socket connect Addr = " + busAddr);
                    sock.connect(busAddr);
                    if (sock.isConnected()) {
                        sock.close();
                        AILog.i(TAG, "init server success...");
                        return "0";
                    } else {
                        sock.close();
                        count++;
                        SystemClock.sleep(10);
                        AILog.e(TAG, "socket connect failed. retry...");
                    }
                } catch (Exception e) {
                    // close may itself throw after a failed connect; that is ignored so the retry
                    // count still advances.
                    try {
                        sock.close();
                    } catch (Exception ignored) {
                    }
                    count++;
                    SystemClock.sleep(10);
                    AILog.e(TAG, "socket connect failed. retry...");
                }
            }

            AILog.e(TAG, "start bus server failed.");
            return "070001";
        } else {
            return "070001";
        }
    }

    /**
     * Second stage: launches only the auth node and always returns true. Progress then depends on
     * node.join events reaching handleEvent.
     */
    private boolean initSecondBootloader() {
        AILog.i(TAG, "init secondBootloader...");
        status = Status.SBLING;
        loadAuthNode();
        AILog.i(TAG, "init secondBootloader success...");
        return true;
    }

    /**
     * Main boot: pushes the product config to /local_keys/global_config, then launches Java nodes
     * and then Lua nodes. It always returns true; completion is detected later in handleEvent,
     * when every entry in nodes has joined.
     */
    private boolean initThreadBootloader(BusClient client) {
        AILog.i(TAG, "init threadBootloader...");
        AILog.d(TAG, "duicore path is -> " + PlayerConfig.getInstance().getDuicorePath(new String[]{""}));
        AILog.d(TAG, "custom path is -> " + PlayerConfig.getInstance().getCustomPath(new String[]{""}));

        status = Status.BOOTING;

        // Drops entries from an earlier boot, so a reboot waits only on nodes launched now;
        // nodeRunning keeps the old names and their last state.
        nodes.clear();

        // get config
        String productConfig = ProductConfig.getInstance().getConfig(new String[0]);

        AILog.i(TAG, "productConfig = " + productConfig);

        // push config to local_keys
        client.call("/local_keys/global_config",
                "set",
                productConfig,
                "true");

        // load java nodes
        loadJavaNodes();

        // load lua nodes
        loadLuaNodes();

        AILog.i(TAG, "init threadBootloader success...");
        return true;
    }

    /**
     * When local_update is disabled this returns with status unchanged. Otherwise it enters
     * UPDATING, and the outcome arrives later as update.finish.
     */
    private void startUpdate(BusClient client) {
        if (disabledNodes.contains("local_update")) {
            AILog.e(TAG, "update diabled, ignore");
            return;
        }

        status = Status.UPDATING;
        client.call("/local_update/start");
        client.publish("local_update.start");
    }

    /**
     * Collapses doubled slashes in one non-overlapping pass: "/data//core" becomes "/data/core",
     * but "a///b" becomes "a//b". Null and empty input is returned unchanged.
     */
    private String normalizePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("//", "/");
        }
        return path;
    }

    /**
     * Reconciles the home and zip paths in PlayerConfig with those stored under /local_keys. When
     * the matching UPDATE_*_CONFIG flag is true, a stored path that differs from the configured
     * one is deleted from disk and replaced by the configured one. When the flag is false, the
     * configured home is recorded as user-defined instead.
     */
    private void syncHomeConfig(BusClient client) {
        String playerDuicore = normalizePath(PlayerConfig.getInstance().getString("DUICORE_HOME"));
        boolean needUpdateDuicore = PlayerConfig.getInstance().getBoolean("UPDATE_DUICORE_CONFIG");

        if (!TextUtils.isEmpty(playerDuicore) && needUpdateDuicore) {
            String cmDuicore = client.call("/local_keys/duicore_home", "get").getStringResult();

            cmDuicore = normalizePath(cmDuicore);

            AILog.i(TAG, "playerconf.DUICORE_HOME = " + playerDuicore);
            AILog.i(TAG, "preDuicore = " + cmDuicore);

            // Both sides are normalized first, so "/a//b" and "/a/b" compare equal and the
            // directory in use is not deleted.
            if (!TextUtils.isEmpty(cmDuicore) && !TextUtils.equals(cmDuicore, playerDuicore)) {
                FileUtils.deleteDir(cmDuicore);
            }

            AILog.i(TAG, "set /local_keys/duicore_home -> " + playerDuicore);
            client.call("/local_keys/duicore_home",
                    "set",
                    playerDuicore,
                    "true");
        }

        String playerCustom = normalizePath(PlayerConfig.getInstance().getString("CUSTOM_HOME"));
        boolean needUpdateCustom = PlayerConfig.getInstance().getBoolean("UPDATE_CUSTOM_CONFIG");

        if (!TextUtils.isEmpty(playerCustom) && needUpdateCustom) {
            String cmCustom = client.call("/local_keys/custom_home", "get").getStringResult();

            cmCustom = normalizePath(cmCustom);

            AILog.i(TAG, "playerconf.CUSTOM_HOME = " + playerCustom);
            AILog.i(TAG, "preCustom = " + cmCustom);

            if (!TextUtils.isEmpty(cmCustom) && !TextUtils.equals(cmCustom, playerCustom)) {
                FileUtils.deleteDir(cmCustom);
            }

            AILog.i(TAG, "set /local_keys/custom_home -> " + playerCustom);
            client.call("/local_keys/custom_home",
                    "set",
                    playerCustom,
                    "true");

        }

        String playerPathDuicoreZip = normalizePath(PlayerConfig.getInstance().getString("DUICORE_ZIP"));
        // The zip paths reuse the home flags, so DUICORE_ZIP applies only when
        // UPDATE_DUICORE_CONFIG is true, even if DUICORE_HOME is empty.
        if (!TextUtils.isEmpty(playerPathDuicoreZip) && needUpdateDuicore) {
            String cmPathDuicoreZip = client.call("/local_keys/duicore_backup_zip_path", "get").getStringResult();
            cmPathDuicoreZip = normalizePath(cmPathDuicoreZip);

            AILog.i(TAG, "playerconf.DUICORE_ZIP = " + playerPathDuicoreZip);
            AILog.i(TAG, "preDuicoreZip = " + cmPathDuicoreZip);

            if (!TextUtils.isEmpty(cmPathDuicoreZip) && !TextUtils.equals(cmPathDuicoreZip, playerPathDuicoreZip)) {
                FileUtils.deleteFile(cmPathDuicoreZip);
            }

            AILog.i(TAG, "set /local_keys/duicore_backup_zip_path -> " + playerPathDuicoreZip);
            client.call("/local_keys/duicore_backup_zip_path",
                    "set",
                    playerPathDuicoreZip,
                    "true");
            client.call("/local_keys/duicore_builtin_res_effective",
                    "set",
                    "true",
                    "true");
        }

        String playerPathCustomZip = normalizePath(PlayerConfig.getInstance().getString("CUSTOM_ZIP"));
        // Same rule for the custom zip, gated by UPDATE_CUSTOM_CONFIG.
        if (!TextUtils.isEmpty(playerPathCustomZip) && needUpdateCustom) {
            String cmPathCustomZip = client.call("/local_keys/custom_backup_zip_path", "get").getStringResult();

            cmPathCustomZip = normalizePath(cmPathCustomZip);

            AILog.i(TAG, "playerconf.CUSTOM_ZIP = " + playerPathCustomZip);
            AILog.i(TAG, "preCustomZip = " + cmPathCustomZip);

            if (!TextUtils.isEmpty(cmPathCustomZip) && !TextUtils.equals(cmPathCustomZip, playerPathCustomZip)) {
                FileUtils.deleteFile(cmPathCustomZip);
            }

            AILog.i(TAG, "set /local_keys/custom_backup_zip_path -> " + playerPathCustomZip);
            client.call("/local_keys/custom_backup_zip_path",
                    "set",
                    playerPathCustomZip,
                    "true");
        }

        // Without the update flag, duicore_home itself is left as stored; only the user-defined
        // key is written.
        if (!TextUtils.isEmpty(playerDuicore) && !needUpdateDuicore) {
            AILog.i(TAG, "user defined duicore home is " + playerDuicore);
            client.call("/local_keys/user_defined_duicore_home",
                    "set",
                    playerDuicore,
                    "true");
        }

        if (!TextUtils.isEmpty(playerCustom) && !needUpdateCustom) {
            AILog.i(TAG, "user defined custom home is " + playerCustom);

            // set custom home if no update
            String useUpdate = PlayerConfig.getInstance().getString("USE_UPDATE");
            // When USE_UPDATE is "false", the configured custom home overwrites the stored one. In
            // other cases it is stored only if the key is still empty, as checked below.
            if (TextUtils.equals("false", useUpdate)) {
                AILog.i(TAG, "not use update set custom home " + playerCustom);
                client.call("/local_keys/custom_home",
                        "set",
                        playerCustom,
                        "true");
            }

            // Read back after the possible write, so the fallback below sets custom_home only when
            // no value is stored.
            String cmCustom = client.call("/local_keys/custom_home", "get").getStringResult();
            cmCustom = normalizePath(cmCustom);

            if (TextUtils.isEmpty(cmCustom)) {
                client.call("/local_keys/custom_home",
                        "set",
                        playerCustom,
                        "true");
            }

            client.call("/local_keys/user_defined_custom_home",
                    "set",
                    playerCustom,
                    "true");
        }
    }

    /**
     * Call only after getBootResult returned "0" and with a joined client. Paths are synced before
     * the auth node launches, so the later PathConfig.refresh reads the updated keys.
     */
    public boolean boot(BusClient client) {
        // sync and init path config
        syncHomeConfig(client);

        // init second bootloader
        boolean result = initSecondBootloader();

        return result;
    }

    /**
     * Holds the current duicore and custom homes: taken from PlayerConfig at construction, then
     * overridden by non-empty stored values on each refresh.
     */
    private class PathConfig {
        String duicoreHome;
        String customHome;

        public PathConfig() {
            duicoreHome = PlayerConfig.getInstance().getDuicorePath(new String[]{""});
            customHome = PlayerConfig.getInstance().getCustomPath(new String[]{""});
            loadDefaults();
        }

        /**
         * Only appends, so repeated calls from refresh can list a name twice; every lookup uses
         * contains, so repeats do not change which nodes are skipped. A name stays disabled until
         * reset, even if the config value changes.
         */
        void loadDefaults() {
            String usePush;
            if (TextUtils.equals("external", PlayerConfig.getInstance().getString("TTS_MODE"))) {
                disabledNodes.add("local_tts");
            }

            String useUIAgent = PlayerConfig.getInstance().getString("USE_UIAGENT");
            if (TextUtils.equals("false", useUIAgent)) {
                disabledNodes.add("uiagent");
            }

            String useUpdate = PlayerConfig.getInstance().getString("USE_UPDATE");
            if (TextUtils.equals("false", useUpdate)) {
                disabledNodes.add("local_update");
            }

            usePush = PlayerConfig.getInstance().getString("USE_PUSH");
            if (TextUtils.equals("false", usePush)) {
                disabledNodes.add("local_push");
            }

            boolean enable = PlayerConfig.getInstance().getBoolean("USE_JAVA_NODE");
            if (enable) {
                javaNodeNames.add("dms");
                javaNodeNames.add("ldm");
                javaNodeNames.add("cdm");
                javaNodeNames.add("gender");
                javaNodeNames.add("local_vad");
                javaNodeNames.add("local_wakeup");
                javaNodeNames.add("local_tts");
                javaNodeNames.add("uiagent");
            }
        }

        void refresh(BusClient client) {
            String cmPlayerDuicore = client.call("/local_keys/duicore_home", "get").getStringResult();
            // An empty stored value keeps the previous path rather than clearing it.
            duicoreHome = TextUtils.isEmpty(cmPlayerDuicore) ? duicoreHome : cmPlayerDuicore;

            String cmPlayerCustom = client.call("/local_keys/custom_home", "get").getStringResult();
            customHome = TextUtils.isEmpty(cmPlayerCustom) ? customHome : cmPlayerCustom;

            // Writes the chosen homes back so PlayerConfig reflects the stored locations from this
            // point on.
            PlayerConfig.getInstance().setString("DUICORE_HOME", duicoreHome);
            PlayerConfig.getInstance().setString("CUSTOM_HOME", customHome);

            loadDefaults();
        }
    }

    /**
     * True only when customDir/product.cfg parses as JSON and its product_Id equals PRODUCT_ID. An
     * empty directory argument, empty or null content, invalid JSON or a missing product_Id key
     * all give false.
     */
    private boolean isProductMatch(String customDir) {
        if (TextUtils.isEmpty(customDir)) {
            return false;
        }

        String content = FileIOUtils.readFile2String(customDir + File.separator + "product.cfg");
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        try {
            JSONObject json = new JSONObject(content);
            String pid = json.getString("product_Id");
            String aipid = PlayerConfig.getInstance().getString("PRODUCT_ID");
            if (TextUtils.equals(pid, aipid)) {
                return true;
            } else {
                AILog.e(TAG, "pid not match, probably another product scaned");
            }
        } catch (JSONException e) {
        }

        return false;
    }

    /**
     * Receives events translated by the daemon. The status checks follow one another rather than
     * being exclusive, so one event can pass several phases: a join that moves SBLING to BOOTING
     * is checked against BOOTING at once.
     */
    public void handleEvent(final BusClient client, String event, final String data) {
        AILog.i(TAG, "feed -> event = " + event + ", data = " + data);
        if (TextUtils.equals("node.join", event)) {
            // Recorded before the checks so the joining node counts in allRunning below.
            nodeRunning.put(data, true);

            // Auth stage done: reload paths from the stored keys. Boot only if the duicore home is
            // a directory and the custom home holds a matching product.cfg; otherwise enter
            // BLOCKING and publish sys.hybrid.missing as sticky.
            if (status == Status.SBLING && authNodes.allRunning()) {
                // fetch the latest path config
                paths.refresh(client);

                // all second bootloader nodes running,
                // check the duicore home and the custom product
                if (!FileUtils.isDir(paths.duicoreHome) || !isProductMatch(paths.customHome)) {
                    AILog.i(TAG, "SBLING --> BLOCKING, status = " + status);
                    AILog.i(TAG, "CORE START ONLY");
                    status = Status.BLOCKING;
                    client.publishSticky("sys.hybrid.missing");
                } else {
                    AILog.i(TAG, "second bootloader success, begin kernel boot...");
                    initThreadBootloader(client);
                }
            }

            // When nodes is empty after initThreadBootloader above, allRunning is true and RUNNING
            // is reached in the same event.
            if (status == Status.BOOTING && nodes.allRunning()) {
                // all nodes running, publish kernel ready
                AILog.i(TAG, "thread bootloader success...");
                AILog.i(TAG, "BOOTING --> RUNNING, status = " + status);

                status = Status.RUNNING;
                client.publishSticky("sys.kernel.ready");
                client.publishSticky("kernel.ready");

                // run the pending update
                if (updatePending) {
                    AILog.i(TAG, "RUNNING --> UPDATING, status = " + status);
                    updatePending = false;
                    startUpdate(client);
                }
            }
        }

        if (TextUtils.equals("node.exit", event)) {
            nodeRunning.put(data, false);

            // Every node stopped after a successful update has exited: reload paths and boot again
            // with a fresh node set.
            if (status == Status.REBOOTING && nodes.allExited()) {
                AILog.i(TAG, "REBOOTING --> BOOTING, status = " + status);
                paths.refresh(client);
                initThreadBootloader(client);
            }

            // An exit while RUNNING leaves status unchanged. Only nodes with a reboot path rerun
            // their script, and the runnable sleeps 1000 ms before doing so.
            if (status == Status.RUNNING) {
                AILog.e(TAG, "node exit interrupt -> " + data);
                final String rebootPath = nodeRebootPaths.get(data);
                if (!TextUtils.isEmpty(rebootPath)) {
                    AILog.i(TAG, data + " node exit, reboot after 1000ms");
                    client.setTimer(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(1000);
                            boolean success = runLuaScript(rebootPath,
                                    data);

                            AILog.i(TAG,
                                    data + "node reboot in " + rebootPath + ", success = " + success);
                        }
                    }, 1000);
                }
            }
        }

        if (TextUtils.equals("update.start", event)) {
            // An update during boot, reboot or another update is deferred; in every other state it
            // starts at once.
            if (status == Status.BOOTING || status == Status.REBOOTING || status == Status.UPDATING) {
                AILog.i(TAG, "mStatus = " + status + ", update pending.");
                updatePending = true;
            } else {
                AILog.i(TAG, status + " -> UPDATING");
                startUpdate(client);
            }
        }

        if (TextUtils.equals("update.finish", event)) {
            AILog.d(TAG, "update.finish status = " + status);
            // Results are ignored outside UPDATING, and empty data leaves status at UPDATING.
            if (status != Status.UPDATING) {
                return;
            }

            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    String state = json.optString("state");
                    String errId = json.optString("errId");
                    // This errId returns straight to RUNNING without checking the state field or
                    // the paths.
                    if (TextUtils.equals("070303", errId)) {
                        AILog.d(TAG, "UPDATING --> RUNNING, status = " + status);
                        status = Status.RUNNING;
                        return;
                    }

                    if (TextUtils.equals("success", state)) {
                        AILog.d(TAG, "update.finish success, status = " + status);
                        // Each booted node is stopped: Java nodes through NodeLauncher, Lua nodes
                        // through their exit method on the bus. The reboot continues from
                        // node.exit events once allExited holds.
                        if (nodes.size() > 0) {
                            AILog.d(TAG, "UPDATING --> REBOOTING, status = " + status);
                            status = Status.REBOOTING;

                            for (NodeInfo node : nodes.nodes) {
                                if (node.javaNode) {
                                    NodeLauncher.stop(node.name);
                                } else {
                                    client.call("/" + node.name + "/exit");
                                }
                            }
                        } else {
                            // No nodes from an earlier boot, for example when the update started
                            // from BLOCKING: boot only if the duicore home now exists.
                            AILog.d(TAG, "boot-dir");
                            paths.refresh(client);
                            if (FileUtils.isDir(paths.duicoreHome)) {
                                AILog.i(TAG, "UPDATING --> BOOTING, status = " + status);
                                initThreadBootloader(client);
                            } else {
                                AILog.i(TAG, "UPDATING --> BLOCKING, status = " + status);
                                status = Status.BLOCKING;
                            }
                        }
                    } else {
                        // Any state other than success: resume RUNNING if the duicore home still
                        // exists, otherwise block.
                        paths.refresh(client);
                        if (FileUtils.isDir(paths.duicoreHome)) {
                            AILog.i(TAG, "UPDATING --> RUNNING, status = " + status);
                            status = Status.RUNNING;
                        } else {
                            AILog.i(TAG, "UPDATING --> BLOCKING, status = " + status);
                            status = Status.BLOCKING;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (TextUtils.equals("auth.finish", event)) {

        }
    }

    /**
     * Declared after disabledNodes and javaNodeNames because its constructor adds to them, and
     * field initializers run in declaration order; placed above them, it would find null lists.
     */
    private PathConfig paths = new PathConfig();

    /**
     * Clears node lists, run states, reboot paths and disabled names. status, updatePending,
     * javaNodeNames and the cached paths keep their values.
     */
    public void reset() {
        disabledNodes.clear();
        authNodes.clear();
        nodes.clear();
        nodeRunning.clear();
        nodeRebootPaths.clear();
    }
}
