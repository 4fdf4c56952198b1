/*
 * Drives the applet end to end on its own worker thread. setUp starts it, reads the private worker
 * thread by reflection and selects the fastest speed. Each test then types into the input fields,
 * calls a control's listeners through press, and waits in idle until the request is finished. Only
 * then does it check the forest, info line and options on the GraphicalUF the controls share.
 * Pixel counts on a painted image check the canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Drives the applet as UFApplet.main joins it, pressing each control through its own listener.
 */
public class UFAppletTest {

    /**
     * Bounds each test, since idle polls without a limit and would spin for ever if the worker
     * never went back to waiting.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(20);

    UFApplet applet;
    UFAppletControls controls;
    UFAppletSpdControls spdctls;
    UFAppletOptControls optctls;
    GraphicalUF guf;
    Thread doer;

    @Before
    public void setUp() throws Exception {
        applet = new UFApplet();
        applet.setSize(800, 350);
        applet.init();
        applet.start();
        // The casts rely on the applet's child order: paint treats child 0 as the canvas, and
        // children 1 to 3 hold the request, speed and option controls.
        controls = (UFAppletControls)applet.getComponent(1);
        spdctls = (UFAppletSpdControls)applet.getComponent(2);
        optctls = (UFAppletOptControls)applet.getComponent(3);
        guf = controls.guf;
        // The worker thread is read by reflection so that idle can watch its state.
        Field f = UFApplet.class.getDeclaredField("doer");
        f.setAccessible(true);
        doer = (Thread)f.get(applet);
        // Fastest selects DELAYS[0] = 0 ms, which sleepytime skips, so most tests never pause;
        // idle then waits for the worker to reach its first wait.
        press(spdctls, "Fastest");
        idle();
    }

    // Calls the listeners of the button or radio button labelled s in p.
    void press(Container p, String s) {
        // Every component of p that carries the label is pressed, so two controls with one label
        // would both fire.
        for(Component c : p.getComponents()) {
            if(c instanceof Button && ((Button)c).getLabel().equals(s)) {
                for(ActionListener l : ((Button)c).getActionListeners()) {
                    l.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, s));
                }
            } else if(c instanceof Checkbox && ((Checkbox)c).getLabel().equals(s)) {
                // setState on an AWT Checkbox fires no item event, so the listeners are called by
                // hand after the state is set, keeping the group's selection in step with what
                // they were told.
                Checkbox cb = (Checkbox)c;
                cb.setState(true);
                for(ItemListener l : cb.getItemListeners()) {
                    l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, s,
                                                     ItemEvent.SELECTED));
                }
            }
        }
    }

    // Waits until the controls are enabled again and the worker waits for the next request.
    void idle() throws InterruptedException {
        // A worker paused in wait(ms) is TIMED_WAITING, not WAITING, so the loop does not end
        // during a step's pause; it ends only once the controls are enabled and the worker is in
        // an untimed wait.
        while(!controls.isEnabled() || doer.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
    }

    // Types the two fields, presses the button and waits until the request is done.
    void request(String label, String one, String two) throws InterruptedException {
        controls.in1.setText(one);
        controls.in2.setText(two);
        press(controls, label);
        idle();
    }

    void make(String... names) throws InterruptedException {
        for(String n : names) {
            // The second field is cleared so that a name left from an earlier Union does not
            // linger.
            request("Make Set", n, "");
        }
    }

    UnionFind.Node node(String name) {
        // Reads the name table directly, so tests can check parent links that the info line does
        // not show.
        return (UnionFind.Node)guf.ht.get(name);
    }

    @Test
    public void makeSet() throws Exception {
        make("a", "b");
        assertEquals("Made set b", guf.info);
        assertEquals(2, guf.roots.size());
        make("a");
        assertEquals("a exists already", guf.info);
        assertEquals(2, guf.roots.size());
    }

    @Test
    public void findSet() throws Exception {
        make("a", "b", "c");
        request("Union", "b", "c");
        request("Union", "a", "b");
        // Standard compression is chosen just before the Find Set; walking from c, it leaves c
        // hanging straight from the root a, as the assertSame checks.
        press(optctls, "Standard");
        request("Find Set", "c", "");
        assertEquals("The root of c is a", guf.info);
        assertSame(node("a"), node("c").parent);
        // x was never made, so findSet gives null and the unknown message.
        request("Find Set", "x", "");
        assertEquals("x is unknown", guf.info);
    }

    @Test
    public void union() throws Exception {
        make("a", "b", "c", "d", "e");
        // Union by rank is turned on before any union is made.
        press(optctls, "On");
        request("Union", "a", "b");
        // a has rank 1, so it stays root though c is named first.
        request("Union", "c", "a");
        assertEquals("Joined c and a", guf.info);
        assertSame(node("a"), node("c").parent);

        request("Union", "d", "e");
        press(optctls, "Extended");
        // Ranks tie, so d goes under a, and e, walked from, follows it there.
        request("Union", "c", "e");
        assertSame(node("a"), node("d").parent);
        assertSame(node("a"), node("e").parent);

        // b and e already share the root a, so the union is refused; x was never made, and the
        // same message covers both cases.
        request("Union", "b", "e");
        assertEquals("Did not join b and e: a name is unknown or both are in one set", guf.info);
        request("Union", "b", "x");
        assertEquals("Did not join b and x: a name is unknown or both are in one set", guf.info);
    }

    @Test
    public void reset() throws Exception {
        make("a");
        press(optctls, "On");
        press(optctls, "Standard");
        // The asserts follow at once, with no idle, and show that Reset empties the forest while
        // keeping the options chosen before it.
        press(controls, "Reset");
        assertEquals(0, guf.roots.size());
        assertEquals(null, guf.findSet("a"));
        assertTrue(guf.getUnionByRank());
        assertEquals(UnionFind.PC_STD, guf.getPathCompression());
    }

    @Test
    public void emptyInput() throws Exception {
        // A field holding one space counts as no input, and so does a Union with the second field
        // empty.
        controls.in1.setText(" ");
        press(controls, "Find Set");
        assertEquals("Need input in Make/Find field", guf.info);
        // The controls stay enabled, so the test goes on without idle.
        assertTrue(controls.isEnabled());

        controls.in1.setText("a");
        press(controls, "Union");
        assertEquals("Need input in Union field", guf.info);
        assertTrue(controls.isEnabled());
        assertEquals(0, guf.roots.size());
    }

    // Milliseconds a Make Set of one name takes: one pause.
    long timeMake(String name) throws InterruptedException {
        // Wall time around make, which also includes idle's polling in 5 ms steps.
        long t = System.currentTimeMillis();
        make(name);
        return System.currentTimeMillis() - t;
    }

    @Test
    public void speed() throws Exception {
        // Slowest uses DELAYS[5] = 1600 ms. Faster moves to index 4 (800 ms), so the time falls in
        // [800, 1600). Fastest is index 0 with no wait, and Slower from there is index 1 (100 ms).
        press(spdctls, "Slowest");
        assertTrue(timeMake("a") >= 1600);
        press(spdctls, "Faster");
        long t = timeMake("b");
        assertTrue(t >= 800 && t < 1600);
        press(spdctls, "Fastest");
        assertTrue(timeMake("c") < 800);
        press(spdctls, "Slower");
        assertTrue(timeMake("d") >= 100);
    }

    @Test
    public void options() throws Exception {
        press(optctls, "On");
        assertTrue(guf.getUnionByRank());
        press(optctls, "Off");
        assertTrue(!guf.getUnionByRank());
        press(optctls, "Extended");
        assertEquals(UnionFind.PC_EXT, guf.getPathCompression());
        press(optctls, "Standard");
        assertEquals(UnionFind.PC_STD, guf.getPathCompression());
        press(optctls, "None");
        assertEquals(UnionFind.PC_NONE, guf.getPathCompression());
    }

    // Paints the canvas into an image and counts the pixels of colour c.
    int paint(Color c) {
        // The image is 800 wide to match setUp's size; only 300 of the 350 rows are sampled.
        BufferedImage im = new BufferedImage(800, 300, BufferedImage.TYPE_INT_RGB);
        applet.getComponent(0).paint(im.getGraphics());
        int n = 0;
        for(int x = 0; x < im.getWidth(); ++x) {
            for(int y = 0; y < im.getHeight(); ++y) {
                // TYPE_INT_RGB reads back fully opaque, as does Color.getRGB for an opaque colour,
                // so the ints can be compared directly.
                n += im.getRGB(x, y) == c.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void canvas() throws Exception {
        Color green = new Color(0, 192, 0);
        // The empty forest draws no root outline.
        assertEquals(0, paint(green));
        make("a");
        // The root's outline.
        assertTrue(paint(green) > 0);
        assertEquals(0, paint(Color.red));
        // high is set directly and paint redraws at once, so the highlight fill shows without any
        // request.
        node("a").high = true;
        assertTrue(paint(Color.red) > 0);
    }
}
