/*
 * Main menu canvas. It lays out up to six image buttons in a centred column, with the last one
 * left out when the device flag is set, and maps each button id to a screen change or action.
 * Button presses come back through buttonClicked. Repaint requests from the midlet's up and down
 * callbacks arrive through showNotify registration. An ad area is painted and hit-tested after the
 * buttons. The Back command opens the like canvas.
 */
package com.syradex.general;

import com.syradex.main.CameraCanvas;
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
import javax.microedition.midlet.MIDlet;

public class MainMenu extends Canvas implements Button.Callback
{
	private Image mImage;

	/**
	 * When IS_IT_ASHA_501 is set, the last slot is never created, so paint and pointerPressed must
	 * loop one element shorter to avoid touching the empty slot.
	 */
	private Button[] mButtonArray = new Button[6];
	private AboutOrHelp mAboutOrHelp;
	private MainMidlet mMainMidlet;
	
	private Command bckcmd;

	private int RowNo = -1;
	
	public MainMenu()
	{
		setFullScreenMode(true);
		
		bckcmd = new Command("Back", Command.BACK, 0);
        addCommand(bckcmd);
        // The Back command does not leave the app; it opens the like canvas.
        setCommandListener(new CommandListener() {
            public void commandAction(Command cmd, Displayable disp) {
                    MainMidlet.mDisplay.setCurrent(new FbLikeCanvas());
            }
        });

		this.mImage = GeneralFunction.CreateImage("general/bg.png");

		if(!AppProperty.IS_IT_ASHA_501)
		{
			for (int i = 0; i < mButtonArray.length; i++)
			{
				// The 10,10 position is a placeholder; SetCordinate below replaces it once the
				// image width is known.
				mButtonArray[i] = new Button(GeneralFunction.CreateImage("menu/p" + (i + 1) + ".png"), 10, 10, i, this);
				int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i].mImageUnpressed.getWidth()) / 2;
				// Divides the height into length+2 bands and puts button i at the start of band
				// i+1. With height 400: 400/8 = 50, so the buttons sit at y 50, 100, …, 300.
				int Ycordi = (AppProperty.SCREEN_HEIGHT / (mButtonArray.length + 2)) * (i + 1);
				mButtonArray[i].SetCordinate(Xcordi, Ycordi);
			}
		}
		else
		{
			for (int i = 0; i < mButtonArray.length - 1; i++)
			{
				mButtonArray[i] = new Button(GeneralFunction.CreateImage("menu/p" + (i + 1) + ".png"), 10, 10, i, this);
				int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i].mImageUnpressed.getWidth()) / 2;
				// The shorter menu is shifted 20 pixels down, so five buttons sit at y 70 to 270.
				int Ycordi = ((AppProperty.SCREEN_HEIGHT / (mButtonArray.length + 2)) * (i + 1))+20;
				mButtonArray[i].SetCordinate(Xcordi, Ycordi);
			}
		}
	}

	protected void showNotify()
	{
		super.showNotify();
		// Registers callbacks each time the menu is shown, so the midlet repaints this canvas. The
		// region is widened by 15 pixels in each direction to cover the area around the reported
		// rectangle.
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback()
		{
			public void callRepaint(int x, int y, int width, int height)
			{
				MainMenu.this.repaint(x, y, width+15, height+15);
			}
		});
		
		MainMidlet.mMainMidlet.registerForDown(new MainMidlet.Callback()
		{
			public void callRepaint(int x, int y, int width, int height)
			{
				MainMenu.this.repaint(x, y, width+15, height+15);
			}
		});
	}

	protected void hideNotify()
	{
		super.hideNotify();
	}

	protected void paint(Graphics g)
	{
		g.drawImage(this.mImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		if(!AppProperty.IS_IT_ASHA_501)
		{
			for (int i = 0; i < mButtonArray.length; i++)
			{
				mButtonArray[i].paint(g);
			}
		}
		else
		{
			for (int i = 0; i < mButtonArray.length-1; i++)
			{
				mButtonArray[i].paint(g);
			}
		}
		
		// The ad is drawn after the buttons, so it appears above them where they overlap.
		MainMidlet.mMainMidlet.paintAd(g);
	}

	protected void pointerPressed(int x,int y)
	{
		if(!AppProperty.IS_IT_ASHA_501)
		{
			for (int i = 0; i < mButtonArray.length; i++)
			{
				mButtonArray[i].pointerPressed(x, y);
			}
		}
		else
		{
			for (int i = 0; i < mButtonArray.length-1; i++)
			{
				mButtonArray[i].pointerPressed(x, y);
			}
		}
		
		// Every press is also offered to the ad, even one that hit a button.
		MainMidlet.mMainMidlet.adClicked(x, y);
	}

	public void areaToRepaint(int xcordi , int ycordi , int width , int height)
	{
		this.repaint();
	}

	/**
	 * Button ids match the order of the menu images, p1 to p6: camera, about, help, more apps,
	 * privacy, like page.
	 */
	public void buttonClicked(int buttonId)
	{
		switch (buttonId)
		{
			case 0:
				MainMidlet.mDisplay.setCurrent(new CameraCanvas());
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
				// Opening the external link may throw if the platform cannot handle the request;
				// the error is printed and the menu stays.
				try
				{
					((MIDlet) MainMidlet.mMainMidlet).platformRequest(AppProperty.MORE_APP_LINK);
				}
				catch (ConnectionNotFoundException ex)
				{
					ex.printStackTrace();
				}
				break;

			case 4:
				// The privacy form is only constructed here, and it is not passed to setCurrent.
				new PrivacyForm();
				break;
			case 5:
				MainMidlet.mDisplay.setCurrent(new FbLikeCanvas());
				break;
		}

	}
}
