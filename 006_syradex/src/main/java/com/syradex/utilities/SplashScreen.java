/*
 * Shows a full-screen splash image and, each time the canvas becomes visible, starts a thread that
 * waits two seconds before constructing a PrivacyForm.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SplashScreen
	extends
		Canvas
{

	// -----------------------------------------------------
	// AUDIO SETTINGS
	// -----------------------------------------------------
	PlayAudioSound										mPlayAudioSound;

	public SplashScreen()
	{
		setFullScreenMode(true);
	}

	protected void paint(Graphics mGraphics)
	{
		mGraphics.drawImage(GeneralFunction.CreateImage("splashscreen/splash.png"), 0, 0,
				0);
	}

	protected void SplashDelay()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// Sleeping on a separate thread keeps the event thread free to paint the splash,
				// and each new showNotify starts another timer.
				GeneralFunction.sleepThread(2000);
				new PrivacyForm();
			}

		}).start();
	}

	protected void showNotify()
	{
		super.showNotify();
		SplashDelay();
	}

	protected void hideNotify()
	{
		super.hideNotify();
		System.gc();
	}

}
