/*
 * Full-screen canvas that shows either a scrollable credits and disclaimer page or a single help
 * image, chosen by the mode passed to the constructor. showNotify builds the images, the back
 * button and the wrapped disclaimer lines each time the canvas appears, and hideNotify drops the
 * images and button, so paint depends on showNotify having run. Rows sit at percentages of the
 * screen height plus a shared scroll offset, which drags and the up and down keys change.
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

public class AboutOrHelp extends Canvas implements Button.CallBack {
	private String mSupportString = "support@sample-studio.example";

	private String mComURL = "www.sample-studio.example";

	private String mCopyRightStr = " "+(char)169 +"2013"+" Sample Studio";
	
	/**
	 * Paint draws index 0 and then indexes 1 to 14 one by one at fixed heights, so the array
	 * length and paint must change together.
	 */
	private String[] mAbout={
			"Developed And Published By","Director","Alex Carter",
			"Executive Producer","Jamie Brooks","Programmer","Taylor Reed",
			"Morgan Lee","Casey Fox","Graphic Designer",
			"Riley Stone","Jordan Blake","QA",
			"Drew Hale","Avery Lane"
			
	};

	private Image mbgimage;

	private Image mHelp;

	private Image mCompanyLogoImage;

	private final int mBack = 1;

	private int mSelect;

	public static int About = 1;

	public static int Help = 2;

	/**
	 * Last pointer y, so each drag moves content by the change since the previous event.
	 */
	private int mTempy;
	
	private Button mBackButton;
	
	private String mMidletName;
	
	private String mMidletVendor;
	
	private String mMidletVersion;
	
	private final int mStareYCordinate=10;
	
	private int EndYCordinate;
	
	/**
	 * Scroll offset that setHeight adds to every row; negative values move content up.
	 */
	private int resetCordinate;
	
	Font SmallFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	
	Font MediumFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	
	
	
	String[] mString;
	
	String about = "This software is provided without warranty of any kind."
			+ "Sample Studio will not be liable for any con-sequential or incidental damages related to your use of this software."
			+ "All use of this software is sub-ject to the terms and conditions at sample-studio.example.";
	
	RecordStore mRecordStore;

	public static String TYPE_ABOUT = "About";

	public static String TYPE_HELP = "Help";

	/**
	 * Modes other than About or Help paint only the background and the back button.
	 */
	public AboutOrHelp(int pSelectHelpOrAbout) {
		
		setFullScreenMode(true);

		mMidletName = WMidlet.mWMidlet.getAppProperty("MIDlet-Name");
		mMidletVendor = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
		mMidletVersion = WMidlet.mWMidlet.getAppProperty("MIDlet-Version");

		mSelect = pSelectHelpOrAbout;

	}

	public void showNotify() {
		
		mCompanyLogoImage = GeneralFunction.createImage("general/appicon.png");
		
		mbgimage=GeneralFunction.createImage("general/bg.jpg");
		
		mBackButton=new Button(GeneralFunction.createImage("list/back.png"),195,275,mBack,this);
		
		if (mSelect == Help) {
			mHelp = GeneralFunction.createImage("menu/help.jpg");

		} 
		
		mString=drawStringVector(about,SmallFont,getWidth() - 10);
		
		// Example: a 320-pixel screen, 5 wrapped lines and a 15-pixel font give 416 + 75 + 156 =
		// 647, so a drag can scroll to an offset just above 320 - 647 = -327.
		EndYCordinate=getHeight()*130/100+((mString.length*SmallFont.getHeight())+156);
	}

	protected void hideNotify() {
		super.hideNotify();
		
		mCompanyLogoImage=null;
		mbgimage=null;
		mHelp=null;
		mBackButton=null;
	}

	/**
	 * Word-wraps str at spaces into lines no wider than aTextWidth and skips empty words. When a
	 * word makes the line too wide, the previous line is stored and the word starts a new line, so
	 * an over-wide word still gets a line of its own. Example with 20-pixel words, 5-pixel spaces
	 * and a limit of 50: aa bb cc gives aa bb, then cc.
	 */
	public static String[] drawStringVector(String str, Font font,
			int aTextWidth) {
		int j1 = 0;
		int k1 = str.indexOf(' ');
		Vector vector = new Vector();
		StringBuffer stringbuffer = new StringBuffer();
		String s2 = "";
		while (j1 != -1) {
			j1 = j1 != 0 ? j1 + 1 : j1;
			String s1;
			if (k1 != -1)
				s1 = str.substring(j1, k1);
			else
				s1 = str.substring(j1);
			// The current space becomes the start of the next word, and -1 ends the loop after the
			// last word.
			j1 = k1;
			k1 = str.indexOf(' ', j1 + 1);
			if (s1.length() != 0) {
				if (stringbuffer.length() > 0)
					stringbuffer.append(' ');
				stringbuffer.append(s1);
				if (font.stringWidth(stringbuffer.toString()) > aTextWidth) {
					// s2 is empty only when the first word alone is too wide, so no blank line is
					// stored.
					if (s2.length() > 0)
						vector.addElement(s2);
					stringbuffer.setLength(0);
					stringbuffer.append(s1);
				}
				s2 = stringbuffer.toString();
			}
		}
		if (s2.length() > 0)
			vector.addElement(s2);
		String[] as = new String[vector.size()];
		vector.copyInto(as);
		return as;
	}
	/**
	 * Percent of the screen height plus the scroll offset; values over 100 lie below the first
	 * screen. Example: setHeight(15) on a 320-pixel screen is 48 plus the offset.
	 */
	private int setHeight(int h){
		return (((getHeight()*h)/100)+resetCordinate);
	
	}
	
	/**
	 * Centres str for the small font only; the medium-font row computes its own centre.
	 */
	private int setWidth(String str){
		
		
		return (getWidth()-SmallFont.stringWidth(str))/2;
	}

	protected void paint(Graphics g) {

		g.drawImage(mbgimage,0,0,0);
		if (mSelect == About) {
		
			g.setFont(SmallFont);
			g.setColor(0xffffff);
			

			g.drawImage(mCompanyLogoImage, (getWidth() - mCompanyLogoImage.getWidth()) / 2, setHeight(15),
					0);
		
			g.drawString(mMidletName,(getWidth() - SmallFont.stringWidth(mMidletName)) / 2, setHeight(37),
					0);
			
			g.setFont(SmallFont);
			g.drawString(mAbout[0],setWidth(mAbout[0]), setHeight(48), 0);
			g.setFont(MediumFont);
			
			g.drawString(mMidletVendor,(getWidth() - MediumFont.stringWidth(mMidletVendor)) / 2, setHeight(62),
					0);
			
			g.setFont(SmallFont);
			g.drawString(mSupportString,setWidth(mSupportString), setHeight(67), 0);
			
			g.drawString(mComURL,setWidth(mComURL), setHeight(57), 0);
			
			g.drawString(mCopyRightStr,setWidth(mCopyRightStr), setHeight(72), 0);
			
			g.drawString(mMidletVersion + mMidletVendor,setWidth(mMidletVersion
					+ mMidletVendor), setHeight(77), 0);
			g.drawString(mAbout[1],setWidth(mAbout[1]), setHeight(84), 0);
			g.drawString(mAbout[2],setWidth(mAbout[2]), setHeight(88), 0);
			g.drawString(mAbout[3],setWidth(mAbout[3]), setHeight(95), 0);
			g.drawString(mAbout[4],setWidth(mAbout[4]), setHeight(99), 0);
			g.drawString(mAbout[5],setWidth(mAbout[5]), setHeight(106), 0);
			g.drawString(mAbout[6],setWidth(mAbout[6]), setHeight(110), 0);
			g.drawString(mAbout[7],setWidth(mAbout[7]), setHeight(114), 0);
			g.drawString(mAbout[8],setWidth(mAbout[8]), setHeight(118), 0);
			g.drawString(mAbout[9],setWidth(mAbout[9]), setHeight(125), 0);
			g.drawString(mAbout[10],setWidth(mAbout[10]), setHeight(129), 0);
			g.drawString(mAbout[11],setWidth(mAbout[11]), setHeight(133), 0);
			g.drawString(mAbout[12],setWidth(mAbout[12 ]), setHeight(140), 0);
			g.drawString(mAbout[13],setWidth(mAbout[13]), setHeight(144), 0);
			g.drawString(mAbout[14],setWidth(mAbout[14]), setHeight(148), 0);
			
			
			// Disclaimer lines start at 155 percent and follow one small-font height apart.
			for(int i=0;i<mString.length;i++){
				g.drawString(mString[i], 10, setHeight(155) + (i * SmallFont.getHeight()),
				0);
			}
		} else if (mSelect == Help) {
			g.drawImage(mHelp,0,0,0);
		}
		mBackButton.paint(g);
	}

	protected void pointerPressed(int x, int y) {

		mBackButton.pointerPressed(x,y);
		mTempy=y;
		
	}



	protected void pointerDragged(int x, int y) {
		
		int diff=0;
		
		diff=y-mTempy;
		mTempy=y;
		
		int y1=resetCordinate+diff;
		
		// A new offset is kept only when it is from 1 to 9, or from -1 down to just above
		// getHeight() - EndYCordinate; otherwise the offset stays the same while mTempy still
		// follows the pointer.
		if(y1>0 && y1<10){
			
			resetCordinate=y1;
		}
		if(y1<0 && y1>(getHeight()-EndYCordinate)){
			resetCordinate=y1;
		}
		
		repaint();
		
	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {

		repaint(xcord, ycord, width, height);
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		
		if(buttonid==mBack){
			WMidlet.mWMidlet.StartMainMenu();
		}

	}

	// Raw key codes: -7 right soft key, -1 up, -2 down
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
			
			if(keyCode==-7){
				ButtonClicked(mBack);
			}
			// Each press moves 20 pixels; on a 320-pixel screen starting from 0, down stops at
			// -520 and up stops at 160.
			if(keyCode==-2){
				if(resetCordinate>-getHeight()-200){
					resetCordinate=resetCordinate-20;
				}
			}
			if(keyCode==-1){
				if(resetCordinate<150){
					resetCordinate=resetCordinate+20;
				}
			}
			
			repaint();
	}
	/**
	 * Held keys repeat the scrolling but not the back action.
	 */
	protected void keyRepeated(int keyCode) {
		super.keyRepeated(keyCode);
		if(keyCode==-2){
			if(resetCordinate>-getHeight()-200){
				resetCordinate=resetCordinate-20;
			}
		}
		if(keyCode==-1){
			if(resetCordinate<150){
				resetCordinate=resetCordinate+20;
			}
		}
		
		repaint();
	}
}
