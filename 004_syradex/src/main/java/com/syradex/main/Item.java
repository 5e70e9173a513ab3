/*
 * Draws an image at a settable position and handles taps inside its bounds, alternating between
 * raising itself 15 pixels and reporting its id through Callback, and calling stopAll on
 * CartoonCanvas.mThis. Each hit first calls setDown on ItemContainer.mThis and ends with a canvas
 * repaint.
 */
package com.syradex.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Item 
{
    private Image mImage;
    private int mX;
    private int mY;
    private int mId;
    private Callback mCallback;
    public boolean mUpStatus;
    
    public Item(Image image,int id,Callback callback)
    {
        mImage=image;
        mId=id;
        mCallback=callback;
    }
    
    public int getWidth()
    {
        return mImage.getWidth();
    }
    
    public int getHeight()
    {
        return mImage.getHeight();
    }
    public int getX()
    {
        return mX;
    }

    public void setX(int mX) 
    {
        this.mX = mX;
    }

    public int getY() 
    {
        return mY;
    }

    public void setY(int mY) 
    {
        this.mY = mY;
    }
    
    public void paint(Graphics g)
    {
        // An anchor of 0 is treated as TOP|LEFT, so mX,mY is the image's top-left corner.
        g.drawImage( mImage,mX,mY, 0 );
    }
    
    public void setUp()
    {
        mUpStatus=true;  
        setY(getY()-15);
    }
    
    public void setDown()
    {
        // The guard keeps repeated setDown calls from moving the item down more than once per
        // setUp.
        if(mUpStatus)
        {
            setY(getY()+15);
            mUpStatus=false; 
        }
    }

    /**
     * Counts hits: the first tap (count 0) raises and reports the id, the second (count 1) calls
     * stopAll.
     */
    private int mCount=0;
    public boolean pointerPressed(int x,int y)
    {
        // Strict comparisons mean taps exactly on an edge pixel miss.
        if(x>mX && x<mX+getWidth() && y>mY && y<mY+getHeight())
        {
            ItemContainer.mThis.setDown();
            if(mCount%2==0)
            {
                setUp();
                mCallback.itemClicked(mId);
            }
            else
            {
                CartoonCanvas.mThis.stopAll();
            }
            mCount++;
            CartoonCanvas.mThis.repaint();
            return true;
        }
        return false;
    }
    
    public int getId()
    {
       return mId;
    }
    
    public static interface Callback
    {  
        public void itemClicked(int fileno);
    }    
}
