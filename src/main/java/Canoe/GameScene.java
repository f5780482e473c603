/*
 * Runs the game on one canvas in two states read from StateManager: a menu where one of four balls
 * is picked, and a race down a scrolling river. enterState builds the sprites, layers and tile
 * maps for whichever state is current and sets initialized, which update and render wait for.
 * handleKey and the polled handleInput turn keys into ball changes, steering impulses and the end
 * command. update decays the speeds, moves the boat, handles bank and obstacle contact and records
 * the time, while render draws. The static scrollY, the world y of the view top, is shared by the
 * boat position, Boat's tile cycling and the obstacle view window.
 */
package Canoe;

import com.jarbull.efw.manager.Command;
import com.jarbull.efw.manager.ECanvas;
import com.jarbull.efw.manager.EMidlet;
import com.jarbull.efw.manager.Settings;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AnimatedSprite;
import unnamed.DisplayManager;
import unnamed.GameState;
import unnamed.ImageCache;
import unnamed.LayerGroup;
import unnamed.Localizer;
import unnamed.ResourceManager;
import unnamed.Screen;
import unnamed.Setting;
import unnamed.StateManager;
import unnamed.Stopwatch;
import unnamed.TextRenderer;
import unnamed.TileMap;
import unnamed.TileMaps;
import unnamed.TileSpawner;

public final class GameScene extends ECanvas {
	private boolean initialized = false;
	private LayerGroup ballLayer;
	private LayerGroup levelLayer;
	private LayerGroup menuLayer;
	private AnimatedSprite leftButton;
	private AnimatedSprite rightButton;
	private AnimatedSprite heroAnimation;
	private Stopwatch stopwatch;
	private TileMap riverTilesA;
	private TileMap riverTilesB;
	private TileMap riverTilesC;
	private TileMap upperTiles;
	private TileMap obstacleTiles;
	private TileSpawner obstacleField;
	/**
	 * Set to 12 on race entry and lowered by one per race update; a held key starts the stopwatch
	 * only once it reaches 0.
	 */
	private int cooldown;
	/**
	 * Set to 15 on each entered state; while above 0 the menu skips key polling, and each menu
	 * update lowers it by one.
	 */
	private int startDelay;
	private BallSprite ballAnimation;
	/**
	 * Set once scrollY passes -4350; it stops steering, scrolling and movement and lets FIRE end
	 * the game.
	 */
	private static boolean finished = false;
	/**
	 * -1 before any steering, 1 after a leftward impulse, 0 after a rightward one;
	 * updateHeroFrames picks the boat's frames from it.
	 */
	private int direction;
	private Boat boat;
	/**
	 * Negative values move the view up; Boat keeps it as the scroll offset and scrollLevel
	 * truncates it to whole pixels.
	 */
	private double verticalSpeed;
	private double horizontalSpeed;
	private int sideOffset;
	/**
	 * Starts at 0 and goes negative as the race goes on; being static, it outlives a race and must
	 * be reset on race entry.
	 */
	private static int scrollY;
	/**
	 * The whole-pixel step from the latest scrollLevel; a bank hit subtracts it again and render
	 * shows the hero animation only when it is non-zero.
	 */
	private int scrollStep;

