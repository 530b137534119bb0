/*
 * Runs the game's menu screens as a small state machine: 0 shows splash images, 1 the main menu, 3
 * options, 4 scrolling help and 5 the about image. setState does each state's loading before
 * storing it and repainting, while handleKey moves the selection, toggles options and returns to
 * state 1 by direct assignment. Sound and vibration flags persist as two booleans in record 1 of
 * the "setting" record store, read or created in the constructor and rewritten by saveSettings.
 * Starting a game releases the menu images and buttons so memory can be reclaimed, and buildMenu
 * recreates them when the menu is shown again.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class MenuScreen {
	
	Font font;
	boolean hasContinue;
	boolean soundOn;
	boolean vibrateOn;
	byte optionIndex;
	int menuIndex;
	private RecordStore settingsStore;
	Button continueButton;
	Button playButton;
	Button optionButton;
	Button helpButton;
	Button aboutButton;
	Button exitButton;
	Button soundOnButton;
	Button soundOffButton;
	Button vibrateOnButton;
	Button vibrateOffButton;
	Button helpPanel;
	Button homeButton;
	int helpLineCount;
	Image aboutImage;
	Image loadingImage;
	Image logoImage;
	Image upArrowImage;
	Image downArrowImage;
	Image menuBgImage;
	Image menuLogoImage;
	Image splashImage;
	int screenWidth;
	int screenHeight;
	int state;
	FishGameCanvas game;
	boolean inGame;

	/**
	 * Both flags start true and keep that value if reading the store fails, since errors here are
	 * only printed.
	 */
	public MenuScreen(FishGameCanvas game) {
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		this.soundOn = true;
		this.vibrateOn = true;
		this.menuIndex = 1;
		this.game = game;
		this.screenWidth = game.screenWidth;
		this.screenHeight = game.screenHeight;
		try {
			settingsStore = RecordStore.openRecordStore("setting", true);
			// On first run the defaults are written as record 1, which saveSettings later
			// overwrites with setRecord.
			if (settingsStore.getNumRecords() == 0) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream(60);
				DataOutputStream dos = new DataOutputStream(baos);
				soundOn = true;
				vibrateOn = true;
				dos.writeBoolean(soundOn);
				dos.writeBoolean(vibrateOn);
				dos.flush();
				dos.close();
				byte[] buff = baos.toByteArray();
				baos.close();
				settingsStore.addRecord(buff, 0, buff.length);
			} else {
				byte[] buff = settingsStore.getRecord(1);
				ByteArrayInputStream bais = new ByteArrayInputStream(buff, 0, buff.length);
				DataInputStream dis = new DataInputStream(bais);
				soundOn = dis.readBoolean();
				vibrateOn = dis.readBoolean();
				dis.close();
			}
			settingsStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println(" ERROR  :"+ e);
		}
	}

	public final void loadImages() {
		try {
			loadingImage = Image.createImage("/res/menu/loading.png");
			logoImage = Image.createImage("/res/menu/logo.png");
			splashImage = Image.createImage("/res/menu/splash.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// State 0 is set even when an image failed to load, leaving that image null.
		state = 0;
	}
	
	/**
	 * Depends on record 1 already existing from the constructor; any failure is swallowed, so a
	 * change then lasts only for this session.
	 */
	void saveSettings() {
		try {
			settingsStore = RecordStore.openRecordStore("setting", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream(60);
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeBoolean(soundOn);
			dos.writeBoolean(vibrateOn);
			dos.flush();
			dos.close();
			byte[] buff = baos.toByteArray();
			baos.close();
			settingsStore.setRecord(1, buff, 0, buff.length);
			settingsStore.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public final void buildMenu() {
		// Drops the game's pause button and its images while the menu is shown.
		if (game.pauseButton != null) {
			game.pauseButton.images[0] = null;
			game.pauseButton.images[1] = null;
			game.pauseButton = null;
		}
		
		if (menuBgImage == null) {
			try {
				menuBgImage = Image.createImage("/res/menu/menuBg.png");
				menuLogoImage = Image.createImage("/res/menu/menuLogo.png");
			} catch (Exception e) {
			}
		}

		// releaseMenu nulls every button together, so this one check decides whether the whole set
		// must be recreated.
		if (continueButton == null) {
			continueButton = new Button(0, 0, "/res/menu/continue0.png", "/res/menu/continue1.png");
			playButton = new Button(0, 0, "/res/menu/play0.png", "/res/menu/play1.png");
			optionButton = new Button(0, 0, "/res/menu/option0.png", "/res/menu/option1.png");
			helpButton = new Button(0, 0, "/res/menu/help0.png", "/res/menu/help1.png");
			aboutButton = new Button(0, 0, "/res/menu/about0.png", "/res/menu/about1.png");
			exitButton = new Button(screenWidth - 45, 10, "/res/menu/exit0.png", "/res/menu/exit1.png");
			// Subtraction binds tighter than the shift, so x is (screenWidth - 93) / 2; with
			// screenWidth 240 that gives 73.
			soundOnButton = new Button(screenWidth - 93 >> 1, 120, "/res/menu/soundon0.png", "/res/menu/soundon1.png");
			soundOffButton = new Button(screenWidth - 98 >> 1, soundOnButton.y, "/res/menu/soundoff0.png", "/res/menu/soundoff1.png");
			vibrateOnButton = new Button(screenWidth - 123 >> 1, soundOnButton.y + 35, "/res/menu/vibrateon0.png", "/res/menu/vibrateon1.png");
			vibrateOffButton = new Button(screenWidth - 127 >> 1, vibrateOnButton.y, "/res/menu/vibrateoff0.png", "/res/menu/vibrateoff1.png");
			homeButton = new Button(screenWidth - 65, screenHeight - 23, "/res/menu/homeIcon0.png", "/res/menu/homeIcon1.png");
		}
		
		// Buttons are centred in a 187-pixel column at the right edge: with screenWidth 240 and a
		// 100-pixel button, x = 53 + 43 = 96. Six buttons sit 32 pixels apart when Continue is
		// shown, five sit 35 apart otherwise.
		if (hasContinue) {
			this.continueButton.setPosition(screenWidth - 187 + (187 - this.continueButton.width >> 1), 56);
			this.playButton.setPosition(screenWidth - 187 + (187 - this.playButton.width >> 1), this.continueButton.y + 32);
			this.optionButton.setPosition(screenWidth - 187 + (187 - this.optionButton.width >> 1), this.playButton.y + 32);
			this.helpButton.setPosition(screenWidth - 187 + (187 - this.helpButton.width >> 1), this.optionButton.y + 32);
			this.aboutButton.setPosition(screenWidth - 187 + (187 - this.aboutButton.width >> 1), this.helpButton.y + 32);
			this.exitButton.setPosition(screenWidth - 187 + (187 - this.exitButton.width >> 1), this.aboutButton.y + 32);
		} else {
			this.playButton.setPosition(screenWidth - 187 + (187 - this.playButton.width >> 1), 56);
			this.optionButton.setPosition(screenWidth - 187 + (187 - this.optionButton.width >> 1), this.playButton.y + 35);
			this.helpButton.setPosition(screenWidth - 187 + (187 - this.helpButton.width >> 1), this.optionButton.y + 35);
			this.aboutButton.setPosition(screenWidth - 187 + (187 - this.aboutButton.width >> 1), this.helpButton.y + 35);
			this.exitButton.setPosition(screenWidth - 187 + (187 - this.exitButton.width >> 1), this.aboutButton.y + 35);
		}
		
		state = 1;
	}

	public final void setState(int state) {
		switch (state) {
		case 0:
			loadImages();
			break;

		case 1:
			buildMenu();
			break;

		case 4:
			// The panel is built once with the text-area size, keeping the constructor's default
			// corner of 15, 45, and its label is drawn from that corner.
			if (helpPanel == null) {
				try {
					if (helpPanel == null) {
						helpPanel = new Button(screenWidth - 30, screenHeight - 45 - 35);
						helpPanel.enabled = true;
						helpPanel.labelX = helpPanel.x;
						helpPanel.labelY = helpPanel.y;
						helpPanel.label = "Use the keys 4 & 6 to set the angle.\nUse the keys 2 & 8 to set the power.\nUse the keys 1 & 3 to small jump.\nPress 5 to jump and let go.\n\nEarn extra points by collecting the stars and bursting the balloons.\n\nYou lose a life if you succumb to an obstacle.";
						this.helpLineCount = TextUtil.countLines(helpPanel.label, TextUtil.plainFont, helpPanel.width);
						// scrolling is only needed when the text is taller than the panel
						if (this.helpLineCount * TextUtil.fontHeight - helpPanel.height < 0) {
							helpPanel.enabled = false;
						}

						try {
							this.upArrowImage = Image.createImage("/res/menu/upArrow.png");
							this.downArrowImage = Image.createImage("/res/menu/downArrow.png");
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
			}

			// Reopening help always scrolls back to the top.
			helpPanel.labelY = helpPanel.y;
			break;

		case 5:
			if (aboutImage == null) {
				try {
					aboutImage = Image.createImage("/res/menu/aboutScreen.png");
				} catch (Exception e) {
				}
			}
			break;

		default:
			break;
		}
		
		this.state = state;
		game.repaint();
	}

	/**
	 * Indexes 0 and 1 both release the menu and start loading, differing in inGame; only index 1
	 * sets hasContinue, so the next buildMenu lays out the Continue button.
	 */
	void activateSelection() {
		switch (menuIndex) {
		case 0:
			releaseMenu();
			inGame = false;
			game.beginLoading();
			return;

		case 1:
			releaseMenu();
			inGame = true;
			game.beginLoading();
			this.hasContinue = true;
			return;

		case 2:
			setState(3);
			return;

		case 3:
			setState(4);
			return;

		case 4:
			setState(5);
			return;

		case 5:
			// destroyApp followed by notifyDestroyed is the MIDlet sequence for exiting on its
			// own.
			GoldFishEscapeMidlet app = game.midlet;
			app.destroyApp(true);
			app.notifyDestroyed();
			return;

		case 6:
			game.openStoreUrl();
			break;
		}
	}

	/**
	 * Expects buildMenu to have created every button, since each is dereferenced without a null
	 * check; System.gc then asks for the freed images to be reclaimed before the game loads.
	 */
	private void releaseMenu() {
		aboutImage = null;
		upArrowImage = null;
		downArrowImage = null;
		if (helpPanel != null) {
			if (helpPanel.images != null) {
				helpPanel.images[0] = null;
				helpPanel.images[1] = null;
			}
			helpPanel.images = null;
			helpPanel.label = null;
			helpPanel = null;
		}
		
		continueButton.images[0] = null;
		continueButton.images[1] = null;
		continueButton = null;
		playButton.images[0] = null;
		playButton.images[1] = null;
		playButton = null;		
		optionButton.images[0] = null;
		optionButton.images[1] = null;
		optionButton = null;
		helpButton.images[0] = null;
		helpButton.images[1] = null;
		helpButton = null;
		aboutButton.images[0] = null;
		aboutButton.images[1] = null;
		aboutButton = null;
		exitButton.images[0] = null;
		exitButton.images[1] = null;
		exitButton = null;
		soundOnButton.images[0] = null;
		soundOnButton.images[1] = null;
		soundOnButton = null;
		soundOffButton.images[0] = null;
		soundOffButton.images[1] = null;
		soundOffButton = null;
		vibrateOnButton.images[0] = null;
		vibrateOnButton.images[1] = null;
		vibrateOnButton = null;
		vibrateOffButton.images[0] = null;
		vibrateOffButton.images[1] = null;
		vibrateOffButton = null;
		homeButton.images[0] = null;
		homeButton.images[1] = null;
		homeButton = null;
		System.gc();
	}

	public final void handleKey(int keyCode) {
		// Key codes are character values: 42 '*', 35 '#', 49 '1', 50 '2', 56 '8', 53 '5'. The left
		// soft key or '*' only clears the pending action, while the right soft key or '#' acts as
		// back.
		if (keyCode != game.softKeyLeft && keyCode != 42) {
			if (keyCode != game.softKeyRight && keyCode != 35) {
				if (keyCode != 49) {
					if (keyCode == 50) {
						switch (this.state) {
						case 1:
							// With Continue shown the index cycles 0 to 5, so up from 0 gives (0 +
							// 5) % 6 = 5; without it the range is 1 to 5 and stepping to 0 wraps
							// to 5.
							if (this.hasContinue) {
								this.menuIndex = (this.menuIndex + 5) % 6;
							} else {
								--this.menuIndex;
								if (this.menuIndex == 0) {
									this.menuIndex = 5;
								}
							}
							break;

						case 3:
							if (this.optionIndex > 0) {
								--this.optionIndex;
							} else {
								this.optionIndex = 1;
							}
							break;

						case 4:
							if (helpPanel.enabled) {
								// Scrolls back toward the first line, never past the panel top.
								helpPanel.labelY += TextUtil.fontHeight;
								if (helpPanel.labelY > helpPanel.y) {
									helpPanel.labelY = helpPanel.y;
								}
							}
							break;
						}

						game.keyAction = 0;
					} else if (keyCode == 56) {
						switch (this.state) {
						case 1:
							if (this.hasContinue) {
								this.menuIndex = (this.menuIndex + 1) % 6;
							} else {
								++this.menuIndex;
								if (this.menuIndex == 6) {
									this.menuIndex = 1;
								}
							}
							break;

						case 3:
							if (this.optionIndex <= 0) {
								++this.optionIndex;
							} else {
								this.optionIndex = 0;
							}
							break;

						case 4:
							if (helpPanel.enabled) {
								helpPanel.labelY -= TextUtil.fontHeight;
								// The lowest labelY leaves the last line at the panel bottom: with
								// 20 lines of 16 pixels and height 200, the text may rise 320 -
								// 200 = 120 pixels above the top.
								if (helpPanel.labelY - helpPanel.y < -(this.helpLineCount * TextUtil.fontHeight - helpPanel.height)) {
									helpPanel.labelY = helpPanel.y - (this.helpLineCount * TextUtil.fontHeight - helpPanel.height);
								}
							}
							break;
						}

						game.keyAction = 0;
					} else if (keyCode == 53) {
						switch (this.state) {
						case 1:
							activateSelection();
							game.keyAction = 0;
							break;
						
						case 3:
							if (this.optionIndex == 0) {
								this.soundOn = !this.soundOn;
							} else if (this.optionIndex == 1) {
								this.vibrateOn = !this.vibrateOn;
							}
						}
					}
				}
			} else {
				switch (this.state) {
				
				case 3:
					// Leaving options stores the toggled flags; help and about just return to the
					// menu without rebuilding it.
					saveSettings();
					this.state = 1;
					break;

				case 4:
				case 5:
					this.state = 1;
					break;
				}
			}
		} else {
			game.keyAction = 0;
		}

		game.keyAction = 0;
	}
}
