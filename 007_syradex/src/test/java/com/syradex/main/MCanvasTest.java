/*
 * Takes one photo from CameraCanvas before any method runs and then, in name order, presses and
 * releases on it, saves it, and turns its settings off, all on the same MCanvas. The photo is read
 * through the private capturedImage field, and pixels flattens an image row by row so saved PNGs
 * and the shown image can be compared value by value.
 */
package com.syradex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The camera screen and the photo screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MCanvasTest {

    static MCanvas photo;

    @BeforeClass
    public static void takePhoto() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 400);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        CameraCanvas camera = Phone.waitFor(CameraCanvas.class, 1000);
        Phone.tap(120, 385);
        photo = Phone.waitFor(MCanvas.class, 2000);
        // Taking the photo must have closed the camera's player.
        assertEquals(Player.CLOSED, camera.mPlayer.getState());
    }

    static Image photo() throws Exception {
        // Read again on each call, so checks see whatever image the canvas holds after the last
        // action.
        return (Image) Phone.get(photo, "capturedImage");
    }

    static int[] pixels(Image image) {
        int[] argb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(argb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return argb;
    }

    @Test
    public void pressAnimatesSoundsAndVibratesAndReleaseInvertsThePhoto() throws Exception {
        int[] before = pixels(photo());
        int vibrations = Phone.vibrations.get();
        // Pressed straight on the display, without the release a tap would send, so the state
        // during a held press can be checked.
        Phone.display().pointerPressed(120, 200);
        Phone.sleep(300);
        assertNotNull(Phone.get(photo, "mcurrentImage"));
        Player player = (Player) Phone.get(photo, "audioSound.mPlayer");
        assertTrue(((Clip) Phone.get(player, "clip")).isRunning());
        assertTrue(Phone.vibrations.get() > vibrations);
        Phone.display().pointerReleased(120, 200);
        // Waits for pixel 0 to change, as the inversion need not be finished when the release call
        // returns.
        assertTrue(Phone.within(5000, () -> pixels(photo())[0] != before[0]));
        int[] after = pixels(photo());
        // Samples every 997th pixel; alpha is masked off, so 0xFF123456 must become 0xEDCBA9.
        for (int i = 0; i < before.length; i += 997) {
            assertEquals(0xFFFFFF & ~before[i], 0xFFFFFF & after[i]);
        }
        assertFalse((Boolean) Phone.get(photo, "mAnimationStatus"));
    }

    /** Reads the saved file back as a PNG and compares its pixels with the photo's. */
    static void assertSavedPhoto(File saved) throws Exception {
        BufferedImage png = ImageIO.read(saved);
        Image image = photo();
        assertEquals(image.getWidth(), png.getWidth());
        assertEquals(image.getHeight(), png.getHeight());
        int[] argb = pixels(image);
        for (int y = 0; y < png.getHeight(); y++) {
            for (int x = 0; x < png.getWidth(); x++) {
                // Index y * width + x matches the row-major layout that pixels builds.
                assertEquals(argb[y * png.getWidth() + x], png.getRGB(x, y));
            }
        }
    }

    @Test
    public void saveWritesThePhotoAsPngAndAsksBeforeReplacing() throws Exception {
        Phone.tap(30, 385);
        Phone.waitFor(Alert.class, 5000);
        // The photos folder is emptied when the phone starts, so the first save is numbered 0.
        assertSavedPhoto(Phone.file("photos", "Electra0.png"));
        Phone.command("OK");
        Phone.waitFor(MCanvas.class, 1000);

        File existing = Phone.file("photos", "Electra" + MCanvas.Count + ".png");
        // A one-byte file under the next name makes the save find an existing file and ask before
        // replacing it.
        Files.write(existing.toPath(), new byte[] {1});
        Phone.tap(30, 385);
        Phone.waitFor(Alert.class, 1000);
        Phone.command("No");
        Phone.waitFor(MCanvas.class, 1000);
        // Still one byte long, so No left the file as it was.
        assertEquals("No keeps the file", 1, existing.length());

        // The name is built again from MCanvas.Count as it stands now.
        existing = Phone.file("photos", "Electra" + MCanvas.Count + ".png");
        Files.write(existing.toPath(), new byte[] {1});
        Phone.tap(30, 385);
        Phone.waitFor(Alert.class, 1000);
        Phone.command("Yes");
        // After Yes, a second alert follows once the photo has been written over the one-byte
        // file.
        Phone.waitFor(Alert.class, 5000);
        assertSavedPhoto(existing);
        Phone.command("OK");
        Phone.waitFor(MCanvas.class, 1000);
    }

    @Test
    public void settingsTurnVibrationAndSoundOffAndBackOpensANewCameraScreen() throws Exception {
        // (120, 385) opens the controls; (95, 360) and (95, 340) then switch vibration and sound
        // off, each polled for up to 3 s.
        Phone.tap(120, 385);
        Phone.tap(95, 360);
        assertTrue(Phone.within(3000, () -> !(Boolean) Phone.get(photo, "mVibrationStatus")));
        Phone.tap(95, 340);
        assertTrue(Phone.within(3000, () -> !(Boolean) Phone.get(photo, "mSoundStatus")));
        Phone.sleep(3000);
        int vibrations = Phone.vibrations.get();
        Phone.display().pointerPressed(120, 200);
        Phone.sleep(300);
        assertEquals("vibration off", vibrations, Phone.vibrations.get());
        // With sound off, the press leaves the audio player unset.
        assertEquals("sound off", null, Phone.get(photo, "audioSound.mPlayer"));
        Phone.display().pointerReleased(120, 200);
        Phone.sleep(3000);

        Phone.tap(120, 385);
        Phone.tap(220, 385);
        assertTrue(Phone.waitFor(CameraCanvas.class, 1000) != null);
    }
}