	/**
	 * A negative argument skips the rebuild; otherwise StateManager's current state, not the
	 * argument, chooses what is built, and super.enterState runs in every case.
	 */
	public final void enterState(final int state) {
		if (state >= 0) {
			GameState.selectionLocked = false;
			this.startDelay = 15;
			GameState.paused = false;
			// state 0 is the ball selection menu, state 1 the race
			if (StateManager.getInstance().getCurrentState() == 0) {
				GameState.menuFlag = false;
				this.menuLayer = new LayerGroup();
				// The ball sprite appends itself to this layer in setFrame, so the layer must
				// exist first; the menu opens on ball 0's sheet whatever selectedBall holds.
				this.ballLayer = new LayerGroup();
				(this.ballAnimation = new BallSprite(this.ballLayer)).setFrame(0);
				// The button image holds two frames side by side, so each frame is half the image
				// width. The left button reuses it mirrored.
				this.rightButton = new AnimatedSprite(
						"/pictures/Buttons.png",
						ImageCache.getInstance()
								.getImage(
										"/pictures/Buttons.png")
								.getWidth() / 2,
						ImageCache
								.getInstance()
								.getImage(
										"/pictures/Buttons.png")
								.getHeight());
				this.rightButton.setCurrentFrame(1);
				this.leftButton = new AnimatedSprite(
						"/pictures/Buttons.png",
						ImageCache
								.getInstance()
								.getImage(
										"/pictures/Buttons.png")
								.getWidth() / 2,
						ImageCache
								.getInstance()
								.getImage(
										"/pictures/Buttons.png")
								.getHeight());
				this.leftButton.setCurrentFrame(1);
				this.leftButton.setTransform(Sprite.TRANS_MIRROR);
				this.leftButton.setPosition(0, 80);
				this.rightButton.setPosition(95, 80);
				this.menuLayer.append(leftButton);
				this.menuLayer.append(rightButton);
				// The race branch appends its tile maps to this layer without creating it, so the
				// menu state must be entered before the race.
				this.levelLayer = new LayerGroup();
			} else if (StateManager.getInstance().getCurrentState() == 1) {
				scrollY = 0;
				this.direction = -1;
				GameScene.finished = false;
				this.cooldown = 12;
				this.verticalSpeed = 0.0;
				this.sideOffset = 0;
				// Stays paused until handleInput sees a held key after the cooldown.
				this.stopwatch = new Stopwatch(10, 1, 7, 9, 0);
				this.stopwatch.setPaused(true);

				this.obstacleField = new TileSpawner(Screen.getInstance().getWidth(), Screen.getInstance()
						.getHeight(), 30, 100,
						5);
				// The hero sheet holds 53 frames side by side, indices 0 to 52, as used in
				// updateHeroFrames.
				this.boat = new Boat(
						"/pictures/heroImage.png",
						ImageCache.getInstance()
								.getImage("/pictures/heroImage.png")
								.getWidth() / 53,
						ImageCache
								.getInstance()
								.getImage("/pictures/heroImage.png")
								.getHeight());
				// Needs the boat to exist; with direction -1 it picks the chosen ball's single
				// still frame.
				this.updateHeroFrames();
				// 2 * width / 2 equals the full width, so the boat's left edge sits one boat width
				// left of the screen centre.
				this.boat.setPosition(Screen.getInstance().getWidth() / 2 - 2
						* (this.boat.getWidth()) / 2,
						Screen.getInstance().getHeight() / 2 - this.boat.getHeight() / 2);
				// Shares the hero sheet; its sequence steps from frame 44 down to 40, three
				// entries each.
				this.heroAnimation = new AnimatedSprite(
						"/pictures/heroImage.png",
						ImageCache
								.getInstance()
								.getImage("/pictures/heroImage.png")
								.getWidth()
								/ 53,
						ImageCache
								.getInstance()
								.getImage("/pictures/heroImage.png")
								.getHeight());
				final int[] heroFrames = { 44, 44, 44, 43, 43, 43, 42, 42, 42, 41,
						41, 41, 40, 40, 40 };
				this.heroAnimation.setFrameSequence(heroFrames);
				this.upperTiles = new TileMap(19,
						19, "/pictures/tileSet.png",
						18, 18);
				// TileMaps arrays are indexed row first, while setCell takes the column first.
				for (int i = 0; i < TileMaps.upper.length; ++i) {
					for (int j = 0; j < TileMaps.upper[i].length; ++j) {
						this.upperTiles.setCell(j, i,
								TileMaps.upper[i][j]);
					}
				}
				this.obstacleTiles = new TileMap(19,
						20, "/pictures/tileSet.png", 18,
						18);
				for (int k = 0; k < TileMaps.obstacle.length; ++k) {
					for (int l = 0; l < TileMaps.obstacle[k].length; ++l) {
						this.obstacleTiles.setCell(l,
								k, TileMaps.obstacle[k][l]);
					}
				}
				this.riverTilesA = new TileMap(19,
						20, "/pictures/tileSet.png", 18, 18);
				this.riverTilesB = new TileMap(19,
						20, "/pictures/tileSet.png", 18, 18);
				this.riverTilesC = new TileMap(19,
						20, "/pictures/tileSet.png", 18, 18);

				for (int row = 0; row < TileMaps.river.length; ++row) {
					for (int col = 0; col < TileMaps.river[row].length; ++col) {
						this.riverTilesA.setCell(col, row,
								TileMaps.river[row][col]);
						this.riverTilesB.setCell(col, row,
								TileMaps.river[row][col]);
						this.riverTilesC.setCell(col, row,
								TileMaps.river[row][col]);
					}
				}

				// The upper map starts the river, and river maps A, B and C stack above it, each
				// one map height higher than the last; Boat.scrollTiles keeps cycling them upward
				// as the view rises.
				this.upperTiles.setPosition(Screen.getInstance().getWidth() / 2 - this.upperTiles.getWidth() / 2,
						-this.upperTiles.getRows() / 2
								- 2 * this.boat.getHeight());
				this.riverTilesA.setPosition(Screen.getInstance().getWidth() / 2 - this.riverTilesA.getWidth() / 2, -this.upperTiles
						.getHeight());
				this.riverTilesB.setPosition(Screen.getInstance().getWidth() / 2 - this.riverTilesA.getWidth() / 2,
						-this.riverTilesA.getHeight() - this.upperTiles.getHeight());
				this.riverTilesC.setPosition(Screen.getInstance().getWidth() / 2 - this.riverTilesA.getWidth() / 2,
						-this.riverTilesA.getHeight() - this.riverTilesB.getHeight() - this.upperTiles.getHeight());

				// Kept away from the view until Boat.scrollTiles places it above map B once the
				// view top reaches -4000.
				this.obstacleTiles.setPosition(-1000, -300);

				this.levelLayer.append(upperTiles);
				this.levelLayer.append(obstacleTiles);
				this.levelLayer.append(riverTilesA);
				this.levelLayer.append(riverTilesB);
				this.levelLayer.append(riverTilesC);

				// The boat and hero animation go into the spawner's scene so they share its view
				// window with the obstacles.
				this.obstacleField.getScene().append(this.boat);
				this.obstacleField.getScene().append(this.heroAnimation);
				GameState.currentLevel = 1;
				this.stopwatch = new Stopwatch(10, 1, 7, 9, 0);
				this.stopwatch.setPaused(true);
			}
			this.initialized = true;
		}
		super.enterState(state);
	}

