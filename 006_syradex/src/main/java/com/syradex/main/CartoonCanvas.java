/*
 * Runs the main playback screen: a background, a centred picture, a horizontal slider of twelve
 * icons, a bottom row of buttons and an optional settings panel for sound and vibration. Touch
 * input goes to the buttons and the slider, while key input moves a highlight through five rows
 * kept in mCurrentRowSelected and mCurrentColumnSelected. Choosing a slider item lands in
 * hItemPressed, which loads the matching picture and, when sound is on, plays its mp3, wobbles the
 * picture on one thread and pulses vibration on another. stopAll clears the flags both loops test,
 * and it runs when the screen is hidden, when media ends and before each new item.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;
import com.syradex.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CartoonCanvas extends Canvas
		implements
		Button.Callback,
		PlayAudioSound.CallBack,
		HSliderContainer.CallBack, HSliderItem.CallBack {
	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");

	Command BACK = new Command("Back", Command.BACK, 2);
	/**
	 * Set to the newest instance in the constructor.
	 */
	static CartoonCanvas mThis;

	private Image mBaby;
	Button mFileToSave;
	Button mMoreApp;
	Button mLikeButton;
	Button mVibratButton;
	Button mBackButton;

	/**
	 * The ids 0 to 4 match the positions in BUTTONS_UPPER, so keyPressed can pass the highlighted
	 * column straight to buttonClicked as a button id.
	 */
	public final int BUTTON_SAVE = 0;
	public final int BUTTON_MORE_APPS = 1;
	public final int BUTTON_LIKE = 2;
	public final int BUTTON_BACK = 4;
	public final int BUTTON_VIBRATION = 3;

	public final int BUTTON_VIBRATION_STATUS = 5;
	public final int BUTTON_SOUND_STATUS = 6;
	public int mBackXpos = 0;
	public int mBackYpos = 0;

	HSliderContainer mHSliderContainer;
	HSliderItem[] mHSliderItem = new HSliderItem[12];
	Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn = GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff = GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip = GeneralFunction.CreateImage("button/bstrip.png");

	private PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);
	Button mSettingVib;
	Button mSettingSound;
	/**
	 * Both slots are null at construction because the settings buttons don't exist yet.
	 * buttonClicked(BUTTON_VIBRATION) fills slot 0 with vibration and slot 1 with sound, which is
	 * the order keypad rows 4 and 5 read.
	 */
	Button[] BUTTON_SETTING = new Button[] { mSettingVib, mSettingSound };

	private boolean mSettingStatus;
	/**
	 * Static, so the user's choices outlive this canvas and are read again whenever the settings
	 * buttons are rebuilt.
	 */
	public static boolean mVibrationStatus = true;
	public static boolean mSoundStatus = true;
	int mCurrentSound;
	/**
	 * Loop flag for the vibration thread. mAnimationStatus plays the same role for the cartoon
	 * thread.
	 */
	private boolean mVibrationOnStatus;
	private boolean mAnimationStatus;
	private Thread mVibrationThread;

	Button[] BUTTONS_UPPER = new Button[5];

	// keypad navigation
	int rowOneLength = 5;

	/**
	 * Column count for the slider row. Indexing mHSliderItem with it needs SOUND_NAMES to have at
	 * most 12 entries.
	 */
	int rowThreeLength = AppProperty.SOUND_NAMES.length;

	/**
	 * Rows: 1 is the bottom buttons, 2 the slider, 3 the ad, and 4 and 5 the vibration and sound
	 * settings.
	 */
	int mCurrentRowSelected = 1;
	public int mCurrentColumnSelected = 0;
	/**
	 * Remembers the last slider column, so returning to row 2 restores it.
	 */
	int mCurrentGunNoSelected;
	int mCurrrentFileN0 = 0;

	private int mBabyXpos;

	public CartoonCanvas() {

		setFullScreenMode(true);

		mThis = this;

		mBaby = GeneralFunction
				.CreateImage("baby/" + (mCurrrentFileN0 + 1) + ".png");

		// Centres the picture horizontally, e.g. a screen width of 240 and an image width of 100
		// give x = 70.
		mBabyXpos = (AppProperty.SCREEN_WIDTH - mBaby.getWidth()) / 2;

		mHSliderContainer = new HSliderContainer(
				AppProperty.SLIDER_START_X_POS,
				AppProperty.SLIDER_START_Y_POS, this);

		// Item i shows icon (i+1).png and reports index i through hItemPressed.
		for (int i = 0; i < mHSliderItem.length; i++) {
			mHSliderItem[i] = new HSliderItem(
					GeneralFunction.CreateImage("icon/" + (i + 1) + ".png"), i, this);
			mHSliderContainer.addItem(mHSliderItem[i]);
		}
		if (!AppProperty.IS_IT_ASHA_501) {
			// Five buttons sit 18% of the width apart, starting at 5%, e.g. at width 240 they land
			// at x = 12, 55, 98, 141 and 184, all 35 pixels above the bottom.
			mFileToSave = new Button(
					GeneralFunction.CreateImage("button/download.png"),
					(getWidth() * 5) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SAVE, this);
			mMoreApp = new Button(
					GeneralFunction.CreateImage("button/moreapps.png"),
					(getWidth() * 23) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(
					GeneralFunction.CreateImage("button/rate.png"),
					(getWidth() * 41) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);
			mVibratButton = new Button(
					GeneralFunction.CreateImage("button/settings.png"),
					(getWidth() * 59) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_VIBRATION, this);
			mBackButton = new Button(
					GeneralFunction.CreateImage("button/back.png"),
					(getWidth() * 77) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_BACK, this);
		} else {// Asha uses a Back command instead of the back button
			// The BACK command's listener goes straight to the main menu. mBackButton stays null
			// here, and paint and pointerPressed skip it on this device.
			addCommand(BACK);
			setCommandListener(new CommandListener() {
				public void commandAction(Command c,
						Displayable d) {
					MainMidlet.mMainMidlet
							.StartMainMenu();
				}
			});
			// Four buttons spread 25% apart from 8%, e.g. at width 240 they land at x = 19, 79,
			// 139 and 199.
			mFileToSave = new Button(
					GeneralFunction.CreateImage("button/download.png"),
					(getWidth() * 8) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_SAVE, this);
			mMoreApp = new Button(
					GeneralFunction.CreateImage("button/moreapps.png"),
					(getWidth() * 33) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_MORE_APPS, this);
			mLikeButton = new Button(
					GeneralFunction.CreateImage("button/rate.png"),
					(getWidth() * 58) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_LIKE, this);
			mVibratButton = new Button(
					GeneralFunction.CreateImage("button/settings.png"),
					(getWidth() * 83) / 100,
					AppProperty.SCREEN_HEIGHT - 35, BUTTON_VIBRATION, this);
		}
		BUTTONS_UPPER = new Button[] { mFileToSave, mMoreApp, mLikeButton,
				mVibratButton, mBackButton };
	}

	public void showNotify() {
		super.showNotify();

		// Drops the midlet's down registration and registers a callback that repaints the
		// requested rectangle of this canvas.
		MainMidlet.mMainMidlet.unregisterDown();

		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {

			public void callRepaint(
					int X, int Y, int width, int height) {
				repaint(X, Y, width, height);
			}
		});
	}

	protected void hideNotify() {
		super.hideNotify();
		// Same cleanup as FileEndReachOfMedia. stopAll ends playback and lets both loop threads
		// exit.
		mHSliderContainer.setDown();
		HSliderItem.mCount++;

		stopAll();

	}

	void stopAll() {
		mVibrationOnStatus = false;
		mAnimationStatus = false;
		// When no vibration thread has been started yet, interrupt throws NullPointerException,
		// and the empty catch absorbs it.
		try {
			mPlayAudioSound.stopAll();
			mVibrationThread.interrupt();
		} catch (Exception ex) {

		}
	}

	/**
	 * Draws the keypad highlight for the current row. It is called from paint only on devices
	 * without pointer events.
	 */
	private void drawingForKeyPad(
			Graphics g) {
		switch (mCurrentRowSelected) {
			case 1:// top buttons
				// Two full ellipses (arc angle 360) offset by one pixel give a thicker outline
				// around the selected button.
				g.drawArc(
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getX() - 1,
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getY(),
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getWidth() + 1,
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getHeight() - 1, 22, 360);
				g.drawArc(
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getX(),
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getY() + 1,
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getWidth() - 1,
						BUTTONS_UPPER[mCurrentColumnSelected]
								.getHeight() - 3, 22, 360);

				break;
			case 2:// slider items

				// The rectangle starts 3 pixels above and left of the slider item.
				g.drawRect(mHSliderItem[mCurrentColumnSelected]
						.getX() - 3,
						mHSliderItem[mCurrentColumnSelected]
								.getY() - 3,
						mHSliderItem[mCurrentColumnSelected]
								.getWidth() + 3,
						mHSliderItem[mCurrentColumnSelected]
								.getHeight() + 3);

				break;
			case 3:// ad section
				if (MainMidlet.mAdUpImage != null)
					g.drawRect(
							0,
							0,
							getWidth(),
							MainMidlet.mAdUpImage
									.getHeight() + 3);
				break;
			case 4:// vibration setting button
				if (mSettingStatus)
					g.drawRect(
							BUTTON_SETTING[0].getX(),
							BUTTON_SETTING[0].getY(),
							BUTTON_SETTING[0].getWidth(),
							BUTTON_SETTING[0].getHeight());
				else {
					// When the settings panel is closed, a selection left on row 4 or 5 falls back
					// to the settings button (row 1, column 3) and is drawn there.
					mCurrentColumnSelected = 3;
					mCurrentRowSelected = 1;
					g.drawArc(
							BUTTONS_UPPER[3].getX() - 1,
							BUTTONS_UPPER[3].getY(),
							BUTTONS_UPPER[3].getWidth() + 1,
							BUTTONS_UPPER[3].getHeight() - 1, 22,
							360);
					g.drawArc(
							BUTTONS_UPPER[3].getX(),
							BUTTONS_UPPER[3].getY() + 1,
							BUTTONS_UPPER[3].getWidth() - 1,
							BUTTONS_UPPER[3].getHeight() - 3, 22,
							360);
				}
				break;
			case 5:// sound setting button
				if (mSettingStatus)
					g.drawRect(
							BUTTON_SETTING[1].getX(),
							BUTTON_SETTING[1].getY(),
							BUTTON_SETTING[1].getWidth(),
							BUTTON_SETTING[1].getHeight());
				else {
					mCurrentColumnSelected = 3;
					mCurrentRowSelected = 1;
					g.drawArc(
							BUTTONS_UPPER[3].getX() - 1,
							BUTTONS_UPPER[3].getY(),
							BUTTONS_UPPER[3].getWidth() + 1,
							BUTTONS_UPPER[3].getHeight() - 1, 22,
							360);
					g.drawArc(
							BUTTONS_UPPER[3].getX(),
							BUTTONS_UPPER[3].getY() + 1,
							BUTTONS_UPPER[3].getWidth() - 1,
							BUTTONS_UPPER[3].getHeight() - 3, 22,
							360);
				}

				break;
		}
		repaint();
	}

	protected void paint(Graphics g) {
		// Painting order sets the layering: background, then the bottom strip anchored to the
		// screen bottom, picture, buttons, slider, settings panel, keypad highlight, and the ad
		// last so it sits on top.
		g.drawImage(mBackGround, 0, 0, 0);
		g.drawImage(mBStrip,
				0,
				AppProperty.SCREEN_HEIGHT - mBStrip.getHeight(),
				0);
		if (mBaby != null)
			g.drawImage(
					mBaby,
					mBabyXpos,
					AppProperty.SLIDER_START_Y_POS
							+ mHSliderItem[1].getHeight() + 10,
					0);

		mFileToSave.paint(g);
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mVibratButton.paint(g);
		if (!AppProperty.IS_IT_ASHA_501)
			mBackButton.paint(g);
		mHSliderContainer.paint(g);
		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);

		}
		if (!hasPointerEvents())
			drawingForKeyPad(g);
		MainMidlet.mMainMidlet.paintAd(g);

	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// The settings button always gets the press so it can close the panel. While the panel is
		// open, the other buttons and the slider ignore touches.
		mVibratButton.pointerPressed(x, y);
		if (mSettingStatus) {
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);

		} else {
			if (!AppProperty.IS_IT_ASHA_501)
				mBackButton.pointerPressed(x, y);
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);

			mHSliderContainer.pointerPressed(x, y);
		}

		// check for pointer interaction on ads
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	protected void keyPressed(int keyCode) {
		// In this method -1 pairs with KEY_NUM2 as up and -2 with KEY_NUM8 as down, -3 steps left,
		// -4 steps right, and -5 pairs with KEY_NUM5 as select.
		switch (mCurrentRowSelected) {
			case 1: {
				if (keyCode == -5
						|| keyCode == Canvas.KEY_NUM5) {
					buttonClicked(mCurrentColumnSelected);
				} else if (keyCode == -3) {
					// Left from column 0 wraps to the last button, e.g. with rowOneLength 5 it
					// goes to column 4.
					if (mCurrentColumnSelected > 0)
						mCurrentColumnSelected--;
					else
						mCurrentColumnSelected = rowOneLength - 1;// loop
				} else if (keyCode == -4) {
					if (mCurrentColumnSelected < rowOneLength - 1)
						mCurrentColumnSelected++;
					else
						mCurrentColumnSelected = 0;// loop
				} else if (keyCode == -1
						|| keyCode == Canvas.KEY_NUM2) {
					if (mSettingStatus) {
						mCurrentRowSelected = 5;
						mCurrentColumnSelected = mCurrentGunNoSelected;
					} else {
						mCurrentRowSelected = 2;
					}
					mCurrentColumnSelected = mCurrentGunNoSelected;
				} else if (keyCode == -2
						|| keyCode == Canvas.KEY_NUM8)
				// down
				{

					mCurrentRowSelected = 3;
					mCurrentColumnSelected = mCurrentGunNoSelected;

				}
				break;
			}
			case 2: {// slider row
				// Restores the remembered slider column, since other rows leave their own column
				// values here.
				mCurrentColumnSelected = mCurrentGunNoSelected;

				if (keyCode == -5
						|| keyCode == Canvas.KEY_NUM5) {
					// Imitates a tap: it marks the item as pressed, sends a release at the
					// container's stored press point, then runs the selection callback directly.
					mHSliderContainer.mItemPressed = mHSliderItem[mCurrentColumnSelected];

					mHSliderContainer
							.pointerReleased(
									HSliderContainer.POINTER_PRESSED_X,
									HSliderContainer.POINTER_PRESSED_Y);
					hItemPressed(mCurrentColumnSelected);

				} else if (keyCode == -3) {
					if (mCurrentColumnSelected > 0)
						mCurrentColumnSelected--;
					else {
						mCurrentColumnSelected = rowThreeLength - 1;// loop
						// Wrapping from the first item to the last also calls resetToFinal on the
						// container.
						mHSliderContainer.resetToFinal();
					}
					// When the newly selected item is left of 20% of the screen width, its width
					// is passed to setX.
					if (mHSliderItem[mCurrentColumnSelected]
							.getX() < (AppProperty.SCREEN_WIDTH * 20)
									/ 100)
						mHSliderContainer
								.setX(mHSliderItem[mCurrentColumnSelected]
										.getWidth());
					mCurrentGunNoSelected = mCurrentColumnSelected;
				} else if (keyCode == -4) {
					if (mCurrentColumnSelected < rowThreeLength - 1)
						mCurrentColumnSelected++;
					else {
						mCurrentColumnSelected = 0;// loop
						mHSliderContainer.resetToInitial();
					}
					// When the item lies more than one item width from the container's x, setX is
					// called with the negated width.
					if (mHSliderItem[mCurrentColumnSelected]
							.getX()
							- mHSliderContainer.getX() > mHSliderItem[mCurrentColumnSelected]
							.getWidth())
						mHSliderContainer
								.setX(-mHSliderItem[mCurrentColumnSelected]
										.getWidth());
					mCurrentGunNoSelected = mCurrentColumnSelected;

				} else if (keyCode == -2
						|| keyCode == Canvas.KEY_NUM8) {
					mCurrentRowSelected = 1;
					mCurrentColumnSelected = 0;
				} else if (keyCode == -1
						|| keyCode == Canvas.KEY_NUM2) {
					mCurrentRowSelected = 3;

				}
				break;
			}
			case 3: {// ad row
				if (keyCode == -5
						|| keyCode == Canvas.KEY_NUM5) {
					// Select on the ad row forwards to the midlet. Up or down then moves off the
					// row.
					MainMidlet.mMainMidlet.adUpClicked();
				}
				if (keyCode == -1
						|| keyCode == Canvas.KEY_NUM2) {
					mCurrentRowSelected = 1;
					mCurrentColumnSelected = mCurrentGunNoSelected;
				} else if (keyCode == -2
						|| keyCode == Canvas.KEY_NUM8)
				// down
				{
					mCurrentRowSelected = 2;// slider row
					mCurrentColumnSelected = 0;
				}
				break;
			}
			case 4:
				// vibration setting
				if (keyCode == -5
						|| keyCode == Canvas.KEY_NUM5) {
					// Select toggles vibration. Up leaves the panel by closing it and moving to
					// the slider.
					buttonClicked(BUTTON_VIBRATION_STATUS);
				}
				if (keyCode == -1
						|| keyCode == Canvas.KEY_NUM2) {

					mCurrentRowSelected = 2;
					mCurrentColumnSelected = 0;
					mSettingStatus = false;
				} else if (keyCode == -2
						|| keyCode == Canvas.KEY_NUM8)
				// down
				{
					mCurrentRowSelected = 5;
					mCurrentColumnSelected = 0;
				}
				break;
			case 5:
				// sound setting
				if (keyCode == -5
						|| keyCode == Canvas.KEY_NUM5) {
					buttonClicked(BUTTON_SOUND_STATUS);
				}
				if (keyCode == -1
						|| keyCode == Canvas.KEY_NUM2) {
					mCurrentRowSelected = 4;
					mCurrentColumnSelected = 0;

				} else if (keyCode == -2
						|| keyCode == Canvas.KEY_NUM8)
				// down
				{
					mCurrentRowSelected = 1;
					mCurrentColumnSelected = 3;
				}
				break;
		}
		repaint();
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		mHSliderContainer.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mHSliderContainer.pointerDragged(x, y);
		repaint();
	}

	/**
	 * Item n shows baby/(n+1).png but plays sounds/n.mp3, so pictures are numbered from 1 and
	 * sounds from 0. stopAll runs first, so any earlier sound, wobble and vibration end before the
	 * new ones start.
	 */
	public void hItemPressed(int itemNo) {
		// call back of sliding item

		mCurrrentFileN0 = itemNo;

		stopAll();

		mBaby = GeneralFunction
				.CreateImage("baby/" + (mCurrrentFileN0 + 1) + ".png");

		mBabyXpos = (AppProperty.SCREEN_WIDTH - mBaby.getWidth()) / 2;
		// With sound turned off, only the picture changes: there is no animation, audio or
		// vibration.
		if (mSoundStatus) {

			{
				mAnimationStatus = true;
				startCartoonThread();

				mCurrrentFileN0 = itemNo;
				String filename = "sounds/" + itemNo + ".mp3";
				mPlayAudioSound
						.PlaySample(
								filename,
								false, 1,
								"audio/mpeg");

			}
			mVibrationOnStatus = true;
			if (mVibrationStatus)
				startVibrationThread();
		}
	}

	private void startVibrationThread() {
		mVibrationThread = new Thread(new Runnable() {
			public void run() {
				try {

					// The identity check ends an older thread once a newer one replaces
					// mVibrationThread. Each pass vibrates for 100 ms and then sleeps 100 ms.
					while (mVibrationOnStatus && mVibrationThread == Thread.currentThread()) {
						GeneralFunction.startVibrate(100);
						GeneralFunction.sleepThread(100);
					}
				} catch (Exception ex) {

				}
			}
		});
		mVibrationThread.start();
	}

	/**
	 * Ignores the rectangle and repaints the whole canvas.
	 */
	public void areaToRepaint(int Xcordi,
			int Ycordi, int width, int height) {

		repaint();
	}

	public void buttonClicked(int buttonId) {
		// Any button other than settings closes the settings panel before its action runs.
		if (buttonId != BUTTON_VIBRATION)
			mSettingStatus = false;
		switch (buttonId) {
			case BUTTON_SAVE: {

				// The leading slash makes getResourceAsStream look up the path from the root of
				// the class path rather than this class's package. The saved name comes from
				// SOUND_NAMES at the current index.
				saveFile(
						"/sounds/" + mCurrrentFileN0 + ".mp3",
						AppProperty.SOUND_NAMES[mCurrrentFileN0] + ".mp3");
				break;
			}
			case BUTTON_MORE_APPS: {
				try {
					MainMidlet.mMainMidlet
							.platformRequest(AppProperty.MORE_APP_LINK);

				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
				break;
			}
			case BUTTON_LIKE: {
				try {
					MainMidlet.mMainMidlet
							.platformRequest(
									"https://www.facebook.com/pages/SampleStudio/100000000000000");

				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
				break;
			}
			case BUTTON_VIBRATION: {
				// Each press toggles the panel and rebuilds both setting buttons, so their images
				// reflect the current static statuses.
				mSettingStatus = !mSettingStatus;

				if (mVibrationStatus)
					mSettingVib = new Button(mVibrationOn,
							mVibratButton.getX()
									- (mSoundOn.getWidth() / 2) - 10,
							mVibratButton.getLastY() - 80,
							BUTTON_VIBRATION_STATUS, this);
				else
					mSettingVib = new Button(mVibrationOff,
							mVibratButton.getX()
									- (mSoundOn.getWidth() / 2) - 10,
							mVibratButton.getLastY() - 80,
							BUTTON_VIBRATION_STATUS, this);

				BUTTON_SETTING[0] = mSettingVib;
				if (mSoundStatus)
					mSettingSound = new Button(mSoundOn,
							mVibratButton.getX()
									- (mSoundOn.getWidth() / 2) - 10,
							mSettingVib.getLastY(),
							BUTTON_SOUND_STATUS, this);
				else
					mSettingSound = new Button(mSoundOff,
							mVibratButton.getX()
									- (mSoundOn.getWidth() / 2) - 10,
							mSettingVib.getLastY(),
							BUTTON_SOUND_STATUS, this);

				BUTTON_SETTING[1] = mSettingSound;

				break;
			}
			case BUTTON_BACK: {
				if (!AppProperty.IS_IT_ASHA_501) {
					// mSettingStatus was already cleared at the top of this method, so on non-Asha
					// devices this case goes to the main menu.
					if (!mSettingStatus) {
						MainMidlet.mMainMidlet
								.StartMainMenu();
					} else
						mSettingStatus = false;
				}
				break;
			} // back button case
			case BUTTON_VIBRATION_STATUS: {
				// The state is read from which image the button holds, compared by reference
				// against the preloaded on and off images.
				if (mSettingVib.getImage() == mVibrationOff) {
					mVibrationStatus = true;
					// Clearing mVibrationOnStatus stops a running vibration loop at its next
					// check.
					mVibrationOnStatus = true;

					mSettingVib.setImage(mVibrationOn);
				} else {
					mVibrationStatus = false;
					mVibrationOnStatus = false;
					mSettingVib.setImage(mVibrationOff);
				}
				break;
			}
			case BUTTON_SOUND_STATUS: {
				// Sound status only takes effect on the next hItemPressed. Audio that is already
				// playing keeps going.
				if (mSettingSound.getImage() == mSoundOff) {
					mSoundStatus = true;
					mSettingSound.setImage(mSoundOn);

				} else {
					mSoundStatus = false;
					mSettingSound.setImage(mSoundOff);

				}
				break;
			}
		}
		repaint();
	}

	/**
	 * Runs when playback reaches the end of the file, with the same cleanup that hideNotify does.
	 */
	public void FileEndReachOfMedia(int fileno) {
		mHSliderContainer.setDown();

		HSliderItem.mCount++;
		stopAll();
	}

	public void callRepaint() {
		repaint();
	}

	public void callRepaint(int X,
			int Y, int width, int height) {
		// Grows the repainted area by 10 pixels in width and height.
		repaint(X, Y, width + 10, height + 10);
	}

	private Thread mCartoonThread;
	public void startCartoonThread() {
		mCartoonThread = new Thread(
				new Runnable() {
					public void run() {
						// Each pass nudges the picture 3 pixels right, waits 180 ms, moves it back
						// and waits 200 ms, so one cycle takes about 380 ms and leaves no net
						// drift. A replaced thread exits on its next check.
						while (mAnimationStatus && mCartoonThread == Thread.currentThread()) {
							mBabyXpos = mBabyXpos + 3;
							repaint();
							GeneralFunction
									.sleepThread(180);
							mBabyXpos = mBabyXpos - 3;
							repaint();
							GeneralFunction
									.sleepThread(200);

						}
						// back to the centre
						mBabyXpos = (AppProperty.SCREEN_WIDTH - mBaby
								.getWidth()) / 2;
						repaint();
					}
				});
		mCartoonThread.start();
	}

	public void saveFile(String filepath,
			String filename) {
		// Copies the whole resource into memory in 1024-byte chunks before handing the bytes to
		// SaveAudio.
		InputStream mAudioStream = getClass()
				.getResourceAsStream(
						filepath);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = mAudioStream.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			mAudioStream.close();
			byte[] b = bytes.toByteArray();
			new SaveAudio().writeToFile(b, "",
					filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
