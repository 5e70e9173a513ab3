// Stand-in for the Vserv full-screen ad service (vAdEngine.VservManager): it shows no ad and hands
// control back to the MIDlet at once, as the real service does after its ad is closed.
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
        VservInterface app = (VservInterface) midlet;
        String showAt = (String) config.get("showAt");
        if ("start".equals(showAt)) {
            app.startMainApp();
        } else if ("mid".equals(showAt)) {
            app.resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        }
    }
}
