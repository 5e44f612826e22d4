package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine's music manager: each music plays through its own MediaPlayer.
 */
public class MusicManager {
}
