/*
 * Plays one bundled MP3 resource at a time through a single MMAPI Player. PlaySample rewinds and
 * restarts the current player when asked for the same path; otherwise it stops and closes that
 * player and builds a new one. stopAll clears the stored path, so the next request always builds a
 * new player. END_OF_MEDIA events go to the callback with the id given for the file.
 */
package com.syradex.utilities;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class PlayAudioSound implements PlayerListener {

    public static final String Format_Type_MP3 = "audio/mpeg";
    VolumeControl Volume;
    long mDuration;
    private PlayAudioSound mPlayAudioSound;
    private int mAudio_File_Id;
    String mFile_Resource_Path;
    private CallBack mCallBack;
    Player mPlayer = null;

    public PlayAudioSound(CallBack callback) {
        mCallBack = callback;
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            if (this.mCallBack != null) {
                this.mCallBack.FileEndReachOfMedia(mAudio_File_Id);
            }
        }
    }

    public Player PlaySample(String filename, boolean aIsLoopingOn, int PlayerNumber, String fileformat) {
        boolean execute = true;
        // A null path, as after stopAll or a failed load, forces a new player; only an equal path
        // takes the rewind branch.
        if (mFile_Resource_Path != null) {
            if ((mFile_Resource_Path.compareTo(filename) != 0)) {
                execute = true;
            } else {
                execute = false;
            }
        }
        if (execute) {
            stopAll();
            mFile_Resource_Path = filename;
            mAudio_File_Id = PlayerNumber;
            // The leading slash makes the name relative to the JAR root, so "sound/a.mp3" loads
            // "/sound/a.mp3".
            InputStream stream = this.getClass().getResourceAsStream("/" + filename);
            try {
                mPlayer = Manager.createPlayer(stream, PlayAudioSound.Format_Type_MP3);
                if (aIsLoopingOn) {
                    mPlayer.setLoopCount(100);
                }
                mPlayer.realize();
                // The listener is added before start so that END_OF_MEDIA reaches playerUpdate.
                mPlayer.addPlayerListener(this);
                mPlayer.start();
                // Converts microseconds to whole seconds; an unknown duration of -1 gives 0.
                mDuration = (mPlayer.getDuration() / 1000000L);
            } catch (Exception ex) {
                // Clearing the path makes the next call with this name try a fresh load instead of
                // a rewind.
                mFile_Resource_Path = null;
            }           
        } else {
            if (mPlayer != null) {
                try {
                    mPlayer.setMediaTime(0);
                    mPlayer.start();
                } catch (MediaException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return mPlayer;
    }

    /**
     * Stops the player only if it is started, then releases and closes it. The method is static
     * synchronized, so calls from any instance run one at a time.
     */
    private static synchronized void stop(Player player) {
        if (player.getState() == Player.STARTED) {
            try {
                player.stop();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
        player.deallocate();
        player.close();
        player = null;
    }

    public void stopAll() {
        if (mPlayer != null) {
            stop(mPlayer);
            mPlayer = null;
            mFile_Resource_Path=null;
        }
    }

    public interface CallBack {

        public void FileEndReachOfMedia(int fileno);
    }
}
