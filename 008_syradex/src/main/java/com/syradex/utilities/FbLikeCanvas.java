/*
 * Shows a full-screen page with a background banner, a Like button and an Exit button, driven by
 * touch or keypad. Touches go to each Button, which calls back ButtonClicked after its press
 * animation. Raw key codes move a selection through three rows (0 the top ad area, 1 Like, 2
 * Exit): -1 or 2 moves up, -2 or 8 moves down, and -5 or 5 acts on the row. Like asks the platform
 * to open mLikeURL and Exit closes the midlet through WMidlet. Painting ends with the ad, so it is
 * drawn over the rest.
 */
package com.syradex.utilities;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.main.WMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FbLikeCanvas extends Canvas implements Button.CallBack {

	private Image mfbbg; // fb background image
	private final int mLike = 1;
	private final int mExit = 2;
	/**
	 * 0 is the ad strip, 1 the Like button, 2 the Exit button; keyPressed keeps it within 0..2 by
	 * wrapping.
	 */
	private int mCurrentRowSelected = 0;
	private Button mLikeButton;
	private Button mExitButton;
	int x, y;
	public final String mLikeURL = "https://www.facebook.example/pages/SampleStudio/100000000000000";

	public FbLikeCanvas() {
		mLikeButton = new Button(GeneralFunction.createImage("fbimage/like.png"), mLike, this);
		mExitButton = new Button(GeneralFunction.createImage("fbimage/exit.png"), mExit, this);
		// Both buttons share this x, centred by the Like image's width: a 240-pixel screen and a
		// 100-pixel image give x=70. Like sits 40 and Exit 8 pixels above the spot where Like's
		// image would touch the bottom edge.
		x = (AppProperty.SCREEN_WIDTH - mLikeButton.mImageUnPressed.getWidth())
				/ 2;
		y = AppProperty.SCREEN_HEIGHT - mLikeButton.mImageUnPressed.getHeight();
		setFullScreenMode(true);
		mfbbg = GeneralFunction.createImage("fbimage/banner.jpg");
		mLikeButton.SetCordinate(x, y - 40);
		mExitButton.SetCordinate(x, y - 8);
	}

	/**
	 * Each time the canvas is shown, it registers a full-repaint callback for the upper ad and
	 * unregisters the lower one.
	 */
	public void showNotify() {
		super.showNotify();
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {

			public void callRepaint(int x, int y, int width, int height) {
				repaint();

			}
		});

		WMidlet.mWMidlet.unRegisterforDown();
	}

	/**
	 * Ignores the given bounds and repaints the whole canvas.
	 */
	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint();

	}

	/**
	 * The frame reaches 2 pixels past each edge of the selected button. Row 0 gets a frame only
	 * once the ad image exists.
	 */
	protected void DrawingForKeypad(Graphics g) {

		if (mCurrentRowSelected == 0 && WMidlet.mAdUpImage != null) {
			g.drawRect(0, 0, AppProperty.SCREEN_HEIGHT,
					WMidlet.mAdUpImage.getHeight());

		} else if (mCurrentRowSelected == 1) {
				g.drawRect(mLikeButton.getX() - 2,
						mLikeButton.getY() - 2,
						mLikeButton.getWidth() + 4,
						mLikeButton.getHeight() + 4);
		} else if (mCurrentRowSelected == 2) {
				g.drawRect(mExitButton.getX() - 2,
						mExitButton.getY() - 2,
						mExitButton.getWidth() + 4,
						mExitButton.getHeight() + 4);
		}
	}

	protected void keyPressed(int keyCode) {
		super.keyPressed(x);

		// Up from row 0 wraps to row 2.
		if (keyCode == -1 || keyCode == KEY_NUM2)

		{
			if (mCurrentRowSelected == 0) {


				
				mCurrentRowSelected = 2;

			} else {

				mCurrentRowSelected--;

			}

		}

		// Down from row 2 wraps back to row 0.
		if (keyCode == -2 || keyCode == KEY_NUM8) {
			if (mCurrentRowSelected == 2) {

				mCurrentRowSelected = 0;

			} else {

				mCurrentRowSelected++;

			}

		}
		// Keypad activation calls ButtonClicked directly, with no press animation.
		if (keyCode == -5 || keyCode == KEY_NUM5) {
			if (mCurrentRowSelected == 0) {
				WMidlet.mWMidlet.adUpClicked();
			} else if (mCurrentRowSelected == 1) {
				ButtonClicked(mLike);
			} else if (mCurrentRowSelected == 2) {
				ButtonClicked(mExit);
			}

		}

		repaint();
	}

	public void ButtonClicked(int buttonid) {

		switch (buttonid) {
		case mLike:
			try {
				// The exception is swallowed, so a failed request leaves the screen as it was.
				WMidlet.mWMidlet.platformRequest(mLikeURL);
			} catch (ConnectionNotFoundException e) {
			}
			break;

		case mExit:
			WMidlet.mWMidlet.close();

			break;

		default:
			break;
		}

		repaint();

	}

	protected void paint(Graphics g) {
		g.drawImage(mfbbg, 0, 0, 0);
		mLikeButton.paint(g);
		mExitButton.paint(g);
		g.setColor(0xffffff);
		DrawingForKeypad(g);
		WMidlet.mWMidlet.paintAd(g);
	}

	/**
	 * Each button does its own hit test and the ad also gets every touch, so one touch can reach
	 * both a button and the ad.
	 */
	protected void pointerPressed(int x, int y) {

		// the buttons call ButtonClicked once their press animation ends
		mLikeButton.pointerPressed(x, y);
		mExitButton.pointerPressed(x, y);

		WMidlet.mWMidlet.AdClicked(x, y);
	}

}
