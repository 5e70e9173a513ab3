/*
 * Full-screen canvas that shows either a credits-and-disclaimer page or a single help image,
 * chosen by the constructor argument, with a back button that returns to the main menu. Images are
 * loaded in showNotify and released in hideNotify, so paint depends on the canvas having been
 * shown first. showNotify also word-wraps the disclaimer text and works out the scroll limit.
 * Pointer drags then change resetCordinate, which setHeight adds to every percentage-based y
 * position, so the about page scrolls as one block.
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

public class AboutOrHelp extends Canvas implements Button.Callback
{
	private String mSupportString = "support@brightleafapps.example";
	private String mComURL = "www.brightleafapps.example";

	private String mCopyRightStr = " \u00A92013 Brightleaf";
	/**
	 * Role headings followed by the names under them; paint draws each entry by fixed index at its
	 * own fixed percentage row, so inserting or removing an entry shifts every later row.
	 */
	private String [] mAbout = {"Developed And Published By" , "Director" , "Alex Carter" , "Executive Producer" , "Jordan Blake" , "Programmer" , "Sam Ellis" , "Chris Dalton" , "Robin Hale" ,"Graphic Designer" ,
								"Taylor Reed" ,"Morgan Lane" ,"QA" ,"Casey Ward" , "Jamie Frost"};

	private Image mbgimage;
	private Image mHelp;
	private Image mCompanyLogoImage;
	private int mSelect;

	RecordStore mRecordStore;
	private Button Back = new Button(GeneralFunction.CreateImage("menu/back.png"), 190, 350, 1, this);
	/**
	 * Selector values passed to the constructor and compared with mSelect in showNotify and paint.
	 */
	public static int About = 1;
	public static int Help = 2;
	/**
	 * Last pointer y seen, so each drag event moves the page by the delta since the previous event
	 * rather than since the press.
	 */
	private int mTempy;
	private String mMidletName;
	private String mMidletVendor;
	private String mMidletVersion;
	/**
	 * Upper limit of the scroll offset: the page can be pulled down by at most this many pixels.
	 */
	private final int mStareYCordinate = 10;
	/**
	 * Total content height used for the lower scroll limit; it is only valid after showNotify has
	 * run.
	 */
	private int EndYCordinate;
	/**
	 * Current scroll offset in pixels, added to every y computed by setHeight.
	 */
	private int resetCordinate;

	/**
	 * Reads name, vendor and version from the application descriptor once, so paint never queries
	 * it.
	 */
	public AboutOrHelp(int pSelectHelpOrAbout)
	{
		setFullScreenMode(true);
		mMidletName = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Name");
		mMidletVendor = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Vendor");
		mMidletVersion = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Version");
		mSelect = pSelectHelpOrAbout;
	}

	/**
	 * Reloads images on every show because hideNotify drops them; the help image is loaded only in
	 * Help mode, and paint draws it only in that mode.
	 */
	public void showNotify()
	{
		mCompanyLogoImage = GeneralFunction.CreateImage("general/appicon.png");
		mbgimage = GeneralFunction.CreateImage("general/bg.png");
		if (mSelect == Help)
		{
			mHelp = GeneralFunction.CreateImage("general/help.png");
		}
		// Wraps the disclaimer to the screen width minus 10, matching the 10-pixel left margin
		// used when the lines are drawn.
		mString = drawStringVector(about, SmallFont, getWidth() - 10);
		EndYCordinate = getHeight() * 130 / 100 + (mString.length * SmallFont.getHeight() + 156);
	}

	/**
	 * Releases the images while hidden; showNotify must run again before the next paint.
	 */
	protected void hideNotify()
	{
		super.hideNotify();
		mCompanyLogoImage = null;
		mbgimage = null;
		mHelp = null;
	}

	Font SmallFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	Font MediumFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	// Word-wraps the text into lines no wider than aTextWidth pixels in the given font
	public static String[] drawStringVector(String aString, Font mFont, int aTextWidth)
	{
		// Walks the text one space-separated word at a time, appending words to sb until the line
		// would be too wide. For example, if "aa bb" fits but "aa bb cc" does not, the result is
		// {"aa bb", "cc"}.
		int mStartIndex = 0;
		int mEndInd = aString.indexOf(' ');
		Vector vecStrs = new Vector();
		StringBuffer sb = new StringBuffer();
		String s = "";
		while (mStartIndex != -1)
		{
			String mSubString = "";
			// After the first word, mStartIndex points at a space, so the word starts one
			// character later.
			int yy = (mStartIndex == 0) ? mStartIndex : mStartIndex + 1;

			if (mEndInd != -1)
			{
				mSubString = aString.substring(yy, mEndInd);
			}
			else
			{
				mSubString = aString.substring(yy);
			}

			// Indices advance before the empty-word check, so consecutive spaces are skipped
			// without looping forever; the loop ends after the word that follows the last space.
			mStartIndex = mEndInd;
			mEndInd = aString.indexOf(' ', mStartIndex + 1);

			if (mSubString.length() == 0)
			{
				continue;
			}

			if (sb.length() > 0)
			{
				sb.append(' ');
			}
			sb.append(mSubString);

			int len = mFont.stringWidth(sb.toString());
			// On overflow the previous fitting line is stored and the current word starts a new
			// line. A single word wider than the limit still becomes its own line.
			if (len > aTextWidth)
			{
				if (s.length() > 0)
				{
					vecStrs.addElement(s);
				}
				sb.setLength(0);
				sb.append(mSubString);
			}
			s = sb.toString();
		}

		// Stores the final line, which never overflowed and so was never added inside the loop.
		if (s.length() > 0)
		{
			vecStrs.addElement(s);
		}

		String[] retstr = new String[vecStrs.size()];
		vecStrs.copyInto(retstr);
		return retstr;
	}

	/**
	 * Wrapped disclaimer lines, filled in by showNotify.
	 */
	String mString[];

	String about = "This software is provided "
			+ "without warranty of any kind.Brightleaf will not be liable for any con"
			+ "-sequential or incidental damages related to your use of this software.All use of this software is sub"
			+ "-ject to the terms and conditions at brightleafapps.example.";

	/**
	 * Converts a percentage of screen height into a y position, shifted by the scroll offset.
	 * Percentages above 100 place content below the screen: with height 400, 155% gives 620 plus
	 * the offset.
	 */
	private int setHeight(int percent)
	{
		return getHeight() * percent / 100 + resetCordinate;
	}

	/**
	 * X position that centres the string in the small font.
	 */
	private int setWidth(String aStrings)
	{
		return (getWidth() - SmallFont.stringWidth(aStrings)) / 2;
	}

	protected void paint(Graphics g)
	{
		g.drawImage(mbgimage, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (mSelect == About)
		{
			g.setFont(SmallFont);
			g.setColor(0xffffff);
			g.drawImage(mCompanyLogoImage,
					(getWidth() - mCompanyLogoImage.getWidth()) / 2,
					setHeight(15), Graphics.TOP | Graphics.LEFT);

			g.drawString(mMidletName, (getWidth() - SmallFont.stringWidth(mMidletName)) / 2, setHeight(37),
					Graphics.TOP | Graphics.LEFT);

			// Developed And Published By...

			g.setFont(SmallFont);
			g.drawString(mAbout[0], setWidth(mAbout[0]), setHeight(48),
					Graphics.TOP | Graphics.LEFT);

			g.setFont(SmallFont);
			g.drawString(mMidletVendor, setWidth(mMidletVendor)
					, setHeight(62), Graphics.TOP | Graphics.LEFT);

			g.setFont(SmallFont);
			g.drawString(mSupportString, setWidth(mSupportString), setHeight(67),
					Graphics.TOP | Graphics.LEFT);

			g.drawString(mComURL, setWidth(mComURL), setHeight(57),
					Graphics.TOP | Graphics.LEFT);

			g.drawString(mCopyRightStr, setWidth(mCopyRightStr), setHeight(72),
					Graphics.TOP | Graphics.LEFT);

			g.drawString(mMidletVersion + mMidletVendor, setWidth(mMidletVersion + mMidletVendor), setHeight(77),
					Graphics.TOP | Graphics.LEFT);

			g.drawString(mAbout[1], setWidth(mAbout[1]), setHeight(84),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[2], setWidth(mAbout[2]), setHeight(88),
					Graphics.TOP | Graphics.LEFT);


			g.drawString(mAbout[3], setWidth(mAbout[3]), setHeight(95),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[4], setWidth(mAbout[4]), setHeight(99),
					Graphics.TOP | Graphics.LEFT);

			g.drawString(mAbout[5], setWidth(mAbout[5]), setHeight(106),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[6], setWidth(mAbout[6]), setHeight(110),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[7], setWidth(mAbout[7]), setHeight(114),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[8], setWidth(mAbout[8]), setHeight(118),
					Graphics.TOP | Graphics.LEFT);


			g.drawString(mAbout[9], setWidth(mAbout[9]), setHeight(125),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[10], setWidth(mAbout[10]), setHeight(129),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[11], setWidth(mAbout[11]), setHeight(133),
					Graphics.TOP | Graphics.LEFT);

			g.drawString(mAbout[12], setWidth(mAbout[12]), setHeight(140),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[13], setWidth(mAbout[13]), setHeight(144),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[14], setWidth(mAbout[14]), setHeight(148),
					Graphics.TOP | Graphics.LEFT);

			// Draws the wrapped disclaimer lines one font height apart, starting at 155% of the
			// screen height.
			for (int i = 0; i < mString.length; i++)
			{
				g.drawString(mString[i], 10, setHeight(155) + i * SmallFont.getHeight(), Graphics.LEFT | Graphics.TOP);
			}
		}
		else if (mSelect == Help)
		{
			g.drawImage(mHelp, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
		// The back button is painted last, so it stays on top of the page.
		Back.paint(g);
	}

	protected void pointerPressed(int x,int y)
	{
		// Records the start of a possible drag and lets the back button test the press.
		this.mTempy = y;
		Back.pointerPressed(x, y);
	}

	// Scrolls the about page, keeping the offset within the content bounds
	protected void pointerDragged(int x,int y)
	{
		int diff = 0;
		diff = y - this.mTempy;
		this.mTempy = y;
		int newY = resetCordinate + diff;
		// Moves that would leave the allowed range are ignored rather than clamped. With height
		// 400, five lines of height 15 give EndYCordinate 520+75+156=751, so the offset stays
		// strictly between -351 and 10; exactly 0 is never set by a drag.
		if(newY > 0 && newY < mStareYCordinate)
		{
			resetCordinate = newY;
		}
		if(newY < 0 && newY > (getHeight() - EndYCordinate))
		{
			resetCordinate = newY;
		}
		this.repaint();
	}

	public void areaToRepaint(int xcordi , int ycordi , int width , int height)
	{
		this.repaint();
	}

	/**
	 * Button id 1 is the back button created with this canvas as its callback.
	 */
	public void buttonClicked(int buttonId)
	{
		if (buttonId == 1)
		{
			MainMidlet.mMainMidlet.StartMainMenu();
		}
	}
}
