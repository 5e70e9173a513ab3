/*
 * Full-screen canvas that shows either a scrolling about page or one help image, picked by the
 * constructor's mode argument. showNotify loads images and wraps the disclaimer, hideNotify frees
 * the images, and paint relies on showNotify having run. In about mode each y is a percentage of
 * the screen height plus resetCordinate, the scroll offset moved by drags and by the up and down
 * keys. A touch Back button, or a Back command when IS_IT_ASHA_501 is set, returns to the main
 * menu.
 */
package com.syradex.general;

import com.syradex.main.MainMidlet;
import com.syradex.utilities.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class AboutOrHelp extends Canvas implements Button.Callback {
	
	private String mSupportString = "support@studio.example";
	private String mComURL = "www.studio.example";
	private String mCopyRightStr = " \u00a92013 Example Studio";

	// Credits shown on the about screen
	private String[] mAbout = { "Developed And Published By", "Director",
			"Alex Rowan", "Executive Producer", "Jordan Vale",
			"Programmer", "Casey Lark", "Riley Moss", "Taylor Brook",
			"Graphic Designer", "Morgan Hale", "Jamie Frost", "QA",
			"Drew Ashby", "Quinn Harlow" };

	private Image mbgimage;
	private Image mHelp;
	private Image mCompanyLogoImage;
	/**
	 * Id of the Back button, matched by buttonClicked and by the -7 key.
	 */
	private final int mBack = 1;
	/**
	 * Display mode, About (1) or Help (2); other values paint only the background and the Back
	 * button.
	 */
	private int mSelect = 0;
	public static int About = 1;
	public static int Help = 2;
	/**
	 * Previous pointer y, the reference point for each drag delta.
	 */
	private int mTempy;
	private Button mBackButton;
	private String mMidletName;
	private String mMidletVendor;
	private String mMidletVersion;
	/**
	 * Exclusive upper bound for a drag-set scroll offset.
	 */
	private final int mStareYCordinate = 10;
	/**
	 * Content height set in showNotify; dragging can lower the offset only to just above
	 * getHeight() minus this.
	 */
	private int EndYCordinate;
	/**
	 * Scroll offset added to every y in about mode; 0 at first, negative once content moves up.
	 */
	private int resetCordinate;
	Font SmallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	Font MediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);

	/**
	 * Disclaimer lines produced by drawStringVector in showNotify.
	 */
	String[] mString;
	Command BACK;

	String about = "This software is provided without warranty of any kind."
			+ "Example Studio will not be liable for any con-sequential or "
			+ "incidental damages related to your use of this software."
			+ "All use of this software is sub-ject to the terms and conditions at studio.example.";

	RecordStore mRecordStore;

	/**
	 * Stores the MIDlet name, vendor and version for paint. Without IS_IT_ASHA_501 a Back button
	 * sits at (195, 285) with id mBack and reports here; with it, a Back command's listener opens
	 * the main menu directly.
	 */
	public AboutOrHelp(int pSelectHelpOrAbout) {
		setFullScreenMode(true);
		mMidletName = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Name");
		mMidletVendor = MainMidlet.mMainMidlet
				.getAppProperty("MIDlet-Vendor");
		mMidletVersion = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Version");
		mSelect = pSelectHelpOrAbout;
		if (!AppProperty.IS_IT_ASHA_501) {
			mBackButton = new Button(
					GeneralFunction.CreateImage("menu/back.png"),
					195,
					285, mBack, this);
		} else {
			BACK = new Command("Back", Command.BACK, 2);
			addCommand(BACK);
			this.setCommandListener(new CommandListener() {
				public void commandAction(Command c, Displayable d) {
					MainMidlet.mMainMidlet.StartMainMenu();
				}
			});
		}
	}

	/**
	 * Reloads on every show what hideNotify cleared; the help image only in Help mode. The wrap
	 * width is getWidth() - 10 to match the x = 10 used in paint. At height 320 with 10 lines of
	 * 15 pixels, EndYCordinate = 416 + 150 + 156 = 722.
	 */
	public void showNotify() {

		mCompanyLogoImage = GeneralFunction.CreateImage("general/appicon.png");
		mbgimage = GeneralFunction.CreateImage("general/bg.png");
		if (mSelect == Help) {
			mHelp = GeneralFunction.CreateImage("general/help.png");
		}
		mString = drawStringVector(about, SmallFont, getWidth() - 10);

		EndYCordinate = getHeight() * 130 / 100
				+ (mString.length * SmallFont.getHeight() + 156);
	}

	/**
	 * Releases the images while hidden; showNotify loads them again.
	 */
	protected void hideNotify() {

		super.hideNotify();
		mCompanyLogoImage = null;
		mbgimage = null;
		mHelp = null;
	}

	/**
	 * Greedy wrap: splits on single spaces, drops empty words, and grows the line until its width
	 * in font passes textWidth, then emits the line without the new word and restarts with it. A
	 * word wider than textWidth gets a line of its own. With room for two words, "aa bb cc" gives
	 * "aa bb", "cc"; empty text gives an empty array.
	 */
	public static String[] drawStringVector(String text, Font font,
			int textWidth) {
		int firstIndex = 0;
		int lastIndex = text.indexOf(' ');
		Vector vector = new Vector();

		StringBuffer stringbuffer = new StringBuffer();
		String line = "";

		do {
			String word;
			// Start after the space ending the previous word, except for the first word at index
			// 0.
			int begin = (firstIndex == 0) ? firstIndex : firstIndex + 1;

			if (lastIndex != -1) {
				word = text.substring(begin, lastIndex);
			} else {
				word = text.substring(begin);
			}

			// When lastIndex was -1 the remainder was the final word, and firstIndex of -1 stops
			// the loop.
			firstIndex = lastIndex;
			lastIndex = text.indexOf(' ', firstIndex + 1);

			if (word.length() == 0) {
				// continue in a do-while goes to the condition, so an empty final word still ends
				// the loop.
				continue;
			}

			if (stringbuffer.length() > 0) {
				stringbuffer.append(' ');
			}
			stringbuffer.append(word);

			// Overflow: emit the text that fitted and begin the next line with this word.
			if (font.stringWidth(stringbuffer.toString()) > textWidth) {
				if (line.length() > 0) {
					vector.addElement(line);
				}

				stringbuffer.setLength(0);
				stringbuffer.append(word);
			}
			line = stringbuffer.toString();

		} while (firstIndex != -1);

		// The final line is added here; inside the loop a line is emitted only when a later word
		// overflows it.
		if (line.length() > 0) {
			vector.addElement(line);
		}

		String[] lines = new String[vector.size()];
		vector.copyInto(lines);
		return lines;
	}

	/**
	 * Percentage of screen height as a y shifted by the scroll offset; at height 320, 41 gives 131
	 * + resetCordinate, and values past 100 start off screen.
	 */
	private int setHeight(int percent) {
		return (resetCordinate + (getHeight() * percent / 100));
	}

	/**
	 * Centring x for str measured in SmallFont only.
	 */
	private int setWidth(String str) {
		return ((getWidth() - SmallFont.stringWidth(str)) / 2);
	}

	/**
	 * The Back button is painted last so it covers the scrolled content.
	 */
	protected void paint(Graphics g) {

		g.drawImage(mbgimage, 0, 0, 0);
		if (mSelect == About) {
			g.setFont(SmallFont);
			g.setColor(0xffffff);
			g.drawImage(mCompanyLogoImage,
					(getWidth() - mCompanyLogoImage.getWidth()) / 2,
					setHeight(15), 0);

			g.drawString(mMidletName, (getWidth() - SmallFont
					.stringWidth(mMidletName)) / 2, setHeight(41), 0);
			g.setFont(SmallFont);
			g.drawString(mAbout[0], setWidth(mAbout[0]), setHeight(48), 0);
			g.drawString(mComURL, setWidth(mComURL), setHeight(53), 0);
			g.setFont(MediumFont);
			// Centred with MediumFont directly because setWidth measures in SmallFont.
			g.drawString(mMidletVendor, (getWidth() - MediumFont
					.stringWidth(mMidletVendor)) / 2, setHeight(62), 0);
			g.setFont(SmallFont);
			g.drawString(mSupportString, setWidth(mSupportString), setHeight(70), 0);
			g.drawString(mCopyRightStr, setWidth(mCopyRightStr),
					setHeight(75), 0);
			g.drawString("Version" + "  " + mMidletVersion + mMidletVendor,
					setWidth("Version" + "  " + mMidletVersion + mMidletVendor),
					setHeight(80), 0);
			// Credit lines are 5% of the height apart inside a group and 7 to 8% between groups.
			g.drawString(mAbout[1], setWidth(mAbout[1]), setHeight(88), 0);
			g.drawString(mAbout[2], setWidth(mAbout[2]), setHeight(93), 0);
			g.drawString(mAbout[3], setWidth(mAbout[3]), setHeight(101), 0);
			g.drawString(mAbout[4], setWidth(mAbout[4]), setHeight(106), 0);
			g.drawString(mAbout[5], setWidth(mAbout[5]), setHeight(114), 0);
			g.drawString(mAbout[6], setWidth(mAbout[6]), setHeight(119), 0);
			g.drawString(mAbout[7], setWidth(mAbout[7]), setHeight(124), 0);
			g.drawString(mAbout[8], setWidth(mAbout[8]), setHeight(129), 0);
			g.drawString(mAbout[9], setWidth(mAbout[9]), setHeight(136), 0);
			g.drawString(mAbout[10], setWidth(mAbout[10]), setHeight(141), 0);
			g.drawString(mAbout[11], setWidth(mAbout[11]), setHeight(146), 0);
			g.drawString(mAbout[12], setWidth(mAbout[12]), setHeight(154), 0);
			g.drawString(mAbout[13], setWidth(mAbout[13]), setHeight(159), 0);
			g.drawString(mAbout[14], setWidth(mAbout[14]), setHeight(164), 0);

			// Disclaimer lines begin at 172% of the height, one SmallFont line apart, at the x =
			// 10 the wrap width assumes.
			for (int i = 0; i < mString.length; i++) {
				g.drawString(mString[i], 10, setHeight(172)
						+ (i * SmallFont.getHeight()), 0);
			}
		} else if (mSelect == Help) {
			g.drawImage(mHelp, 0, 0, 0);
		}
		if (!AppProperty.IS_IT_ASHA_501) {
			mBackButton.paint(g);
		}
	}

	/**
	 * Passes the touch to the Back button and records y as the drag start.
	 */
	protected void pointerPressed(int x, int y) {
		if (!AppProperty.IS_IT_ASHA_501) {
			mBackButton.pointerPressed(x, y);
		}
		mTempy = y;
		mTempy = y;
	}

	/**
	 * Shifts the content by the pointer movement since the last event, keeping the result only
	 * when strictly between 0 and mStareYCordinate or strictly between getHeight() - EndYCordinate
	 * and 0; mTempy moves either way.
	 */
	protected void pointerDragged(int x, int y) {

		int diff = 0;
		diff = y - mTempy;
		mTempy = y;

		int newY = resetCordinate + diff;

		if (newY > 0 && newY < mStareYCordinate) {
			resetCordinate = newY;
		}
		if (newY < 0 && newY > getHeight() - EndYCordinate) {
			resetCordinate = newY;
		}
		repaint();
	}

	/**
	 * Down (-2) subtracts 20 while the offset is above -getHeight() - 200, so at height 320 it
	 * stops at -520 or below; up (-1) adds 20 while the offset is below 150.
	 */
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		// -7 is the right soft key
		if (keyCode == -7) {
			buttonClicked(mBack);
		}
		// -2 is down, -1 is up
		if (keyCode == -2) {
			if (resetCordinate > -getHeight() - 200) {
				resetCordinate = resetCordinate + (-20);
			}
		}

		if (keyCode == -1) {
			if (resetCordinate < mStareYCordinate + 140) {
				resetCordinate = resetCordinate + 20;
			}

		}
		repaint();
	}

	/**
	 * Held up and down keys keep scrolling; the soft key acts only on the first press.
	 */
	protected void keyRepeated(int keyCode) {
		super.keyRepeated(keyCode);
		if (keyCode == -2) {
			if (resetCordinate > -getHeight() - 200) {
				resetCordinate = resetCordinate + (-20);
			}
		}

		if (keyCode == -1) {
			if (resetCordinate < mStareYCordinate + 140) {
				resetCordinate = resetCordinate + 20;
			}

		}
		repaint();
	}

	/**
	 * Button.Callback hook repainting the given area plus 15 pixels in width and height.
	 */
	public void areaToRepaint(int x, int y, int w, int h) {
		repaint(x, y, w + 15, h + 15);
	}

	/**
	 * Does nothing when IS_IT_ASHA_501 is set, where the Back command handles leaving and -7 has
	 * no effect.
	 */
	public void buttonClicked(int buttonid) {
		if (!AppProperty.IS_IT_ASHA_501) {
			if (buttonid == mBack) {
				MainMidlet.mMainMidlet.StartMainMenu();
			}
		}

	}

}
