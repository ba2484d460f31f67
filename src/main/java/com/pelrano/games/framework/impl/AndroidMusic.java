/*
 * Wraps one MediaPlayer per track, prepared synchronously in the constructor from either an asset
 * descriptor or a file path. isPrepared records whether the player can start without another
 * prepare: stop() and the completion callback clear it, and play() prepares again when it is
 * clear. Most controls log player exceptions rather than throw them.
 */
package com.pelrano.games.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.pelrano.games.framework.Music;

public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	MediaPlayer mediaPlayer;
	/**
	 * Written under the object lock in play(), stop() and onCompletion, but read without it by the
	 * getters and isStopped().
	 */
	boolean isPrepared = false;
	
	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer =  new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
		} catch (Exception e) {
			// After a failed load, the player is released and mediaPlayer is null. Every method
			// below then does nothing or returns false or 0.
			mediaPlayer.release();
			mediaPlayer = null;
			Log.e("AndroidMusic", "Couldn't load music: " + e);
		}
	}
	
	public AndroidMusic(String filename) {
		mediaPlayer =  new MediaPlayer();
		try {
			mediaPlayer.setDataSource(filename);
			mediaPlayer.prepare();
			isPrepared = true;
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
		} catch (Exception e) {
			mediaPlayer.release();
			mediaPlayer = null;
			Log.e("AndroidMusic", "Couldn't load music: " + e);
		}
	}
	
	/**
	 * Gives milliseconds; once the track has ended the flag is clear, so this returns 0 until
	 * play() prepares it again.
	 */
	public int getDuration() {
		if (mediaPlayer != null && isPrepared) {
			return mediaPlayer.getDuration();
		}
		else {
			return 0;
		}
	}
	public int getCurrentPosition() {
		if (mediaPlayer != null && isPrepared) {
			return mediaPlayer.getCurrentPosition();
		}
		else {
			return 0;
		}
	}
	
	@Override
	public void dispose() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			Log.w("AndroidMusic", "dispose()", e);
		}

	}

	@Override
	public boolean isLooping() {
		if (mediaPlayer == null) {
			return false;
		}
		return mediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		boolean play= false;
		if (mediaPlayer == null) {
			return play;
		}
		try {
			play = mediaPlayer.isPlaying();
		} catch (Exception e) {
			Log.w("AndroidMusic", "isPlaying()",e);
		}
		return play;
	}

	@Override
	public boolean isStopped() {
		// Reports only the flag: true after stop(), after the end of the track or after a failed
		// load, but still false after pause() or after dispose() of a prepared track.
		return !isPrepared;
	}

	@Override
	public void pause() {
		if (this.mediaPlayer != null) {
			try {
				if (this.mediaPlayer.isPlaying()) {
					this.mediaPlayer.pause();
				}
			} catch (Exception e) {
				Log.w("AndroidMusic", "pause()", e);
			}
		}

	}

	@Override
	public void play() {
		if (this.mediaPlayer != null) {
			try {
				if (!this.mediaPlayer.isPlaying()) {
					synchronized (this) {
						if (!isPrepared) {
							// After stop() or completion, the player must be prepared again before
							// start(); stop() first moves a completed player to the stopped state,
							// where prepare() is allowed. The lock pairs with stop() and
							// onCompletion, which also change the flag.
							this.mediaPlayer.stop();
							this.mediaPlayer.prepare();
							isPrepared = true;
						}
						this.mediaPlayer.start();
					}
				}
			} catch (Exception e) {
				Log.w("AndroidMusic", "play()", e);
			}
		}
	}

	@Override
	public void setLooping(boolean loop) {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.setLooping(loop);
			}
			catch (Exception e) {
				Log.w("AndroidMusic","setLooping()", e);
			}
		}
	}

	@Override
	public void setVolume(float volume) {
		if (mediaPlayer == null) {
			return;
		}
		// Applies the same gain to both channels.
		mediaPlayer.setVolume(volume, volume);		
	}

	@Override
	public void stop() {
		if (mediaPlayer != null) {
			try {
				if (isPrepared) {
					// Rewinds to the start, but only while prepared, because seekTo is not allowed
					// on a player that is already stopped.
					mediaPlayer.seekTo(0);
				}
				mediaPlayer.stop();
				synchronized (this) {
					isPrepared = false;
				}
			}
			catch (Exception e) {
				Log.w("AndroidMusic","stop()", e);
			}
		}

	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		synchronized (this) {
			isPrepared = false;
		}

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion next, which clears the flag so the
		// next play() prepares again.
		return false;
	}

}
