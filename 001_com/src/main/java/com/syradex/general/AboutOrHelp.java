/*
 * Shows a full-screen canvas that is either an About page or a single Help image, depending on the
 * constructor argument. The About page has centred credits and a word-wrapped disclaimer.
 * showNotify loads the images, the back button and the wrapped disclaimer lines, and hideNotify
 * drops them, so paint depends on showNotify having run first. Vertical drags change the shared
 * offset resetCordinate, which setHeight adds to every percentage-based y position, so the About
 * text scrolls. The back button reports taps through ButtonClicked, which returns to the main
 * menu.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;
import com.syradex.utilities.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class AboutOrHelp extends Canvas implements Button.CallBack{

	private String mSupportString = "support@studio.example";
	private String mComURL="www.studio.example";
	private String mCopyRightStr=" \u00A9"+ "2013 Example Studio";
	/**
	 * paint reads entries 0 to 14 by fixed index, each at its own y percentage, so adding or
	 * reordering names needs matching drawString calls there.
	 */
	private String[] mAbout={"Developed And Published By","Director","Alex Carter","Executive Producer","Jordan M. Lee","Programmer","Sam Rivera","Chris Morgan","Taylor Brooks","Graphic Designer","Robin Hayes","Casey Quinn","QA","Drew Parker","Jamie Ellis"};
	
	private Image mbgimage;
	private Image mHelp;
	private Image mCompanyLogoImage;
	/**
	 * Id given to the back button and compared in ButtonClicked to recognise its taps.
	 */
	private final int mBack=1;
	private int mSelect;
	/**
	 * About and Help are compared with mSelect in showNotify and paint; any other value shows only
	 * the background and the back button.
	 */
	public static int About=1;
	public static int Help=2;
	private int mTempy;
	private Button mBackButton;
	private String mMidletName;
	private String mMidletVendor;
	private String mMidletVersion;
	
	private final int mStareYCordinate=10;
	/**
	 * Lower scroll limit set in showNotify; pointerDragged keeps resetCordinate above getHeight()
	 * minus this value.
	 */
	private int EndYCordinate=0;
	/**
	 * Scroll offset in pixels, starting at 0, that setHeight adds to each About y position.
	 */
	private int resetCordinate;
	Font SmallFont=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	Font MediumFont=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	String[] mString;
	String about = "This software is provided without warranty of any kind.Example Studio will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at studio.example.";
	RecordStore mRecordStore;
	
	public static String TYPE_ABOUT = "About";
	public static String TYPE_HELP = "Help";
	
	public AboutOrHelp(int pSelectHelpOrAbout)
	{
		setFullScreenMode(true);
		// These values are read from the MIDlet's descriptor attributes, and paint draws the name,
		// vendor and version from them.
		mMidletName=WMidlet.mWMidlet.getAppProperty("MIDlet-Name");
		mMidletVendor=WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
		mMidletVersion=WMidlet.mWMidlet.getAppProperty("MIDlet-Version");
		mSelect=pSelectHelpOrAbout;
	}
	
	public void showNotify()
	{
		mCompanyLogoImage = GeneralFunction.createImage("general/appicon.png");
		mbgimage=GeneralFunction.createImage("general/bg.png");
		// The back button is placed at a fixed pixel position that does not scale with the screen
		// and does not scroll.
		mBackButton = new Button(GeneralFunction.createImage("list/back.png"),195, 355,mBack, this);	
		if(mSelect == Help)
		{
			mHelp=GeneralFunction.createImage("menu/help.png");
		}
		// The wrap width of getWidth()-10 pairs with paint drawing these lines at x=10.
		mString=drawStringVector(about, SmallFont, getWidth()-10);
		// Example: with height 320 and 5 lines of 15 px, 320*130/100 = 416, plus 75 + 220, gives
		// 711, so the offset may go down to 320-711 = -391.
		EndYCordinate=(getHeight()*130)/100+(mString.length*SmallFont.getHeight()+220);
	}
	
	/**
	 * Nulling the images lets them be reclaimed while hidden; the next showNotify reloads them
	 * before paint uses them.
	 */
	protected void hideNotify() 
	{
		super.hideNotify();
		mCompanyLogoImage = null;
		mbgimage=null;
		mHelp=null;
		mBackButton = null;
	}
	/**
	 * Greedy word wrap that splits on single spaces. Each word is added to a buffer, and when the
	 * buffer grows wider than aTextWidth, the last fitting text is emitted as a line and the
	 * buffer restarts with that word. Example with room for two words: "aa bb cc" gives "aa bb"
	 * and "cc". A word wider than the limit still becomes a line of its own, and an empty string
	 * gives an empty array.
	 */
	public static String [] drawStringVector(String str, Font font,int aTextWidth)   
	{
		int start  = 0;
		int end    = str.indexOf(' ');

		Vector  lVector = new Vector();
		StringBuffer lStringBuffer = new StringBuffer();
		String tempString = "";

		while(start != -1)
	    {
			// start sits on the space that ended the previous word, so +1 steps past it; the first
			// pass keeps 0.
			start = start == 0?start:start + 1;
			String partString = "";
			if(end != -1)
			partString = str.substring(start, end);	
			else
			partString = str.substring(start);
		
		    // When no further space exists, end is -1, so start becomes -1 and the loop ends after
		    // this last word.
		    start = end;
	    	end = str.indexOf(' ', start+1);
		    // Empty pieces come from consecutive spaces; the indices have already advanced, so the
		    // continue cannot loop forever.
		    if(partString.length() == 0)
		    {
			continue;
		    }
		
		    if(lStringBuffer.length() > 0)
		      {
			    lStringBuffer.append(' ');
		    }
		    lStringBuffer.append(partString);
		    int width = font.stringWidth(lStringBuffer.toString());

		    if (width > aTextWidth) 
		    {
			    // tempString is empty only when the first word alone overflows, which avoids
			    // emitting a blank line.
			    if (tempString.length() > 0)
			    {
				    lVector.addElement(tempString);
			    } 
			    lStringBuffer.setLength(0);
			    lStringBuffer.append(partString);
        	}
		    tempString = lStringBuffer.toString();
	    }
	    if (tempString.length() > 0) 
	    {
		    lVector.addElement(tempString);
	    }	
	    String [] strings = new String[lVector.size()];
	    lVector.copyInto(strings);
	    return strings;
	}
	
	/**
	 * Converts a percentage of the canvas height into pixels and adds the scroll offset. Example:
	 * height 320 and h=48 give 153 + resetCordinate. Percentages above 100 start below the screen
	 * until the user drags upward.
	 */
	private int setHeight(int h) 
	{
		return ((getHeight() * h) /100 )+resetCordinate;
	}
	
	/**
	 * Centres text using SmallFont widths, which is why the MediumFont vendor line computes its
	 * own centre.
	 */
	private int setWidth(String str) 
	{
		return (getWidth()-SmallFont.stringWidth(str))/2;
	}
	
	protected void paint(Graphics g) {
		
		g.drawImage(mbgimage, 0, 0, 0);
		if (mSelect == About)
		{
			g.setFont(SmallFont);
			g.setColor(0xFFFFFF);
			
			/*
			 *display logo
			 */
			g.drawImage(mCompanyLogoImage, (getWidth() - mCompanyLogoImage.getWidth())/2,setHeight(15), 0);
			
			/*
			 * display Application name
			 */
			g.drawString(mMidletName, ((getWidth() - SmallFont.stringWidth(mMidletName))/2), setHeight(37), 0);
			/*
			 * display company name
			 */
			g.setFont(SmallFont);
			g.drawString(mAbout[0],setWidth(mAbout[0]), setHeight(48), 0);
			g.drawString(mComURL,setWidth(mComURL), setHeight(53), 0);
			/*
			 * display vendor name
			 */
			g.setFont(MediumFont);
			g.drawString(mMidletVendor, ((getWidth() - MediumFont.stringWidth(mMidletVendor))/2), setHeight(62), 0);
			
			/*
			 * display support string
			 */
			g.setFont(SmallFont);
			g.drawString(mSupportString,setWidth(mSupportString), setHeight(70), 0);
			
			/*
			 * Copy Right string symbol
			 */
			g.drawString(mCopyRightStr,setWidth(mCopyRightStr), setHeight(75), 0);
			/*
			 * Mid let version name
			 */
			g.drawString(mMidletVersion+mMidletVendor, setWidth(mMidletVersion+mMidletVendor), setHeight(80), 0);
			
			g.drawString(mAbout[1],setWidth(mAbout[1]), setHeight(88), 0);
			
			g.drawString(mAbout[2],setWidth(mAbout[2]), setHeight(93), 0);
			
			g.drawString(mAbout[3],setWidth(mAbout[3]), setHeight(101), 0);
			g.drawString(mAbout[4],setWidth(mAbout[4]), setHeight(106), 0);
			
			g.drawString(mAbout[5],setWidth(mAbout[5]), setHeight(114), 0);
			g.drawString(mAbout[6],setWidth(mAbout[6]), setHeight(119), 0);
			g.drawString(mAbout[7],setWidth(mAbout[7]), setHeight(124), 0);
			g.drawString(mAbout[8],setWidth(mAbout[8]), setHeight(129), 0);
			
			g.drawString(mAbout[9],setWidth(mAbout[9]), setHeight(136), 0);
			g.drawString(mAbout[10],setWidth(mAbout[10]), setHeight(141), 0);
			g.drawString(mAbout[11],setWidth(mAbout[11]), setHeight(146), 0);
			
			g.drawString(mAbout[12],setWidth(mAbout[12]), setHeight(154), 0);
			g.drawString(mAbout[13],setWidth(mAbout[13]), setHeight(159), 0);
			g.drawString(mAbout[14],setWidth(mAbout[14]), setHeight(164), 0);
			
			// Disclaimer lines start at 172% of the height and stack at one font height each.
			for(int i=0;i<mString.length;i++)
			{
			  g.drawString(mString[i],10,setHeight(172)+i*SmallFont.getHeight(), 0);  
			}
			
		}
		else if(mSelect == Help)
		{
			// The Help image is drawn at the origin without the scroll offset, so drags do not
			// move it.
			g.drawImage(mHelp,0, 0, 0);
		}
		
		// The back button is painted last so it stays on top of the scrolled text.
		mBackButton.paint(g);
		
	}
	protected void pointerPressed(int x, int y) 
	{
		mBackButton.pointerPressed(x, y);
		// The press y is the reference point for the first drag delta.
		mTempy = y;
	}
	
	protected void pointerDragged(int x, int y) 
	{
		int diff=0;
		diff = y-mTempy;
		mTempy = y;
		int y1 = resetCordinate + diff ;

            // An offset is accepted only inside (0,10) or (getHeight()-EndYCordinate, 0). A move
            // that lands exactly on 0 or jumps past a limit is dropped, not clamped. Example: from
            // 0, a drag of +5 gives 5 and is kept, while +15 gives 15 and the offset stays 0.
            if(y1 > 0 && y1 < 10)
            {
                resetCordinate = y1;
            }
            if(y1 < 0 && y1 > getHeight()-EndYCordinate)
            {
                resetCordinate = y1;
            }
               repaint();
       }  
	
	/**
	 * Repaint callback from Button; requests the button's rectangle, then the whole canvas.
	 */
	public void AreaToRepaint(int xcord, int ycord, int width,int height) 
	{
		repaint(xcord, ycord,width,height);
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		if(buttonid==mBack)
		{
			WMidlet.mWMidlet.StartMainMenu();
		}	
	}
}
