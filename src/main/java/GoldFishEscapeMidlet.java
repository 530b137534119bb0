/*
 * Creates the MIDlet's single FishGameCanvas and provides sound and vibration calls for the game.
 * startApp() builds the canvas once and shows it, and the static instance set in the constructor
 * gives other code access to the MIDlet. preloadSounds() creates and prefetches four WAV players,
 * and playSound() creates any still-missing player before starting it. playSound() and vibrate()
 * read the canvas menu's settings, so both need startApp() to have run first.
 */
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class GoldFishEscapeMidlet extends MIDlet {

    private FishGameCanvas canvas;
    private Display display;
    /**
     * One player per sound, each created lazily on first preload or play and then reused.
     */
    private Player miscSound,  correctSound,  beepSound,  wrongSound;
    static GoldFishEscapeMidlet instance;

    public GoldFishEscapeMidlet() {
        instance = this;
    }

    /**
     * Each player is created only while still null, so a repeat call leaves already loaded players
     * alone. realize() and prefetch() acquire the media resources up front, so a later start() has
     * less to do.
     */
    public final void preloadSounds() {
        try {
            if (wrongSound == null) {
                wrongSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Wrong-06.wav"), "audio/x-wav");
                if (wrongSound.getState() != Player.STARTED) {
                    wrongSound.realize();
                    wrongSound.prefetch();
                }
            }
            if (correctSound == null) {
                correctSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Correct-03.wav"), "audio/x-wav");
                if (correctSound.getState() != Player.STARTED) {
                    correctSound.realize();
                    correctSound.prefetch();
                }
            }

            if (beepSound == null) {
                beepSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Beep-03.wav"), "audio/x-wav");
                if (beepSound.getState() != Player.STARTED) {
                    beepSound.realize();
                    beepSound.prefetch();
                }
            }

            if (miscSound == null) {
                miscSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Misc-06.wav"), "audio/x-wav");
                if (miscSound.getState() != Player.STARTED) {
                    miscSound.realize();
                    miscSound.prefetch();
                }
            }

        } catch (Exception e) {
            // A failure stops the remaining players from being created here. playSound() creates
            // any missing one when it is first requested.
            e.printStackTrace();
        }

    }

    /**
     * type selects the sound: 0 wrong, 1 correct, 2 beep, 3 misc; any other value plays nothing. A
     * player already in the STARTED state is left alone, so a sound still playing is neither
     * restarted nor overlapped.
     */
    public final void playSound(int type) {
        if (canvas.menu.soundOn) {
            try {
                switch (type) {
                    case 0:

                        // A missing player is created, realized, prefetched and started in one
                        // step, so this works even if preloadSounds() failed or was never called.
                        if (wrongSound == null) {
                            wrongSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Wrong-06.wav"), "audio/x-wav");
                            if (wrongSound.getState() != Player.STARTED) {
                                wrongSound.realize();
                                wrongSound.prefetch();
                                wrongSound.start();
                            }
                        } else if (wrongSound.getState() != Player.STARTED) {
                            wrongSound.start();
                        }
                        break;

                    case 1:

                        if (correctSound == null) {
                            correctSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Correct-03.wav"), "audio/x-wav");
                            if (correctSound.getState() != Player.STARTED) {
                                correctSound.realize();
                                correctSound.prefetch();
                                correctSound.start();
                            }
                        } else if (correctSound.getState() != Player.STARTED) {
                            correctSound.start();
                        }
                        break;

                    case 2:

                        if (beepSound == null) {
                            beepSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Beep-03.wav"), "audio/x-wav");
                            if (beepSound.getState() != Player.STARTED) {
                                beepSound.realize();
                                beepSound.prefetch();
                                beepSound.start();
                            }
                        } else if (beepSound.getState() != Player.STARTED) {
                            beepSound.start();
                        }
                        break;

                    case 3:

                        if (miscSound == null) {
                            miscSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sounds/Misc-06.wav"), "audio/x-wav");
                            if (miscSound.getState() != Player.STARTED) {
                                miscSound.realize();
                                miscSound.prefetch();
                                miscSound.start();
                            }
                        } else if (miscSound.getState() != Player.STARTED) {
                            miscSound.start();
                        }
                        break;

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the Nokia DeviceControl vibra at level 100 for 1000 ms when that class is present. If
     * Class.forName fails, or any other exception occurs, it falls back to Display.vibrate for 300
     * ms.
     */
    public final void vibrate() {
        if (canvas.menu.vibrateOn) {
            try {
                Class.forName("com.nokia.mid.ui.DeviceControl");
                DeviceControl.startVibra(100, 1000L);
            } catch (Exception e1) {
                display.vibrate(300);
            }
        }
    }

    /**
     * The canvas is built only on the first call, so resuming keeps the same game object. The
     * display is fetched each time, and the canvas is made current again.
     */
    public final void startApp() {

        if (canvas == null) {
            canvas = new FishGameCanvas(instance);
        }
        display = Display.getDisplay(instance);
        display.setCurrent(canvas);
    }

    public final void destroyApp(boolean unconditional) {
    }

    protected final void pauseApp() {
    }
}
