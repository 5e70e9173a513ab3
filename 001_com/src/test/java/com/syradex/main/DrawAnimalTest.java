/*
 * Checks the celebrity list and one celebrity's picture viewer on a 240 by 400 phone, starting
 * from the list reached by passing the privacy form. A picture is verified by matching one screen
 * pixel against the same point of the resource file. Saving is verified byte for byte against the
 * file written under the tones folder. Each test ends by reopening the list through the menu, so
 * the other test can start from it in either run order.
 */
package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.AppProperty;
import com.syradex.general.ListItemContainer;
import com.syradex.general.MainMenu;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The celebrity list and the pictures of one celebrity. */
public class DrawAnimalTest {

    /**
     * Holds the list screen the next test starts from; it is reassigned whenever a test reopens
     * the list.
     */
    static AnimalListCanvas list;

    @BeforeClass
    public static void openList() throws Exception {
        Phone.start("com.syradex.main.WMidlet", 240, 400);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        list = Phone.waitFor(AnimalListCanvas.class, 1000);
    }

    /** The pixel of the shown screen at (120, 200) equals that of the picture file. */
    static void assertShows(String picture) throws Exception {
        int[] rgb = new int[1];
        // The sample point is row 159 of the picture, so it lands on screen row 200 only when the
        // picture is drawn 41 pixels down.
        Image.createImage(picture).getRGB(rgb, 0, 1, 120, 200 - 41, 1, 1);
        assertEquals(picture, rgb[0], Phone.screen(240, 400)[200 * 240 + 120]);
    }

    @Test
    public void listScrollsWithinItsBoundsAndOpensTheTappedCelebrity() throws Exception {
        ListItemContainer rows = list.mAnimalContainer;
        assertEquals("eight rows", 8, Phone.get(rows, "mNoOfListItem"));
        for (int i = 0; i < 3; i++) {
            Phone.drag(120, 300, 120, 100);
        }
        // After three upward drags the list stops at 50 - 630 + 380 = -200 and goes no further.
        assertEquals(50 - 9 * 70 + 400 - 20, rows.getYCordi());
        for (int i = 0; i < 3; i++) {
            Phone.drag(120, 100, 120, 300);
        }
        assertEquals(50, rows.getYCordi());

        // Rows are 70 pixels tall from y 50, so y 155 falls in the second row.
        Phone.tap(100, 50 + 70 + 35);
        DrawAnimal pictures = Phone.waitFor(DrawAnimal.class, 1000);
        assertEquals("Barack Obama", pictures.AnimalID);
        Phone.tap(200, 375);
        Phone.waitFor(AnimalListCanvas.class, 1000);
        Phone.tap(210, 20);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.tap(120, 70);
        list = Phone.waitFor(AnimalListCanvas.class, 1000);
    }

    @Test
    public void picturesSwipeWithinBoundsAndSaveToTheTonesFolder() throws Exception {
        // y 85 lies in the first row, between 50 and 120.
        Phone.tap(100, 85);
        DrawAnimal pictures = Phone.waitFor(DrawAnimal.class, 1000);
        assertShows("/celebrity/Angelina/17.jpg");
        Phone.drag(100, 200, 200, 200);
        assertShows("/celebrity/Angelina/0.jpg");
        Phone.drag(200, 200, 100, 200);
        assertShows("/celebrity/Angelina/1.jpg");
        Phone.drag(100, 200, 200, 200);
        Phone.drag(100, 200, 200, 200);
        assertEquals("never before the first", 0, pictures.mCurrentImageNo);
        // More leftward drags than IMAGE_LENGHT[0] must still leave the index at 18.
        for (int i = 0; i < AppProperty.IMAGE_LENGHT[0] + 1; i++) {
            Phone.drag(200, 200, 100, 200);
        }
        assertEquals("never past the last", 18, pictures.mCurrentImageNo);
        assertShows("/celebrity/Angelina/18.jpg");

        Phone.tap(120, 375);
        Phone.waitFor(Alert.class, 1000);
        // The saved file is named from the celebrity and the picture index: Angelina plus 18.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/celebrity/Angelina/18.jpg")),
            Files.readAllBytes(Phone.file("tones", "Angelina18.jpg").toPath()));
        Phone.command("OK");
        Phone.waitFor(DrawAnimal.class, 1000);

        Phone.tap(40, 375);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.tap(120, 70);
        list = Phone.waitFor(AnimalListCanvas.class, 1000);
    }
}
