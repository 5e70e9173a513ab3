/*
 * Shows one entry's image set as a sequence the user steps through by dragging sideways. Image
 * number IMAGE_LENGHT-2 is the fixed base, and each step loads another numbered image drawn over
 * it. A strip of three buttons at the bottom goes back to the list, saves the image currently
 * shown through SaveImage, or goes home to the main menu. While shown, the canvas takes the upper
 * banner ad and drops the lower one.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.SaveImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAnimal extends Canvas implements Button.CallBack {

	int mPressedX;
	Image mAnimal;
	public Image mDrawingImage;
	String AnimalID;

	/**
	 * Ids handed to each Button and switched on in ButtonClicked.
	 */
	final int BUTTON_BACK = 3, BUTTON_SAVE = 2, BUTTON_HOME = 1;

	Button mBack, mSave, mHOME;

	Image Bstrip = GeneralFunction.createImage("button/button_strip.png");

	/**
	 * Stays at -1 until the first drag step, meaning only the base image is shown.
	 */
	public int mCurrentImageNo;
	/**
	 * Set by each press and cleared after one step, so one press-and-drag moves at most one image.
	 */
	private boolean mDragToTake;
	private int mListPosition;

	public DrawAnimal(String aID, int currentAnimal) {
		mBack = new Button(GeneralFunction
				.createImage("button/back.png"), 183, 358, BUTTON_BACK, this);
		mSave = new Button(GeneralFunction
				.createImage("button/save.png"), 103, 358, BUTTON_SAVE, this);
		mHOME = new Button(GeneralFunction
				.createImage("button/home.png"), 23, 358, BUTTON_HOME, this);
		mCurrentImageNo = -1;
		mDragToTake = false;
		setFullScreenMode(true);
		AnimalID = aID;
		mListPosition = currentAnimal;
		// For IMAGE_LENGHT 10 the base is 8.jpg.
		mAnimal = GeneralFunction.createImage("/celebrity/"
				+ AnimalID + "/"
				+ (AppProperty.IMAGE_LENGHT[mListPosition] - 2)
				+ ".jpg");
	}

	public void showNotify() {
		super.showNotify();
		WMidlet.mWMidlet
				.registerForUP(new WMidlet.CallBack() {
					public void callRepaint(int xcord, int ycord, int width,
							int height) {
						repaint(xcord, ycord, width, height);
					}
				});
		WMidlet.mWMidlet.unRegisterforDown();
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	public void paint(Graphics g) {
		// Drawn from y 41, below the top area where paintAd places the upper banner at 0,0.
		g.drawImage(mAnimal, 0, 41, 0);
		if (mDrawingImage != null) {
			g.drawImage(mDrawingImage, 0, 41, 0);
		}
		g.drawImage(Bstrip, 0, AppProperty.SCREEN_HEIGHT
				- Bstrip.getHeight(), 0);
		mBack.paint(g);
		mSave.paint(g);
		mHOME.paint(g);
		WMidlet.mWMidlet.paintAd(g);
		
	}

	public void pointerPressed(int x, int y) {
		// Records the drag origin and arms one step.
		mPressedX = x;
		mBack.pointerPressed(x, y);
		mSave.pointerPressed(x, y);
		mHOME.pointerPressed(x, y);
		mDragToTake = true;
		WMidlet.mWMidlet.AdClicked(x, y);
	}

	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		if (mDragToTake) {
			// A leftward move past 10 px steps forward: pressed at 200, dragged to 185 gives 15.
			// With IMAGE_LENGHT 10, stepping past 9 gives 10, which is clamped back to 9.
			if ((mPressedX - x) > 10) {
				mDragToTake = false;
				mCurrentImageNo = mCurrentImageNo + 1;
				if (mCurrentImageNo == AppProperty.IMAGE_LENGHT[mListPosition]) {
					mCurrentImageNo = AppProperty.IMAGE_LENGHT[mListPosition] - 1;
				}
				mDrawingImage = GeneralFunction
						.createImage("/celebrity/" + AnimalID + "/"
								+ mCurrentImageNo + ".jpg");

				mPressedX = x;// Assign the current position to previous one to
				// delete limitation for continous drag
				repaint();
			} else if ((x - mPressedX) > 10) {
				mDragToTake = false;
				mCurrentImageNo = mCurrentImageNo - 1;
				if (mCurrentImageNo < 0) {
					mCurrentImageNo = 0;
				}
				mDrawingImage = GeneralFunction
						.createImage("/celebrity/" + AnimalID + "/"
								+ mCurrentImageNo + ".jpg");
				repaint();
				mPressedX = x;
				// Assign the current position to previous one to delete
				// limitation for continous drag
			}
		}
	}

	public void pointerReleased(int x, int y) {

	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord, ycord, width, height);
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		switch (buttonid) {
		case BUTTON_BACK:
			// Builds a fresh list screen instead of reusing the one cached by
			// WMidlet.StartAnimalListCanvas.
			WMidlet.mDisplay.setCurrent(new AnimalListCanvas());
			break;
		case BUTTON_SAVE:
			// Before any drag the base image is saved; the saved name is AnimalID followed by the
			// image number, e.g. image 3 gives AnimalID plus 3.jpg.
			if (mCurrentImageNo >= 0) {
				saveFile("/celebrity/" + AnimalID + "/" + mCurrentImageNo
						+ ".jpg", AnimalID + mCurrentImageNo + ".jpg");
			} else {
				saveFile("/celebrity/" + AnimalID + "/"
						+ (AppProperty.IMAGE_LENGHT[mListPosition] - 2) + ".jpg",
						AnimalID
								+ (AppProperty.IMAGE_LENGHT[mListPosition] - 2)
								+ ".jpg");
			}
			break;
		case BUTTON_HOME:
			// Each home press counts toward WMidlet's mid ad shown on every third main menu visit.
			WMidlet.mWMidlet.StartMainMenu();
			break;
		}
		repaint();
	}

	/**
	 * Copies the bundled resource into memory in 1024-byte chunks, then hands the whole byte array
	 * to SaveImage; an IOException is only printed.
	 */
	protected void saveFile(String filepath, String filename) {
		InputStream mimagestream = getClass().getResourceAsStream(filepath);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = mimagestream.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			mimagestream.close();
			byte b[] = bytes.toByteArray();
			SaveImage se = new SaveImage();
			se.writeToFile(b, "", filename);

		} catch (IOException ie) {
			ie.printStackTrace();
		}
	}
}
