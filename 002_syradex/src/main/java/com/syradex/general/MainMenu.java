/*
 * Main menu canvas that builds six image buttons stacked down the centre of a fixed 240x400
 * layout. It paints them over a background together with the midlet's ad, and routes taps to both
 * the buttons and the ad. In buttonClicked, each button id from 0 to 5 maps to a screen or action:
 * the cartoon canvas, the about or help screen, an external store link, a privacy form or a like
 * page. While shown, it registers up and down callbacks with the midlet that repaint a padded
 * area.
 */
package com.syradex.general;

import com.syradex.main.MainMidlet;
import com.syradex.utilities.Button;
import com.syradex.utilities.FbLikeCanvas;
import com.syradex.utilities.PrivacyForm;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.Callback {

	Image mImage;
	Button mButtonArray[] = new Button[6];
	AboutOrHelp mAboutOrHelp;
	MainMidlet mMainMidlet;

	public MainMenu() {
		
		setFullScreenMode(true);

		mImage = GeneralFunction.CreateImage("general/bg.png");

		//-----------Initializing all Buttons------------------//
		for (int i = 0; i < mButtonArray.length; i++) {
			// Each button is created at a placeholder 10,10 because its image width is needed
			// before it can be centred; its id equals the loop index.
			mButtonArray[i] = new Button(GeneralFunction.CreateImage("menu/" + (i + 1) + "p.png"), 10, 10, i, this);
			// centre horizontally using the button image width

			int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i].mImageUnpressed.getWidth()) / 2;
			// Splits the height into 8 slots: 400/8 = 50, so the buttons sit at y 50, 100, and so
			// on up to 300.
			int Ycordi = (AppProperty.SCREEN_HEIGHT / (mButtonArray.length + 2)) * (i + 1);

			mButtonArray[i].SetCordinate(Xcordi, Ycordi);
		}
	}

	protected void showNotify() {

		super.showNotify();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {

			public void callRepaint(int x, int y, int width, int height) {
				// Repaints the given rectangle grown by 15 px in width and height.
				MainMenu.this.repaint(x, y, width + 15, height + 15);
			}
		});

		MainMidlet.mMainMidlet.registerForDown(new MainMidlet.Callback() {

			public void callRepaint(int x, int y, int width, int height) {
				MainMenu.this.repaint(x, y, width + 15, height + 15);
			}
		});

	}

	protected void hideNotify() {
		super.hideNotify();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	protected void paint(Graphics g) {
    	g.drawImage(mImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    	for (int i = 0; i < mButtonArray.length; i++) {
    		mButtonArray[i].paint(g);
    	}
		MainMidlet.mMainMidlet.paintAd(g);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
	 */
	protected void pointerPressed(int x, int y) {
		for (int i = 0; i < mButtonArray.length; i++) {
			// Every button receives the press and decides for itself whether it was hit.
			mButtonArray[i].pointerPressed(x, y);
		}
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	public void buttonClicked(int buttonId) {
		switch (buttonId) {
		case 0:
			MainMidlet.mMainMidlet.StartCartoonCanvas();
			break;

		case 1:
			// A new screen is created on each tap, so its scroll offset starts at zero.
			mAboutOrHelp = new AboutOrHelp(AboutOrHelp.About);
			MainMidlet.mDisplay.setCurrent(mAboutOrHelp);
			break;

		case 2:
			mAboutOrHelp = new AboutOrHelp(AboutOrHelp.Help);
			MainMidlet.mDisplay.setCurrent(mAboutOrHelp);
			break;
		case 3:
			try {
				// Asks the platform to open the store link; a failure is only printed.
				MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
			break;
		case 4:
			new PrivacyForm();
			break;
		case 5:
			MainMidlet.mDisplay.setCurrent(new FbLikeCanvas());
			break;
		}
	}
}
