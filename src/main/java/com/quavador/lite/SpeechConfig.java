/*
 * Holds process-wide SDK settings as public static fields plus a name-to-value map read through
 * synchronized accessors. init stores the application context and, when the map holds the
 * reference-enable key, passes that value parsed as a boolean and the matching path entry to
 * ReferenceConfig. Lookups of names not in the map return null.
 */
package com.quavador.lite;

import android.content.Context;

import com.quavador.util.LogSettings;
import com.quavador.util.ReferenceConfig;

import java.util.HashMap;
import java.util.Map;

public class SpeechConfig {

	private static String TAG = "VoiceSdk";
	private static Context context;
	/**
	 * Keyed by setting name and guarded by the class lock, since both accessors are synchronized
	 * static methods.
	 */
	private static final Map<String, String> settings = new HashMap<>();

	public static boolean debugMode = false;

	/**
	 * 网络连接超时时间(ms)
	 */
	public static int connectTimeout = 1200;
	/**
	 * 网络读数据超时时间(ms)
	 */
	public static int readTimeout = 5000;

	/**
	 * 是否开启日志
	 */
	public static boolean logEnabled = true;

	/**
	 * 日志文件存放目录路径
	 */
	public static String logDirectory = null;
	/**
	 * 日志文件路径
	 */
	public static String logFilePath = null;
	/**
	 * 日志级别
	 */
	public static int logLevel = 100;
	/**
	 * 单个文件大小
	 */
	public static int maxFileSize = 0;
	/**
	 * 保存文件个数
	 */
	public static int sessionCounter = 0;
	/**
	 * 最大缓存时间(ms)
	 */
	public static int cacheExpiry = 5 * 60 * 1000;

	/**
	 * 最大重试次数
	 */
	public static int maxRetry = 100;

	/**
	 * 日志上传服务器
	 */
	public static String logServerUrl = "http://log.example";

	/**
	 * 日志第一次上传的条数
	 */
	public static int uploadCount = 0;
	/**
	 * 日志每过一段时间上传的条数
	 */
	public static int uploadLimit = 0;

	/**
	 * 只在wifi网络下上传日志
	 */
	public static boolean uploadOnWifi = false;
	/**
	 * 日志文件上传开关
	 */
	public static boolean uploadEnabled = true;

	public static int init(Context c) {
		context = c;
		LogSettings.debug(TAG, "mContext " + context);
		try {
			// Boolean.parseBoolean gives true only for "true" in any case, so a null or other
			// value passes false.
			if (SpeechConfig.hasSetting("KEY_FESPX_2REFENCE_ENABLE")) {
				ReferenceConfig.configure(context, Boolean.parseBoolean(SpeechConfig.getSetting("KEY_FESPX_2REFENCE_ENABLE")), SpeechConfig
							.getSetting("KEY_FESPX_2REFENCE_PATH"));
			}
		} catch (Exception e) {
		}
		// Returns 0 on every path, including when the configuration step throws.
		return 0;
	}

	/**
	 * 获取配置
	 */
	public synchronized static String getSetting(String name) {
		// Returns null when the name is absent.
		return settings.get(name);
	}

	/**
	 * 是否含有配置
	 */
	public synchronized static boolean hasSetting(String name) {
		return settings.containsKey(name);
	}



}
