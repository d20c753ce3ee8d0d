/*
 * Brings up the DDS runtime on Android. The constructor builds the worker nodes from config, and
 * initialize() prepares resources on disk, runs the boot script and then starts the nodes; it
 * returns 0, or a nonzero code from the first step that fails. Resources are prepared in one of
 * two ways: unpackResources extracts dds.bin and the optional duicore and custom zips under app
 * storage, while initBuiltinHome installs them into configured homes guarded by checkIntact marker
 * files. Both paths decide whether to re-extract from keys.json flags and .md5sum files, and both
 * write DATA_HOME, cache and location settings into the shared DDSConfig, which runBootScript then
 * reads. stop() stops the nodes and asks the bus to exit.
 */
package com.quavador.dui.dds;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.bootloader.ServiceConfig;
import com.quavador.bootloader.ServiceRegistry;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.auth.AccessTokenManager;
import com.quavador.dui.dds.nodes.DefaultNode;
import com.quavador.dui.dds.nodes.ExternalTtsNode;
import com.quavador.dui.dds.nodes.LocalRecorder;
import com.quavador.dui.dds.nodes.RecorderExNode;
import com.quavador.dui.dds.utils.AssetsUtil;
import com.quavador.dui.dds.utils.DeviceUtil;
import com.quavador.dui.dds.utils.EngineConfig;
import com.quavador.dui.dds.utils.FileUtils;
import com.quavador.dui.dds.utils.PrefUtil;
import com.quavador.dui.oauth.OAuthSdk;
import com.quavador.lasa;
import com.quavador.libbase.boot.Bootloader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DDSBootloader {
    private Context context;
    private DDSConfig config;
    /**
     * Upper bound for CACHE_SIZE in bytes: 50 * 1024 * 1024 = 52428800, the same figure passed as
     * the size argument of each extractZipWithMd5File call below.
     */
    private long cacheSizeLimit = 50 * 1024 * 1024L;

    /**
     * Free internal storage, in bytes, that must be available before duicore is extracted: 200 *
     * 1024 * 1024 = 209715200, unless MINIMUM_STORAGE overrides it.
     */
    private long minStorage = 200 * 1024 * 1024L;

    /**
     * Nodes in creation order; startNodes and stopNodes both walk this list from front to back.
     */
    private ArrayList<BaseNode> nodes = new ArrayList<BaseNode>();

    public DDSBootloader(Context context, DDSConfig config) {
        this.context = context;
        this.config = config;

        // MINIMUM_STORAGE is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException out of the constructor; a null or empty value keeps the 200 MiB
        // default.
        String minmumStorage = config.getConfig("MINIMUM_STORAGE");
        if (!TextUtils.isEmpty(minmumStorage))
            minStorage = Long.valueOf(minmumStorage);

        // create sub nodes
        createNodes(context, config);
    }

    /**
     * Returns 0 on success, 1 when dds.bin cannot be extracted, 4 when free storage is below
     * minStorage before a duicore extraction, or 2 when the Lua boot script reports failure. Nodes
     * start only after every earlier step has returned 0.
     */
    public int initialize() {
        int ret = 0;

        // An empty DUICORE_HOME selects the first-time extraction path. unpackResources itself
        // writes DUICORE_HOME after a fresh duicore extraction, so a later initialize on the same
        // config would take the initBuiltinHome branch instead.
        if (TextUtils.isEmpty(config.getConfig("DUICORE_HOME"))) {
            ret = unpackResources();
            if (ret != 0)
                return ret;
        } else {
            ret = initBuiltinHome();
            if (ret != 0)
                return ret;
        }

        // Must come after resource preparation, because it reads the DATA_HOME and DUICORE_HOME
        // values that the previous step put into config.
        ret = runBootScript();
        if (ret != 0)
            return ret;

        startNodes();

        return ret;
    }

    /**
     * Stops the nodes first, then sends /bus/exit on a separate thread, so a hanging bus call
     * blocks the caller for no more than about ten seconds.
     */
    public void stop() {
        stopNodes();

        Thread t;
        t = new Thread("/bus/exit") {
            public void run() {
                BusClient bus_client0 = null;
                try {
                    // A new client named dds_exit is created for this one call; delete() in the
                    // finally block releases it whether the call succeeded or threw.
                    bus_client0 = new BusClient("dds_exit", DDS.BUS_SERVER_ADDR, 65536);
                    bus_client0.call("/bus/exit");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bus_client0 != null) {
                        bus_client0.delete();
                    }
                }
            }
        };
        try {
            t.start();
            // Waits at most 10000 ms, then sends interrupt() unconditionally, which has no effect
            // if the thread has already finished. Exceptions from start or join are swallowed and
            // do not reach the caller.
            t.join(10000);
            t.interrupt();
        } catch (Exception e) {
        }
    }

    /**
     * On the first start after a version change, deletes filesDir/dds (splitting "dds.bin" on the
     * dot leaves "dds") so that the extracted data is rebuilt. The first-start flag is cleared on
     * every call, whether or not anything was deleted.
     */
    private void checkVersionUpgrade() {
        AILog.d("AIBootloader", "prepare isVersionFirst:" + PrefUtil.isVersionFirstStart(context));
        if (PrefUtil.isVersionFirstStart(context)) {
            AILog.i("AIBootloader", "cleaning data files due to DDS SDK upgrade.");
            FileUtils.deleteFile(new File(context.getFilesDir(), "dds.bin".split("\\.")[0]));
        }
        PrefUtil.setVersionFirstStarted(context, false);
    }

    /**
     * 解压dds.bin
     */
    private int unpackResources() {
        String dataHome = null;
        // Runs before extraction, so data removed for a version upgrade is removed before the
        // fresh copy is extracted, never after it.
        checkVersionUpgrade();
        String ddsBinPath = config.getConfig("DDS_BIN");
        // A DDS_BIN path is extracted into filesDir/dds/, with its md5 file checked in the same
        // directory; otherwise the bundled dds.bin asset is extracted through extractResourceOnce.
        // In both cases the returned directory becomes dataHome.
        if (ddsBinPath != null) {
            dataHome = AssetsUtil.extractZipWithMd5File(context,
                    ddsBinPath, context.getFilesDir().getAbsolutePath()
                            + "/dds/", 0,
                    context.getFilesDir().getAbsolutePath() + "/dds/");
            AILog.d("AIBootloader", ddsBinPath + ", external dds.bin , " + dataHome);
        } else {
            dataHome = AssetsUtil.extractResourceOnce(context, "dds.bin", 0,
                    0);
            AILog.d("AIBootloader", "internal dds.bin , " + dataHome);
        }

        // A null dataHome ends initialization with code 1 before any config is written.
        if (dataHome == null) {
            AILog.e("AIBootloader", "Error! Extract dds.bin failed!");
            return 1;
        }

        AILog.i("AIBootloader", "DataHome: " + dataHome);

        // check profile
        String profileName = config.getConfig("PROFILE");
        // When PROFILE names an asset, it is copied with the .profile suffix into PROFILE_PATH if
        // that is set, or into dataHome otherwise.
        if (!TextUtils.isEmpty(profileName)) {
            String targetProfileName = config.getConfig("PROFILE_PATH");
            if (TextUtils.isEmpty(targetProfileName)) {
                targetProfileName = dataHome; //文件名为空，插入到dataHome
            } else {
                targetProfileName = config.getConfig("PROFILE_PATH"); //插入到目标目录
            }
            File outFile = new File(targetProfileName);
            AssetsUtil.copyAssetFileToTarget(context, outFile, profileName, ".profile");
        }

        // extract duicore.bin
        String duicoreHome = null;
        String duicoreZip = config.getConfig("DUICORE_ZIP");
        JSONObject Jobject = null;
        String duicoreBuiltinResEffective = "false";
        boolean needUnzip = true;
        // keys.json in dataHome holds the *_builtin_res_effective flags; its content is read once
        // here and shared by the duicore and custom sections below.
        String keysJsonPath = dataHome + "/" + "keys.json";
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);

        // Nothing in this block runs when DUICORE_ZIP is unset, and DUICORE_HOME then stays unset
        // as well.
        if (!TextUtils.isEmpty(duicoreZip)) {

            // The flag comes from keys.json when that file has content; a JSON parse error leaves
            // Jobject null and the flag "false". When keys.json is empty, checkDuicoreMd5 compares
            // checksums instead.
            if (!TextUtils.isEmpty(keysJsonContent)) {
                try {
                    Jobject = new JSONObject(keysJsonContent);
                    duicoreBuiltinResEffective = Jobject.optString("duicore_builtin_res_effective", "false");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                duicoreBuiltinResEffective = checkDuicoreMd5(dataHome, duicoreZip);
            }

            // A "false" flag deletes dataHome/<DUICORE_ZIP>.md5sum before needUnzip is consulted,
            // so that check runs without the stored checksum file.
            if (duicoreBuiltinResEffective.equals("false")) {
                AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + duicoreZip + ".md5sum");
                FileUtils.deletefile(dataHome + "/" + duicoreZip + ".md5sum");
            }
            try {
                needUnzip = AssetsUtil.needUnzip(context, duicoreZip, dataHome + "/duicore/", dataHome);
                if (needUnzip) {
                    AILog.d("AIBootloader", "need unzip duicore");
                    // Only the duicore extraction checks free space. Returning 4 here skips the
                    // custom zip, DATA_HOME and the cache setup entirely.
                    long availableSize = getAvailableStorage();
                    if (availableSize < minStorage) {
                        return 4;
                    }
                    duicoreHome = AssetsUtil.extractZipWithMd5File(context,
                            duicoreZip, dataHome + "/duicore/",
                            52428800L, dataHome);
                } else { //不用解压
                    AILog.d("AIBootloader", "needn't unzip duicore");
                    duicoreHome = dataHome + "/duicore/";
                }

            } catch (IOException e) {
                // An IOException leaves duicoreHome null, so the config update below is skipped,
                // while initialization carries on.
                e.printStackTrace();
            }

            // Config and keys.json change only after a fresh extraction; when nothing needed
            // unzipping, DUICORE_HOME is not added here.
            if (!TextUtils.isEmpty(duicoreHome) && needUnzip) {
                try {
                    // The flag is reset to "false" only when keys.json already contains the key,
                    // and the whole object is written back over the file.
                    if (Jobject != null && Jobject.has("duicore_builtin_res_effective")) {
                        Jobject.put("duicore_builtin_res_effective", "false");

                        String newContent = Jobject.toString();

                        FileWriter fw = null;
                        try {
                            File outFile = new File(keysJsonPath);
                            fw = new FileWriter(outFile, false);
                            fw.write(newContent);
                            // Refreshing keysJsonContent means the custom section parses the
                            // rewritten JSON, so its own overwrite of keys.json keeps the duicore
                            // flag at "false".
                            keysJsonContent = newContent;
                            AILog.i("AIBootloader", "write new content: " + newContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fw != null) {
                                try {
                                    fw.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // DUICORE_ZIP is replaced by its full path under dataHome, and
                // UPDATE_DUICORE_CONFIG marks that the core resources were refreshed in this run.
                config.addConfig("DUICORE_HOME", duicoreHome);
                config.addConfig("DUICORE_ZIP", dataHome + "/" + duicoreZip);
                config.addConfig("UPDATE_DUICORE_CONFIG", "true");
                AILog.d("AIBootloader", "need to update builtin res duicore");
            }
            AILog.d("AIBootloader", "duicoreHome : " + duicoreHome);
        }
        // extract custom data
        String customHome = null;
        String customZip = config.getConfig("CUSTOM_ZIP");
        boolean customUnzip = true;
        String customBuiltinResEffective = "false";
        JSONObject CustomJobject = null;

        // Repeats the duicore steps for CUSTOM_ZIP into dataHome/custom/, except that there is no
        // free-storage check before extraction.
        if (!TextUtils.isEmpty(customZip)) {

            if (!TextUtils.isEmpty(keysJsonContent)) {
                try {
                    CustomJobject = new JSONObject(keysJsonContent);
                    customBuiltinResEffective = CustomJobject.optString("custom_builtin_res_effective", "false");

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                customBuiltinResEffective = checkCustomMd5(dataHome,customZip);
            }
            if (customBuiltinResEffective.equals("false")) {
                AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + customZip + ".md5sum");
                FileUtils.deletefile(dataHome + "/" + customZip + ".md5sum");
            }

            try {
                customUnzip = AssetsUtil.needUnzip(context, customZip,
                        dataHome + "/custom/", dataHome);
                if (customUnzip) {
                    AILog.d("AIBootloader", "need unzip custom");
                    customHome = AssetsUtil.extractZipWithMd5File(context,
                            customZip, dataHome + "/custom/",
                            52428800L, dataHome);
                } else { //自定义数据不需要解压
                    AILog.d("AIBootloader", "needn't unzip custom");
                    customHome = dataHome + "/custom/";

                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(customHome) && customUnzip) {

                try {
                    // This overwrite of keys.json uses CustomJobject, which was parsed from
                    // keysJsonContent after any duicore rewrite above.
                    if (CustomJobject != null && CustomJobject.has("custom_builtin_res_effective")) {
                        CustomJobject.put("custom_builtin_res_effective", "false");

                        String newCustomContent = CustomJobject.toString();

                        FileWriter fw_custom = null;
                        try {
                            File outfile_custom = new File(keysJsonPath);
                            fw_custom = new FileWriter(outfile_custom, false);
                            fw_custom.write(newCustomContent);
                            AILog.i("AIBootloader", "write new content: " + newCustomContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fw_custom != null) {
                                try {
                                    fw_custom.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // As with duicore, CUSTOM_HOME and the full CUSTOM_ZIP path are recorded only when
                // the archive was extracted in this run.
                config.addConfig("CUSTOM_HOME", customHome);
                config.addConfig("CUSTOM_ZIP", dataHome + "/"
                        + customZip);
                config.addConfig("UPDATE_CUSTOM_CONFIG", "true");
                AILog.d("AIBootloader", "need to update builtin res custom");
            }
            AILog.d("AIBootloader", "customHome : " + customHome);
        }

        // DATA_HOME is set only on success; runBootScript builds the Lua search paths from it.
        config.addConfig("DATA_HOME", dataHome);

        // A CACHE_PATH supplied by the caller is kept, and CACHE_SIZE is then not computed either.
        // Otherwise the result of the blocking external-cache lookup is stored even when it is
        // empty, which is only logged.
        if (TextUtils.isEmpty(config.getConfig("CACHE_PATH"))) {
            String cacheDir = DeviceUtil.getExternalCacheBlocking(context, 3);
            if (TextUtils.isEmpty(cacheDir))
                AILog.e("AIBootloader", "dds get external cache dir returns empty!");

            config.addConfig("CACHE_PATH", cacheDir);
            config.addConfig("CACHE_SIZE", "" + getCacheSize());
        }

        // LOCATION_CACHE_LIMIT defaults to 1024 * 1024 = 1048576 when unset.
        if (TextUtils.isEmpty(config.getConfig("LOCATION_CACHE_LIMIT")))
            config.addConfig("LOCATION_CACHE_LIMIT", "" + 1024 * 1024);
        return 0;
    }


    /**
     * Returns "true" only when both dataHome/<zip>.md5sum and the asset <zip>.md5sum load and
     * their text is equal; a missing side or any difference gives "false". The result is a string
     * so it can stand in for the keys.json flag value.
     */
    private String checkDuicoreMd5(String dataHome,String duicoreZip) {
        String duicoreBuiltinResEffective = "false";
        String existDuicoreMd5 = null;
        String assetsDuicoreMd5 = null;
        existDuicoreMd5 = AssetsUtil.loadExternelTextAsString(context,
                dataHome + "/" + duicoreZip + ".md5sum");
        assetsDuicoreMd5 = AssetsUtil.loadAssetTextAsString(context, duicoreZip
                + ".md5sum");
        AILog.i("AIBootloader", "assets duicore md5 : " + assetsDuicoreMd5
                + "\t" + "data duicore md5 : " + existDuicoreMd5);
        if (existDuicoreMd5 != null && assetsDuicoreMd5 != null) {
            if (existDuicoreMd5.equals(assetsDuicoreMd5)) {
                duicoreBuiltinResEffective = "true";
            } else {
                duicoreBuiltinResEffective = "false";
            }
        }
        return  duicoreBuiltinResEffective;
    }

    /**
     * Makes the same comparison as checkDuicoreMd5, for the checksum files of CUSTOM_ZIP.
     */
    private String checkCustomMd5(String dataHome,String customZip){
        String customBuiltinResEffective = "false";
        String existCustomMd5 = null;
        String assetsCustomMd5 = null;
        existCustomMd5 = AssetsUtil.loadExternelTextAsString(
                context, dataHome + "/" + customZip + ".md5sum");
        assetsCustomMd5 = AssetsUtil.loadAssetTextAsString(context,
                customZip + ".md5sum");
        AILog.i("AIBootloader", "assets custom md5 : " + assetsCustomMd5
                + "\t" + "data custom md5 : " + existCustomMd5);
        if (existCustomMd5 != null && assetsCustomMd5 != null) {
            if (existCustomMd5.equals(assetsCustomMd5)) {
                customBuiltinResEffective = "true";
            } else {
                customBuiltinResEffective = "false";
            }

        }
        return  customBuiltinResEffective;
    }

    /**
     * Free internal storage in bytes as reported by AssetsUtil, logged on every call.
     */
    private long getAvailableStorage() {
        long availableSize = AssetsUtil.getAvailableInternalMemorySize();
        AILog.i("AIBootloader", "available space->" + String.valueOf(availableSize));
        return availableSize;
    }

    /**
     * 返回缓存空间大小
     *
     */
    private long getCacheSize() {
        // Example: with 30 MiB free, 30 MiB is below 50 MiB, so CACHE_SIZE becomes 15 MiB
        // (15728640); with 1 GiB free it is capped at 52428800.
        long availableSize = getAvailableStorage();
        if (availableSize < cacheSizeLimit) {
            return  availableSize / 2;
        }
        return cacheSizeLimit;
    }

    /**
     * 启动dds
     *
     */
    private int runBootScript() {
        String abiName = null;
        // From Android 6.0 (API 23), the first ABI matching the process bitness is used, so a
        // 32-bit process on a 64-bit device gets a 32-bit ABI; older releases use Build.CPU_ABI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (android.os.Process.is64Bit()) {
                abiName = Build.SUPPORTED_64_BIT_ABIS[0];
            } else {
                abiName = Build.SUPPORTED_32_BIT_ABIS[0];
            }
            AILog.i("AIBootloader", "android version is >= 6.0");
        } else {
            abiName = Build.CPU_ABI;
            AILog.i("AIBootloader", "android version is < 6.0");
        }
        AILog.i("AIBootloader", "cpuAbi:" + abiName);

        // Maps the ABI to the luaclib directory name: arm64-v8a, x86 and x86_64 each have their
        // own, and every other ABI, such as armeabi-v7a, falls back to android-armeabi.
        String abiType = "android-armeabi";
        if (abiName.equals("arm64-v8a"))
            abiType = "android-arm64";
        else if (abiName.equals("x86"))
            abiType = "android-x86";
        else if (abiName.equals("x86_64"))
            abiType = "android-x86_64";

        String dataHome = config.getConfig("DATA_HOME");

        String authType = null;
        // keys.json is read again here from disk, so it reflects any flag rewrite made during
        // resource preparation.
        String keysJsonPath = dataHome + "/" + "keys.json";
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);

        // auth_type is taken only when it is present and not JSON null; a parse error or an empty
        // file leaves authType null, and the OAuth setup is then skipped.
        if (!TextUtils.isEmpty(keysJsonContent)) {
            JSONObject keysJsonObject = null;
            try {
                keysJsonObject = new JSONObject(keysJsonContent);
                if (!keysJsonObject.isNull("auth_type")) {
                    authType = keysJsonObject.getString("auth_type");
                    AILog.d("AIBootloader", "auth_type from keys.json =>> " + authType);
                } else {
                    String w = "null for key.json get auth_type";
                    AILog.w("AIBootloader", w);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For quavador_id auth, OAuthSdk is initialized with the client id stored in preferences
        // under auth_type_cliendId (empty if absent), a token refresh check runs, and AUTH_TYPE is
        // added before the config is serialized.
        if (TextUtils.equals(authType, "quavador_id")) {
            String clientId = PrefUtil.getString(
                    context, "auth_type_cliendId", "");
            OAuthSdk.initialize(context, clientId, "dds");
            AccessTokenManager.getInstance(context).checkRefreshToken(true);
            config.addConfig("AUTH_TYPE", "quavador_id");
        }
        // checkConfigs and toString run after every addConfig above, so playerConfigStr includes
        // DATA_HOME, the cache settings and AUTH_TYPE.
        config.checkConfigs();
        String playerConfigStr = config.toString();
        AILog.d("AIBootloader", "playerConfigStr->\n" + playerConfigStr);

        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        String duicoreHomePath = config.getConfig("DUICORE_HOME");
        String nativeScript = "";
        int ret = 0;
        //USE_JAVA_NODE不为true时，运行lua版DDS;否则运行java版DDS
        if (!TextUtils.equals(config.getConfig("USE_JAVA_NODE"), "true")) {
            // Bootloader and EngineConfig are initialized from the config map before the script
            // runs.
            Bootloader.getInstance().setConfig(config.map);
            Bootloader.getInstance().init();
            EngineConfig.getInstance().init();

            // The format arguments fill the placeholders in this order. package.path gets dataHome
            // three times. package.cpath gets dataHome with abiType, dataHome/duicore with
            // abiType, DUICORE_HOME with abiType, the literal DUICORE_REPLEASE prefix with
            // abiType, and then the app's nativeLibraryDir. Last comes playerConfigStr, which is
            // spliced into the Lua text and must therefore be a valid Lua expression. The appended
            // lines load core.lub from DATA_HOME and run the daemon.
            nativeScript = String.format("package.path='%s/lualib/?.lua;%s/lualib/?/init.lua;%s/lualib/external/?.lua;'\npackage.cpath='%s/luaclib/%s/?.so;%s/duicore/luaclib/%s/?.so;%s/luaclib/%s/?.so;DUICORE_REPLEASE/luaclib/%s/?.so;%s/lib?.so;'\nplayerconf=%s;\n",
                    dataHome, dataHome, dataHome,
                    dataHome, abiType,
                    dataHome, abiType,
                    duicoreHomePath, abiType,
                    abiType,
                    nativeLibraryDir,
                    playerConfigStr) + "require('luabin')\n"
                    + "    luabin.path = playerconf.DATA_HOME .. '/core.lub"
                    + "'\n"
                    + "    \n"
                    + "    local daemon = require 'player.node.daemon'\n"
                    + "    daemon:run()";

            AILog.d("AIBootloader", "luaScript:" + nativeScript);

            // Any nonzero result from lasa.execute is reported as 2; the script's own result code
            // is not passed on.
            int result = lasa.execute(nativeScript, "bootloader");
            if (result != 0) {
                ret = 2;
            }
        } else {
            // Uses the same search paths, but playerconf gets no value in the script; the config
            // map reaches the service through ServiceConfig instead, and this branch always leaves
            // ret at 0.
            nativeScript = String.format("package.path='%s/lualib/?.lua;%s/lualib/?/init.lua;%s/lualib/external/?.lua;'\npackage.cpath='%s/luaclib/%s/?.so;%s/duicore/luaclib/%s/?.so;%s/luaclib/%s/?.so;DUICORE_REPLEASE/luaclib/%s/?.so;%s/lib?.so;'\nplayerconf=\n",
                    dataHome, dataHome, dataHome,
                    dataHome, abiType,
                    dataHome, abiType,
                    duicoreHomePath, abiType,
                    abiType,
                    nativeLibraryDir);

            ServiceConfig serviceConfig = new ServiceConfig();
            serviceConfig.setContext(context);
            serviceConfig.setScript(nativeScript);
            serviceConfig.setConfig(config.map);
            ServiceRegistry.getInstance().register(serviceConfig);
        }

        return ret;
    }

    /**
     * DefaultNode always comes first, followed by exactly one recorder node: RecorderExNode when
     * RECORDER_MODE is "external", and LocalRecorder for any other value, including unset.
     * ExternalTtsNode is added last, and only when TTS_MODE is "external".
     */
    private void createNodes(Context context, DDSConfig config) {
        BaseNode pNode = new DefaultNode(context, config);

        nodes.add(pNode);

        String mode = config.getConfig("RECORDER_MODE");
        if ("external".equals(mode)) {
            pNode = new RecorderExNode(context, config);
            nodes.add(pNode);
        } else {
            pNode = new LocalRecorder(context, config);
            nodes.add(pNode);
        }

        mode = config.getConfig("TTS_MODE");
        if ("external".equals(mode)) {
            pNode = new ExternalTtsNode();
            nodes.add(pNode);
        }
    }

    /**
     * Starts nodes in creation order and always returns 0; an exception from a node ends the loop
     * and propagates to initialize.
     */
    private int startNodes() {
        for (BaseNode c : nodes)
            c.start();
        return 0;
    }

    /**
     * Stops nodes in the same order as they were started, not in reverse; always returns 0.
     */
    private int stopNodes() {
        for (BaseNode c : nodes)
            c.stop();
        return 0;
    }

    /**
     * 安装内置duicore资源
     */
    private int installDuicore(String dataHome) {
        // Installs duicore into DUICORE_HOME. Besides the checksum-driven needUnzip, a checkIntact
        // file in that directory must read "true"; any other content, or a missing or unreadable
        // file, forces re-extraction. Returns 4 on low storage, -1 when copying luaclib fails, -2
        // when closing keys.json fails, and 0 otherwise.
        String checkIntact = "false";
        AILog.i("AIBootloader", "DataHome: " + dataHome);
        String keysJsonPath = dataHome + "/" + "keys.json";
        String keysJsonContent = null;
        String duicoreHome = null;
        String duicoreZip = config.getConfig("DUICORE_ZIP");
        String duiCoreHomeCfg = config.getConfig("DUICORE_HOME");
        JSONObject Jobject = null;
        String duicoreBuiltinResEffective = "false";
        boolean needUnzip = true;
        keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);


        if (TextUtils.isEmpty(duiCoreHomeCfg)) {
            duiCoreHomeCfg = dataHome + "duicore";
        }

        if (!TextUtils.isEmpty(duicoreZip)) {
            if (!TextUtils.isEmpty(keysJsonContent)) {
                try {
                    Jobject = new JSONObject(keysJsonContent);
                    duicoreBuiltinResEffective = Jobject.optString("duicore_builtin_res_effective", "false");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                duicoreBuiltinResEffective = checkDuicoreMd5(dataHome, duicoreZip);
            }

            if (duicoreBuiltinResEffective.equals("false")) {
                AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + duicoreZip + ".md5sum");
                FileUtils.deletefile(dataHome + "/" + duicoreZip + ".md5sum");
            }

            // The marker is read before extraction; readTextFile returns null on failure, and null
            // counts as not intact.
            String checkinonFileName = duiCoreHomeCfg + "/checkIntact";
            checkIntact = readTextFile(checkinonFileName);
            AILog.d("AIBootloader","duiCoreHomeCfg checkIntact: "+ checkIntact);

            try {
                needUnzip = AssetsUtil.needUnzip(context, duicoreZip, duiCoreHomeCfg, dataHome);

                if (needUnzip || !"true".equals(checkIntact)) {
                    AILog.d("AIBootloader", "need unzip duicore");
                    long availableSize = getAvailableStorage();
                    if (availableSize < minStorage) {
                        return 4;
                    }
                    duicoreHome = AssetsUtil.extractZipWithMd5File(context,
                            duicoreZip, duiCoreHomeCfg,
                            52428800L, dataHome);
                    AILog.w("AIBootloader","cp dataHome:"+dataHome+";duiCoreHomeCfg:"+duiCoreHomeCfg);
                    // After extraction, duicore's luaclib is copied into dataHome/luaclib. On
                    // failure the marker is set to "false", so the next run extracts again, and -1
                    // is returned without touching config.
                    boolean isSuccess = FileUtils.copyFolder(duiCoreHomeCfg + "/luaclib",dataHome + "/luaclib");
                    if (!isSuccess){
                        writeFlagFile("false",checkinonFileName);
                        AILog.e("AIBootloader","so cp dataHome:"+dataHome+";duiCoreHomeCfg:"+duiCoreHomeCfg+";copy error");
                        return -1;
                    }
                } else { //不用解压
                    AILog.d("AIBootloader", "needn't unzip duicore");
                    duicoreHome = duiCoreHomeCfg;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e){
                // Any exception from the check, extraction or copy is only logged, which leaves
                // duicoreHome null, so config and the marker stay unchanged.
                e.printStackTrace();
            }

            // The marker is written as "true" only at the end of this block, after keys.json and
            // config are updated, so an install that stops partway is redone on the next start.
            if (!TextUtils.isEmpty(duicoreHome) && (needUnzip || !"true".equals(checkIntact))) {
                try {
                    if (Jobject != null && Jobject.has("duicore_builtin_res_effective")) {
                        Jobject.put("duicore_builtin_res_effective", "false");

                        String newContent = Jobject.toString();

                        FileWriter fw = null;
                        try {
                            File outFile = new File(keysJsonPath);
                            fw = new FileWriter(outFile, false);
                            fw.write(newContent);
                            AILog.i("AIBootloader", "write new content: " + newContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fw != null) {
                                try {
                                    fw.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Returning from inside the finally block skips the config
                                    // update and leaves the marker unwritten.
                                    return -2;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                config.addConfig("DUICORE_HOME", duicoreHome);
                config.addConfig("DUICORE_ZIP", dataHome + "/" + duicoreZip);
                config.addConfig("UPDATE_DUICORE_CONFIG", "true");
                writeFlagFile("true",duiCoreHomeCfg + "/checkIntact");
                AILog.d("AIBootloader", "need to update builtin res duicore");
            }
            AILog.d("AIBootloader", "duicoreHome : " + duicoreHome);
        }
        return 0;
    }

    /**
     * Writes the flag text to the marker file. Errors are only logged, so a failed "true" write
     * simply causes re-extraction next time.
     */
    private void writeFlagFile(String flag, String filePath){
        try {
            FileUtils.writeFile(flag, filePath);
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the file content with newlines removed, so "true\n" compares equal to "true"; any
     * exception gives null.
     */
    private String readTextFile(String filePath){
        String checkIntact = null;
        try {
            checkIntact = FileUtils.readFile(filePath).replace("\n","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkIntact;
    }
    /**
     * 安装内置custom资源
     */
    private int installCustom(String dataHome) {
        // Installs CUSTOM_ZIP into CUSTOM_HOME, or into dataHome/custom when that is unset, using
        // the same checkIntact marker scheme as installDuicore but with no storage check and no
        // luaclib copy. Always returns 0.
        String checkIntact = "false";
        String customHome = config.getConfig("CUSTOM_HOME");
        String customZip = config.getConfig("CUSTOM_ZIP");
        boolean customUnzip = true;
        if (TextUtils.isEmpty(customHome)) {
            customHome = dataHome + "/custom";
        }
        if (!TextUtils.isEmpty(customZip)) {
            // Handles the keys.json flag and a stale .md5sum before needUnzip runs, which the
            // duicore path does inline.
            resetCustomMd5(dataHome, customZip);
            String customHomePath = null;
            String checkinonFileName = customHome + "/checkIntact";
            checkIntact = readTextFile(checkinonFileName);

            try {
                customUnzip = AssetsUtil.needUnzip(context, customZip,customHome, dataHome);
                if (customUnzip || !"true".equals(checkIntact)) {
                    AILog.d("AIBootloader", "need unzip custom");
                    customHomePath = AssetsUtil.extractZipWithMd5File(context,
                            customZip,customHome,
                            52428800L, dataHome);
                } else { //自定义数据不需要解压
                    AILog.d("AIBootloader", "needn't unzip custom");
                    customHomePath = customHome;
                }

            } catch (IOException e) {
                // An IOException leaves customHomePath null, so the config update and the marker
                // write below are skipped.
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(customHomePath) && (customUnzip || !"true".equals(checkIntact))) {
                // resetCustomFlag reads keys.json again from disk, so it works on the file as
                // installDuicore left it.
                resetCustomFlag(dataHome + "/" + "keys.json");

                config.addConfig("CUSTOM_HOME", customHomePath);
                config.addConfig("CUSTOM_ZIP", dataHome + "/" + customZip);
                config.addConfig("UPDATE_CUSTOM_CONFIG", "true");
                writeFlagFile("true",  customHome + "/checkIntact");
                AILog.d("AIBootloader", "need to update builtin res custom");
            }
            AILog.d("AIBootloader", "customHome : " + customHomePath);
        }
        return 0;
    }

    /**
     * Reads custom_builtin_res_effective from keys.json, or compares checksums when keys.json is
     * empty, and deletes dataHome/<zip>.md5sum when the result is "false".
     */
    private void resetCustomMd5(String dataHome, String customZip){
        String keysJsonPath;
        JSONObject CustomJobject;
        String customBuiltinResEffective = "false";
        keysJsonPath = dataHome + "/" + "keys.json";
        String keysJsonContent = FileUtils.readFileContent(keysJsonPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);

        if (!TextUtils.isEmpty(keysJsonContent)) {
            try {
                CustomJobject = new JSONObject(keysJsonContent);
                customBuiltinResEffective = CustomJobject.optString("custom_builtin_res_effective", "false");

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            customBuiltinResEffective = checkCustomMd5(dataHome, customZip);
        }

        if (customBuiltinResEffective.equals("false")) {
            AILog.i("AIBootloader", "delete md5 file : " + dataHome + "/" + customZip + ".md5sum");
            FileUtils.deletefile(dataHome + "/" + customZip + ".md5sum");
        }
    }
    /**
     * Sets custom_builtin_res_effective to "false" and overwrites keys.json, but only when the
     * file has content and already contains that key; parse and write errors are only logged.
     */
    private void resetCustomFlag(String keysPath){
        String keysJsonContent = FileUtils.readFileContent(keysPath);
        AILog.i("AIBootloader", "keysJsonContent : " + keysJsonContent);
        if (TextUtils.isEmpty(keysJsonContent)) {
            return;
        }
        JSONObject CustomJobject = null;
        try {
            CustomJobject = new JSONObject(keysJsonContent);
            if (CustomJobject.has("custom_builtin_res_effective")) {
                CustomJobject.put("custom_builtin_res_effective", "false");

                String newCustomContent = CustomJobject.toString();

                FileWriter fw_custom = null;
                try {
                    File outfile_custom = new File(keysPath);
                    fw_custom = new FileWriter(outfile_custom, false);
                    fw_custom.write(newCustomContent);
                    AILog.i("AIBootloader", "write new content: " + newCustomContent);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fw_custom != null) {
                        try {
                            fw_custom.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化dds内置资源home
     */
    private int initBuiltinHome() {
        // Always uses the bundled dds.bin, ignoring DDS_BIN. A failed extraction returns 1 and too
        // little storage for duicore returns 4; other install failures are only logged.
        checkVersionUpgrade();
        String dataHome = AssetsUtil.extractResourceOnce(this.context, "dds.bin", 0, 0);
        if (dataHome == null) {
            AILog.e("AIBootloader", "Error! Extract dds.bin failed!");
            return 1;
        }
        AILog.i("AIBootloader", "DataHome: " + dataHome);
        if (installDuicore(dataHome) == 4)
            return 4;
        installCustom(dataHome);
        // DATA_HOME is recorded after both installs, then the same cache and location defaults as
        // in unpackResources are applied.
        config.addConfig("DATA_HOME", dataHome);

        if (TextUtils.isEmpty(config.getConfig("CACHE_PATH"))) {
            String cacheDir = DeviceUtil.getExternalCacheBlocking(context, 3);
            if (TextUtils.isEmpty(cacheDir))
                AILog.e("AIBootloader", "dds get external cache dir returns empty!");
            config.addConfig("CACHE_PATH", cacheDir);
            config.addConfig("CACHE_SIZE", "" + getCacheSize());

        }
        if (TextUtils.isEmpty(config.getConfig("LOCATION_CACHE_LIMIT")))
            config.addConfig("LOCATION_CACHE_LIMIT", "" + 1024 * 1024);
        return 0;
    }
}
