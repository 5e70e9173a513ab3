/*
 * Main menu canvas with six image buttons stacked down the centre, or five when IS_IT_ASHA_501 is
 * set and an Exit command is added instead. A touch goes to each button and then to MainMidlet's
 * ad hit test. Keys move a highlight through index -1 (a top strip), the buttons 0 to 5, and 6 (a
 * bottom strip), and FIRE or 5 activates it. buttonClicked maps each button index to a screen or
 * action.
 */
package com.syradex.general;

import com.syradex.main.MainMidlet;
import com.syradex.utilities.Button;
import com.syradex.utilities.FbLikeCanvas;
import com.syradex.utilities.PrivacyForm;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.Callback {

	Image mImage;
	/**
	 * Slot 5 stays null when IS_IT_ASHA_501 is set; the paint, touch and key code all skip it.
	 */
	Button[] mButtonArray = new Button[6];
	AboutOrHelp mAboutOrHelp;
	MainMidlet mMainMidlet;
	Command Exit;

	/**
	 * Keypad highlight: -1 is the top 35-pixel strip, 0 to 5 a button, 6 (mButtonArray.length) the
	 * bottom 40-pixel strip.
	 */
	int mCurrentButtonNo = -1;

	/**
	 * Buttons are centred horizontally and spaced evenly: SCREEN_HEIGHT / 8 = 40 pixels apart at y
	 * 40 to 240, or with IS_IT_ASHA_501, 320 / 7 = 45 pixels apart at y 45 to 225. Positions use
	 * AppProperty's fixed size, not getWidth() and getHeight().
	 */
	public MainMenu() {
		setFullScreenMode(true);
		mImage = GeneralFunction.CreateImage("general/bg.png");

		if (!AppProperty.IS_IT_ASHA_501) {
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i] = new Button(GeneralFunction
						.CreateImage("menu/" + (i + 1) + "p.png"), 10, 10, i,
						this);
				int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i]
						.mImageUnpressed.getWidth()) / 2;

				int Ycordi = ((AppProperty.SCREEN_HEIGHT / (mButtonArray.length + 2)) * (i + 1));
				mButtonArray[i].SetCordinate(Xcordi, Ycordi);
			}
		} else {
			for (int i = 0; i < mButtonArray.length - 1; i++) {
				mButtonArray[i] = new Button(GeneralFunction
						.CreateImage("menu/" + (i + 1) + "p.png"), 10, 10, i,
						this);

				int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i]
						.mImageUnpressed.getWidth()) / 2;

				int Ycordi = ((AppProperty.SCREEN_HEIGHT / (mButtonArray.length + 1)) * (i + 1));
				mButtonArray[i].SetCordinate(Xcordi, Ycordi);
			}
			// The Exit command shows FbLikeCanvas.
			Exit = new Command("Exit", Command.EXIT, 2);
			addCommand(Exit);
			this.setCommandListener(new CommandListener() {
				public void commandAction(Command c, Displayable d) {
					MainMidlet.mDisplay.setCurrent(new FbLikeCanvas());
				}
			});
		}
	}

	/**
	 * On every show, registers callbacks with MainMidlet for its up and down areas that repaint
	 * the reported area grown by 15 pixels.
	 */
	protected void showNotify() {
		super.showNotify();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {

			public void callRepaint(int x, int y, int w, int h) {

				repaint(x, y, w + 15, h + 15);
			}
		});
		MainMidlet.mMainMidlet.registerForDown(new MainMidlet.Callback() {

			public void callRepaint(int x, int y, int w, int h) {

				repaint(x, y, w + 15, h + 15);
			}
		});
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	/**
	 * Outlines the highlighted item; keyPressed never leaves the index on a null slot 5.
	 */
	protected void DrawingForKeypad(Graphics g) {
		if (mCurrentButtonNo < mButtonArray.length && mCurrentButtonNo != -1) {
			g.drawRect(mButtonArray[mCurrentButtonNo].getX(),
					mButtonArray[mCurrentButtonNo].getY(),
					mButtonArray[mCurrentButtonNo].getWidth(),
					mButtonArray[mCurrentButtonNo].getHeight());
		} else if (mCurrentButtonNo == mButtonArray.length) {
			g.drawRect(0, getHeight() - 40, getWidth(), 40);

		} else if (mCurrentButtonNo == -1) {
			g.drawRect(0, 0, getWidth(), 35);
		}
	}

	protected void paint(Graphics g) {
		g.drawImage(mImage, 0, 0, 0);
		if (!AppProperty.IS_IT_ASHA_501) {
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].paint(g);
			}
		} else {
			for (int i = 0; i < mButtonArray.length - 1; i++) {
				mButtonArray[i].paint(g);
			}

		}

		// The highlight is drawn in red only while KEY_PRESS_ACTIVE is set; paintAd comes last, on
		// top.
		if (AppProperty.KEY_PRESS_ACTIVE) {
			g.setColor(0xff0000);
			DrawingForKeypad(g);
		}
		MainMidlet.mMainMidlet.paintAd(g);
	}

	protected void pointerPressed(int x, int y) {
		if (!AppProperty.IS_IT_ASHA_501) {
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].pointerPressed(x, y);
			}
		} else {
			for (int i = 0; i < mButtonArray.length - 1; i++) {
				mButtonArray[i].pointerPressed(x, y);
			}

		}
		// Every touch also reaches the ad hit test, even when a button took it.
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

		System.out.println("key Value = " + keyCode);
		// FIRE or key 5 activates the highlighted item
		if (keyCode == -5 || keyCode == KEY_NUM5) {
			// Index -1 activates the top strip through adUpClicked and 6 the bottom strip through
			// adDownClicked.
			if (mCurrentButtonNo < mButtonArray.length
					&& mCurrentButtonNo != -1) {
				buttonClicked(mCurrentButtonNo);
			} else if (mCurrentButtonNo == -1) {
				MainMidlet.mMainMidlet.adUpClicked();
			} else {
				MainMidlet.mMainMidlet.adDownClicked();
			}
		} 
		else if (keyCode == -2) {

			// Down steps -1, 0, ... 6 and wraps from 6 to -1; with slot 5 null, 4 goes straight to
			// 6.
			if (mCurrentButtonNo < mButtonArray.length) {
				mCurrentButtonNo++;
			} else {
				mCurrentButtonNo = -1;
			}
			if (mCurrentButtonNo == 5 && mButtonArray[5] == null) {
				mCurrentButtonNo++;
			}
		}
		else if (keyCode == -1) {

			// Up steps the other way and wraps from -1 to 6; with slot 5 null, 6 goes straight to
			// 4.
			if (mCurrentButtonNo > -1) {
				mCurrentButtonNo--;
			} else {
				mCurrentButtonNo = mButtonArray.length;
			}
			if (mCurrentButtonNo == 5 && mButtonArray[5] == null) {
				mCurrentButtonNo--;
			}
		}
		repaint();
	}

	/**
	 * Button callback; repaints the whole canvas and ignores the area given.
	 */
	public void areaToRepaint(int x, int y, int width, int height) {
		repaint();
	}

	/**
	 * Index 0 calls StartCartoonCanvas, 1 and 2 open a new about or help screen, 3 opens the store
	 * link, 4 creates a PrivacyForm, 5 shows FbLikeCanvas.
	 */
	public void buttonClicked(int buttonid) {
		switch (buttonid) {
		case 0:
			MainMidlet.mMainMidlet.StartCartoonCanvas();
			break;
		case 1:
			mAboutOrHelp = new AboutOrHelp(AboutOrHelp.About);
			MainMidlet.mDisplay.setCurrent(mAboutOrHelp);
			break;
		case 2:
			mAboutOrHelp = new AboutOrHelp(AboutOrHelp.Help);
			MainMidlet.mDisplay.setCurrent(mAboutOrHelp);
			break;
		case 3:
			try {
				// If the platform cannot open the link, the stack trace is printed and the menu
				// stays current.
				MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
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
