// Stand-in for the BuzzCity banner ad client (buzzcity.java.mobile.BCAdsClientBanner): it serves a
// blank 240x40 image banner and reports a click on a line of its own; no ad network is reached.
package buzzcity.java.mobile;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BCAdsClientBanner {

    private final int publisherId;

    public BCAdsClientBanner(int publisherId, int adType, MIDlet midlet) {
        this.publisherId = publisherId;
    }

    public Banner getBanner() {
        return new Banner("image", Image.createImage(240, 40));
    }

    public void clickAd() {
        System.out.println("BCAdsClientBanner: ad of publisher " + publisherId + " clicked");
    }
}
