// Stand-in for the phone's camera: shadows the phone's (MicroEmulator's) Manager, being first on the
// class path. "capture://image" gives a camera player whose VideoControl snapshot is the picture file
// named by the system property camera.image; sounds go to the phone's own SampledAudioPlayer, as the
// phone's Manager does.
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VideoControl;

import org.microemu.MIDletBridge;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        // Any other locator gives null in this stub, unlike MMAPI, whose createPlayer throws
        // MediaException when it cannot make a player.
        return "capture://image".equals(locator) ? new CameraPlayer() : null;
    }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        SampledAudioPlayer player = new SampledAudioPlayer();
        player.open(stream, type);
        MIDletBridge.addMediaPlayer(player);
        return player;
    }

    private static final class CameraPlayer implements Player, VideoControl {

        private int state = UNREALIZED;

        /**
         * None of these state changes checks for CLOSED, so calling realize, prefetch or start
         * after close leaves CLOSED, unlike MMAPI players, which throw IllegalStateException.
         */
        public void realize() {
            state = REALIZED;
        }

        public void prefetch() {
            state = PREFETCHED;
        }

        public void start() {
            state = STARTED;
        }

        public void stop() {
            state = PREFETCHED;
        }

        public void deallocate() {
            if (state != CLOSED) {
                state = REALIZED;
            }
        }

        public void close() {
            state = CLOSED;
        }

        public long setMediaTime(long now) {
            return 0;
        }

        public long getMediaTime() {
            return TIME_UNKNOWN;
        }

        public int getState() {
            return state;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return "image/jpeg";
        }

        public void setLoopCount(int count) {
        }

        /**
         * Listeners are ignored, so no PlayerListener ever receives events, unlike MMAPI.
         */
        public void addPlayerListener(PlayerListener listener) {
        }

        public void removePlayerListener(PlayerListener listener) {
        }

        public Control[] getControls() {
            return new Control[] { this };
        }

        public Control getControl(String type) {
            return "VideoControl".equals(type) || VideoControl.class.getName().equals(type) ? this : null;
        }

        public Object initDisplayMode(int mode, Object arg) {
            return null;
        }

        public void setDisplayLocation(int x, int y) {
        }

        public void setDisplaySize(int width, int height) {
        }

        public void setDisplayFullScreen(boolean fullScreenMode) {
        }

        public void setVisible(boolean visible) {
        }

        /** The picture the camera sees: the bytes of the file named by camera.image. */
        public byte[] getSnapshot(String imageType) throws MediaException {
            if (state == CLOSED) {
                throw new IllegalStateException("camera closed");
            }
            try {
                InputStream in = new FileInputStream(System.getProperty("camera.image"));
                try {
                    ByteArrayOutputStream picture = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0;) {
                        picture.write(buffer, 0, n);
                    }
                    return picture.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new MediaException("no picture: " + e.getMessage());
            }
        }
    }
}
