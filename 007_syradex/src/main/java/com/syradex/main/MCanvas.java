/*
 * Displays a captured photo between two copies of a strip, with back, save and settings buttons.
 * Pressing inside the photo area starts a looping overlay animation, an optional random sound and
 * optional repeated vibration. Releasing the pointer clears the flags that keep those loops
 * running, after which the animation thread inverts the photo's colours. The settings button opens
 * a vibration toggle and a sound toggle, whose current images hold their on or off state. Back
 * opens a new CameraCanvas, and save writes the photo under a numbered name.
 */
package com.syradex.main;

import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;
import com.syradex.utilities.SaveImage;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MCanvas extends Canvas implements Button.Callback, PlayAudioSound.CallBack {

	public static MCanvas ThisCanvas;

	private Image Bg;

	private PlayAudioSound audioSound;

	private Image mSoundOn = GeneralFunction.CreateImage("setting/soundon.png");
	private Image mVibrationOn = GeneralFunction.CreateImage("setting/vibrationon.png");
	private Image mSoundOff = GeneralFunction.CreateImage("setting/soundoff.png");
	private Image mVibrationOff = GeneralFunction.CreateImage("setting/vibrationoff.png");
	private Image capturedImage;

	private Button mSettingVib;
	private Button mSettingSound;
	private Button mBack;
	private Button mSave;
	private Button mVibratButton;

	/**
	 * Built when both buttons are still null, so both slots start null until the settings button
	 * fills them.
	 */
	private Button BUTTON_SETTING[] = { mSettingVib, mSettingSound };

	private Image mStrip;
	private Image mcurrentImage;

	/*
	 * Animation Setting
	 */
	private boolean mVibrationOnStatus;
	/**
	 * While true, the two settings buttons are painted and take touches in place of back and save.
	 */
	private boolean mSettingStatus;
	/**
	 * User preference; mVibrationOnStatus only keeps the vibration loop alive during a press.
	 */
	private boolean mVibrationStatus = true;
	/**
	 * Keeps the animation thread looping; cleared on pointer release.
	 */
	private boolean mAnimationStatus;
	private boolean mSoundStatus = true;

	/**
	 * Static, so save names keep rising across instances: Electra0, Electra1 and so on.
	 */
	public static int Count = 0;

	public MCanvas(Image i) {

		setFullScreenMode(true);
		ThisCanvas = this;
		audioSound = new PlayAudioSound(this);

		Bg = GeneralFunction.CreateImage("general/bg.png");

		mBack = new Button(GeneralFunction.CreateImage("button/back.png"), getWidth() - 40,
				getHeight() - 30, 0, this);

		mSave = new Button(GeneralFunction.CreateImage("button/save.png"), 10, getHeight() - 30,
				1, this);

		mStrip = GeneralFunction.CreateImage("button/strip.png");
		mVibratButton = new Button(GeneralFunction.CreateImage("button/settings.png"),
				(getWidth() - 50) / 2, getHeight() - 30, 2, this);

		capturedImage = i;
		// One int per photo pixel, e.g. 240x200 gives 48000 entries; it is also the lock for pixel
		// work, so it must exist before any touch.
		arr = new int[capturedImage.getWidth() * capturedImage.getHeight()];

	}

	protected void showNotify() {
		super.showNotify();
		Runtime.getRuntime().gc();
		MainMidlet.mMainMidlet.unregisterDown();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback(){

			public void callRepaint(int x, int y, int width, int height) {
				
				// Uses a fixed width of 120 in place of the width passed in.
				repaint(x, y, 120, height+15);
				
			} 
			
		});
	}

	protected void hideNotify() {
		super.hideNotify();

	}

	protected void paint(Graphics g) {

		g.drawImage(Bg, 0, 0, 0);
		g.drawImage(mStrip, 0, 0, 0);
		g.drawImage(capturedImage, 0, mStrip.getHeight(), 0);

		if (mcurrentImage != null) {
			g.drawImage(mcurrentImage, 0, mStrip.getHeight(), 0);

		}
		g.drawImage(mStrip, 0, this.getHeight() - mStrip.getHeight(), 0);
		mBack.paint(g);
		mSave.paint(g);
		mVibratButton.paint(g);
		// These buttons are only non-null after the settings button has run case 2, which is also
		// what sets this flag.
		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}

		MainMidlet.mMainMidlet.paintAd(g);

	}

	protected void pointerPressed(int x, int y) {
		// Both loop flags are set on every press and cleared together in stopAll on release.
		mAnimationStatus = true;
		mVibrationOnStatus = true;

		mVibratButton.pointerPressed(x, y);
		if (mSettingStatus) {
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
		}

		else {
			mBack.pointerPressed(x, y);
			mSave.pointerPressed(x, y);
		}

		// The press must fall below y 30 and above the bottom strip; with a 320-pixel screen and a
		// 30-pixel strip that is y 31 to 289.
		if (y > 30 && y < getHeight() - mStrip.getHeight()) {
			CurrentAnimation();
			if (mVibrationStatus) {
				SetVibration();
			}
		}
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		stopAll();
	}

	private int[] arr;

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {

		repaint(xcordi - 5, ycordi, width + 10, height);
	}

	public void buttonClicked(int buttonId) {
		switch (buttonId) {
		case 0: {
				MainMidlet.mDisplay.setCurrent(new CameraCanvas());
			break;
		}

		case 1:

			// Saves only the photo, without the animation overlay.
			new SaveImage("Electra" + Count, capturedImage);
			Count++;

			break;

		case 2: {
			// Each toggle rebuilds both buttons from the current preferences: vibration 20 pixels
			// above the settings button, sound 20 above that, shifted left by half the sound icon
			// width.
			mSettingStatus = !mSettingStatus;
			if (mVibrationStatus) {
				mSettingVib = new Button(mVibrationOn, mVibratButton.getX()
						- mSoundOn.getWidth() / 2, mVibratButton.getY() - 20,
						3, this);
			} else {
				mSettingVib = new Button(mVibrationOff, mVibratButton.getX()
						- mSoundOn.getWidth() / 2, mVibratButton.getY() - 20,
						3, this);
			}
			BUTTON_SETTING[0] = mSettingVib;

			if (mSoundStatus) {
				mSettingSound = new Button(mSoundOn, mVibratButton.getX()
						- mSoundOn.getWidth() / 2, mSettingVib.getY() - 20, 4,
						this);
			} else {
				mSettingSound = new Button(mSoundOff, mVibratButton.getX()
						- mSoundOn.getWidth() / 2, mSettingVib.getY() - 20, 4,
						this);
			}
			BUTTON_SETTING[1] = mSettingSound;
			break;
		}
		case 3:
			// The on/off state is read from which image the button currently shows.
			if (mSettingVib.getImage() == mVibrationOff) {
				mVibrationStatus = true;
				mAnimationStatus = true;
				mSettingVib.setImage(mVibrationOn);

			} else {
				mVibrationStatus = false;
				mSettingVib.setImage(mVibrationOff);
				mAnimationStatus = false;
			}
			break;
		case 4:

			if (mSettingSound.getImage() == mSoundOff) {
				mSoundStatus = true;
				mSettingSound.setImage(mSoundOn);
			} else {
				mSoundStatus = false;
				mSettingSound.setImage(mSoundOff);
			}
		}

		repaint();

	}

	public void FileEndReachOfMedia(int fileno) {

	}

	/*
	 * Current Animation on Canvas
	 */
	public void CurrentAnimation() {
		// Copies the current photo pixels under the same lock the inversion uses, so a new press
		// cannot copy while an earlier thread is writing.
		synchronized (arr) {
			capturedImage.getRGB(arr, 0, capturedImage.getWidth(), 0, 0,
					capturedImage.getWidth(), capturedImage.getHeight());
		}

		if (mSoundStatus) {
			PlaySound();
		}

		new Thread(new Runnable() {

			public void run() {

				// j is raised before its first use, so frames run 2 to 7 and then 1, one every 40
				// ms, each loaded again from resources.
				int j = 1;

				while (mAnimationStatus) {

					if (j < 7) {
						j++;
					} else {
						j = 1;
					}

					mcurrentImage = GeneralFunction.CreateImage("animation/current/" + j + ".png");
					GeneralFunction.sleepThread(40);

					repaint();
				}

				// Invert the colours of the captured image, keeping it opaque
				synchronized (arr) {
					for (int i = 0; i < capturedImage.getHeight(); i++) {
						for (int k = 0; k < capturedImage.getWidth(); k++) {
							// -1 - p equals the bitwise complement, so 0xFF102030 becomes
							// 0x00EFDFCF and the OR restores full alpha, giving 0xFFEFDFCF;
							// because each press copies the current photo, a second press and
							// release restores the original colours.
							arr[i * capturedImage.getWidth() + k] = (-1 - arr[i
									* capturedImage.getWidth() + k])
									| 0xFF000000;
						}
					}

					capturedImage = Image.createRGBImage(arr, capturedImage
							.getWidth(), capturedImage.getHeight(), true);
				}

				repaint();

			}
		}).start();

	}

	/*
	 * Sound in Midlet
	 */
	private Random mR = new Random();

	public void PlaySound() {
		// nextInt(2) gives 0 or 1, so the file is sound/0.mp3 or sound/1.mp3.
		int num = mR.nextInt(2);
		String filename = "sound/" + num + ".mp3";
		audioSound.PlaySample(filename, true, 1, "audio/mpeg");
	}

	/*
	 * Vibration of Canvas
	 */
	public void SetVibration() {
		new Thread(new Runnable() {

			public void run() {

				try {
					// Alternates a 100 ms vibration with a 100 ms pause until release clears the
					// flag; any exception ends the thread silently.
					while (mVibrationOnStatus) {
						GeneralFunction.startVibrate(100);
						GeneralFunction.sleepThread(100);
					}
				} catch (Exception e) {

				}
			}
		}).start();
	}

	/*
	 * To Stop All The function that not needed to run
	 */
	private void stopAll() {
		// Stops the audio and clears both flags; the animation and vibration threads exit at their
		// next loop check.
		audioSound.stopAll();
		mAnimationStatus = false;
		mVibrationOnStatus = false;

	}

	private Image SavingImageData() {
		// Builds a screen-sized image with the photo and the current overlay frame, both drawn at
		// the top-left corner.
		Image image = Image.createImage(getWidth(), getHeight());
		Graphics mcanvas = image.getGraphics();

		mcanvas.drawImage(capturedImage, 0, 0, 0);
		
		if (mcurrentImage != null) {
			mcanvas.drawImage(mcurrentImage, 0, 0, 0);
		}

		return image;
	}
}
