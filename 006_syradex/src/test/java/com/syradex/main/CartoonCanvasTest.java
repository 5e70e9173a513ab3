/*
 * Drives the baby sounds board on a 240×320 screen: keypad rows, the horizontal icon slider, tap
 * to play with picture, wobble and vibration, settings, download and links. Setup starts the
 * midlet, passes the privacy form and keeps the board in a static field used by every helper.
 * Tests run in name order on that one midlet, so the keypad test leaves both switches on, the
 * slider tests drag back to the start, and the touch test runs last and ends on the main menu.
 * Pictures are checked by matching one screen pixel to the same point in the resource.
 */
package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CartoonCanvasTest {

    static CartoonCanvas canvas;

    @BeforeClass
    public static void openBabyScreen() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 320);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        canvas = Phone.waitFor(CartoonCanvas.class, 1000);
    }

    static HSliderItem item(int i) {
        return canvas.mHSliderContainer.getItem(i);
    }

    static void tap(int i) throws Exception {
        // Taps 20 pixels inside the icon's current top-left corner, so the tap follows the
        // slider's scrolling.
        Phone.tap(item(i).getX() + 20, item(i).getY() + 20);
    }

    static Player player() throws Exception {
        return (Player) Phone.get(canvas, "mPlayAudioSound.mPlayer");
    }

    static boolean playing() throws Exception {
        return player() != null && ((Clip) Phone.get(player(), "clip")).isRunning();
    }

    /** The sound is stopped once the player is let go (the phone may take up to 2 s to close it). */
    static boolean stopped() throws Exception {
        return Phone.within(3000, () -> player() == null);
    }

    /** Taps icon i until its sound plays (the phone reports a stopped sound as ended, one tap more). */
    static void play(int i) throws Exception {
        tap(i);
        // Waiting for the old player to be released, then pausing, keeps the retry from landing
        // while the stopped sound is still closing.
        if (!Phone.within(300, () -> playing())) {
            Phone.within(3000, () -> player() == null);
            Phone.sleep(300);
            tap(i);
        }
        assertTrue(Phone.within(3000, () -> playing()));
    }

    /** The screen shows baby picture n where the baby stands. */
    static void assertShowsBaby(int n) throws Exception {
        int[] rgb = new int[1];
        Image.createImage("/baby/" + n + ".png").getRGB(rgb, 0, 1, 70, 70, 1, 1);
        // Picture point (70, 70) must appear at screen (120, 171), index 171 × 240 + 120 = 41160,
        // which places the picture's corner at (50, 101).
        assertEquals(rgb[0], Phone.screen(240, 320)[(101 + 70) * 240 + 120]);
    }

    @Test
    public void keypadMovesOverRowsAndFireActs() throws Exception {
        // UP and then three RIGHTs select column 3, and the slider scrolls so that icon 3 lies
        // left of x 60.
        Phone.key(Phone.UP);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        assertEquals(3, canvas.mCurrentColumnSelected);
        assertTrue("the slider follows the highlight", item(3).getX() < 60);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.within(500, () -> playing()));
        // Column 3 shows picture 4 because the pictures are numbered from 1.
        assertShowsBaby(4);
        // The pause lets the sound end before the test moves on.
        Phone.sleep(2500);

        int clicks = Phone.printed().split("clicked", -1).length;
        // Each further UP and FIRE acts one row higher: first the ad row, then the settings
        // opener, then the sound switch, then the vibration switch.
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        assertEquals(clicks + 1, Phone.printed().split("clicked", -1).length);
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        assertTrue((Boolean) Phone.get(canvas, "mSettingStatus"));
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        assertFalse(CartoonCanvas.mSoundStatus);
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        assertFalse(CartoonCanvas.mVibrationStatus);
        // FIRE, DOWN and FIRE leave both switches on again, as the later tests need.
        Phone.key(Phone.FIRE);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(CartoonCanvas.mSoundStatus);
        assertTrue(CartoonCanvas.mVibrationStatus);
        // DOWN, LEFT and FIRE request the page link.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.requests.contains("https://www.facebook.com/pages/SampleStudio/100000000000000"));
    }

    @Test
    public void sliderDragsWithinItsBounds() throws Exception {
        // A full right drag pins the slider at SLIDER_START_X_POS; the leftward drag moves it, and
        // the next right drag must stop exactly there again.
        Phone.drag(20, 60, 230, 60);
        int start = item(0).getX();
        assertEquals(AppProperty.SLIDER_START_X_POS, start);
        Phone.drag(200, 60, 60, 60);
        assertTrue(item(0).getX() < start);
        Phone.drag(20, 60, 230, 60);
        assertEquals(start, item(0).getX());
    }

    @Test
    public void tapAfterAQuickDragPlaysItsIcon() throws Exception {
        // Waiting until there is no player keeps sound left from the keypad test from counting as
        // this test's play.
        assertTrue(Phone.within(3000, () -> player() == null));
        Phone.drag(200, 60, 50, 60);
        assertNull("a drag plays nothing on release", player());
        int x = item(5).getX() + 20, y = item(5).getY() + 20;
        boolean played = false;
        // a press and release without a move; taps alternate between play and stop, so a second may be needed
        for (int i = 0; i < 2 && !played; i++) {
            Phone.display().pointerPressed(x, y);
            Phone.display().pointerReleased(x, y);
            played = Phone.within(1000, () -> playing());
        }
        assertTrue("a tap after the drag plays its icon", played);
        // The slider is dragged back to its start for the tests that follow.
        Phone.drag(20, 60, 230, 60);
    }

    @Test
    public void tapShowsTheBabyPlaysWobblesAndVibratesUntilTappedAgainOrTheSoundEnds() throws Exception {
        int vibrations = Phone.vibrations.get();
        play(2);
        assertTrue(item(2).mUpStatus);
        assertShowsBaby(3);
        assertTrue(Phone.vibrations.get() > vibrations);
        // The baby's x is sampled while the sound plays; any change within 500 ms shows the baby
        // wobbles.
        int x = (Integer) Phone.get(canvas, "mBabyXpos");
        assertTrue("the baby wobbles", Phone.within(500, () -> (Integer) Phone.get(canvas, "mBabyXpos") != x));
        tap(2);
        assertTrue("a second tap stops", stopped());
        assertFalse((Boolean) Phone.get(canvas, "mAnimationStatus"));
        // The pause lets the stopped player go before the icon is played again.
        Phone.sleep(300);
        play(2);
        // The sound's end alone must lower the icon and stop both the wobble and the vibration.
        assertTrue("the sound's end stops all", Phone.within(3000, () -> !item(2).mUpStatus));
        assertFalse((Boolean) Phone.get(canvas, "mAnimationStatus"));
        assertFalse((Boolean) Phone.get(canvas, "mVibrationOnStatus"));
    }

    @Test
    public void touchSettingsDownloadLinksAndBack() throws Exception {
        // (160, 300) opens the settings, where (125, 255) toggles vibration and (125, 290) toggles
        // sound; both are switched off here.
        Phone.tap(160, 300);
        Phone.tap(125, 255);
        assertFalse(CartoonCanvas.mVibrationStatus);
        Phone.tap(160, 300);
        Phone.tap(125, 290);
        assertFalse(CartoonCanvas.mSoundStatus);
        // Two taps cover both the play and the stop halves of the toggle, and neither may play
        // while sound is off.
        for (int i = 0; i < 2; i++) {
            tap(5);
            assertFalse("sound off: a tap plays nothing", playing());
        }
        // Both switches are switched back on.
        Phone.tap(160, 300);
        Phone.tap(125, 255);
        Phone.tap(160, 300);
        Phone.tap(125, 290);
        assertTrue(CartoonCanvas.mSoundStatus);
        assertTrue(CartoonCanvas.mVibrationStatus);

        // Icon 5 was tapped last, so (30, 300) saves sounds/5.mp3 into tones as Sound 6.mp3, and
        // an alert confirms it.
        Phone.tap(30, 300);
        Phone.waitFor(Alert.class, 1000);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/sounds/5.mp3")),
            Files.readAllBytes(Phone.file("tones", "Sound 6.mp3").toPath()));
        Phone.command("OK");
        Phone.waitFor(CartoonCanvas.class, 1000);

        // (70, 300) requests the more-apps link, and (200, 300) then returns to the main menu.
        Phone.tap(70, 300);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
        Phone.tap(200, 300);
        Phone.waitFor(MainMenu.class, 1000);
    }
}
