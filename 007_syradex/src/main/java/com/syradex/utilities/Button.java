package com.syradex.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {

    public Image mImageUnpressed;
    private Image mImageTemp;
    private int mButtonId;
    private Callback mCallBack;
    private int mButtonXCordi;
    private int mButtonYCordi;

// Constructor to create a Buttons on the Screen.
    public Button(Image unpressImage, int xCordi, int ycordi, int buttonId, Callback callback) {
        mImageUnpressed = unpressImage;
        mButtonXCordi = xCordi;
        mButtonYCordi = ycordi;
        mButtonId = buttonId;
        mCallBack = callback;
        mImageTemp = mImageUnpressed;
    }

//Function to capture the pointer press event and identify it in his Set Boundary
    public boolean pointerPressed(int xCordi, int yCordi) {
        if (((xCordi > mButtonXCordi) && (xCordi < mButtonXCordi + mImageUnpressed.getWidth())) && ((yCordi > mButtonYCordi) && (yCordi < mButtonYCordi + mImageUnpressed.getHeight()))) {
            mButtonXCordi += 5;
            mCallBack.areaToRepaint(mButtonXCordi, mButtonYCordi, mImageUnpressed.getWidth(), mImageUnpressed.getHeight());
            Thread th = new Thread(new Runnable() {

                public void run() {
                    try {
                        Thread.sleep(200);
                        mButtonXCordi = mButtonXCordi - 5;
                        mCallBack.areaToRepaint(mButtonXCordi, mButtonYCordi, mImageUnpressed.getWidth(), mImageUnpressed.getHeight());
                        mCallBack.buttonClicked(mButtonId);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                }
            });
            th.start();
            return true;
        }
        return false;
    }

// function for painting of Button
    public void paint(Graphics g) {
        g.drawImage(mImageTemp, mButtonXCordi, mButtonYCordi, 0);
    }

    /// function for setting the Cordinates...dynamically
    public void SetCordinate(int aXCordi, int aYCordi) {
        mButtonXCordi = aXCordi;
        mButtonYCordi = aYCordi;
    }

    public void setX(int x) {
        mButtonXCordi = x;
    }

    public void setY(int y) {
        mButtonYCordi = y;
    }

    public int getX() {
        return mButtonXCordi;
    }

    public int getY() {
        return mButtonYCordi;
    }

//last X Cordinates
    public int getLastX() {
        return (mButtonXCordi + getWidth());
    }

//last Y Cordinates
    public int getLastY() {
        return (mButtonYCordi + getHeight());
    }

//setImage of the Button
    public void setImage(Image image) {
        mImageTemp = image;
        mImageUnpressed = image;
    }

//getImage for the Buttons...
    public Image getImage() {
        return mImageUnpressed;
    }

//get width of Buttons..
    public int getWidth() {
        return mImageUnpressed.getWidth();
    }

//get height of Buttons..
    public int getHeight() {
        return mImageUnpressed.getHeight();
    }

//Interface to call back and notify user of Buttons presses
    public interface Callback {

        public void areaToRepaint(int xCordi, int yCordi, int width, int height);

        public void buttonClicked(int buttonId);
    }
}
