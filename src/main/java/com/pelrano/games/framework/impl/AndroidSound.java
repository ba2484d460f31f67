/*
 * Plays one sample from a SoundPool and keeps the id of the last stream it started, so each new
 * play stops the one before and pause() can stop it. The loop flag chooses endless repeat (-1) or
 * a single play (0). The start time, recorded only when the pool returns a nonzero stream id, lets
 * getPlayTimeMillis report the time elapsed since then.
 */
package com.pelrano.games.framework.impl;

import android.media.SoundPool;

import com.pelrano.games.framework.Sound;

public class AndroidSound implements Sound {
	SoundPool soundPool;
	int soundId;
	int streamId;
	boolean loop;
	String filename;
	long lastStartTimeMillis;
	
	public AndroidSound(SoundPool soundPool, int soundId, boolean loop, String filename) {
		this.soundId = soundId;
		this.soundPool = soundPool;
		this.streamId = 0;
		this.loop = loop;
		this.filename = filename;
		this.lastStartTimeMillis = 0;
	}
	
	@Override
	public void dispose() {
		if (this.soundPool!=null) {
			this.soundPool.unload(soundId);
		}
	}

	@Override
	public void play(float volume) {
		if (this.soundPool!=null) {
			this.soundPool.stop(streamId);
			if (this.loop) {
				streamId = this.soundPool.play(this.soundId, volume, volume, 0, -1, 1.0F);
			}
			else {
				streamId = this.soundPool.play(this.soundId, volume, volume, 0, 0, 1.0F);
			}
			if (streamId>0) {
				lastStartTimeMillis = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void playLoop(float volume, float rate) {
		//设置循环播放和速率
		if (this.soundPool!=null) {
			this.soundPool.stop(streamId);
			if (this.loop) {
				streamId = this.soundPool.play(this.soundId, volume, volume, 0, -1, rate);
			}
			else {
				streamId = this.soundPool.play(this.soundId, volume, volume, 0, 0, 1.0F);
			}
			if (streamId>0) {
				lastStartTimeMillis = System.currentTimeMillis();
			}
		}

	}

	@Override
	public void pause() {
		if (this.soundPool!=null) {
			this.soundPool.stop(streamId);
		}
		this.streamId = 0;
		this.lastStartTimeMillis = 0;
	}

	@Override
	public long getPlayTimeMillis() {
		if (this.streamId == 0 || this.lastStartTimeMillis == 0) {
			return 0;
		}
		else {
			return System.currentTimeMillis() - lastStartTimeMillis;
		}
	}

}