	/**
	 * In the menu one key pair locks the choice and two pairs cycle the ball; in the race those
	 * two pairs steer. Each case lists two codes that act the same.
	 */
	public final void handleKey(final int keyCode) {
		super.handleKey(keyCode);
		switch (keyCode) {
		// These codes do nothing here.
		case 202:
		case 221: {
			return;
		}
		case 205:
		case 225: {
			if (StateManager.getInstance().getCurrentState() == 0 && !GameState.selectionLocked) {
				// Locking first stops a repeated press from running the command twice; if the
				// command has switched to the race, the menu images leave the cache.
				GameState.selectionLocked = true;
				(new Command(this, "SETCURRENTLEVEL", "1")).execute();
				if (StateManager.getInstance().getCurrentState() == 1) {
					ImageCache.getInstance().removeImage(
							"/pictures/BallAnimation.png");
					ImageCache.getInstance().removeImage(
							"/pictures/BallAnimation1.png");
					ImageCache.getInstance().removeImage(
							"/pictures/BallAnimation2.png");
					ImageCache.getInstance().removeImage(
							"/pictures/BallAnimation3.png");
					ImageCache.getInstance().removeImage(
							"/pictures/Button1.png");
					ImageCache.getInstance().removeImage(
							"/pictures/Buttons.png");
					ImageCache.getInstance().removeImage(
							"/pictures/Fon1.png");
					ImageCache.getInstance().removeImage("/pictures/Fon2.png");
				}
				return;
			}
			break;
		}
		case 204:
		case 223: {
			if (StateManager.getInstance().getCurrentState() == 0) {
				if (!GameState.selectionLocked) {
					// Steps back through the balls, wrapping from 0 to 3.
					--GameState.selectedBall;
					if (GameState.selectedBall == -1) {
						GameState.selectedBall = 3;
					}
					this.leftButton.setCurrentFrame(1);
					this.ballAnimation.setFrame(GameState.selectedBall);
					return;
				}
				if (GameState.selectionLocked) {
					return;
				}
			} else if (!finished) {
				// The frame sequence is reset only when the direction changes, so repeated presses
				// one way leave the running animation alone.
				if (this.direction != 1) {
					this.direction = 1;
					this.updateHeroFrames();
				}
				// Gives a scroll impulse of -5 and a sideways impulse of -3 toward smaller x;
				// update decays both toward 0.
				this.verticalSpeed = -5.0;
				this.horizontalSpeed = -3.0;
				return;
			}
			break;
		}
		case 206:
		case 224: {
			if (StateManager.getInstance().getCurrentState() == 0) {
				if (!GameState.selectionLocked) {
					// Wraps from 3 to 0.
					++GameState.selectedBall;
					if (GameState.selectedBall == 4) {
						GameState.selectedBall = 0;
					}
					this.rightButton.setCurrentFrame(1);
					this.ballAnimation.setFrame(GameState.selectedBall);
					return;
				}
				if (GameState.selectionLocked) {
					return;
				}
			} else if (!finished) {
				if (this.direction != 0) {
					this.direction = 0;
					this.updateHeroFrames();
				}
				this.verticalSpeed = -5.0;
				this.horizontalSpeed = 3.0;
				return;
			}
			break;
		}
		}
	}

