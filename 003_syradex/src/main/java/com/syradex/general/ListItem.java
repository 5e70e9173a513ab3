/*
 * A tappable row of a list. The constructor loads an icon and wraps the description to the screen
 * width minus 70 pixels. The row is painted at the vertical position its owner sets with
 * setYCordi. A press inside the row's band marks it pressed, which paints the pressed background,
 * and a release at the same y then reports the item id through the callback.
 */
package com.syradex.general;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListItem {
     
    Image mIconImage;
    String[] mDescription;
    int mItemId;
    /**
     * The same font is used for wrapping in the constructor and for drawing in paint, so the line
     * breaks match the painted text width.
     */
    Font f=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL);    
    int mItemXCordi;
    int mItemYCordi;
    public static int ITEM_HEIGHT = AppProperty.LIST_ITEM_HEIGHT;
    public static Image DEFAULT_PRESSED = GeneralFunction.createImage("list/list_pressed.png");
    private boolean mPressedState;
    
    
    private Callback mCallback;
        public interface Callback{
        public void listItemPressed(int  itemid);
    }
    
    int pointerpressedX;
    int pointerpressedY;
    
     
    public ListItem(String sourcepath, String smalldesc,int itemId, Callback callback) {
        
       mIconImage=GeneralFunction.createImage(sourcepath);
       mDescription = AboutOrHelp.drawStringVector(smalldesc,f,AppProperty.SCREEN_WIDTH-70);
       mItemId=itemId;
       mCallback=callback;
    }
    
    public int getItemId(){
        return mItemId;
    }
    
    public void setYCordi(int ycordi){
        mItemYCordi=ycordi;
    }
    
    
    public void paint(Graphics g){
        if(mPressedState){
            g.drawImage(DEFAULT_PRESSED, 0, mItemYCordi, 0);
        }
        g.setColor(0xFFFFFF);
        g.drawLine(0, mItemYCordi, ListItemContainer.SCREEN_WIDTH, mItemYCordi);
        // The icon is centred vertically in the row: with ITEM_HEIGHT 60 and a 40-pixel icon it is
        // drawn 10 pixels below the row top.
        g.drawImage(mIconImage, mItemXCordi+10, mItemYCordi+(ITEM_HEIGHT-mIconImage.getHeight())/2, 0);
        g.setColor(0xFFFFFF);
        g.setFont(f);
        for(int i=0;i<mDescription.length;i++)
               g.drawString(mDescription[i], mItemXCordi+ 40 + 30, mItemYCordi+ f.getHeight()*(i)+25,0);
       
    }
    
    public void pointerPressed(int x,int y){
        
         // The hit band is the pressed image's height, not ITEM_HEIGHT, and both bounds are
         // exclusive, so a press exactly on mItemYCordi misses.
         if((y > mItemYCordi) && (y < mItemYCordi + DEFAULT_PRESSED.getHeight()) ){
            mPressedState = true;
            pointerpressedX = x;
            pointerpressedY = y;
            
        }
    }
    
    public void pointerReleased(int x,int y){
        if(mPressedState){
         // Only vertical movement matters: a release at any x but the same y fires the callback,
         // while any drag up or down cancels it.
         if(y - pointerpressedY == 0){
                mCallback.listItemPressed(mItemId);
            }
            
         mPressedState = false;
        }
    }
    
}
