/*
 * Writes a byte array as a file in the device's photo directory, named by the fileconn.dir.photos
 * system property, and replaces any file with the same name. On success it shows an info Alert
 * with the file name. Failures are printed to standard error and whatever stream and connection
 * are open get closed.
 */
package com.syradex.utilities;

import com.syradex.main.WMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class SaveImage {

	

	 FileConnection fcDir, fcFile ;

	 String pRoot="Phone:/";
	 
	 
	 OutputStream os;
   
	 /**
	  * The file URL is the property value followed directly by imageName. An existing file is
	  * deleted first, because FileConnection.create throws if the file already exists.
	  */
	 public void writeToFile(byte[] rawImg, String photoDir, String imageName)
		{
        
		
			
		  
			try
			{
				 
				
				String str = System.getProperty("fileconn.dir.photos");
				fcFile = (FileConnection) Connector.open(str + imageName, Connector.READ_WRITE);  
			  
				if (fcFile.exists())
				{
					fcFile.delete(); // delete the old file
				}
				fcFile.create();
				
				os  = fcFile.openOutputStream();
				os.write(rawImg);
				os.flush();
				os.close();
				fcFile.close();
				WMidlet.mDisplay.setCurrent(new Alert("", imageName+" saved to images", null, AlertType.INFO));
				
				
			}
			catch (Exception e)
			{
				System.err.println("error " + e);
				try {
					// These fields may still hold open objects if the failure came between opening
					// and closing.
					if (os != null) os.close();
					if (fcFile != null) fcFile.close();
				} catch (Exception ex) {
				}
			}
		}
	 
	
}
