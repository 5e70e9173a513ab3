/*
 * Shows a Form holding the privacy text read from the /menu/privacy.txt resource, with one Back
 * command. The constructor displays it at once. A static flag decides where Back leads. The first
 * Back starts the animal list and sets the flag, and every later Back opens the main menu.
 */
package com.syradex.utilities;

import com.syradex.main.WMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyForm {

	/**
	 * This is static, so it is shared by every form and stays set once it becomes true.
	 */
	public static boolean mAfterSplash=false;

	public PrivacyForm() {

		DisplayPrivacyForm();
	}

	public void DisplayPrivacyForm() {
		Form form = new Form("Privacy Policy");
		form.append(returnString());
		Command BACK = new Command("Back", Command.BACK, 1);
		form.addCommand(BACK);
		form.setCommandListener(new CommandListener() {

			public void commandAction(Command c, Displayable d) {
				
				if(mAfterSplash==false)
				{
					
					WMidlet.mWMidlet.StartAnimalListCanvas();
					mAfterSplash=true;
				}
				else
				{
					
					WMidlet.mWMidlet.StartMainMenu();	
				}
				
			}
		});
		
		WMidlet.mDisplay.setCurrent(form);

	}

	

	private String returnString() {
		
		InputStream mInputStream = null; 
		String mPPString = null;
		
		mInputStream = getClass().getResourceAsStream("/menu/privacy.txt");
		try
		{
			StringBuffer sb = new StringBuffer();
	        // Each byte becomes one char, so the text is read as single-byte characters.
	        for(int chr = 0; (chr = mInputStream.read()) != -1;)
	          sb.append((char)chr);
	        mPPString=sb.toString();
	        mInputStream.close();
		}
		catch(Exception ex)
		{
			
		}
		
		// This is null when the resource is absent or reading fails, because the exception is
		// swallowed.
		return mPPString;
		
	}



}
