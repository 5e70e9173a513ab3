/*
 * Draws an image button and turns a pointer press inside its bounds into a 5-pixel rightward
 * shift. After 200 ms on a separate thread, it shifts the button back and reports the click
 * through the CallBack. The owner must forward pointer events to pointerPressed, call paint from
 * its own paint, and repaint the areas the callback names.
 */
package com.syradex.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {

	public Image mImageUnPressed;
	private int mButtonXCordinate;
	private int mButtonyCordinate;
	private CallBack mCallBack;
	private int mButtonId;
	private Image mTempImage;

	public interface CallBack {
		abstract void AreaToRepaint(int xcord, int ycord, int width, int height);

		abstract void ButtonClicked(int id);
	}

	/**
	 * Position stays at 0,0 until SetCordinate is called.
	 */
	public Button(Image unpressedimage, int buttonid, CallBack callback) {
		mImageUnPressed = unpressedimage;
		mButtonId = buttonid;
		mCallBack = callback;
		mTempImage = mImageUnPressed;
	}

	public Button(Image unpressedimage, int xcordi, int ycordi, int buttonid, CallBack callback) {
		mImageUnPressed = unpressedimage;
		mButtonXCordinate = xcordi;
		mButtonyCordinate = ycordi;
		mButtonId = buttonid;
		mCallBack = callback;
		mTempImage = mImageUnPressed;

	}

	public boolean pointerPressed(int xcordi, int ycordi) {
		// Comparisons are strict, so edges miss: at x=10 with width 40 only x 11 to 49 hit.
		if (xcordi > mButtonXCordinate && xcordi < mButtonXCordinate + mImageUnPressed.getWidth()
				&& ycordi > mButtonyCordinate && ycordi < mButtonyCordinate + mImageUnPressed.getHeight()) {
			// Shift the button to show it pressed, then move it back and report the click
			mButtonXCordinate = mButtonXCordinate + 5;
			mCallBack.AreaToRepaint(mButtonXCordinate, mButtonyCordinate, mImageUnPressed.getWidth(),
					mImageUnPressed.getHeight());

			new Thread(new Runnable() {

				public void run() {
					try {
						Thread.sleep(200);
						// This runs on the new thread, so both callbacks arrive off the event
						// thread.
						mButtonXCordinate = mButtonXCordinate - 5;
						mCallBack.AreaToRepaint(mButtonXCordinate, mButtonyCordinate, mImageUnPressed.getWidth(),mImageUnPressed.getHeight());
						mCallBack.ButtonClicked(mButtonId);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

			return true;
		}
		return false;
	}

	public void paint(Graphics g) {
		g.drawImage(mTempImage, mButtonXCordinate, mButtonyCordinate, 0);
	}
	
	public void SetCordinate(int Xcord,int Ycord){
		mButtonXCordinate=Xcord;
		mButtonyCordinate=Ycord;
	}
}
