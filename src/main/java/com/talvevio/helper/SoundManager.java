/*
 * Plays short MP3 assets through one process-wide instance that owns a lazily grown pool of up to
 * ten MediaPlayers. Effect sounds pass important=false, so they play only after
 * setAlwaysPlay(true). playLetter passes its enabled flag through, so an enabled letter sound
 * plays whatever alwaysPlay is.
 */
package com.talvevio.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;

public class SoundManager {

	private static SoundManager instance;
	private Context context;
	private ArrayList players;
	private int nextPlayerIndex = 0;
	private boolean alwaysPlay = false;
	
	/**
	 * The first caller's context is kept for every later asset lookup; context arguments on later
	 * calls are ignored.
	 */
	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager();
			instance.context = context;
			instance.players = new ArrayList();
		}
		return instance;
	}
	
	private void playAsset(String filename, boolean important) {
		if (important || alwaysPlay) {
			if (nextPlayerIndex >= players.size()) {
			    // While the pool is still growing, nextPlayerIndex equals the list size, so this
			    // add appends.
			    players.add(nextPlayerIndex, new MediaPlayer());
			}
			MediaPlayer player = (MediaPlayer) players.get(nextPlayerIndex);
			player.reset();
			// cycle through a pool of at most 10 players
			nextPlayerIndex = ++nextPlayerIndex % 10;
			
			try {
				AssetFileDescriptor descriptor = context.getAssets().openFd(filename);
				player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				player.prepare();
			    player.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void playHit() {
		playAsset("sounds/hit.mp3", false);
	}
	
	public void playBell(int num) {
		// Values above 5 are capped, so playBell(7) plays bell5.mp3; smaller values are used as
		// given.
		if (num > 5) num = 5;
		playAsset("sounds/bell" + num + ".mp3", false);
	}
	
	public void playSuccess() {
		playAsset("sounds/success.mp3", false);
	}
		
	public void playLetter(String category, String letter, boolean enabled) {
		playAsset("letters/sounds/" + category + "_" + letter +  ".mp3", enabled);
	}

	public void setAlwaysPlay(boolean alwaysPlay) {
		this.alwaysPlay = alwaysPlay;
	}

}
