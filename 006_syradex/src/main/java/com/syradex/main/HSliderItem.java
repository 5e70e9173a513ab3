/*
 * Draws a scrollable item as a button image with its own image on top, and moves it sideways by
 * drag offsets. A press inside its bounds first lowers the container's raised item. Presses then
 * alternate between raising this item and notifying the callback, and stopping everything on the
 * canvas.
 */
package com.syradex.main;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HSliderItem {
	private Image mItemImage;
	private int mItemXPos;
	private int mItemYPos;
	private CallBack mCallBack;
	private Image mCircle;
	private int mItemNO;
	public boolean mUpStatus;
	/**
	 * Shared by all items, so the alternation counts presses across every item, not per item.
	 */
	public static int mCount =0;
	public HSliderItem(Image itemImage,int itemNo, CallBack callBack ) {
		mItemImage = itemImage;
		mCallBack = callBack;
		mItemNO = itemNo;
		mCircle = GeneralFunction.CreateImage("/icon/button.png");
	}

	public int getItemNo(){
		return mItemNO;
	}
	public Image getImage(){
		return mItemImage;
	}
	public void setImage(Image newImage){
		mItemImage = newImage;
	}
	public void setX(int xpos){
		this.mItemXPos = xpos;
	}
	public void setY(int ypos){
		this.mItemYPos = ypos;
	}
	public int getX(){
		return mItemXPos;
	}
	public int getY(){
		return mItemYPos;
	}
	public int getWidth(){
		return mItemImage.getWidth();
	}
	public int getHeight(){
		return mItemImage.getHeight();
	}
	/**
	 * Only setDown checks the flag, so two calls in a row lift the item 30 pixels.
	 */
	public void setUp(){

		mUpStatus = true;
		setY(getY()-15);
	}
	public void setDown(){
		if(mUpStatus){
			setY(getY()+15);
			mUpStatus = false;
		}
	}
	public void paint(Graphics g){
		g.drawImage(mCircle,mItemXPos , mItemYPos,0);
		g.drawImage(mItemImage, mItemXPos , mItemYPos,0);
	}
	public boolean pointerPressed(int x, int y){
	
		// The bounds are exclusive and use the item image's size. With x at 10 and width 40, only
		// x from 11 to 49 hits.
		if(x>mItemXPos && x<mItemXPos+mItemImage.getWidth() &&
				y>mItemYPos && y<mItemYPos+mItemImage.getHeight()){
			HSliderContainer.mThis.setDown();
			// An even count, such as 0 on the first press, raises and reports. An odd count stops
			// everything.
			if(mCount%2 == 0){
				setUp();
				mCallBack.hItemPressed(mItemNO);
			}else{
				CartoonCanvas.mThis.stopAll();
			}
			mCount++;
			CartoonCanvas.mThis.repaint();
			return true;
		}
		return false;
	}
	public void pointerDragged(int xdifference){
		setX(getX()+xdifference);
	}
	public interface CallBack{
		public void hItemPressed(int itemNo);
		public void callRepaint(int x, int y, int width, int height);
	}
}
