/*
 * Writes a byte array to a file named imageName in the device's tones directory, replacing any
 * file already there. On success it shows an info alert naming the file. On failure it prints the
 * error and closes the stream and connection it holds, with no alert.
 */
package com.syradex.utilities;

import com.syradex.main.MainMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveAudio{
    MainMidlet mMainMidlet;    
        
    FileConnection fcDir;    
    FileConnection fcFile;
    String pRoot = "Phone:/";    
    OutputStream os;
    
    public void writeToFile(byte[] rawImg,String photoDir,String imageName){
        try{
            
            String s = System.getProperty("fileconn.dir.tones");
            // The tones directory URL from the system property is joined directly to the name.
            fcFile = (FileConnection) Connector.open(s+imageName,Connector.READ_WRITE); 
            
            if (fcFile.exists()) {
                // Deleted first, because create fails on an existing file.
                fcFile.delete();
            }            
            fcFile.create();
            os = fcFile.openOutputStream();
            os.write(rawImg);
            os.flush();
            os.close();
            fcFile.close();
            
            MainMidlet.mDisplay.setCurrent(new Alert("",imageName+" saved to tones",null,AlertType.INFO));
        }catch(Exception e){
            System.err.println("error "+e);
            try {
                if (os != null) os.close();
                if (fcFile != null) fcFile.close();
            } catch (Exception ex) {
            }
        }
    }
}
