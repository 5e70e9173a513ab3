/*
 * Holds at most one Player per instance and reports when its clip ends. When PlaySample is asked
 * for the clip already loaded, it rewinds and restarts it; for any other name, it stops and closes
 * the current Player and builds a new one from the bundled resource. The object registers itself
 * as the Player's listener, so playerUpdate can pass the clip's id to the CallBack on
 * END_OF_MEDIA. stopAll releases the Player and forgets the name, so the next request always loads
 * afresh.
 */
package com.syradex.utilities;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class PlayAudioSound implements PlayerListener
{
    public static final String Format_Type_MP3 = "audio/mpeg";
    VolumeControl Volume ;
    long mDuration;
    private PlayAudioSound mPlayAudioSound;
    private int mAudio_File_Id;
    String mFile_Resource_Path;
    private CallBack mCallBack;
    public interface CallBack
    {
        /**
         * Fired by Player when it has finished playing media. 
         * @param audioID
         */
        public void FileEndReachOfMedia(int audioID);
    }
  
    public PlayAudioSound(CallBack mCallBack) 
    {
      this.mCallBack       = mCallBack;
    }

    /**
    * This method is for handling  
    * music finishing events triggered by 
    * the platform.
    * @param player
    * @param event
    * @param eventData 
    */
    public void playerUpdate(Player player, String event, Object eventData) 
    {
        if(event.equals(PlayerListener.END_OF_MEDIA))
        {
            if(mCallBack != null)
                {
                mCallBack.FileEndReachOfMedia(mAudio_File_Id);
                }
        }
     }
    
    Player mPlayer = null;
    /**
     * Every player is created with the MP3 content type.
     */
    public Player PlaySample(String filename, boolean aIsLoopingOn,int PlayerNumber,String fileformat)
    {
        boolean execute = true;
            
        // the same file is only rewound and restarted
        if(mFile_Resource_Path != null)
        {
            // compareTo returns 0 only for equal strings, so only a different name loads a new
            // clip.
            if(mFile_Resource_Path.compareTo(filename) != 0)
            {
                execute = true;
            }
            else
            {
                execute = false;
            }
        }
        if(execute)
        {
            stopAll();
            
            mFile_Resource_Path  = filename;
            mAudio_File_Id = PlayerNumber;

            // The name is resolved from the resource root; for example, sound/a.mp3 is read as
            // /sound/a.mp3.
            InputStream in = getClass().getResourceAsStream("/" + filename);
            try 
            {
                mPlayer = Manager.createPlayer(in, Format_Type_MP3);
                // Looping sets a fixed count of 100 plays, not endless playback.
                if(aIsLoopingOn)
                    mPlayer.setLoopCount(100);
                
                mPlayer.realize();
                
                // The listener is added before start so this play's end event reaches
                // playerUpdate.
                mPlayer.addPlayerListener(this);
                mPlayer.start();
                // getDuration is in microseconds, so 3,500,000 gives 3 seconds; an unknown
                // duration of -1 gives 0.
                mDuration = mPlayer.getDuration()/1000000 ;
            } 
            catch(Exception e)
            {
                // Clearing the name makes a later call with the same file try to load it again
                // instead of rewinding.
                mFile_Resource_Path = null;
            }
        }
        else
        { 
            if (mPlayer !=  null) 
            {
                try 
                {
                    // Restarts the already loaded clip from its beginning without reading the
                    // resource again.
                    mPlayer.setMediaTime(0);
                    mPlayer.start();
                } 
                catch (MediaException ex) 
                {
                    ex.printStackTrace();
                }
            }
            
         
        }
      return mPlayer;
    }
    
    /**
     * Stops the Player only if it is running, then releases and closes it; a closed Player cannot
     * be reused, so callers must drop their reference, as stopAll does. The null assignment
     * affects only the parameter.
     */
    private synchronized static void stop(Player player) 
    {
        if(player.getState() == Player.STARTED) 
        {
            try 
            {
                player.stop();
            }   
            catch (MediaException ex) 
            {
                ex.printStackTrace();
            }
        }

        player.deallocate();

        player.close();
        player = null;
    
    }
    public void stopAll()
    {
        if(mPlayer !=  null)
        {
            stop(mPlayer);
            mPlayer = null;
            mFile_Resource_Path = null;
        }
        
    }
   
}
