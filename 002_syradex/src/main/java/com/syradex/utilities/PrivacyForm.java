/*
 * Shows a form titled Privacy Policy with the text of /menu/privacy.txt and one Back command, and
 * makes it current on construction. All instances share the static flag. The first Back pressed
 * after the app starts opens the cartoon canvas, and every later Back opens the main menu.
 */
package com.syradex.utilities;

import com.syradex.main.MainMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyForm {

    private static boolean mAfterSplash = true;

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
                if (mAfterSplash) {
                    MainMidlet.mMainMidlet.StartCartoonCanvas();
                    mAfterSplash = false;
                } else {
                    MainMidlet.mMainMidlet.StartMainMenu();
                }
            }
        });
        MainMidlet.mDisplay.setCurrent(form);
    }

    /**
     * Reads one byte at a time and turns each byte into one char. Returns null if reading fails.
     */
    private String returnString() {
        String mPPString = null;
        InputStream mInputStream = getClass().getResourceAsStream("/menu/privacy.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chr = 0;
            while (chr != -1) {
                chr = mInputStream.read();
                if (chr != -1) {
                    sb.append((char) chr);
                }
            }
            mPPString = sb.toString();
            mInputStream.close();
        } catch (Exception e) {
        }
        return mPPString;
    }
}
