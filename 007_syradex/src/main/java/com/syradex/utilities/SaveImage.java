/*
 * Writes an Image as a PNG file in the photos folder named by the fileconn.dir.photos system
 * property. The constructor opens the file connection; if the file already exists, it shows a
 * Yes/No alert where Yes deletes the file before saving and No returns to MCanvas.ThisCanvas.
 * saveFile encodes the pixels with the PNG class, writes them through the same connection and
 * shows a confirmation alert. The connection stays open from the constructor until saveFile closes
 * it.
 */
package com.syradex.utilities;

import com.syradex.main.MCanvas;
import com.syradex.main.MainMidlet;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class SaveImage
 {

    public static int imagename;
    private boolean replace = true;
    private String targetpath;
    private FileConnection fcon;
    private Image mImage;
    
    public SaveImage(String imageName , Image image) 
     {
        mImage = image;
        try {
            String s = System.getProperty("fileconn.dir.photos");

            // The property is a file URL for the photos folder; for example, the name cat yields
            // that folder plus cat.png. Any failure in this block is swallowed, and nothing is
            // saved.
            fcon = (FileConnection) Connector.open(s + imageName + ".png", Connector.READ_WRITE);         
            
            // ask before overwriting an existing file
            if (fcon.exists()) 
            {
                Alert al = new Alert("", "This Image is exists ! do you want to replace it.", null, AlertType.INFO);
                al.addCommand( new Command("No", Command.CANCEL, 1) );
                al.addCommand( new Command("Yes", Command.OK, 2) );
                try 
                {
                    MainMidlet.mDisplay.setCurrent(al);
                } 
                catch (IllegalArgumentException e) 
                {
                }
                al.setCommandListener(new CommandListener() 
                {
                    public void commandAction(Command c, Displayable d)
                    {
                        if (c.getCommandType() == Command.CANCEL)
                        {
                            MainMidlet.mDisplay.setCurrent(MCanvas.ThisCanvas);
                        } 
                        else if (c.getCommandType() == Command.OK) 
                        {
                            try 
                            {
                                MainMidlet.mDisplay.setCurrent(MCanvas.ThisCanvas);
                                // The old file is deleted first because saveFile calls create(),
                                // which throws IOException if the file already exists.
                                fcon.delete();
                                saveFile();
                            } catch (IOException ex) 
                            {
                                ex.printStackTrace();
                            }

                        }
                    }
                });
            } 
            else 
            {
               saveFile();
            }

        } catch (Exception e) 
        {

        }
    }
    private void saveFile()
    {
        // getRGB fills one ARGB int per pixel, row by row, and toPNG receives pixels in that form.
        int arr[] = new int[mImage.getWidth() * mImage.getHeight()];
        mImage.getRGB(arr, 0, mImage.getWidth(), 0, 0, mImage.getWidth(),
                mImage.getHeight());
        try 
        {
            fcon.create();
            DataOutputStream os = fcon.openDataOutputStream();
            // Requests a garbage collection before the encoder allocates its output.
            Runtime.getRuntime().gc();
            PNG enc = new PNG();
            byte[] bytesArray = enc.toPNG(mImage.getWidth(), mImage
                    .getHeight(), arr);
            os.write(bytesArray);

            os.flush();
            os.close();
            fcon.close();
            /**
             * confirm that the image was saved
             */
            try
            {
                // An Alert with no next screen returns to whatever screen was current when it was
                // shown.
                MainMidlet.mDisplay.setCurrent(new Alert("", "Image is saved to photos", null, AlertType.INFO));
            } catch (IllegalArgumentException e)
            {
            }

            Runtime.getRuntime().gc();

        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }
}
