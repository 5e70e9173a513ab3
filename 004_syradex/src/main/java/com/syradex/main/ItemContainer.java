/*
 * Lays out Items in a horizontal row whose bottom edges sit at 75% of the screen height, and
 * scrolls the row as one. addItem places each item 20 pixels after the previous one's right edge.
 * reset and lastset re-lay the whole row from a fixed start. pointerDragged shifts every item by
 * the same amount within bounds. paint and pointer events go to each item in insertion order.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ItemContainer 
{
    /**
     * Holds the most recently constructed container.
     */
    static ItemContainer mThis;
    public Vector mVector;
    private int startX=10;
    private int endX=0;
    private Item mitem;
    private Item mitemlast;
    private Item mitemfirst;
     public ItemContainer()
    {
       mVector=new Vector();
       mThis=this;
    }
    
    
    public void addItem(Item item)
    {
        item.setY(AppProperty.SCREEN_HEIGHT*75/100-item.getHeight());
         // endX starts at 0, so the first item gets x=20; with width 50 the next gets x=90.
         startX=endX + 20;
          item.setX(startX);
         endX=  item.getWidth()+startX;
        mVector.addElement(item);
    }
    
    public Item getItem(int index)
    {
        return (Item)mVector.elementAt(index);
    }
    
     /**
      * A positive d moves every item left by d pixels.
      */
     public void setcurrent(int d)
    {
        for(int i=0;i<mVector.size();i++)
        {
            getItem(i).setX(getItem(i).getX()-d);
        }
    }
               public void reset()
     {
         int end=0;
         for(int i=0;i<mVector.size();i++)
         {
          // Gives the same x positions as successive addItem calls starting from an empty row.
          int st=end+20;
          end=st+ getItem(i).getWidth();
          getItem(i).setX(st);
   
        }
    }

         public void lastset()
     {
         int st=-1236;
         for(int i=0;i<mVector.size();i++)
         {
          getItem(i).setX(st);
          int end=st+getItem(i).getWidth();
          st=end+20;
   
        }
    }


  
    
    public void paint(Graphics g)
    {   
    	for(int i=0;i<mVector.size();i++)
        {
            getItem(i).paint(g);
        }
    }
    
    public void pointerPressed(int x,int y)
    {
        for(int i=0;i<mVector.size();i++)
        {
            getItem(i).pointerPressed(x, y);
        }
    }

    public void setDown()
    {
         for(int i=0;i<mVector.size();i++)
        {
             getItem(i).setDown();
        }
    }
    /**
     * Requires at least one item, since elementAt throws on an empty Vector.
     */
    public void pointerDragged(int x,int y,int dif)
    {
         mitemfirst=(Item)mVector.elementAt(0);
         mitemlast=(Item)mVector.elementAt(mVector.size()-1);
        if(mitemlast.getX()>153 && mitemfirst.getX()<60)
        {
         // The full drag applies only if the last item stays right of 153 and the first stays left
         // of 60 afterwards.
         if((mitemlast.getX()+dif>153 && ((mitemfirst.getX()+dif<60))))
         {
            for(int i=0;i<mVector.size();i++)
            {
                mitem=(Item)mVector.elementAt(i);
                mitem.setX(mitem.getX()+dif);
            }
        }
    }
        else if((mitemlast.getX()>153 && mitemfirst.getX()>60) && dif<0)
        {
                for(int i=0;i<mVector.size();i++)
                {
                    mitem=(Item)mVector.elementAt(i);
                    // dif/Math.abs(dif) is the sign of dif, so this moves every item exactly 10
                    // pixels, here leftward.
                    mitem.setX(mitem.getX()+dif/Math.abs(dif)*10);
                }
        }
        else  if((mitemlast.getX()<153 && mitemfirst.getX()<60) && dif>0)
        {
                for(int i=0;i<mVector.size();i++)
                {
                    mitem=(Item)mVector.elementAt(i);
                    mitem.setX(mitem.getX()+dif/Math.abs(dif)*10);
                }

        }
     }
}
