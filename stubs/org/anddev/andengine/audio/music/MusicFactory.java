package org.anddev.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stand-in for AndEngine's music factory: a MediaPlayer prepared with a sound from assets.
 */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		MediaPlayer mediaPlayer = new MediaPlayer();
		AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
				assetFileDescriptor.getLength());
		assetFileDescriptor.close();
		mediaPlayer.prepare();
		// Unlike AndEngine's factory, this does not add the new music to the manager.
		return new Music(pMusicManager, mediaPlayer);
	}
}
