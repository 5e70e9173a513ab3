/*
 * Vertical list of ListItem rows of equal height that scrolls under touch. Rows get their y when
 * added and are moved together by setYCordi. Press and release events go to every row, and drags
 * move the list at twice the finger distance within computed bounds. Release also records the
 * gesture speed and sets mSlidingStatus.
 */
package com.syradex.general;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ListItemContainer {
	/**
	 * Copied from AppProperty when the class initialises.
	 */
	public static int SCREEN_WIDTH = AppProperty.SCREEN_WIDTH;
	public static int SCREEN_HEIGHT = AppProperty.SCREEN_HEIGHT;

	static int ITEM_GAP = 0;

	/**
	 * mXCordi and mYCordi keep the starting position; the mCurrent fields hold the scrolled one.
	 */
	int mXCordi, mCurrentXCordi;
	public int mYCordi, mCurrentYCordi;
	int mNoOfListItem;
	Vector mVectorListItem;

	int pointerpressedX, pointerpressedY, pointerReleasedX, pointerReleasedY,pointerDragX,
	pointerDragY,pointerpressedTime,pointerReleaseTime;

	float speed;
	boolean mSlidingStatus;

public ListItemContainer(int xcordi,int ycordi) {
		mXCordi = xcordi;
		mYCordi = ycordi;
		mCurrentXCordi = mXCordi;
		mCurrentYCordi = mYCordi;
		mVectorListItem = new Vector();
	}

	public void addListItem(ListItem listitem) {
		mVectorListItem.addElement(listitem);
		// Uses the count before this add, so the first row sits at mCurrentYCordi; e.g. with a row
		// height of 40 and no gap, the third row lands 80 px lower.
		listitem.setYCordi(mCurrentYCordi + (ListItem.ITEM_HEIGHT + ITEM_GAP)
				* mNoOfListItem);
		mNoOfListItem = mVectorListItem.size();
	}

	public void paint(Graphics g) {
		for (int i = 0; i < mNoOfListItem; i++) {
			ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
			listItem.paint(g);
		}
	}

	public void setYCordi(int ycordi) {
		mCurrentYCordi = ycordi;
		for (int i = 0; i < mNoOfListItem; i++) {
			ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
			// Each position follows the item's id, not its index in the vector.
			listItem.setYCordi(mCurrentYCordi
					+ (ListItem.ITEM_HEIGHT + ITEM_GAP) * listItem.getItemId());
		}
	}
	
	public int getYCordi()
	{
		return mCurrentYCordi;
	}

	public void pointerPressed(int x, int y) {
		mSlidingStatus=false;
		pointerpressedX = x;
		pointerpressedY = y;
		pointerDragX=pointerpressedX;
		pointerDragY=pointerpressedY;
		pointerpressedTime = (int)System.currentTimeMillis();

		// Only presses between the list top and one row above the screen bottom reach the rows.
		if (y > mYCordi
				&& y < SCREEN_HEIGHT - ListItem.ITEM_HEIGHT)
		{
			for (int i = 0; i < mNoOfListItem; i++)
			{
				ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
				listItem.pointerPressed(x, y);
			}
		}
	}

	public void pointerDragged(int x,int y)
	{
		if (y > mYCordi	&& y < SCREEN_HEIGHT - ListItem.ITEM_HEIGHT)
		{
			if(pointerDragY < y )
			{
				// Dragging down moves the list only while it is above its origin and clamps it
				// back to mYCordi.
				if(mCurrentYCordi < mYCordi)
				{
					setYCordi((y-pointerDragY)*2+ mCurrentYCordi);
					if(mCurrentYCordi > mYCordi)
					{
						setYCordi(mYCordi);
					}
				}
			}
			if(pointerDragY > y)
			{
				// Dragging up is allowed while current + (n + 1) rows - screen height - 20 is
				// positive; e.g. with 10 rows of 40 on a 320 px screen, that holds while current >
				// -100.
				if(mCurrentYCordi+(mNoOfListItem+1)*(ListItem.ITEM_HEIGHT)-SCREEN_HEIGHT-20 > 0)
				{
						setYCordi((y-pointerDragY)*2+ mCurrentYCordi);
					if(mCurrentYCordi+(mNoOfListItem+1)*(ListItem.ITEM_HEIGHT)-SCREEN_HEIGHT-20 < 0)
					{
						setYCordi(mYCordi-(mNoOfListItem+1)*(ListItem.ITEM_HEIGHT)+SCREEN_HEIGHT-20);
					}
				}
			}
			// Updated only for moves inside the band, so moves outside it are never measured.
			pointerDragY = y;
		}
		
		
	}

	public void pointerReleased(int x, int y)
	{
		pointerReleasedX = x;
		pointerReleasedY = y;
		pointerReleaseTime = (int)System.currentTimeMillis();
		// Pixels per millisecond over the whole gesture; a zero duration gives a float infinity or
		// NaN rather than an exception.
		speed = (float) (pointerReleasedY - pointerpressedY)/(pointerReleaseTime-pointerpressedTime);
		mSlidingStatus=true;
		
		for (int i = 0; i < mNoOfListItem; i++)
		{
			ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
			listItem.pointerReleased(x, y);
		}
	}
	public int getSize()
	{
		return mVectorListItem.size();
	}

	public int getLastYCordi()
	{
		// Top y of the last row; with no rows it is one row above mCurrentYCordi.
		return (mCurrentYCordi + (ListItem.ITEM_HEIGHT + ITEM_GAP) * (getSize()- 1));
	}
}
