package com.syradex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.util.MIDletSystemProperties;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** Starts a part's MIDlet in the phone (MicroEmulator, headless) and acts on it as a user would. */
public final class Phone {

    /**
     * Key codes as the screens under test read them.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    /** URLs the MIDlet asked the phone to open. */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();
    /**
     * Counted by the Device proxy set up in start().
     */
    public static final AtomicInteger vibrations = new AtomicInteger();
    /**
     * Copy of everything printed, read by printed(); guarded by its own lock.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static MIDlet midlet;

    private Phone() {
    }

    /** Starts the MIDlet of the part under test (its JAD comes from surefire) on a w x h touch screen. */
    public static void start(String midletClass, int w, int h) throws Exception {
        // Empties photos and tones before each start, so file checks see only this run's files.
        File root = new File(System.getProperty("user.home"), ".microemulator/filesystem/root1");
        for (String dir : new String[] {"photos", "tones"}) {
            File d = new File(root, dir);
            d.mkdirs();
            for (File f : d.listFiles()) {
                f.delete();
            }
        }
        final PrintStream console = System.out;
        // Tee: the console still gets every byte, and autoflush is on.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (out) {
                    out.write(b);
                }
            }
        }, true));
        // A message holding the prefix counts as a URL request; the text after the prefix is the
        // URL.
        Message.addListener((level, title, text, e) -> {
            String prefix = "the following URL: ";
            if (text != null && text.contains(prefix)) {
                requests.add(text.substring(text.indexOf(prefix) + prefix.length()));
            }
        });
        // the MIDlet reads the JVM's own system properties (surefire's, or a test's own microedition.platform)
        MIDletSystemProperties.applyToJavaSystemProperties = false;
        // Headless w x h touch device with file connections enabled. App classes come from the
        // system class loader, so tests see the same statics, e.g. WMidlet.mWMidlet.
        Headless.main(new String[] {"--resizableDevice", "" + w, "" + h, "--impl", "org.microemu.cldc.file.FileSystem",
            "--appclassloader", "system", "--propertiesjad", System.getProperty("part.jad"), midletClass});
        final Device device = DeviceFactory.getDevice();
        // Counts every vibrate call and passes each call through to the real device.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
            new Class[] {Device.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                    if (m.getName().equals("vibrate")) {
                        vibrations.incrementAndGet();
                    }
                    return m.invoke(device, args);
                }
            }));
        // Kept so ended() can compare identities.
        midlet = MIDletBridge.getCurrentMIDlet();
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** True once the started MIDlet has ended (the phone went back to its launcher). */
    public static boolean ended() {
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** Waits up to ms for the phone to show a screen of the given type. */
    public static <T> T waitFor(Class<T> type, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Polls every 20 ms. On timeout it fails and names the screen being shown.
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (type.isInstance(d)) {
                return type.cast(d);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown; showing " + current());
    }

    /** Waits until the shown screen changes from the given one; returns the new one. */
    public static Displayable waitForChange(Displayable from, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && current() == from) {
            Thread.sleep(20);
        }
        return current();
    }

    /** Waits up to ms for the condition to hold; returns whether it did. */
    public static boolean within(long ms, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // The condition is checked at least once, even when ms is 0.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    public static void sleep(long ms) throws InterruptedException {
        Thread.sleep(ms);
    }

    /** Press, a finger's still drag and release at one point; waits for the buttons' 200 ms press animation. */
    public static void tap(int x, int y) throws InterruptedException {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        // A zero-length drag between press and release, as a finger sends.
        display.pointerDragged(x, y);
        display.pointerReleased(x, y);
        // 400 ms covers the 200 ms press animation.
        Thread.sleep(400);
    }

    /** Press at (x1, y1), drag in steps of at most 20 px to (x2, y2), release there. */
    public static void drag(int x1, int y1, int x2, int y2) throws InterruptedException {
        display().pointerPressed(x1, y1);
        // E.g. 150 px gives 7 steps. With i == steps, the last point is exactly (x2, y2).
        int steps = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 20);
        for (int i = 1; i <= steps; i++) {
            Thread.sleep(30);
            display().pointerDragged(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
        Thread.sleep(30);
        display().pointerReleased(x2, y2);
        Thread.sleep(400);
    }

    public static void key(int code) throws InterruptedException {
        DisplayAccess display = display();
        display.keyPressed(code);
        display.keyReleased(code);
        Thread.sleep(400);
    }

    /** Chooses the command of that label on the shown screen. */
    @SuppressWarnings("unchecked")
    public static void command(String label) throws Exception {
        Displayable d = current();
        // getCommands isn't public, so it is called by reflection.
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        for (Command c : (Vector<Command>) m.invoke(d)) {
            if (c.getLabel().equals(label)) {
                // The first command with a matching label is chosen.
                display().commandAction(c, d);
                Thread.sleep(400);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    /** True if the screen has a command of that label. */
    @SuppressWarnings("unchecked")
    public static boolean hasCommand(String label) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        for (Command c : (Vector<Command>) m.invoke(current())) {
            if (c.getLabel().equals(label)) {
                return true;
            }
        }
        return false;
    }

    /** Paints the shown screen into an image, as the phone would, and returns its pixels. */
    public static int[] screen(int w, int h) {
        Image img = Image.createImage(w, h);
        display().paint(img.getGraphics());
        int[] rgb = new int[w * h];
        img.getRGB(rgb, 0, w, 0, 0, w, h);
        return rgb;
    }

    /** Everything printed since the phone started. */
    public static String printed() {
        synchronized (out) {
            return out.toString();
        }
    }

    /** Reads a field of an object by its path of names ("a.b"), private or not; a Class for static fields. */
    public static Object get(Object o, String path) throws Exception {
        // A name that no class in the chain declares leaves f null, and setAccessible then throws
        // NullPointerException.
        for (String name : path.split("\\.")) {
            // A Class argument looks up a static field; after the first name, o holds the field's
            // value.
            Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
            Field f = null;
            for (; f == null && c != null; c = c.getSuperclass()) {
                try {
                    f = c.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                }
            }
            f.setAccessible(true);
            o = f.get(o instanceof Class ? null : o);
        }
        return o;
    }

    /** The file the MIDlet wrote to the phone's file system, e.g. file("tones", "Sound 1.mp3"). */
    public static File file(String folder, String name) {
        // Same root that start() empties.
        return new File(System.getProperty("user.home"), ".microemulator/filesystem/root1/" + folder + "/" + name);
    }
}
