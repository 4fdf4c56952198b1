/*
 * Runs an animated union-find display as an applet or, through main, in a window. init builds a
 * GraphicalUF, stacks its canvas above three control panels, and starts a worker thread. The text
 * controls call stop() to disable the panels and then hand a request to guf. The worker waits on
 * guf's monitor, calls perform when woken, repaints, and re-enables the panels with start().
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

public class UFApplet extends Applet implements Runnable {

    private GraphicalUF guf;

    private UFAppletControls controls;

    private UFAppletSpdControls spdctls;

    private UFAppletOptControls optctls;

    private UFCanvas canvas;

    private Thread doer;

    public void init() {
        // The last argument is half the applet's width at init time; main sets the width to 800
        // before init, so 400 is passed.
        guf = new GraphicalUF(this, 
                              new Font("Serif", Font.PLAIN, 10),
                              Color.black,
                              Color.white,
                              Color.red,
                              new Color(0, 192, 0),
                              2,
                              getSize().width/2);

        setBackground(Color.lightGray);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        canvas = new UFCanvas(guf);
        add(canvas, new Float(0.5));

        controls = new UFAppletControls(this, guf);
        add(controls, new Float(0.5));

        spdctls = new UFAppletSpdControls(this, guf);
        add(spdctls, new Float(0.5));

        optctls = new UFAppletOptControls(this, guf);
        add(optctls, new Float(0.5));

        doer = new Thread(this);
        doer.start();
    }

    /**
     * Repaints only the canvas; the panels and the worker call this after each change.
     */
    public void repaint() {
        canvas.repaint();
    }

    public void destroy() {
        remove(canvas);
        remove(controls);
        remove(spdctls);
        remove(optctls);
        // The interrupt wakes the worker, which then sees doer is null and ends.
        Thread worker = doer;
        doer = null;
        worker.interrupt();
    }

    public void start() {
        controls.setEnabled(true);
        optctls.setEnabled(true);
        spdctls.setEnabled(true);
    }

    public void stop() {
        controls.setEnabled(false);
        spdctls.setEnabled(false);
        optctls.setEnabled(false);
    }

    /**
     * Loops while this thread is still doer; each pass blocks in wait on guf's monitor, and an
     * interrupt only sends it back to that check.
     */
    public void run() {
        Thread me = Thread.currentThread();
        while(me == doer) {
            try {
                synchronized(guf) {
                    guf.wait();
                }
                guf.perform();
                // this may not be needed but oh well
                repaint();
                // Re-enables the panels that a control disabled before sending its request.
                start();
            } catch(InterruptedException e) {

            } catch(UFException e) {
                // guf's displayed message should be superceded
                guf.setInfo("Exception (see console): " + e.getMessage());
                // this may not be needed but oh well
                repaint();
                // The panels are re-enabled on failure too, so input is not left locked.
                start();
                e.printStackTrace();
            }
        }
    }

    public String getAppletInfo() {
        return new String("Title: A Graphical UnionFind Structure\n" +
                          "Author: Jane Doe, jdoe@mail.example 2004");
    }

    /**
     * Acts as the browser would: it sizes the applet before init, then calls init and start by
     * hand.
     */
    public static void main(String args[]) {
        JFrame f = new JFrame("UnionFind Structure");
        UFApplet me = new UFApplet();

        f.setSize(800,350);
        me.setSize(800,350);
        f.getContentPane().add("Center", me);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        me.init();
        me.start();
        f.setVisible(true);
    }

}
