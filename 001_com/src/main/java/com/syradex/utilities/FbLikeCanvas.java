/*
 * A full-screen canvas that shows a banner image with a Like button above an Exit button, and then
 * the WMidlet ad on top. The constructor centres both buttons horizontally, using the Like image's
 * size. Every pointer press goes to both buttons and to the ad. A button that is hit later calls
 * ButtonClicked, which either opens the page URL through the platform or closes the midlet.
 * showNotify hooks repaint requests from WMidlet into this canvas.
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
	private Button mLikeButton;
	private Button mExitButton;
	private final int mLike = 1;
	private final int mExit = 2;
	int x;
	int y;
	private Image mfbbg;
	public final String mLikeURL="https://www.facebook.com/pages/SampleStudio/100000000000000";

	public FbLikeCanvas() {
		mLikeButton = new Button(GeneralFunction.createImage("fbimage/like.png"), mLike, this);
		mExitButton = new Button(GeneralFunction.createImage("fbimage/exit.png"), mExit, this);
		// With a 240x320 screen and a 100x30 image, x=70 and y=250, so Like sits at (70,210) and
		// Exit at (70,250).
		x = (AppProperty.SCREEN_WIDTH - mLikeButton.mImageUnPressed.getWidth()) / 2;
		y = (AppProperty.SCREEN_HEIGHT - mLikeButton.mImageUnPressed.getHeight()) - 40;
		setFullScreenMode(true);
		mfbbg = GeneralFunction.createImage("fbimage/banner.jpg");
		mLikeButton.SetCordinate(x, y - 40);
		mExitButton.SetCordinate(x, y);
	}

	public void showNotify() {
		super.showNotify();
		// Each time the canvas is shown, a callback is registered that repaints only the region
		// WMidlet asks for.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {

			public void callRepaint(int x, int y, int width, int height) {
				FbLikeCanvas.this.repaint(x, y, width, height);
			}
		});
		WMidlet.mWMidlet.unRegisterforDown();
	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(x, y, width, height);
		// The full repaint makes the whole canvas redraw, whatever region is given.
		this.repaint();
	}

	public void ButtonClicked(int buttonid) {
		switch (buttonid) {
		case mLike:
			try {
				// If the platform cannot handle the URL, the exception is dropped and nothing is
				// shown.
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
		this.repaint();
	}

	

	protected void paint(Graphics g) {
		g.drawImage(mfbbg, 0, 0, 0);
		mLikeButton.paint(g);
		mExitButton.paint(g);
		// The ad is drawn last, so it covers the background and the buttons where they overlap.
		WMidlet.mWMidlet.paintAd(g);
	}

	
	protected void pointerPressed(int x, int y) {
		// the buttons call ButtonClicked once their press animation ends
		mLikeButton.pointerPressed(x, y);
		mExitButton.pointerPressed(x, y);
		WMidlet.mWMidlet.AdClicked(x, y);
	}

}
