/*
 * Holds a row of slider items, lays them out side by side, scrolls them sideways on drags and
 * turns taps into item hit tests. Each slot is the item's image width plus 5 px wide, measured
 * from mContainerXPos. Scrolling moves that origin and every item by the same step. Rightward
 * scrolling stops at mStartX, and leftward scrolling is only allowed while mEndX is past the
 * screen width. The static mThis, mStartX and mEndX hold the most recently built instance.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class HSliderContainer {
	public static  int POINTER_PRESSED_X =-10;
	public static int POINTER_PRESSED_Y = -10;
	private int mItemXPos;
	/**
	 * mStartX is the origin given to the constructor; mEndX is the right edge of the last slot.
	 */
	public static int mStartX, mEndX ;
	public HSliderItem mItemPressed;
	private int mContainerYPos;
	private int mContainerXPos;
	private Vector mItemVector;
	private CallBack  mCallBack;
	/**
	 * Worked out in addItem as SCREEN_WIDTH minus the row width while the origin is unmoved; for
	 * example, 240 - 12*65 = -540, which puts the row's end at the screen edge.
	 */
	private int X_POS;
	public static HSliderContainer mThis;private int mPressedX;

	private boolean mPressedstate = true;
	
	public HSliderContainer(int xpos,int ypos, CallBack callBack ) {
		mThis = this;
		this.mContainerXPos = xpos;
		this.mContainerYPos = ypos;
		mItemVector = new Vector();
		mCallBack = callBack;
		mStartX = mContainerXPos;
	}
	public void addItem(HSliderItem sliderItem){
		// Placed by item number rather than insertion order; for example, item 2 with 60-px images
		// from origin 10 lands at 10 + 2*65 = 140.
		sliderItem.setX(mContainerXPos+(sliderItem.getItemNo())*(sliderItem.getImage().getWidth()+5));
		sliderItem.setY(mContainerYPos);
		mItemVector.addElement(sliderItem);
		// Every slot is taken to be as wide as the latest added image.
		mEndX = mContainerXPos + mItemVector.size()*(sliderItem.getImage().getWidth()+5);
		this.X_POS = mContainerXPos - (mItemVector.size()*(sliderItem.getImage().getWidth()+5)) + (AppProperty.SCREEN_WIDTH - mStartX);
	}
	/**
	 * Shifts by a delta rather than setting an absolute position.
	 */
	public void setX(int diff){
		mContainerXPos+=diff;
		mEndX+=diff;
		HSliderItem sliderItem=null;
		for (int i = 0; i < mItemVector.size(); i++) {
			sliderItem=(HSliderItem) mItemVector.elementAt(i);
			sliderItem.pointerDragged(diff);
		}
	}
	public void paint(Graphics g){
		HSliderItem sliderItem=null;
		for (int i = 0; i < mItemVector.size(); i++) {
			sliderItem=(HSliderItem) mItemVector.elementAt(i);
			sliderItem.paint(g);
		}
	}
	public int getX(){
		return mItemXPos;
	}
	public HSliderItem getItem(int index){
		return (HSliderItem)mItemVector.elementAt(index);
	}
	public void resetToInitial(){
		this.mContainerXPos = AppProperty.SLIDER_START_X_POS;
		HSliderItem sliderItem=null;
		for (int i = 0; i < mItemVector.size(); i++) {
			sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.setX(mContainerXPos+(sliderItem.getItemNo())*(sliderItem.getImage().getWidth()+5));
		}
	}
	/**
	 * Scrolls so the last slot ends at the screen's right edge.
	 */
	public void resetToFinal(){
		this.mContainerXPos = X_POS;
		HSliderItem sliderItem=null;
		for (int i = 0; i < mItemVector.size(); i++) {
			sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.setX(mContainerXPos+(sliderItem.getItemNo())*(sliderItem.getImage().getWidth()+5));
		}
		
	}
	public void resettoCurrent(){
		this.mContainerXPos =X_POS;
		
		HSliderItem sliderItem=null;
		for (int i = 0; i < mItemVector.size(); i++) {
			sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.setX(sliderItem.getX());
		}
	}
	public void setDown(){
		for (int i = 0; i < mItemVector.size(); i++) {
			getItem(i).setDown();
		}
	}
	private void setCurrent(){
		HSliderItem sliderItem=null;
		sliderItem= (HSliderItem) mItemVector.elementAt(0);
		int x = sliderItem.getX();
		for (int i = 1; i < mItemVector.size(); i++) {
			sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.setX(x+sliderItem.getItemNo()*70+5);
		}
	}
	/**
	 * A press counts as a tap until a single drag step moves more than 10 px.
	 */
	public void pointerPressed(int x, int y){
		mPressedX = x;
		mPressedstate = true;
	}    
	public void pointerDragged(int x, int y){
		int diff =0;
		diff =  x -mPressedX;
		mPressedX = x;
		// For example, a press at 100 then a drag to 105 gives a step of 5 and stays a tap; a
		// later move to 120 gives 15 and scrolls.
		if(Math.abs(diff)>10){
			mPressedstate = false;
		}else{
			mPressedstate = true;
			mPressedX =x;
		}
		if(!mPressedstate){
			// Only drags inside the 79-px band below the container's y scroll the row.
			if(y>mContainerYPos && y<mContainerYPos+79){
				if(mEndX>AppProperty.SCREEN_WIDTH && diff<0 && mContainerXPos<=mStartX){
					setX(diff);
				}

				// Clamped: with start 10, origin -20 and step 45, the row moves by 30 and stops at
				// 10.
				if(mContainerXPos<=mStartX && diff>0){
					if(mContainerXPos+diff<=mStartX){
						setX(diff);
					}else{
						setX(mStartX - mContainerXPos);
					}
				}				
				mCallBack.callRepaint();
			}
		}
	}
	/**
	 * Every item gets the tap, and each one hit-tests itself.
	 */
	public synchronized void pointerReleased(int x, int y) {
		if(mPressedstate)
			for (int i = 0; i < mItemVector.size(); i++) {
			getItem(i).pointerPressed(x, y);
		}
	}
	public interface CallBack{
		public void callRepaint();
	}
	
}
