/*
 * Checks the sounds app's main menu on a 240×320 screen by touch and by keypad: About and Help,
 * the button targets, the every-third-return step, the ad rows and the banners. Setup passes the
 * privacy form and taps the board's Back at (200, 300). Tests run in name order on one midlet, so
 * the return-count test comes first, and each test leaves the menu showing for the next.
 */
package com.syradex.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.main.CartoonCanvas;
import com.syradex.main.MainMidlet;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    @BeforeClass
    public static void openMainMenu() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 320);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        Phone.waitFor(CartoonCanvas.class, 1000);
        Phone.tap(200, 300);
    }

    /** Taps the menu's button i (0..5) and gives the screen it opens. */
    static Object menuButton(int i) throws Exception {
        Phone.waitFor(MainMenu.class, 1000);
        // Button i is tapped at y 40 × (i + 1) + 16, for example 56 for i 0 and 256 for i 5.
        Phone.tap(120, 40 * (i + 1) + 16);
        return Phone.current();
    }

    /**
     * Gives the number of clicked prints plus one, because split with limit -1 keeps trailing
     * empty parts; only the difference between two calls has meaning.
     */
    static int clicks() {
        return Phone.printed().split("clicked", -1).length;
    }

    @Test
    public void everyThirdReturnToTheMenuGoesThroughTheMidHandBack() throws Exception {
        MainMidlet midlet = MainMidlet.mMainMidlet;
        // The count already stands at 1 when the menu first opens, so two About round trips make
        // the third return, after which vservDisplayable holds the menu and the menu is shown.
        assertEquals(1, Phone.get(midlet, "mCount"));
        for (int i = 0; i < 2; i++) {
            assertNull(Phone.get(midlet, "vservDisplayable"));
            menuButton(1);
            Phone.tap(210, 300);
        }
        assertSame(Phone.get(midlet, "mMainmenu"), Phone.get(midlet, "vservDisplayable"));
        assertSame(Phone.get(midlet, "mMainmenu"), Phone.current());
    }

    @Test
    public void helpShowsItsPictureAndAboutScrollsByKeysAndLeavesBySoftKey() throws Exception {
        assertNotNull(Phone.get(menuButton(2), "mHelp"));
        Phone.tap(210, 300);
        AboutOrHelp about = (AboutOrHelp) menuButton(1);
        assertEquals("Baby Sounds", Phone.get(about, "mMidletName"));
        assertEquals("ExampleStudio", Phone.get(about, "mMidletVendor"));
        assertEquals("1.0.0", Phone.get(about, "mMidletVersion"));
        Phone.key(Phone.DOWN);
        // Each DOWN scrolls the text 20 pixels up, and UP brings it back to 0.
        assertEquals(-20, Phone.get(about, "resetCordinate"));
        Phone.key(Phone.UP);
        assertEquals(0, Phone.get(about, "resetCordinate"));
        // Key code -7 leaves About and returns to the menu.
        Phone.key(-7);
        Phone.waitFor(MainMenu.class, 1000);
    }

    @Test
    public void keypadMovesOverAdsAndButtonsAndOpensWithFire() throws Exception {
        MainMenu menu = Phone.waitFor(MainMenu.class, 1000);
        int clicks = clicks();
        // The FIRE before UP and the FIRE on row 6 each click a banner, which gives two more
        // prints.
        Phone.key(Phone.FIRE);
        Phone.key(Phone.UP);
        assertEquals(6, menu.mCurrentButtonNo);
        Phone.key(Phone.FIRE);
        assertEquals("fire on each ad row clicks its banner", clicks + 2, clicks());
        // Two DOWNs from row 6 reach the board's button.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(CartoonCanvas.class, 1000);
        Phone.tap(200, 300);
        Phone.waitFor(MainMenu.class, 1000);
        // After the return to the menu, three DOWNs and FIRE request the more-apps link.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
    }

    @Test
    public void touchOpensTheBoardAndPrivacyAndTapsReachTheBanners() throws Exception {
        assertTrue(menuButton(0) instanceof CartoonCanvas);
        Phone.tap(200, 300);
        assertTrue(menuButton(4) instanceof Form);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
        // The 22 s wait lets both static banner images arrive before the banners at the top and
        // bottom edges are tapped.
        assertTrue(Phone.within(22000, () -> MainMidlet.mAdDownImage != null && MainMidlet.mAdUpImage != null));
        int clicks = clicks();
        Phone.tap(120, 10);
        Phone.tap(120, 310);
        assertEquals(clicks + 2, clicks());
    }
}
