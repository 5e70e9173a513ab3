/*
 * Shows either an about screen or a help screen on a full-screen canvas, chosen by the mode passed
 * to the constructor. Images, the back button and the wrapped disclaimer lines are built in
 * showNotify and dropped in hideNotify, so paint depends on showNotify having run first. In about
 * mode every text line is placed at a percentage of the canvas height plus a shared scroll offset.
 * Pointer drags adjust that offset, which lets content placed beyond 100% be dragged into view.
 * The back button reports through buttonClicked, which hands control back to the main menu.
 */
package com.syradex.general;

import com.syradex.main.MainMidlet;
import com.syradex.utilities.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class AboutOrHelp extends Canvas implements Button.Callback {

	private String mSupportString = "support@brightleaf.example";
	private String mComURL = "www.brightleaf.example";
	private String mCopyRightStr = " \u00A92013 Brightleaf";
	private String[] mAbout = { "Developed And Published By", "Director", "Alex Morgan", "Executive Producer",
			"Jamie Lee", "Programmer", "Chris Doe", "Sam Taylor", "Robin Gray",
			"Graphic Designer", "Pat Quinn", "Dana Reed", "QA", "Casey Park", "Jordan Blake" };


	private Image mbgimage;
	private Image mHelp;
	private Image mCompanyLogoImage;

	/**
	 * Id given to the back button and matched in buttonClicked.
	 */
	private final int mBack = 1;

	/**
	 * Holds About or Help; any other value paints only the background and the back button.
	 */
	private int mSelect;
	public static int About =1;
	public static int Help = 2;
	/**
	 * Pointer y from the previous press or drag event, used as the anchor for each drag delta.
	 */
	private int mTempy;
	private Button mBackButton;
	private String mMidletName;
	private String mMidletVendor;
	private String mMidletVersion;

	private final int mStareYCordinate = 10;
	/**
	 * Total scrollable content height computed in showNotify; getHeight() minus this value bounds
	 * how negative the scroll offset may go.
	 */
	private int EndYCordinate = 0;
	/**
	 * Scroll offset in pixels added to every y from setHeight; starts at zero and changes only
	 * within the ranges checked in pointerDragged.
	 */
	private int resetCordinate;

	Font SmallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Font MediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	/**
	 * Disclaimer text wrapped into lines that fit the canvas width minus 10 px.
	 */
	String mString[];

	String about = "This software is provided without warranty of any kind.Brightleaf will not be liable for any con-sequential or incidental damages"
			+ " related to your use of this software.All use of this software is sub-ject to the terms and conditions at brightleaf.example.";

	RecordStore mRecordStore;

	public AboutOrHelp(int pSelectHelpOrAbout) {
		setFullScreenMode(true);
		mMidletName = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Name");
		mMidletVendor = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Vendor");
		mMidletVersion = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Version");
		mSelect = pSelectHelpOrAbout;

	}

	protected void showNotify() {
		super.showNotify();

		mCompanyLogoImage = GeneralFunction.CreateImage("general/appicon.png");
		mbgimage = GeneralFunction.CreateImage("general/bg.png");
		mBackButton = new Button(GeneralFunction.CreateImage("menu/back.png"), 195, 355, mBack, this);
		if (mSelect == Help) {
			mHelp = GeneralFunction.CreateImage("general/help.png");
		}
		// The 10 px wrapping margin matches the x of 10 that paint uses for these lines.
		mString = drawStringVector(about, SmallFont, getWidth()-10);

		// Example: a 400 px canvas, 4 wrapped lines and a 15 px font give 520 + 220 + 60 = 800.
		EndYCordinate = ((getHeight()*130)/100) + (220 + (mString.length* SmallFont.getHeight()));

	}

	protected void hideNotify() {
		super.hideNotify();
		// Releases the images and the button while the screen is hidden; showNotify recreates them
		// the next time it is shown.
		mCompanyLogoImage = null;
		mbgimage = null;
		mHelp = null;

		mBackButton = null;

	}

	/**
	 * Greedy word wrap that splits on single spaces and skips the empty words left by repeated
	 * spaces. Each word is appended to the current line until the font width exceeds maxWidth, and
	 * that word then starts a new line. For "a b c" where only "a b" fits, the result is {"a b",
	 * "c"}. A single word wider than maxWidth is kept whole on its own line, and text with no
	 * words returns an empty array.
	 */
	public static String[] drawStringVector(String text, Font font, int maxWidth)
	{
		int indexSpace = 0;
		int previousIndex = 0;
		indexSpace = text.indexOf(' ');
		Vector<String> words = new Vector<String>();
		StringBuffer tmp = new StringBuffer();
		String tmp1 = "";

		while(previousIndex!=-1){
			String word; int index;
			if(previousIndex!=0) index = previousIndex+1;
			else index = previousIndex;

			if(indexSpace!=-1) {word = text.substring(index,indexSpace);
			}else word = text.substring(index);

			// The loop ends on the pass after indexSpace becomes -1, that is, once the last word
			// has been taken.
			previousIndex = indexSpace;
			indexSpace = text.indexOf(' ',previousIndex+1);

			if(word.length() == 0) continue;

			if(tmp.length()>0) tmp.append(' ');
			tmp.append(word);

			int size = font.stringWidth(tmp.toString());
			if(size>maxWidth)
			{
				// tmp1 still holds the line as it was before this word was added, which is the
				// last version that fit.
				if(tmp1.length()>0) words.addElement(tmp1);
				tmp.setLength(0); tmp.append(word);
			}
			tmp1 = tmp.toString();
		}

		// Flush the final line, which the loop never adds on its own.
		if(tmp1.length()>0) words.addElement(tmp1);

		String res[] = new String[words.size()];
		words.copyInto(res);
		return res;
	}

	/**
	 * Converts a percentage of canvas height into a y coordinate shifted by the scroll offset; on
	 * a 400 px canvas, 37 gives 148 plus the offset, and values above 100 start below the screen.
	 */
	private int setHeight(int h)
	{
		return ((getHeight() * h) / 100) + resetCordinate;
	}

	/**
	 * Left x that centres str in SmallFont; text drawn in another font must compute its own x, as
	 * the vendor line does.
	 */
	private int setWidth(String str)
	{
		return (getWidth() - SmallFont.stringWidth(str)) / 2;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	protected void paint(Graphics g) {
		g.drawImage(mbgimage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// About mode draws the logo and every credit line centred, with each y taken from
		// setHeight so the whole block moves with the scroll offset.
		if(mSelect == About){

			g.setFont(SmallFont);
			g.setColor(0xff0000);
			g.drawImage(mCompanyLogoImage, (getWidth() - mCompanyLogoImage.getWidth()) / 2, setHeight(15), Graphics.TOP | Graphics.LEFT);

			g.drawString(mMidletName, (getWidth() - SmallFont.stringWidth(mMidletName)) / 2, setHeight(37), Graphics.TOP | Graphics.LEFT);
			g.setFont(SmallFont);

			g.drawString(mAbout[0], setWidth(mAbout[0]), setHeight(48), Graphics.TOP | Graphics.LEFT);
			g.drawString(mComURL, setWidth(mComURL), setHeight(53), Graphics.TOP | Graphics.LEFT);

			g.setFont(MediumFont);
			g.drawString(mMidletVendor, (getWidth()-MediumFont.stringWidth(mMidletVendor))/2, setHeight(62), Graphics.TOP | Graphics.LEFT);
			g.setFont(SmallFont);
			g.drawString(mSupportString, setWidth(mSupportString), setHeight(70), Graphics.TOP | Graphics.LEFT);
			g.drawString(mCopyRightStr, setWidth(mCopyRightStr), setHeight(75), Graphics.TOP | Graphics.LEFT);
			g.drawString(" Version " + mMidletVersion + mMidletVendor,setWidth(" Version " + mMidletVersion + mMidletVendor), setHeight(80), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[1],setWidth(mAbout[1]), setHeight(88), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[2],setWidth(mAbout[2]), setHeight(93), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[3],setWidth(mAbout[3]), setHeight(101), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[4],setWidth(mAbout[4]), setHeight(106), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[5],setWidth(mAbout[5]), setHeight(114), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[6],setWidth(mAbout[6]), setHeight(119), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[7],setWidth(mAbout[7]), setHeight(124), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[8],setWidth(mAbout[8]), setHeight(129), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[9],setWidth(mAbout[9]), setHeight(136), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[10],setWidth(mAbout[10]), setHeight(141), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[11],setWidth(mAbout[11]), setHeight(146), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[12],setWidth(mAbout[12]), setHeight(154), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[13],setWidth(mAbout[13]), setHeight(159), Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[14],setWidth(mAbout[14]), setHeight(164), Graphics.TOP | Graphics.LEFT);
			for (int i = 0; i < mString.length; i++){
				// Disclaimer lines follow the last credit line, one SmallFont height apart, at a
				// fixed left margin of 10.
				g.drawString(mString[i],10, setHeight(172)+(i*SmallFont.getHeight()), Graphics.TOP | Graphics.LEFT);
			}

		}else if(mSelect == Help){
			g.drawImage(mHelp,0,0, Graphics.TOP | Graphics.LEFT);
		}
		// Painted last so the back button stays on top of the content; its position does not
		// follow the scroll offset.
		mBackButton.paint(g);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
	 */
	protected void pointerPressed(int x, int y) {
		mBackButton.pointerPressed(x, y);
		// Storing the press y makes the first drag measure its delta from this press rather than
		// from an earlier gesture.
		mTempy = y;
	}

	protected void pointerDragged(int x, int y) {

		int temp = 0;
		temp = y - mTempy;
		mTempy = y;
		// A move is applied only if the new offset lands in 1..9 or between getHeight() -
		// EndYCordinate and -1; with the 800 px example on a 400 px canvas the lower range is -399
		// to -1. Other moves are dropped, but mTempy is still updated.
		int resetdragging = resetCordinate + temp;

		if(resetdragging > 0 && resetdragging < 10){
			resetCordinate =  resetCordinate + temp;
		}

		if(resetdragging < 0 && resetdragging > getHeight() - EndYCordinate){
			resetCordinate =  resetCordinate + temp;
		}
		repaint();
	}

	/**
	 * Called by Button with the area it changed; the whole canvas is repainted regardless of the
	 * area.
	 */
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();

	}

	public void buttonClicked(int buttonId) {
		if (buttonId == mBack) {
			// The back button returns to the main menu through the midlet.
			MainMidlet.mMainMidlet.StartMainMenu();
		}
	}

}
