/*
 * Runs a tile-flipping puzzle on a MIDP game canvas, along with its logo, splash, menu,
 * level-select, sound, help and about screens. A thread started by the constructor times the logo
 * and splash screens, then drives play. On each pass it carries out at most one direction flag set
 * by keyPressed, flips the tile the player lands on, and restarts, advances or ends the level by
 * scanning the 6 by 6 board. paint draws whatever the shared state field selects, and a
 * java.util.Timer task raises aniTime every 500 ms to pace the tile and side-sprite animation. Two
 * record stores persist progress: "SampleGame" holds the highest unlocked level and "Game" holds a
 * level that CONTINUE can start from.
 */
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Also the Runnable whose run() is the game loop; keyPressed and paint run on the UI thread, so
 * the flags both threads touch (state, bsuspend, mainThread) are volatile.
 */
public class ECanvas extends GameCanvas implements Runnable {

	private Thread thread = null;
	/**
	 * Keeps run() looping; exitGame clears it so the thread ends after its current pass.
	 */
	private volatile boolean mainThread = true;
	/**
	 * While true, run() does no work at all; pause, pound and hideNotify set it, and resuming or
	 * starting a level clears it.
	 */
	private volatile boolean bsuspend = false;
	private EMidlet emidlet;

	/**
	 * The values 1 to 6 match the menu rows, because a menu choice is applied by assigning
	 * menuCount to state, so menu order and these numbers must stay in step.
	 */
	public final int STATE_CONTINUE = 1;
	public final int STATE_LEVEL = 2;
	public final int STATE_PLAY = 0;
	public final int STATE_SOUND = 4;
	public final int STATE_HELP = 3;
	public final int STATE_ABOUT = 5;
	public final int STATE_EXIT = 6;
	public final int STATE_LOGO = 8;
	public final int STATE_MENU = 9;
	public final int STATE_SPLASH = 10;
	public volatile int state;
	RmsStorage rmsStore;
	Random random;
	/**
	 * The first element of each, parsed as an int, is the stored level; an empty vector means
	 * nothing is stored.
	 */
	public Vector unlockedRecords, continueRecords;
	private Timer timer;
	private AnimationTimerTask task;
	/**
	 * Initial delay in milliseconds for each newly scheduled animation timer; nothing here changes
	 * it from 0.
	 */
	public long timeTaken = 0;
	/**
	 * Only its length is used: six rows, drawn from the images /menu/img0 to img5.
	 */
	String menuItems[] = { "CONTINUE", "NEWGAME", "HELP", "SOUND", "ABOUT",
			"EXIT", };
	protected Font FONT_LARGE = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD, Font.SIZE_LARGE);
	public Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	int mGap = 20;
	/**
	 * 1-based highlighted menu row, which is also the state entered on FIRE.
	 */
	int menuCount = 1;
	/**
	 * Level being played, 1 to 20; on the level-select screen it holds the highest unlocked level
	 * instead.
	 */
	int level;

	/**
	 * move counts the remaining moves, count reaches 36 only when no board cell holds tile 3,
	 * levelcount is the level highlighted on the select screen, and playerCol/playerRow give the
	 * player's board cell.
	 */
	int menuStartY, menuStartX, move, col, row, playerCol, playerRow, col2,
			row2, count, levelcount = 1, savedLevel;
	/**
	 * Volume step from 0 to 5, applied to both players as voLevel*20, which gives 0 to 100.
	 */
	int voLevel = 5;
	int setx, sety;
	/**
	 * Horizontal distance between level icons: one icon frame width plus 20 pixels.
	 */
	int levelselgap;
	/**
	 * Ticks that AnimationTimerTask adds every 500 ms; animateTiles clears them.
	 */
	int aniTime;
	/**
	 * Index returned by createAnimatedTile; cells read as 'B' and cells flipped by collision hold
	 * it.
	 */
	int animatedTileIndex;
	Image tiles;
	Image levels;
	Image lock;
	Image vol_off, vol_on;
	Image micleftImg, micrightImg, micupImg, micdownImg, yesImg, noImg,lev;
	Sprite lockspr = null;
	Sprite levelspr = null;
	Sprite handspr;
	Sprite mainSprite;
	TiledLayer uptile;
	/**
	 * pause_bool marks a pause by star or pound; hide_bool marks play cut off by hideNotify, which
	 * brings up the exit prompt.
	 */
	private boolean pause_bool = false, hide_bool = false;
	boolean sound_bool = true;
	/**
	 * At most one is set at a time: keyPressed sets one only when all four are clear, and
	 * movingarrow clears it after a single step.
	 */
	boolean up_key, down_key, left_key, right_key;
	int x[];
	InputStream is; // declare a reference to an InputStream object
	int chars, vecNum;
	StringBuffer sb;
	Player bgsound, menuSound;
	/**
	 * Static tile currently shown by the animated tile; it alternates between 1 and 2.
	 */
	int val = 1;
	VolumeControl menuVolume;

	VolumeControl bgVolume;
	/**
	 * Set by key 0 during play, which makes the run loop rebuild the level; init clears it again.
	 */
	boolean keyZero;
	Image player1img, player2img, player3img;
	Sprite player1, player2, player3;

	public ECanvas(EMidlet emidlet) {
		super(false);
		this.emidlet = emidlet;
		setFullScreenMode(true);
		random = new Random();
		state = STATE_LOGO;
		rmsStore = new RmsStorage();
		unlockedRecords = new Vector();
		continueRecords = new Vector();
		// Menu rows start a third of the way down less 20 pixels, at 135 pixels left of the right
		// edge.
		menuStartY = getHeight() / 3 - 20;
		menuStartX = getWidth() - 135;
		setx = 32;
		sety = 17;
		level = 1;
		loadLogo();
		// Both stores are read before the thread starts, so the first menu already knows whether a
		// continue record exists.
		rmsStore.openRecStore("SampleGame");
		unlockedRecords = rmsStore.readRecords();
		rmsStore.closeRecStore();
		rmsStore.openRecStore("Game");
		continueRecords = rmsStore.readRecords();
		rmsStore.closeRecStore();
		// Highlights NEWGAME first, since CONTINUE is hidden when there is nothing to continue.
		menuCount = 2;
		sound();
		start();

	}

	/**
	 * Builds both MIDI players from resources and sets their volume from voLevel, but starts
	 * neither; menusound and bgsound do that. Callers close the old players first, so rebuilding
	 * is how a volume change or a silence takes effect.
	 */
	public void sound() {
		InputStream inputstream = getClass().getResourceAsStream("/sound/menu.mid");
		InputStream is = getClass().getResourceAsStream("/sound/bg.mid");
		try {
			menuSound = Manager.createPlayer(inputstream, "audio/midi");
			menuSound.realize();
			// -1 makes the menu music loop without end; the game music keeps the default single
			// play.
			menuSound.setLoopCount(-1);
			bgsound = Manager.createPlayer(is, "audio/midi");
			bgsound.realize();
			menuVolume = (VolumeControl) menuSound.getControl("VolumeControl");
			menuVolume.setLevel(voLevel * 20);
			bgVolume = (VolumeControl) bgsound.getControl("VolumeControl");
			bgVolume.setLevel(voLevel * 20);
		} catch (MediaException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Runs once when LEVEL is chosen from the menu: it clears both pause flags, sets level to the
	 * highest unlocked level (1 when the store is empty), loads the hand and lock images and parks
	 * the hand on the first icon.
	 */
	public void initLevelSelect(Graphics g) {
		bsuspend = false;
		pause_bool = false;
		levelcount = 1;
		rmsStore.openRecStore("SampleGame");
		unlockedRecords = rmsStore.readRecords();
		if (unlockedRecords.size() > 0) {
			level = Integer.parseInt(unlockedRecords.elementAt(0).toString());
		} else {
			level = 1;
		}
		rmsStore.closeRecStore();

		try {
			g.drawImage(Image.createImage("/helpscreen.png"), 0, 0, 0);
			handspr = new Sprite(Image.createImage("/hand.png"));
			lock = Image.createImage("/lock.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// levels.png is cut into a 5 by 4 grid, one frame per level, so frame i shows level i+1.
		levelspr = new Sprite(levels, levels.getWidth() / 5,
				levels.getHeight() / 4);
		lockspr = new Sprite(lock);
		handspr.setPosition(0, getHeight() / 6);
		levelselgap = levelspr.getWidth() + 20;
	}

	/**
	 * Lays out 20 slots in 5 columns and 4 rows at heights getHeight()/6 to 4*getHeight()/6, with
	 * column c at x = c*levelselgap. Slot i stands for level i+1.
	 */
	public void drawLevelSelect(Graphics g) {

		try {
			g.drawImage(Image.createImage("/helpscreen.png"), 0, 0, 0);
			g.drawImage(Image.createImage("/Selectstage.png"),
					(getWidth() - 135) / 2, 0, 0);
		} catch (Exception e) {
		}

		g.setColor(0, 100, 0);
		for (int i = 0; i < 20; i++) {
			if (i < 5)
				lockspr.setPosition(levelselgap * i, getHeight() / 6);
			if (i < 10 && i >= 5) {
				lockspr.setPosition(levelselgap * (i - 5), 2 * getHeight()
						/ 6);
			}
			if (i < 15 && i >= 10)
				lockspr.setPosition(levelselgap * (i - 10),
						3 * getHeight() / 6);
			if (i < 20 && i >= 15)
				lockspr.setPosition(levelselgap * (i - 15),
						4 * getHeight() / 6);
			// Slots from level upward get the lock. With level = 7, slots 0 to 6 show levels 1 to
			// 7, and slot 7, the third icon of the second row, is the first lock.
			if (i >= level)
				lockspr.paint(g);
		}
		for (int i = 0; i < 20; i++) {
			if (i < level) {
				if (i < 5)
					levelspr.setPosition(levelselgap * i, getHeight() / 6);
				if (i < 10 && i >= 5) {
					levelspr.setPosition(levelselgap * (i - 5),
							2 * getHeight() / 6);
				}
				if (i < 15 && i >= 10)
					levelspr.setPosition(levelselgap * (i - 10),
							3 * getHeight() / 6);
				if (i < 20 && i >= 15)
					levelspr.setPosition(levelselgap * (i - 15),
							4 * getHeight() / 6);
				levelspr.setFrame(i);
				levelspr.paint(g);
			}

		}

		handspr.paint(g);

	}

	/**
	 * Loads images shared by several screens, once, from the constructor.
	 */
	private void loadLogo() {
		try {
			yesImg = Image.createImage("/yes.png");
			noImg = Image.createImage("/no.png");
			lev = Image.createImage("/level.png");
			levels = Image.createImage("/levels.png");
			vol_off = Image.createImage("/vol0.png");
			vol_on = Image.createImage("/vol1.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts or stops the menu music by sound_bool; paint calls it on every menu and sound-screen
	 * repaint.
	 */
	public void menusound() {
		try {
			if (sound_bool) {
				menuSound.start();
			} else {
				menuSound.stop();
			}

		} catch (MediaException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike menusound, it does nothing when the player is null.
	 */
	public void menuSoundOff() {
		try {
			if (menuSound != null) {

				menuSound.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The run loop calls it on every pass during play, so the game music follows sound_bool
	 * without other calls.
	 */
	public void bgsound() {
		try {
			if (sound_bool) {
				bgsound.start();

			} else {
				bgsound.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();

		} catch (Exception e) {
		}
	}

	public void bgSoundOff() {
		try {
			if (bgsound != null) {
				bgsound.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the board for the current level from scratch. It loads the tile set, resets count,
	 * the key flags and keyZero, creates a 6 by 6 TiledLayer with one animated tile, places the
	 * player and side sprites, sets the move allowance and fills cells from the level text. Every
	 * start, retry, advance and restart goes through it.
	 */
	private void init() {
		try {
			loadImages();
			sb = new StringBuffer();
			count = 0;
			col2 = 0;
			row2 = 0;
			keyZero = false;
			up_key = false;
			down_key = false;
			left_key = false;
			right_key = false;
			// The tile image holds four tiles side by side, so the valid static indices are 1 to
			// 4.
			uptile = new TiledLayer(6, 6, tiles, tiles.getWidth() / 4,
					tiles.getHeight());
			mainSprite = new Sprite(micleftImg, micleftImg.getWidth() / 5,
					micleftImg.getHeight());
			uptile.setPosition(setx, sety);
			playerCol = 2;
			playerRow = 2;
			// The animated tile starts on static tile val; animateTiles then flips it between 1
			// and 2.
			animatedTileIndex = uptile.createAnimatedTile(val);
			// The player starts on cell (2,2), matching playerCol/playerRow, and is drawn 3/4 of a
			// cell higher so it stands on the tile.
			mainSprite.setPosition(
					uptile.getX() + 2 * uptile.getCellWidth(),
					sety + 2 * uptile.getCellHeight() - 3
							* uptile.getCellHeight() / 4);
			mainSprite.setVisible(true);
			player1 = new Sprite(player1img, player1img.getWidth() / 2,
					player1img.getHeight());
			player2 = new Sprite(player2img, player2img.getWidth() / 2,
					player2img.getHeight());
			player3 = new Sprite(player3img, player3img.getWidth() / 2,
					player3img.getHeight());
			player1.setPosition(-3, sety);
			// player2 is flipped horizontally. Frame 1 keeps it on the opposite frame to player1 as
			// both advance.
			player2.setTransform(Sprite.TRANS_MIRROR);
			player2.setFrame(1);
			player2.setPosition(getWidth() - player2.getWidth() + 3, sety);
			// Placed so that a third of its height lies below the bottom edge.
			player3.setPosition(-3, getHeight() - 2 * player3.getHeight() / 3);

			// move is the number of steps the level allows; a level outside 1 to 20 matches no
			// case.
			switch (level) {
			case 1:
				move = 3;
				is = getClass().getResourceAsStream("/levels/one.txt");
				break;
			case 2:
				move = 10;
				is = getClass().getResourceAsStream("/levels/two.txt");
				break;
			case 3:
				move = 16;
				is = getClass().getResourceAsStream("/levels/three.txt");
				break;
			case 4:
				move = 10;
				is = getClass().getResourceAsStream("/levels/four.txt");
				break;
			case 5:
				move = 23;
				is = getClass().getResourceAsStream("/levels/five.txt");
				break;
			case 6:
				move = 23;
				is = getClass().getResourceAsStream("/levels/six.txt");
				break;
			case 7:
				move = 20;
				is = getClass().getResourceAsStream("/levels/seven.txt");
				break;
			case 8:
				move = 7;
				is = getClass().getResourceAsStream("/levels/eight.txt");
				break;
			case 9:
				move = 16;
				is = getClass().getResourceAsStream("/levels/nine.txt");
				break;
			case 10:
				move = 26;
				is = getClass().getResourceAsStream("/levels/ten.txt");
				break;
			case 11:
				move = 22;
				is = getClass().getResourceAsStream("/levels/11.txt");
				break;
			case 12:
				move = 26;
				is = getClass().getResourceAsStream("/levels/12.txt");
				break;
			case 13:
				move = 20;
				is = getClass().getResourceAsStream("/levels/13.txt");
				break;
			case 14:
				move = 29;
				is = getClass().getResourceAsStream("/levels/14.txt");
				break;
			case 15:
				move = 28;
				is = getClass().getResourceAsStream("/levels/15.txt");
				break;
			case 16:
				move = 17;
				is = getClass().getResourceAsStream("/levels/16.txt");
				break;
			case 17:
				move = 14;
				is = getClass().getResourceAsStream("/levels/17.txt");
				break;
			case 18:
				move = 26;
				is = getClass().getResourceAsStream("/levels/18.txt");
				break;
			case 19:
				move = 32;
				is = getClass().getResourceAsStream("/levels/19.txt");
				break;
			case 20:
				move = 36;
				is = getClass().getResourceAsStream("/levels/20.txt");
				break;

			}

			// col starts at -1 because each cell character increments it before use, so the first
			// one lands in column 0.
			int col = -1, row = 0, space = 0;
			char cellIndex;

			// Each byte becomes one char, so the level files are read as single-byte text.
			while ((chars = is.read()) != -1) {
				sb.append((char) chars);
			}
			is.close();

			// 'A', 'B' and 'C' fill cells of the current row; any other
			// character pair ends the row
			for (int i = 0; i < sb.length(); i++) {

				cellIndex = sb.charAt(i);
				// 'A' writes static tile 4, which collision never changes.
				if (cellIndex == 'A') {

					// The column stops at 5, so extra characters in a row overwrite the last cell.
					if (col < 5) {
						col++;
					}
					uptile.setCell(col, row, 4);

				} else if (cellIndex == 'B') {

					if (col < 5) {
						col++;
					}
					uptile.setCell(col, row, animatedTileIndex);

				} else if (cellIndex == 'C') {
					if (col < 5) {
						col++;
					}
					// 'C' writes tile 3, the tile that must be gone from the board to finish the
					// level.
					uptile.setCell(col, row, 3);

				} else if (++space == 1) {

					// The row stops at 5 in the same way, so extra rows overwrite the last one.
					if (row < 5) {
						row++;
					}
					col = -1;
				} else if (space >= 2) {
					// space is counted across the whole text and never reset by cell characters,
					// so non-cell characters are taken in pairs. In "AB\r\nCC" the \r moves to row
					// 1 and the \n only resets the counter; with one-character line breaks, every
					// second break would not start a row.
					space = 0;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void loadImages() {
		try {
			// Tile sets go by level pairs that repeat after ten: levels 1, 2, 11 and 12 use tile1,
			// levels 3, 4, 13 and 14 use tile2, and so on up to tile5 for 9, 10, 19 and 20.
			if (level == 1 || level == 2 || level == 11 || level == 12) {
				tiles = Image.createImage("/tile1.png");
			} else if (level == 3 || level == 4 || level == 13 || level == 14) {
				tiles = Image.createImage("/tile2.png");
			}

			else if (level == 5 || level == 6 || level == 15 || level == 16) {
				tiles = Image.createImage("/tile3.png");
			}

			else if (level == 7 || level == 8 || level == 17 || level == 18) {
				tiles = Image.createImage("/tile4.png");
			}

			else if (level == 9 || level == 10 || level == 19 || level == 20) {
				tiles = Image.createImage("/tile5.png");
			}

			micleftImg = Image.createImage("/M_Left.png");
			micrightImg = Image.createImage("/M_Right.png");
			micupImg = Image.createImage("/M_Up.png");
			micdownImg = Image.createImage("/M_Down.png");
			player1img = Image.createImage("/guitar.png");
			player2img = Image.createImage("/guitar.png");
			player3img = Image.createImage("/drum.png");
		} catch (Exception e) {

		}
	}

	/**
	 * Dispatches on state. The CONTINUE case also changes state and starts the timer, so play
	 * begins from within a repaint.
	 */
	public void paint(Graphics g) {
		switch (state) {
		case STATE_LOGO:
			drawLogo(g);
			break;
		case STATE_SPLASH:
			drawSplash(g);
			break;
		case STATE_MENU:
			// Entering the menu stops the game music and starts the menu music.
			bgSoundOff();
			menusound();
			drawMenu(g);
			break;
		case STATE_PLAY:
			// The board is drawn only while not suspended. A star pause redraws it under the
			// paused banner, and hide_bool draws it under the exit prompt.
			if (!bsuspend)
				drawGame(g);
			if (pause_bool && bsuspend) {
				drawgamepause(g);
			}
			if (hide_bool)
				exitdraw(g);
			break;
		case STATE_CONTINUE:
			// Both flags set means play was left with pound and the board is still in memory, so
			// play resumes without a rebuild.
			if (bsuspend && pause_bool) {
				if (menuSound != null) {
					menuSound.close();
					menuSound = null;
				}
				if (bgsound != null) {
					bgsound.close();
					bgsound = null;
				}
				// Fresh players replace the old ones; the run loop's bgsound call starts the game
				// music again.
				sound();
				pause_bool = false;
				bsuspend = false;
				timer = new Timer();
				task = new AnimationTimerTask(this);
				timer.schedule(task, timeTaken, 500);
				state = STATE_PLAY;
			} else {

				if (menuSound != null) {
					menuSound.close();
					menuSound = null;
				}
				if (bgsound != null) {
					bgsound.close();
					bgsound = null;
				}
				sound();

				pause_bool = false;
				bsuspend = false;
				// Otherwise play starts from the saved continue level, and the Game store is
				// deleted after reading. With no record, level keeps its current value.
				rmsStore.openRecStore("Game");
				continueRecords = rmsStore.readRecords();
				rmsStore.closeRecStore();
				if (continueRecords.size() > 0) {
					level = Integer.parseInt(continueRecords.elementAt(0).toString());
				}
				rmsStore.deleteRecStore("Game");
				init();
				timer = new Timer();
				task = new AnimationTimerTask(this);
				timer.schedule(task, timeTaken, 500);
				state = STATE_PLAY;
			}
			break;

		case STATE_LEVEL:
			drawLevelSelect(g);
			break;
		case STATE_HELP:
			drawHelp(g);
			break;
		case STATE_SOUND:
			menusound();
			drawSound(g);
			break;
		case STATE_ABOUT:
			drawAbout(g);
			break;
		case STATE_EXIT:
			exitGame(g);
			break;
		}

	}

	/**
	 * Shown after hideNotify: the board, the exit prompt, yes at bottom-right and no at
	 * bottom-left. keyPressed maps star to resume and pound to exit here.
	 */
	private void exitdraw(Graphics g) {
		drawGame(g);
		try {

			g.drawImage(Image.createImage("/exit.png"), getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

			g.drawImage(yesImg, getWidth() - yesImg.getWidth(), getHeight()
					- yesImg.getHeight(), 0);
			g.drawImage(noImg, 0, getHeight() - noImg.getHeight(), 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void drawgamepause(Graphics g) {
		drawGame(g);
		try {
			g.drawImage(Image.createImage("/gamepaused.png"), getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		} catch (Exception e) {

		}
	}

	/**
	 * The run loop keeps this screen up for one second, then switches to the splash screen for
	 * another second.
	 */
	private void drawLogo(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		try {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(Image.createImage("/logo.png"), getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawSplash(Graphics g) {
		g.setColor(255, 255, 255);

		g.fillRect(0, 0, getWidth(), getHeight());
		try {
			g.drawImage(Image.createImage("/splash.png"), 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row i is drawn at menuStartY + i*mGap, and row 0 (CONTINUE) is left out while there is no
	 * continue record and the game is not suspended.
	 */
	public void drawMenu(Graphics g) {
		try {
			g.drawImage(Image.createImage("/menubg.png"), 0, 0, 0);
			if (!bsuspend && continueRecords.size() <= 0) {
				for (int i = 1; i < menuItems.length; ++i) {
					g.drawImage(Image.createImage("/menu/img"
							+ i + ".png"), menuStartX, menuStartY + mGap
							* i, Graphics.TOP | Graphics.LEFT);
				}
			} else {
				for (int i = 0; i < menuItems.length; ++i) {
					g.drawImage(Image.createImage("/menu/img"
							+ i + ".png"), menuStartX, menuStartY + mGap
							* i, Graphics.TOP | Graphics.LEFT);
				}
			}
			// The highlight image img(menuCount+5) covers row menuCount-1; for example, menuCount
			// 2 puts img7 over NEWGAME at menuStartY + 20.
			g.drawImage(Image.createImage("/menu/img"
					+ (menuCount + 5) + ".png"), menuStartX, menuStartY
					- mGap + mGap * menuCount, Graphics.TOP
					| Graphics.LEFT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the level and move counters, the board and the sprites, then at most one result
	 * overlay. movingarrow also calls it for each sub-step of a move.
	 */
	private void drawGame(Graphics g) {

		try {
			// These levels use bg.png and all the rest use bg1.png.
			if (level == 3 || level == 4 || level == 13 || level == 14
					|| level == 9 || level == 10 || level == 15 || level == 16
					|| level > 18) {
				g.drawImage(Image.createImage("/bg.png"), 0, 0, 0);
			} else {
				g.drawImage(Image.createImage("/bg1.png"), 0, 0, 0);
			}
			Image img = Image.createImage("/moves.png");
			g.drawImage(lev, 0, 0, 0);
			g.drawImage(img, getWidth() - 3 * img.getWidth() / 2, 0, 0);
			g.setColor(240, 230, 140);
			g.setFont(FONT_SMALL);
			// The level number sits after the level label, and the move count is drawn at the
			// right and never below 0.
			g.drawString(":" + level, lev.getWidth() - 2, 1, 0);
			if (move > 0) {
				g.drawString(":" + move, getWidth() + img.getWidth() - 3
						* img.getWidth() / 2, 2, 0);
			} else {
				g.drawString(":0", getWidth() + img.getWidth() - 3
						* img.getWidth() / 2, 2, 0);
			}

			// Draw the background tiles first
			uptile.paint(g);
			// Draw the mainSprite
			mainSprite.paint(g);
			player1.paint(g);
			player2.paint(g);
			player3.paint(g);
			// Out of moves with tile 3 left gives try again; a cleared board gives the
			// level-complete image below level 20 and the final screen at 20.
			if (move < 1 && count < 36) {
				drawTryagain(g);
			}
			if (move >= 0 && count >= 36 && level < 20) {
				drawLevel(g);
			}
			if (move >= 0 && count >= 36 && level >= 20) {

				drawwon(g);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawLevel(Graphics g) {
		try {
			g.drawImage(Image.createImage("/l1.png"), getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawTryagain(Graphics g) {
		try {
			g.drawImage(Image.createImage("/tryagain.png"), getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

		} catch (Exception e) {
		}

	}

	private void drawwon(Graphics g) {

		try {
			g.drawImage(Image.createImage("/congrtzbg.png"), 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void drawSound(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		try {
			g.drawImage(Image.createImage("/helpscreen.png"), 0, 0, 0);
			Image img = Image.createImage("/sound.png");
			g.drawImage(img, (getWidth() - img.getWidth()) / 2, 0, 0);
			g.drawImage(vol_off, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			// vol_on shows through a clip 10*voLevel pixels wide that starts 25 pixels left of
			// centre, so voLevel 3 reveals 30 pixels of it over vol_off and 0 reveals none.
			g.setClip(getWidth() / 2 - 25, getHeight() / 2 - 15, 10 * voLevel,
					40);
			g.drawImage(vol_on, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * keyPressed leaves this screen and the about screen for the menu on FIRE, 5 or pound.
	 */
	private void drawHelp(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		try {
			g.drawImage(Image.createImage("/helpscreen.png"), 0, 0, 0);
			Image img = Image.createImage("/help.png");
			g.drawImage(img, (getWidth() - img.getWidth()) / 2, 0, 0);
			g.drawImage(Image.createImage("/helptext.png"), 0, 0, 0);
		} catch (Exception e) {
		}
	}

	private void drawAbout(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		try {
			g.drawImage(Image.createImage("/helpscreen.png"), 0, 0, 0);
			Image img = Image.createImage("/about.png");
			g.drawImage(img, (getWidth() - img.getWidth()) / 2, 0, 0);
			g.drawImage(Image.createImage("/abouttext.png"), 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing mainThread lets run() end after its current pass; notifyDestroyed is called even if
	 * destroyApp throws.
	 */
	private void exitGame(Graphics g) {
		try {
			mainThread = false;
			emidlet.destroyApp(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		emidlet.notifyDestroyed();
	}

	/**
	 * The platform calls this when the canvas leaves the screen. During play it saves both stores,
	 * suspends the loop and cancels the timer. In every state it closes the players and rebuilds
	 * them unstarted, which silences the music.
	 */
	public void hideNotify() {
		try {
			if (state == STATE_PLAY) {
				writeRms();

				bsuspend = true;
				hide_bool = true;
				timer.cancel();
			}
			if (menuSound != null) {
				menuSound.close();
				menuSound = null;
			}
			if (bgsound != null) {
				bgsound.close();
				bgsound = null;
			}
			sound();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raises the highest unlocked level to level when level is higher and above 1, then replaces
	 * the continue record. For example, with 4 stored and level 6, SampleGame becomes 6 and Game
	 * holds 6.
	 */
	public void writeRms() {
		rmsStore.openRecStore("SampleGame");
		unlockedRecords = rmsStore.readRecords();
		if (unlockedRecords.size() > 0) {
			savedLevel = Integer.parseInt(unlockedRecords.elementAt(0).toString());
		}
		rmsStore.closeRecStore();
		if (savedLevel < level && level > 1) {
			if (unlockedRecords.size() > 0) {
				rmsStore.deleteRecStore("SampleGame");
			}
			rmsStore.openRecStore("SampleGame");
			rmsStore.writeRecords(String.valueOf(level));
			rmsStore.closeRecStore();
		}

		rmsStore.openRecStore("Game");
		continueRecords = rmsStore.readRecords();
		rmsStore.closeRecStore();
		if (continueRecords.size() > 0) {
			rmsStore.deleteRecStore("Game");
		}
		// The Game store is emptied first, and only levels 2 to 19 are written back, so level 1
		// and level 20 leave no continue record.
		if (level > 1 && level < 20) {
			rmsStore.openRecStore("Game");
			rmsStore.writeRecords(String.valueOf(level));
			rmsStore.closeRecStore();
		}
	}

	/**
	 * Runs on the Timer's own thread every 500 ms and only raises aniTime; the run loop turns
	 * pending ticks into one animation step.
	 */
	static class AnimationTimerTask extends TimerTask {
		private final ECanvas canvas;

		AnimationTimerTask(ECanvas canvas) {
			this.canvas = canvas;
		}

		public void run() {
			canvas.aniTime += 1;
		}

	}

	public void start() {
		thread = new Thread(this);
		thread.start();

	}

	/**
	 * Blocks the calling thread; the run loop uses it for the screen timings and the result
	 * pauses.
	 */
	public void delay(int delay) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * First handles star and pound for pause, resume, exit and returning to the menu, then handles
	 * the same key again according to the state, which may now have changed. A pound that switches
	 * to the menu therefore also falls through to the menu case.
	 */
	public void keyPressed(int keyCode) {
		int gameKey = getGameAction(keyCode);
		Graphics g = getGraphics();
		try {
			if (hide_bool) {
				// Star toggles pause, and pound returns to the menu after saving the unlocked
				// level.
				if (state == STATE_PLAY && keyCode == KEY_STAR && bsuspend == true) {
					// A cancelled java.util.Timer cannot be rescheduled, so every resume creates a
					// new Timer and task.
					timer = new Timer();
					task = new AnimationTimerTask(this);
					timer.schedule(task, timeTaken, 500);
					bsuspend = false;
					pause_bool = false;
					hide_bool = false;
					repaint();
				} else if (keyCode == KEY_POUND) {
					exitGame(g);
					repaint();
				}

			} else if (bsuspend == false && pause_bool == false
					&& state == STATE_PLAY && keyCode == KEY_STAR) {
				// Star during play pauses: the timer stops and bsuspend halts the run loop.
				timer.cancel();

				pause_bool = true;
				bsuspend = true;
				bgSoundOff();
				repaint();
			} else {
				// A second star resumes with fresh players and a new timer; the board is kept.
				if (pause_bool == true && keyCode == KEY_STAR && state == STATE_PLAY) {

					if (menuSound != null) {
						menuSound.close();
						menuSound = null;
					}
					if (bgsound != null) {
						bgsound.close();
						bgsound = null;
					}
					sound();
					pause_bool = false;
					bsuspend = false;
					timer = new Timer();
					task = new AnimationTimerTask(this);
					timer.schedule(task, timeTaken, 500);
					repaint();
				} else {

					if (keyCode == KEY_POUND) {
						try {
							// Pound during play pauses and saves the unlocked level but not the
							// continue record, then the menu opens, where CONTINUE resumes the
							// kept board. In other states pound just goes to the menu.
							if (state == STATE_PLAY) {
								timer.cancel();

								pause_bool = true;
								bsuspend = true;
								rmsStore.openRecStore("SampleGame");
								unlockedRecords = rmsStore.readRecords();
								if (unlockedRecords.size() > 0) {
									savedLevel = Integer.parseInt(unlockedRecords
											.elementAt(0).toString());
								}
								rmsStore.closeRecStore();
								if (savedLevel < level && level > 1) {
									if (unlockedRecords.size() > 0) {
										rmsStore.deleteRecStore("SampleGame");
									}
									rmsStore.openRecStore("SampleGame");
									rmsStore.writeRecords(String
											.valueOf(level));
									rmsStore.closeRecStore();
								}

							}
							bgSoundOff();
							state = STATE_MENU;
							repaint();
						} catch (Exception e) {
						}

					}
				}
			}
		} catch (Exception ex) {
		}
		switch (state) {
		case STATE_MENU:
			if (gameKey == DOWN) {
				// Without CONTINUE the highlight cycles through 2 to 6, otherwise through 1 to 6;
				// from 6, DOWN wraps to the first visible row.
				if (!bsuspend && continueRecords.size() <= 0) {
					if (menuCount > menuItems.length - 1) {
						menuCount = 2;
					} else
						menuCount++;
				} else {
					if (menuCount > menuItems.length - 1) {
						menuCount = 1;
					} else
						menuCount++;
				}
			}
			if (gameKey == UP) {
				// UP below the first visible row wraps to row 6.
				menuCount--;

				if (!bsuspend && continueRecords.size() <= 0) {
					if (menuCount < 2) {
						menuCount = menuItems.length;
					}
				} else {
					if (menuCount < 1) {
						menuCount = menuItems.length;
					}
				}
			}
			if (gameKey == FIRE || keyCode == KEY_NUM5) {
				// menuCount becomes the state directly; for example, 4 opens SOUND and 6 exits on
				// the next paint.
				state = menuCount;
				if (state == STATE_LEVEL) {
					levelcount = 1;
					initLevelSelect(g);
				}
			}
			repaint();
			break;
		case STATE_CONTINUE:
			break;
		case STATE_SOUND:
			if (gameKey == LEFT) {
				// Each step changes the volume by 20, and reaching 0 turns sound off.
				if (voLevel > 0) {
					voLevel--;
					menuVolume.setLevel(voLevel * 20);
					bgVolume.setLevel(voLevel * 20);
				}
				if (voLevel == 0) {
					sound_bool = false;
				}
				if (menuSound != null) {
					menuSound.close();
					menuSound = null;
				}
				if (bgsound != null) {
					bgsound.close();
					bgsound = null;
				}
				// The players are rebuilt stopped and at the new volume; the sound screen's paint
				// then restarts the menu music if sound_bool is set.
				sound();
				state = STATE_SOUND;
				repaint();
			}
			if (gameKey == RIGHT) {
				// A RIGHT press below step 5 turns sound back on.
				if (voLevel < 5) {
					sound_bool = true;
					voLevel++;
					menuVolume.setLevel(voLevel * 20);
					bgVolume.setLevel(voLevel * 20);
					repaint();
				}
				state = STATE_SOUND;
				if (menuSound != null) {
					menuSound.close();
					menuSound = null;
				}
				if (bgsound != null) {
					bgsound.close();
					bgsound = null;
				}
				sound();
				repaint();
			}
			if (gameKey == FIRE) {
				state = STATE_MENU;
				repaint();
			}
			break;

		case STATE_LEVEL:
			if (gameKey == RIGHT) {
				// levelcount is the 1-based selected level and never exceeds level, the number of
				// unlocked ones. The hand moves one levelselgap per step and wraps to the next row
				// after the fifth column, rows being getHeight()/6 apart as in drawLevelSelect.
				if (levelcount < level) {
					levelcount++;
					if (handspr.getX() + handspr.getWidth() < 4 * levelselgap)
						handspr.move(levelselgap, 0);
					else {
						handspr.setPosition(0, handspr.getY()
								+ (getHeight() / 6));
					}
				}
			} else if (gameKey == LEFT) {
				// The mirror of RIGHT: from column 0 the hand jumps to column 4 one row up.
				if (levelcount > 1) {
					levelcount--;
					if (handspr.getX() > 0)
						handspr.move(-levelselgap, 0);
					else {
						handspr.setPosition(levelselgap * 4, handspr.getY()
								- (getHeight() / 6));
					}
				}
			} else if (gameKey == DOWN) {
				// DOWN needs the level five ahead to be unlocked: with level 8 unlocked,
				// levelcount 3 may go to 8 but levelcount 4 may not.
				if (level > levelcount + 4) {
					levelcount = levelcount + 5;
					handspr.setPosition(handspr.getX(),
							handspr.getY() + (getHeight() / 6));
				}
			} else if (gameKey == UP) {
				// UP needs a row above, so only levels 6 and higher can move up.
				if (levelcount > 5) {
					levelcount = levelcount - 5;
					handspr.setPosition(handspr.getX(),
							handspr.getY() - (getHeight() / 6));

				}
			}

			// Starting a level: a new 500 ms timer, game music in place of menu music, and level
			// set to the chosen one before init builds the board.
			if (gameKey == FIRE || keyCode == KEY_NUM5) {
				timer = new Timer();
				task = new AnimationTimerTask(this);
				timer.schedule(task, 0, 500);
				menuSoundOff();
				bgsound();
				if (bsuspend) {
					bsuspend = false;
				}

				level = levelcount;

				init();
				state = STATE_PLAY;
			}
			repaint();

			break;
		case STATE_ABOUT:
			if (gameKey == FIRE || keyCode == KEY_NUM5 || keyCode == KEY_POUND) {
				state = STATE_MENU;

				repaint();
			}
			break;
		case STATE_HELP:
			if (gameKey == FIRE || keyCode == KEY_NUM5 || keyCode == KEY_POUND) {
				state = STATE_MENU;
				repaint();
			}
			break;
		case STATE_PLAY:
			// Key 0 asks the run loop to rebuild the level.
			if (keyCode == KEY_NUM0) {
				keyZero = true;
			}
			// A direction is taken only when none is pending, so presses made during a step's
			// animation are dropped.
			if ((gameKey == LEFT || keyCode == KEY_NUM4) && !left_key
					&& !right_key && !up_key && !down_key) {
				left_key = true;
			}
			if ((gameKey == RIGHT || keyCode == KEY_NUM6) && !left_key
					&& !right_key && !up_key && !down_key) {
				right_key = true;
			}
			if ((gameKey == UP || keyCode == KEY_NUM2) && !left_key
					&& !right_key && !up_key && !down_key) {
				up_key = true;
			}
			if ((gameKey == DOWN || keyCode == KEY_NUM8) && !left_key
					&& !right_key && !up_key && !down_key) {
				down_key = true;
			}
			repaint();
			break;
		}
	}

	/**
	 * Each pass while not suspended runs the timed logo and splash screens, or during play one
	 * move, the result checks and a rescan of the board. The result checks read count from the
	 * previous pass, so a cleared board is noticed one pass after the last move.
	 */
	public void run() {
		while (mainThread) {
			try {
				if (!bsuspend) {

					if (state == STATE_LOGO) {
						delay(1000);
						state = STATE_SPLASH;
						repaint();

					}

					if (state == STATE_SPLASH) {
						delay(1000);
						state = STATE_MENU;
						repaint();
					}
					if (state == STATE_LEVEL) {
						repaint();
					}
					if (state == STATE_PLAY && !bsuspend) {
						bgsound();
						// aniplayer must run before animateTiles, which clears aniTime. Swapped,
						// the player sprites would never change frame.
						aniplayer();
						animateTiles();
						// At most one queued move per pass, and only while moves remain and the
						// board is unfinished.
						if (move > 0 && count < 36) {
							movingarrow();
						}
						// Level complete: pause, advance and rebuild. init sets count back to 0,
						// so the final-level check below cannot fire in the same pass.
						if (move >= 0 && count >= 36 && level < 20) {

							delay(1000);
							level++;
							clearscreen();
							init();

						}

						// After the last level, save, stop the timer, rebuild the board and return
						// to the menu on NEWGAME.
						if (move >= 0 && level >= 20 && count >= 36) {

							delay(3000);
							menuCount = 2;
							// writeRms stores 20 as unlocked and leaves no continue record, since
							// it writes Game only below level 20.
							writeRms();
							timer.cancel();
							clearscreen();
							init();
							state = STATE_MENU;
						}

						// count is not cleared before the scan. Any tile-3 cell resets it, leaving
						// only the non-3 cells after the last tile 3 in column order, at most 35;
						// with no tile 3 it grows by 36 per pass. So count >= 36 exactly when no
						// tile 3 remains.
						for (col = 0; col < 6; ++col) {
							for (row = 0; row < 6; ++row) {
								if (uptile.getCell(col, row) != 3) {
									count++;
								} else if (uptile.getCell(col, row) == 3) {
									count = 0;
								}
							}
						}
						if (keyZero) {

							clearscreen();

							init();
						}
						// Out of moves with tile 3 left: the try-again overlay stays for three
						// seconds, then the same level restarts.
						if (move < 1 && count < 36) {
							repaint();
							delay(3000);

							clearscreen();
							init();

						}
						repaint();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each side sprite has two frames, so each pending tick switches it between them.
	 */
	public void aniplayer() {
		if (aniTime > 0) {
			player1.nextFrame();
			player2.nextFrame();
			player3.nextFrame();
		}
	}

	/**
	 * Ticks that build up between passes still give a single flip, because aniTime is reset to 0
	 * rather than decremented.
	 */
	private void animateTiles() {
		if (aniTime > 0) {
			if (val < 2) {
				val++;
			} else {
				val = 1;
			}
			uptile.setAnimatedTile(animatedTileIndex, val);
			aniTime = 0;

		}
	}

	/**
	 * An animated cell becomes tile 3 and a tile 3 becomes animated, while tile 4 stays as it is.
	 * Stepping twice on the same cell therefore undoes the first flip.
	 */
	public void collision() {
		if (uptile.getCell(playerCol, playerRow) == animatedTileIndex) {
			uptile.setCell(playerCol, playerRow, 3);
		} else if (uptile.getCell(playerCol, playerRow) == 3) {
			uptile.setCell(playerCol, playerRow, animatedTileIndex);
		}
	}

	/**
	 * Performs the single pending move. It draws five sub-steps straight to the screen with
	 * flushGraphics, outside paint, then updates playerCol/playerRow, flips the landing cell and
	 * spends a move. A step blocked by the board edge costs no move.
	 */
	private void movingarrow() {
		Graphics g = this.getGraphics();
		int key = this.getKeyStates();

		// Only the flag decides the branch, and it is cleared afterwards even when the edge
		// blocked the step.
		if ((key == UP_PRESSED && up_key) || up_key) {
			mainSprite.setImage(micupImg, micleftImg.getWidth() / 5,
					micleftImg.getHeight());
			if (mainSprite.getY() > uptile.getY()) {
				for (int i = 0; i < 5; ++i) {
					mainSprite.nextFrame();
					// Five sub-steps of h/5 plus one extra pixel cover 5*(h/5)+1 pixels; for
					// example, a 21-pixel cell gives 5*4+1 = 21.
					mainSprite.move(0, -uptile.getCellHeight() / 5);
					if (i == 4)
						mainSprite.move(0, -1);
					drawGame(g);
					mainSprite.paint(g);
					flushGraphics();
				}
				if (playerRow > 0) {
					playerRow--;
				}
				collision();
				if (move >= 0) {

					move--;
				}

			}

			up_key = false;
		} else if ((key == DOWN_PRESSED && down_key) || down_key) {
			mainSprite.setImage(micdownImg, micrightImg.getWidth() / 5,
					micrightImg.getHeight());

			// Adds back the 3/4-cell lift applied in init before comparing with the board's bottom
			// edge at height + sety.
			if (mainSprite.getY() + mainSprite.getHeight() + 3
					* uptile.getCellHeight() / 4 < uptile.getHeight() + sety) {
				for (int i = 0; i < 5; ++i) {
					mainSprite.nextFrame();
					mainSprite.move(0, uptile.getCellHeight() / 5);
					if (i == 4)
						mainSprite.move(0, 1);
					drawGame(g);
					mainSprite.paint(g);
					flushGraphics();
				}
				if (playerRow < 7) {

					playerRow++;
				}
				collision();
				if (move >= 0) {

					move--;
				}
			}

			down_key = false;
		} else if ((key == LEFT_PRESSED && left_key) || left_key) {
			mainSprite.setImage(micleftImg, micleftImg.getWidth() / 5,
					micleftImg.getHeight());

			if (mainSprite.getX() > uptile.getX()) {
				for (int i = 0; i < 5; ++i) {
					mainSprite.nextFrame();
					mainSprite.move(-uptile.getCellWidth() / 5, 0);
					if (i == 4)
						mainSprite.move(-1, 0);
					drawGame(g);
					mainSprite.paint(g);
					flushGraphics();
				}

				if (playerCol > 0) {
					playerCol--;
				}
				collision();
				if (move >= 0) {
					move--;
				}
			}

			left_key = false;
		} else if ((key == RIGHT_PRESSED && right_key) || right_key) {
			mainSprite.setImage(micrightImg, micrightImg.getWidth() / 5,
					micrightImg.getHeight());
			// There is a column to the right while the sprite's x plus one cell width is still
			// left of the board's right edge at width + setx.
			if (mainSprite.getX() + uptile.getCellWidth() < uptile.getWidth()
					+ setx) {
				for (int i = 0; i < 5; ++i) {
					mainSprite.nextFrame();
					mainSprite.move(uptile.getCellWidth() / 5, 0);
					if (i == 4)
						mainSprite.move(1, 0);
					drawGame(g);
					mainSprite.paint(g);
					flushGraphics();
				}

				if (playerCol < 7) {

					playerCol++;
				}
				collision();
				if (move >= 0) {
					move--;
				}
			}

			right_key = false;
		}

	}

	/**
	 * Drops the player sprite and the level text. Every caller runs init right after, which
	 * recreates both before drawGame or movingarrow uses them.
	 */
	public void clearscreen() {

		if (mainSprite != null) {
			mainSprite = null;
		}

		if (sb != null) {
			sb = null;
		}

	}

}
