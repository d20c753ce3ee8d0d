/*
 * Keeps audio format parameters as fields and mirrors each one into a single JSONObject, so every
 * setter writes the field and its JSON key together. The constructor fills the defaults: one
 * channel, two bytes per sample, ogg and the default sample rate. getJson hands out that same live
 * object, so later setter calls show up in JSON already taken from it.
 */
package com.quavador.lite.message;

import com.quavador.util.JsonUtils;
import com.quavador.lite.SampleRate;

import org.json.JSONObject;

/**
 * 该类用于设置音频参数
 * 包括采样率、通道数、位宽和压缩类型
 *
**/

public class AudioParams {
	// 通道数
	private int channel;

	// 压缩类型
	private String audioType;

	// 采样位宽
	private int sampleBytes;

	// 采样率
	private SampleRate sampleRate;

	// 保存audio的json
	private JSONObject json = new JSONObject();

	private int bufferSize = 0x64;

	public AudioParams() {

		setChannel(1);
		setAudioType("ogg");
		setSampleBytes(2);
		setSampleRate(SampleRate.DEFAULT);
	}

	// 设置通道数
	private void setChannel(int channel) {
		this.channel = channel;
		JsonUtils.put(json, "channel", channel);
	}

	// 设置压缩类型
	public void setAudioType(String audioType) {
		this.audioType = audioType;
		JsonUtils.put(json, "audioType", audioType);
	}

	// 设置采样位宽
	private void setSampleBytes(int sampleBytes) {
		this.sampleBytes = sampleBytes;
		JsonUtils.put(json, "sampleBytes", sampleBytes);
	}

	// 设置采样率
	public void setSampleRate(SampleRate sampleRate) {
		this.sampleRate = sampleRate;
		// The JSON stores sampleRate.getValue() rather than the enum itself, and a null rate
		// throws here.
		JsonUtils.put(json, "sampleRate", sampleRate.getValue());
	}

	// 获取json
	public JSONObject getJson() {
		return json;
	}

	// 重写json转字符串方法
	@Override
	public String toString() {
		return getJson().toString();
	}
}
