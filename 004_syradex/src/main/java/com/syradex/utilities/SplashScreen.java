/*
 * Shows a full-screen splash background with a two-frame animation over it while a sound plays,
 * then opens the privacy form. Each time the canvas is shown, a background thread swaps the shared
 * frame image and repaints, and paint draws whichever frame is current.
 */
package com.syradex.utilities;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements PlayAudioSound.CallBack {
	

	/**
	 * Limits the animation to one pass; once cleared, threads started by later showNotify calls
	 * exit without replaying.
	 */
	private boolean  mSoundThread=true;
	Image TempImage;
	PlayAudioSound mPlayAudioSound;
	public SplashScreen() {
		setFullScreenMode(true);
		mPlayAudioSound = new PlayAudioSound(this);
	}

	protected void paint(Graphics g) {
		g.drawImage(GeneralFunction.CreateImage("splashscreen/splash.png"), 0, 0, 0); //Sets the Splash Screen on Canvas
		// The frame is centred horizontally, so a 100-wide frame on a 240-wide screen lands at
		// x=70, y=120.
		if (TempImage != null)
			g.drawImage(TempImage, (AppProperty.SCREEN_WIDTH - TempImage
					.getWidth()) / 2, 120, 0);
	}

	protected void SplashDelay() {

		new Thread(new Runnable() {
			public void run() {
				while(mSoundThread){

					try{
						mPlayAudioSound.stopAll();
					}catch(IllegalStateException e){}
					mPlayAudioSound.PlaySample("sounds/7.mp3", false, 1,"audio/mpeg");
					// 14 rounds of two 200 ms frames give about 5.6 seconds of animation.
					for(int i=0;i<14;i++){
						TempImage=GeneralFunction.CreateImage("splashscreen/0.png");
						repaint();
						GeneralFunction.sleepThread(200);
						TempImage=GeneralFunction.CreateImage("splashscreen/1.png");
						repaint();
						GeneralFunction.sleepThread(200);
					}
					mSoundThread=false;
					try{
						mPlayAudioSound.stopAll();	
					}catch(IllegalStateException e){}


					new PrivacyForm();
				}
			}
		}).start();
	}

	protected void showNotify() {
		super.showNotify();
		SplashDelay();
	}
	protected void hideNotify(){
		super.hideNotify();
		// Until the thread sets the next frame, paint shows only the background.
		TempImage=null;
		System.gc();
	}

	public void FileEndReachOfMedia(int fileno) {
		
		
	}

}
