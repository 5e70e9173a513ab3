/*
 * Shows one full-screen wallpaper loaded from "/celebrity/wallpaper/N.jpg", with a strip of home,
 * save and back buttons at the bottom. A horizontal swipe steps N up or down within clamped
 * limits. Touches go to each Button, which reports its id back through ButtonClicked, and presses
 * also go to the app's ad click test. Showing the canvas registers it for the top ad banner and
 * drops the bottom one. Save copies the current image's bytes out through SaveImage.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.general.MainMenu;
import com.syradex.utilities.Button;
import com.syradex.utilities.SaveImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAnimal extends Canvas implements Button.CallBack {

	final int BUTTON_BACK = 3;
	final int BUTTON_SAVE = 2;
	final int BUTTON_HOME = 1;
	int mPressedX;

	/**
	 * Drawn flush with the bottom of the screen, under the buttons.
	 */
	Image buttonStrip = GeneralFunction
			.createImage("button/button_strip.png");
	Button mBack;
	Button mSave;
	Button mHOME;
	public int mCurrentImageNo;
	public Image mDrawingImage;
	// set on each press; a drag only switches the image while set
	private boolean mDragToTake;
	private int mListPosition;

	public DrawAnimal() {
		super();

		mBack = new Button(GeneralFunction.createImage("button/back.png"),
				183, 363, BUTTON_BACK, this);

		mSave = new Button(GeneralFunction.createImage("button/save.png"),
				103, 363, BUTTON_SAVE, this);

		mHOME = new Button(GeneralFunction.createImage("button/home.png"),
				23, 363, BUTTON_HOME, this);
		// Images are numbered from 1, matching the lower clamp in pointerDragged.
		mCurrentImageNo = 1;
		mDragToTake = false;
		setFullScreenMode(true);
		mDrawingImage = GeneralFunction.createImage("/celebrity/wallpaper/1.jpg");
	}

	public void showNotify() {
		super.showNotify();
		// Replaces whatever callback WMidlet held before, so the ad thread repaints only this
		// canvas, and only the rectangle it passes.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {
			public void callRepaint(int x, int y, int width, int height) {
				DrawAnimal.this.repaint(x, y, width, height);
			}
		});
		// Moves the bottom ad off-screen and stops fetching it, so only the top ad shows here.
		WMidlet.mWMidlet.unRegisterforDown();
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	/**
	 * Draw order matters: the wallpaper first, then the strip and buttons, and the ad last so
	 * nothing covers it.
	 */
	public void paint(Graphics g) {
		g.setColor(0);
		g.drawImage(mDrawingImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(buttonStrip, 0, AppProperty.SCREEN_HEIGHT - buttonStrip.getHeight(), Graphics.TOP | Graphics.LEFT);
		mBack.paint(g);
		mSave.paint(g);
		mHOME.paint(g);
		WMidlet.mWMidlet.paintAd(g);
	}

	public void pointerPressed(int x, int y) {
		mPressedX=x;
		mBack.pointerPressed(x, y);
		mSave.pointerPressed(x, y);
		mHOME.pointerPressed(x, y);
		mDragToTake = true;
		// Unregistered ads sit at -4000, so a press can only hit a registered ad.
		WMidlet.mWMidlet.AdClicked(x,y);
	}

	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		if (mDragToTake) {
			// A leftward swipe of more than 10 pixels advances. Pressing at 200 and dragging to
			// 185 gives 15 and moves to the next image, while dragging to 190 gives exactly 10 and
			// does nothing.
			if (mPressedX - x > 10) {
				mDragToTake = false;
				mCurrentImageNo++;
				// Upper clamp: with a length of 20, stepping from 20 gives 21, which is reset to
				// 20, so the last image stays.
				if (mCurrentImageNo == AppProperty.IMAGE_LENGHT[mListPosition] + 1) {
					mCurrentImageNo = AppProperty.IMAGE_LENGHT[mListPosition];
				}
				mDrawingImage = GeneralFunction.createImage("/celebrity/wallpaper/" +mCurrentImageNo + ".jpg");
				// Resetting the origin, along with clearing mDragToTake, stops the same drag from
				// stepping again.
				mPressedX = x;
				repaint();
			} else if (x - mPressedX > 10) {
				mDragToTake = false;
				mCurrentImageNo--;
				if (mCurrentImageNo < 1) {
					mCurrentImageNo = 1;
				}
				mDrawingImage = GeneralFunction.createImage("/celebrity/wallpaper/" +mCurrentImageNo + ".jpg");
				repaint();
				mPressedX = x;
			}

		}
	}
	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord, ycord, width, height);
		repaint();
	}
	
	/**
	 * HOME goes through StartMainMenu, which reuses the cached menu and may show an ad first. BACK
	 * builds a new MainMenu and bypasses that counter.
	 */
	public void ButtonClicked(int buttonid) {
		switch (buttonid) {
		case BUTTON_HOME:
			WMidlet.mWMidlet.StartMainMenu();
			break;

		case BUTTON_SAVE:
			if (mCurrentImageNo >= 0) {
				saveFile("/celebrity/wallpaper/" +mCurrentImageNo + ".jpg", mCurrentImageNo + ".jpg");
			}
			break;

		case BUTTON_BACK:
			WMidlet.mDisplay.setCurrent(new MainMenu());
			break;

		}
		repaint();
	}
	/**
	 * Reads the resource in 1024-byte chunks into memory because its length is not known ahead,
	 * then writes the whole array at once. An IOException is printed and the save is dropped.
	 */
	protected void saveFile(String filepath, String filename) {
		InputStream mimagestream = getClass().getResourceAsStream(
				filepath);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = mimagestream.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			mimagestream.close();
			byte[] b = bytes.toByteArray();
			SaveImage saveimage = new SaveImage();
			saveimage.writeToFile(b, "", filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
