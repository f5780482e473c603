/*
 * Starts the game: parses the stored last level without keeping the result, creates one GameScene
 * with update and repaint intervals of 40, runs it unpaused, and forwards pause, resume and
 * destroy to it.
 */
package Canoe;

import com.jarbull.efw.manager.EMidlet;

public class Midlet extends EMidlet {

	private GameScene gameScene;

	public void start() {
		
		com.jarbull.efw.manager.Settings settings = getSettings();
		
		String settingsLevel = settings.get("lastlevel");
		
		try {
			Integer.parseInt(settingsLevel);
		}catch(Exception e) {
			
		}
		
		gameScene = new GameScene();
		gameScene.setUpdateInterval(40);
		gameScene.setRepaintInterval(40);
		setUserCanvas(gameScene);
		gameScene.setRunning(true);
		gameScene.setPaused(false);
	}

	public void pause() {
		GameScene.pauseGame();
	}

	public void destroy() {
		gameScene.releaseResources();
	}

	public void resume() {
		GameScene.resumeGame();
	}

}
