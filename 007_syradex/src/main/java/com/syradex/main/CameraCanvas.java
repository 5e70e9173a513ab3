/*
 * Shows a live camera viewfinder above a bottom strip that holds a capture button and a back
 * button. The constructor realizes an image-capture player and attaches its video control to this
 * canvas in direct-video mode. Touches go to both buttons, which call buttonClicked with id 0
 * (capture) or 1 (back). Capture grabs a snapshot on a background thread and switches the display
 * to a new MCanvas showing it. Back closes the player and returns to the main menu.
 */
package com.syradex.main;

import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public class CameraCanvas extends Canvas implements Button.Callback {
	Player mPlayer;
	VideoControl mVideoControl;
	private Image mBg = GeneralFunction.CreateImage("general/bg.png");
	private Button mCameraButton = new Button(GeneralFunction.CreateImage("general/camera.png"), 0 , 0, 0, this);
	private Image strip;
	private Button Back;
	
	
	public CameraCanvas()
	{
		setFullScreenMode(true);
		Back = new Button(GeneralFunction.CreateImage("button/back.png"), 0, 0, 1, this); 
		Back.setX(getWidth()-40);
		Back.setY(getHeight()-30);
		mCameraButton.setX((getWidth()-mCameraButton.getWidth())/2);
	    mCameraButton.setY(getHeight()-30);
	    
	    strip = GeneralFunction.CreateImage("button/strip.png");
	    try
		{
			mPlayer = Manager.createPlayer("capture://image");
			mPlayer.realize();
			mVideoControl = (VideoControl) mPlayer.getControl("VideoControl");
		}
		catch (Exception ex)
		{
			// If the player cannot be created or realized, the viewfinder setup below is skipped
			// and only the strip and buttons appear.
			return;
		}
		/* Initialize the video control to be used for
		 * displaying a viewfinder, and also set the video
		 * control to be visible. Use Canvas mode. */
		mVideoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
		
		try
		{
			mVideoControl.setDisplayLocation(0, 0);
			// The video height leaves out the strip so the picture does not cover the buttons;
			// with a 320-pixel screen and a 30-pixel strip the viewfinder is 290 pixels tall.
			mVideoControl.setDisplaySize(getWidth(), getHeight()-strip.getHeight());
		}
		catch (MediaException me)
		{
			try
			{
				// Fallback for when the device rejects an explicit location or size; if full
				// screen also fails the default display area is kept.
				mVideoControl.setDisplayFullScreen(true);
			}
			catch (MediaException me2)
			{
				
			}
		}
		mVideoControl.setVisible(true);
		try
		{
			mPlayer.start();
		}
		catch (MediaException ex)
		{
			ex.printStackTrace();
		}
	}
	@Override
	protected void showNotify() {
		super.showNotify();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback(){

			public void callRepaint(int x, int y, int width, int height) {
				
				// Extends each requested repaint 15 pixels further down than the reported area.
				repaint(x, y, width, height+15);
				
			} 
			
		});
	}
	
	@Override
	protected void hideNotify() {
		super.hideNotify();
		
	}
	
	protected void paint(Graphics g) {
		// Only the strip and buttons are drawn here; the viewfinder is drawn by the video control
		// itself.
		g.drawImage(strip, 0, getHeight()-strip.getHeight(), 0);
		mCameraButton.paint(g);
		Back.paint(g);

	}
	
	protected void pointerPressed(int x,int y)
	{
		mCameraButton.pointerPressed(x, y);
		Back.pointerPressed(x, y);
		MainMidlet.mMainMidlet.adClicked(x, y);
		repaint();
	}
	Image image;
	byte[] raw ;
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		
		// Widens the area by 5 pixels on each side, so x 100 and width 50 repaint x 95 with width
		// 60.
		repaint(xcordi-5, ycordi, width+10, height);
	}
	public void buttonClicked(int buttonId) {
		if(buttonId==0)
		{
			Takesnapshot();		
			
		}
		else if(buttonId==1)
		{
			// mPlayer stays null when createPlayer itself failed.
			if (mPlayer != null) mPlayer.close();
			MainMidlet.mMainMidlet.StartMainMenu();
		}
	}
	
	private void Takesnapshot()
	{
		/* Create a snapshot. The method getSnapshot is
		 * used to get the image as a byte array, which
		 * then is used to create an image. */
		Thread t = new Thread() {
		
			public void run() {
				try
				{
					// Runs off the event thread; the new canvas is shown before the player is
					// closed and deallocated, and any failure ends the thread without changing the
					// display.
					raw = mVideoControl.getSnapshot(null);
					image = Image.createImage(raw, 0, raw.length);			
					MainMidlet.mDisplay.setCurrent(new MCanvas(image));
					mVideoControl.setVisible(false);
					mPlayer.close(); 
					try {
						mPlayer.deallocate();
					} catch (java.lang.IllegalStateException ill) {
					}
					repaint();
					
				}
				catch(Exception e)
				{
					
				}
			}
		};
		t.start();
	}
	
	
}
