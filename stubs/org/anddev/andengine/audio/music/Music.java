package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;

/**
 * Stand-in for AndEngine's music: a prepared MediaPlayer.
 */
public class Music {
	private final MediaPlayer mMediaPlayer;

	/**
	 * The manager argument is ignored here, unlike AndEngine's music, which keeps its manager.
	 */
	public Music(MusicManager pMusicManager, MediaPlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public void play() {
		mMediaPlayer.start();
	}
}