	/**
	 * Picks the boat's frame sequence from direction and selectedBall, each ball using its own
	 * block of sheet frames with each frame held for three entries. A selectedBall outside 0 to 3
	 * leaves the sequence unchanged.
	 */
	private void updateHeroFrames() {
		if (direction == 0) {
			switch (GameState.selectedBall) {
			case 0: {
				boat.setFrameSequence(new int[] { 46, 46, 46, 0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9 });
				break;
			}
			case 1: {
				boat.setFrameSequence(new int[] { 48, 48, 48, 10, 10, 10, 17, 17, 17, 18, 18, 18, 19, 19, 19 });
				break;
			}
			case 2: {
				boat.setFrameSequence(new int[] { 52, 52, 52, 30, 30, 30, 37, 37, 37, 38, 38, 38, 39, 39, 39 });
				break;
			}
			case 3: {
				boat.setFrameSequence(new int[] { 50, 50, 50, 20, 20, 20, 27, 27, 27, 28, 28, 28, 29, 29, 29 });
				break;
			}
			}
		}
		if (direction == 1) {
			switch (GameState.selectedBall) {
			case 0: {
				boat.setFrameSequence(new int[] { 45, 45, 45, 0, 0, 0, 6, 6, 6, 5, 5, 5, 4, 4, 4 });
				break;
			}
			case 1: {
				boat.setFrameSequence(new int[] { 47, 47, 47, 10, 10, 10, 16, 16, 16, 15, 15, 15, 14, 14, 14 });
				break;
			}
			case 2: {
				boat.setFrameSequence(new int[] { 51, 51, 51, 30, 30, 30, 36, 36, 36, 35, 35, 35, 34, 34, 34 });
				break;
			}
			case 3: {
				boat.setFrameSequence(new int[] { 49, 49, 49, 20, 20, 20, 26, 26, 26, 25, 25, 25, 24, 24, 24 });
				break;
			}
			}
		}
		if (direction == -1) {
			switch (GameState.selectedBall) {
			case 0: {
				boat.setFrameSequence(new int[] { 45, 45, 45 });
				break;
			}
			case 1: {
				boat.setFrameSequence(new int[] { 10, 10, 10 });
				break;
			}
			case 2: {
				boat.setFrameSequence(new int[] { 30, 30, 30 });
				break;
			}
			case 3: {
				boat.setFrameSequence(new int[] { 20, 20, 20 });
				break;
			}
			}
		}
	}

	/**
	 * Checks the visible obstacles from last to first; any hit sets the scroll speed to -2, so an
	 * impulse of -5 is cut to -2.
	 */
	private void collideObstacles(final Vector obstacles) {
		for (int i = obstacles.size() - 1; i >= 0; --i) {
			if (this.boat.collidesWith((AnimatedSprite) obstacles.elementAt(i), true)) {
				this.verticalSpeed = -2.0;
			}
		}
	}

