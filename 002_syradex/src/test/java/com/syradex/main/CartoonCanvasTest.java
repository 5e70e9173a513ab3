/*
 * Exercises the second app's sound board screen on a 240 by 400 phone: a horizontal slider of
 * icons, taps that play and stop a sound with animation and vibration, a settings panel, and
 * download and link buttons. Sound state is read from the canvas's player and the clip behind it.
 * Most checks poll until a condition holds, because playback changes over time. With no fixed run
 * order, each test restores the slider, settings and player so the others find the starting state.
 */
package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.AppProperty;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.BeforeClass;
import org.junit.Test;

public class CartoonCanvasTest {

    /**
     * The cartoon screen reached in setup and shared by all tests.
     */
    static CartoonCanvas canvas;

    @BeforeClass
    public static void openCartoonScreen() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 400);
        Phone.waitFor(javax.microedition.lcdui.Form.class, 5000);
        Phone.command("Back");
        canvas = Phone.waitFor(CartoonCanvas.class, 1000);
    }

    static Player player() throws Exception {
        // Null when no sound is loaded, which the tests treat as the stopped state.
        return (Player) Phone.get(canvas, "mPlayAudioSound.mPlayer");
    }

    static void tap(int i) throws Exception {
        // Aims 20 pixels inside the icon's top left corner, so the tap follows the icon wherever
        // the slider has moved it.
        Phone.tap(item(i).getX() + 20, item(i).getY() + 20);
    }

    /**
     * Taps icon i until its sound plays: taps alternate between play and stop, and the phone's speaker
     * also reports a stopped sound as ended, which counts as one more.
     */
    static void play(int i) throws Exception {
        tap(i);
        if (!Phone.within(300, () -> playing())) {
            // Before retrying, waits for the player to clear so the retry starts from the stopped
            // state.
            Phone.within(3000, () -> player() == null);
            Phone.sleep(300);
            tap(i);
        }
        assertTrue(Phone.within(3000, () -> playing()));
    }

    /** True while the phone's speaker plays the canvas's sound. */
    static boolean playing() throws Exception {
        return player() != null && ((Clip) Phone.get(player(), "clip")).isRunning();
    }

    static HSliderItem item(int i) {
        return canvas.mHSliderContainer.getItem(i);
    }

    @Test
    public void sliderDragsWithinItsBounds() throws Exception {
        int start = item(0).getX();
        Phone.drag(200, 100, 60, 100);
        assertTrue(item(0).getX() < start);
        Phone.drag(20, 100, 230, 100);
        // A drag back to the right returns the first icon to its start and no further.
        assertEquals(start, item(0).getX());
        Phone.drag(20, 300, 200, 300);
        assertEquals("a drag outside the slider moves nothing", start, item(0).getX());
    }

    @Test
    public void tapAfterAQuickDragPlaysItsIcon() throws Exception {
        assertTrue(Phone.within(3000, () -> player() == null));
        // Starting with no player lets the null check after the drag show that the drag's release
        // played nothing.
        Phone.drag(200, 100, 50, 100);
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
        // Drags the slider back to its start for the other tests.
        Phone.drag(20, 100, 230, 100);
    }

    @Test
    public void tapPlaysAnimatesAndVibratesUntilTappedAgainOrTheSoundEnds() throws Exception {
        // Takes a snapshot of the vibration counter, so only vibrations caused by this play are
        // counted.
        int vibrations = Phone.vibrations.get();
        play(2);
        assertTrue(item(2).mUpStatus);
        assertTrue(Phone.vibrations.get() > vibrations);
        Object frame = Phone.get(canvas, "mTepmCartoon");
        Phone.sleep(150);
        assertNotSame("the cartoon animates", frame, Phone.get(canvas, "mTepmCartoon"));

        tap(2);
        assertTrue("a second tap stops the sound", Phone.within(3000, () -> player() == null));
        assertFalse((Boolean) Phone.get(canvas, "mAnimationStatus"));

        Phone.sleep(300);
        play(2);
        // After 2.5 seconds without a tap, the icon, animation and vibration flags must all be
        // off.
        Phone.sleep(2500);
        assertFalse("the sound's end lowers the icon", item(2).mUpStatus);
        assertFalse((Boolean) Phone.get(canvas, "mAnimationStatus"));
        assertFalse((Boolean) Phone.get(canvas, "mVibrationOnStatus"));
    }

    @Test
    public void settingsTurnVibrationAndSoundOff() throws Exception {
        // Tapping at (150, 380) opens the settings panel; (120, 330) toggles vibration and (120,
        // 365) toggles sound.
        Phone.tap(150, 380);
        assertTrue((Boolean) Phone.get(canvas, "mSettingStatus"));
        Phone.tap(120, 330);
        assertEquals(canvas.mVibrationOff, canvas.mSettingVib.getImage());
        int vibrations = Phone.vibrations.get();
        play(0);
        Phone.sleep(300);
        assertEquals("vibration off: no vibration", vibrations, Phone.vibrations.get());
        tap(0);
        // Stops icon 0 so the sound-off check below starts with no player.
        Phone.within(3000, () -> player() == null);

        Phone.tap(150, 380);
        Phone.tap(120, 365);
        assertEquals(canvas.mSoundOff, canvas.mSettingSound.getImage());
        // Two taps cover both halves of the play and stop alternation.
        for (int i = 0; i < 2; i++) {
            tap(1);
            assertNull("sound off: a tap plays nothing", player());
        }

        // Toggles both settings back on, so sound and vibration work in the other tests.
        Phone.tap(150, 380);
        Phone.tap(120, 330);
        Phone.tap(150, 380);
        Phone.tap(120, 365);
        assertEquals(canvas.mVibrationOn, canvas.mSettingVib.getImage());
        assertEquals(canvas.mSoundOn, canvas.mSettingSound.getImage());
    }

    @Test
    public void downloadSavesTheCurrentSoundToTheTonesFolder() throws Exception {
        play(4);
        tap(4);
        Phone.within(3000, () -> player() == null);
        Phone.tap(30, 380);
        Phone.waitFor(Alert.class, 1000);
        // Icon 4 plays resource 4.mp3, which is saved under the one-based name Sound 5.mp3.
        byte[] saved = Files.readAllBytes(Phone.file("tones", "Sound 5.mp3").toPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/sounds/4.mp3")), saved);
        Phone.command("OK");
        Phone.waitFor(CartoonCanvas.class, 1000);
    }

    @Test
    public void moreAppsAndRateAskThePhoneToOpenTheirLinks() throws Exception {
        // The two bottom buttons at x 70 and x 110 must together request the more-apps link and
        // the page link.
        Phone.tap(70, 380);
        Phone.tap(110, 380);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
        assertTrue(Phone.requests.contains("https://social.example/pages/SampleStudio/1000000000000"));
    }
}
