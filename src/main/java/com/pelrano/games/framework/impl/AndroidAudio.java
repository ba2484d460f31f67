/*
 * Sets up one SoundPool for game audio with up to four streams at once, and points the activity's
 * hardware volume keys at the music stream. Short clips are loaded into that shared pool from
 * packaged assets or file paths and wrapped in AndroidSound objects. Longer tracks each get their
 * own MediaPlayer through AndroidMusic. After release() drops the pool, the asset-based sound
 * loaders rebuild it through reload() with the last activity, while newSDSound returns null
 * instead.
 */
package com.pelrano.games.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.pelrano.games.framework.Audio;
import com.pelrano.games.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	/**
	 * Source for the asset-based loaders, taken from the activity in the constructor and in
	 * reload().
	 */
	AssetManager assets;
	/**
	 * Shared by each AndroidSound made here and null between release() and reload(); sounds keep
	 * the pool they were built with, so a reload does not move them to the new pool.
	 */
	public SoundPool soundPool;
	Activity activity;
	AudioManager audioManager;
	
	public AndroidAudio(Activity activity) {
		this.activity = activity;
		this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// While this activity is in front, the volume keys change the music stream that this audio
		// plays on.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		AudioAttributes attr = new AudioAttributes.Builder()
				// 设置音频使用方式
				.setUsage(AudioAttributes.USAGE_GAME)
				// 设置音频流的合适属性
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();
		SoundPool.Builder builder = new SoundPool.Builder();
		// Caps concurrent playback from this pool at four streams.
		builder.setMaxStreams(4);
		builder.setAudioAttributes(attr);
		this.soundPool = builder.build();
	}
	/**
	 * A second call finds the pool already null and does nothing.
	 */
	public void release() {
		if (soundPool!=null) {
			soundPool.release();
			soundPool = null;
		}
	}
	/**
	 * Lets go of any pool still held, then repeats the constructor setup for the given activity.
	 * This is the path that recreates the pool after release().
	 */
	public void reload(Activity activity) {
		release();
		this.activity = activity;
		this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		AudioAttributes attr = new AudioAttributes.Builder()
				// 设置音频使用方式
				.setUsage(AudioAttributes.USAGE_GAME)
				// 设置音频流的合适属性
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();
		SoundPool.Builder builder = new SoundPool.Builder();
		builder.setMaxStreams(4);
		builder.setAudioAttributes(attr);
		this.soundPool = builder.build();
	}
	/**
	 * Returns null for a null name or missing assets, or when the asset cannot be opened; a file
	 * that opens but fails to decode still yields an AndroidMusic whose player is null.
	 */
	public AndroidMusic newMusic(String filename) {
		if (filename == null || assets == null) {
			return null;
		}
		AssetFileDescriptor assetDescriptor = null;
		AndroidMusic music = null;
		try {
			assetDescriptor = assets.openFd(filename);
			music = new AndroidMusic(assetDescriptor);
		} catch (IOException e) {
			Log.e("AndroidAudio", "newMusic", e);
		} finally {
			if (assetDescriptor != null) {
				try {
					// The player only needs the descriptor during setDataSource, so it is closed
					// once the constructor has returned.
					assetDescriptor.close();
				}
				catch (IOException e) {
					Log.w("AndroidAudio", "newMusic", e);
				}
			}
		}
		return music;
	}
	
	public AndroidMusic newSDMusic(String filename) {
		// filename为文件路径
		if (filename == null) {
			return null;
		}
		AndroidMusic music = null;
		try {
			// The name is used as a path on storage and passed straight to
			// MediaPlayer.setDataSource.
			music = new AndroidMusic(filename);
		} catch (Exception e) {
			Log.e("AndroidAudio", "newSDMusic", e);
		}
		return music;
	}
	
	/**
	 * Gives a one-shot sound; errors while opening or loading are logged and give null.
	 */
	public AndroidSound newSound(String filename) {
		if (soundPool == null) {
			if (activity!=null) {
				reload(activity);
			}
			else {
				return null;
			}
		}
		AssetFileDescriptor assetDescriptor = null;
		AndroidSound sound = null;
		try {
			assetDescriptor = assets.openFd(filename);
			// SoundPool decodes asynchronously, so the returned id is usable at once, but playing
			// it before decoding ends may start nothing.
			int soundId = soundPool.load(assetDescriptor, 1); // 返回一个soundID
			sound = new AndroidSound(soundPool, soundId, false, filename);
		} catch (Exception e) {
			Log.e("AndroidAudio", "newSound", e);
		} finally {
			if (assetDescriptor != null) {
				try {
					assetDescriptor.close();
				}
				catch(Exception e) {
					Log.w("AndroidAudio", "newSound", e);
				}
			}
		}
		return sound;
	}
	
	public AndroidSound newSDSound(String filename) {
		// filename 为文件路径
		if (soundPool == null) {
			return null;
		}
		AndroidSound sound = null;
		if (filename != null) {
			try {
				int soundId = soundPool.load(filename, 0);
				sound = new AndroidSound(soundPool, soundId, false, filename);
			} catch (Exception e) {
				Log.e("AndroidAudio", "newSDSound", e);
			}
		}
		return sound;
	}
	
	/**
	 * The returned sound has its loop flag set, so play() repeats it until it is paused.
	 */
	public Sound newBackgroundSound(String filename) {
		if (soundPool == null) {
			if(activity!=null) {
				reload(activity);
			} else {
				return null;
			}
		}
		AssetFileDescriptor assetDescriptor = null;
		AndroidSound sound = null;
		// After the reload above the pool is set again, so this check mainly guards a null
		// filename or asset source.
		if (soundPool != null && assets != null && filename != null) {
			try {
				assetDescriptor = assets.openFd(filename);
				int soundId = soundPool.load(assetDescriptor, 0);
				sound = new AndroidSound(soundPool, soundId, true, filename);
			} catch (IOException e) {
				Log.e("AndroidAudio", "newBackgroundSound", e);
			} finally {
				if (assetDescriptor != null) {
					try {
						assetDescriptor.close();
					} catch(IOException e) {
						Log.w("AndroidAudio", "newBackgroundSound", e);
					}
				}
			}
		}
		return sound;
	}

}