	/**
	 * Polled once per render; the first held key after the cooldown starts the race stopwatch.
	 */
	private void handleInput() {
		final int keyStates = DisplayManager.getInstance().getCanvas().getKeyStates();
		if (StateManager.getInstance().getCurrentState() == 1 && keyStates != 0 && this.cooldown == 0) {
			this.stopwatch.start();
			this.stopwatch.setPaused(false);
		}
		// While startDelay is above 0 the menu ignores the remaining key checks.
		if (this.startDelay > 0 && StateManager.getInstance().getCurrentState() == 0) {
			return;
		}
		// LEFT and RIGHT only reset the button frame and return early, so the finish check
		// below is reached only with neither pressed.
		if ((keyStates & LEFT_PRESSED) != 0) {
			this.leftButton.setCurrentFrame(1);
			return;
		}
		if ((keyStates & RIGHT_PRESSED) != 0) {
			this.rightButton.setCurrentFrame(1);
			return;
		}
		if ((keyStates & UP_PRESSED) != 0 || (keyStates & DOWN_PRESSED) != 0) {
			return;
		}
		// After the finish, FIRE stores the sum of the saved level times as state 0's score, saves
		// it and opens the end-game menu.
		if ((keyStates & FIRE_PRESSED) != 0 && StateManager.getInstance().getCurrentState() == 1 && finished) {
			StateManager.getInstance().getState(0).setScore(totalScore());
			StateManager.getInstance().getState(0).save();
			(new Command(this, "OPENMENU", "endGame")).execute();
		}
	}

	/**
	 * What is released depends on the current state; leaving the race also stops the stopwatch,
	 * releases all managed resources and resets the selected ball to 0.
	 */
	public final void releaseResources() {
		if (StateManager.getInstance().getCurrentState() == 0) {
			this.ballLayer = null;
			this.menuLayer = null;
		}
		if (StateManager.getInstance().getCurrentState() == 1) {
			this.levelLayer = null;
			this.stopwatch.stop();
			ResourceManager.getInstance().releaseAll();
			this.ballAnimation = null;
			GameState.selectedBall = 0;
		}
	}

	public static void pauseGame() {
		GameState.paused = true;
	}

	public static void resumeGame() {
		GameState.paused = false;
	}

	/**
	 * The cast truncates toward zero: a speed of -4.6 gives a step of -4, and any speed above -1
	 * gives 0, so scrolling stops before the decay reaches 0. Boat then cycles the tiles and moves
	 * the level's view window to the new top.
	 */
	private void scrollLevel() {
		this.scrollStep = (int) this.boat.getScrollOffset();
		GameScene.scrollY += scrollStep;
		this.boat.scrollTiles(this.riverTilesA,
				this.riverTilesB, this.riverTilesC,
				this.obstacleTiles, this.levelLayer,
				GameScene.scrollY);
	}

	/**
	 * Draws nothing until enterState has run; it also polls input, and while the race is not
	 * finished it advances the scroll as update does.
	 */
	public final void render(final Graphics graphics) {
		if (this.initialized) {
			if (StateManager.getInstance().getCurrentState() == 0) {
				this.handleInput();
				graphics.drawImage(ImageCache.getInstance()
						.getImage("/pictures/Fon2.png"), 0, 80, Graphics.TOP | Graphics.LEFT);
				if (!GameState.selectionLocked) {
					this.menuLayer.paint(graphics, 0, 0);
					this.ballLayer.paint(graphics, 0, 0);
					this.leftButton.setCurrentFrame(0);
					this.rightButton.setCurrentFrame(0);
				}
			} else if (StateManager.getInstance().getCurrentState() == 1) {
				this.handleInput();
				graphics.setColor(3640044);
				graphics.fillRect(0, 0, Screen.getInstance().getScreenWidth(), Screen.getInstance().getScreenHeight());
				this.levelLayer.paint(graphics, 0, 0);
				this.boat.scrollTiles(this.riverTilesA, this.riverTilesB,
						this.riverTilesC, this.obstacleTiles, this.levelLayer, GameScene.scrollY);
				// The hero animation shows only when the last scroll step moved the view.
				if (this.scrollStep != 0) {
					this.heroAnimation.setVisible(true);
				} else {
					this.heroAnimation.setVisible(false);
				}
				// Uses the same scrollY as the level layer, so obstacles scroll with the river.
				this.obstacleField.getScene().setViewWindow(0, GameScene.scrollY,
						Screen.getInstance().getWidth(), Screen.getInstance().getHeight());
				this.obstacleField.getScene().paint(graphics, 0, 0);
				TextRenderer.getInstance().drawText(graphics,
						Localizer.localize("time"), Screen.getInstance().getWidth() / 3 - 40, 0);
				this.stopwatch.getLabel().paint(graphics);
				TextRenderer.getInstance().drawText(graphics, "ms",
						this.stopwatch.getLabel().getX() + 50, 0);
				if(!finished)
					this.scrollLevel();
			}
		}
	}

