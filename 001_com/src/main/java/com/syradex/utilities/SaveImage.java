/*
 * Writes a byte array as a file named imageName in the directory held in the fileconn.dir.tones
 * system property, and then shows an info Alert. An existing file of that name is deleted first.
 * On any error it prints the exception and closes whatever stream and connection were opened.
 */
package com.syradex.utilities;

import com.syradex.main.WMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveImage {
	public void writeToFile(byte[] rawImg, String photoDir, String imageName) {
			try
			{
				String tones = System.getProperty("fileconn.dir.tones");
				// The property value is used as the directory URL prefix, with the name appended
				// directly.
				fcFile = (FileConnection) Connector.open(tones + imageName, Connector.READ_WRITE);
				if (fcFile.exists())
				{
					// The file is deleted and recreated so that the write starts on an empty file.
					fcFile.delete();
				}
				fcFile.create();
				os = fcFile.openOutputStream();
				os.write(rawImg);
				os.flush();
				os.close();
				// Close Connection
				fcFile.close();
				
				Alert a = new Alert("", imageName + " saved to" + " tones" , null, AlertType.INFO);
				WMidlet.mDisplay.setCurrent(a);
			}
			catch(Exception e){System.err.println("error " + e);
				try {
					if (os != null) os.close();
					if (fcFile != null) fcFile.close();
				} catch (Exception ex) {
				}
			}               
	           
		
	}
	    
	    
	   /**
	    * These are kept as fields so the catch block can close whatever was opened before the
	    * failure.
	    */
	   FileConnection fcFile; 
	   FileConnection fcDir; 
	   String pRoot = "Phone:/" ;
	   OutputStream os;
}