	/**
	 * In the menu it counts down startDelay and plays the ball animation once, holding its last
	 * frame; in the race it checks the finish lines and then moves everything.
	 */
	public final void update() {
		if (this.initialized) {
			if (StateManager.getInstance().getCurrentState() == 0) {
				if (this.startDelay > 0) {
					--this.startDelay;
				}
				if (this.ballAnimation.getFrame() < this.ballAnimation
						.getFrameSequenceLength() - 1) {
					this.ballAnimation.nextFrame();
				}
			} else if (StateManager.getInstance().getCurrentState() == 1) {
				// Past -4250 the stopwatch time goes under scorelevel1 when it exceeds the stored
				// value; a missing or unparsable value counts as 0. This repeats on each update
				// past that line.
				if (GameScene.scrollY < -4250) {
					final int time = this.stopwatch.getTime();
					final int level = 1;
					final Settings settings = EMidlet.getInstance().getSettings();
					final String key = "scorelevel"
							+ level;
					int storedTime = 0;
					try {
						storedTime = Integer.parseInt(settings.get(key));
					} catch (Exception ex) {
					}
					if (time > storedTime) {
						settings.put(new Setting(key, Integer
								.toString(time)));
					}
					this.stopwatch.stop();
				}
				// The finish flag comes 100 pixels further on, at -4350, and freezes movement.
				if (GameScene.scrollY < -4350) {
					GameScene.finished = true;
				}
				if (!finished) {
					this.scrollLevel();
					// Adding to an int truncates; one impulse of 3 adds 3, then 2, then 1, six
					// pixels in all, as horizontalSpeed drops by 1 per update.
					this.sideOffset += this.horizontalSpeed;
					if (this.boat.getFrame() < this.boat.getFrameSequenceLength() - 1) {
						this.boat.nextFrame();
					}
					this.heroAnimation.setPosition(this.boat.getX(),
							this.boat.getY() + this.boat.getHeight() / 2);
					this.heroAnimation.nextFrame();
					// keep the boat between the river banks
					if (this.boat.getX() + this.boat.getWidth() / 2 >= 100) {
						this.sideOffset -= 8;
						// Subtracting the step undoes this update's scroll, so a bank hit holds
						// the view still while pushing the boat 8 pixels back.
						GameScene.scrollY -= this.scrollStep;
					} else if (this.boat.getX() <= 10) {
						this.sideOffset += 8;
						GameScene.scrollY -= this.scrollStep;
					}
					// Adding scrollY keeps the boat at the same screen height while its world y
					// follows the view; x is the centre plus sideOffset.
					this.boat.setPosition(Screen.getInstance().getWidth() / 2 - this.boat
							.getWidth()
							/ 2 + this.sideOffset, Screen.getInstance().getHeight() / 2 - this.boat.getHeight() / 2 + GameScene.scrollY);
					// Off-view obstacles are dropped before the spawner advances to the current
					// scrollY and the visible ones are tested for hits.
					this.obstacleField.removeOffscreen();
					this.obstacleField.advance(
							GameScene.scrollY);
					this.collideObstacles(this.obstacleField.getVisible());
					// The scroll speed rises by 0.2 per update toward 0, so -5 takes about 25
					// updates.
					if (this.verticalSpeed < 0.0) {
						this.verticalSpeed += 0.2;
					}
					if (this.horizontalSpeed != 0.0) {
						if (this.horizontalSpeed < 0.0) {
							this.horizontalSpeed += 1.0;
						}
						if (this.horizontalSpeed > 0.0) {
							this.horizontalSpeed -= 1.0;
						}
					}
					this.boat.setScrollOffset(this.horizontalSpeed,
							this.verticalSpeed);
					if (this.cooldown > 0) {
						--this.cooldown;
					}
				}
			}
		}
	}

	/**
	 * Sums the stored values for scorelevel1 to scorelevel16; missing or unparsable entries add
	 * nothing.
	 */
	private static int totalScore() {
		int total = 0;
		final Settings settings = EMidlet.getInstance().getSettings();
		for (int i = 1; i < 17; ++i) {
			try {
				total += Integer.parseInt(settings
						.get("scorelevel" + i));
			} catch (Exception ex) {
			}
		}
		return total;
	}
}
