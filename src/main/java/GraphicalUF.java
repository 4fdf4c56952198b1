import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.Vector;

/**
 * A UnionFind that draws its forest and pauses at each step. The controls hand it requests, the
 * applet's worker thread performs them, and draw runs on the AWT thread; the two are kept apart on
 * this object's monitor, which each pause releases so the step can be painted.
 */
class GraphicalUF extends UnionFind {

    // Pauses in milliseconds, fastest first.
    static final int[] DELAYS = {0, 100, 200, 400, 800, 1600};

    UFApplet applet;
    Font font;
    Color fg;
    Color bg;
    Color highc;
    Color rootc;
    // Pixels around and between nodes.
    int gap;
    // The x the forest is centred on.
    int center;

    // The line of text shown above the forest.
    String info = "";
    // The request kept for perform.
    UFAction action;
    // Index into DELAYS.
    int speed = 2;

    /**
     * Does not repaint, because the applet has no canvas yet.
     */
    public GraphicalUF(UFApplet ap, Font f, Color fg, Color bg, Color highc, Color rootc,
                       int gap, int center) {
        super();
        applet = ap;
        font = f;
        this.fg = fg;
        this.bg = bg;
        this.highc = highc;
        this.rootc = rootc;
        this.gap = gap;
        this.center = center;
    }

    public void setInfo(String s) {
        info = s;
    }

    /**
     * Keeps the request and wakes the worker waiting on this object in UFApplet.run.
     */
    public synchronized void request(UFAction a) {
        action = a;
        notify();
    }

    /**
     * Carries out the kept request, puts its result on the info line and dumps the forest to the
     * console; dump throws if a tree is broken.
     */
    public synchronized void perform() throws UFException {
        String one = action.data1;
        String two = action.data2;

        if(action.action == UFAction.MAKESET) {
            if(makeSet(one)) {
                setInfo("Made set " + one);
            } else {
                setInfo(one + " exists already");
            }
        } else if(action.action == UFAction.FINDSET) {
            String root = findSet(one);
            if(root == null) {
                setInfo(one + " is unknown");
            } else {
                setInfo("The root of " + one + " is " + root);
            }
        } else if(action.action == UFAction.UNION) {
            if(union(one, two)) {
                setInfo("Joined " + one + " and " + two);
            } else {
                setInfo("Did not join " + one + " and " + two
                        + ": a name is unknown or both are in one set");
            }
        }
        dump();
    }

    public void slower() {
        if(speed < DELAYS.length - 1) {
            ++speed;
        }
    }

    public void faster() {
        if(speed > 0) {
            --speed;
        }
    }

    public void slowest() {
        speed = DELAYS.length - 1;
    }

    public void fastest() {
        speed = 0;
    }

    /**
     * Shows the step and pauses; the wait releases the monitor so draw can paint meanwhile.
     */
    protected synchronized void sleepytime() {
        applet.repaint();
        // wait(0) would wait for ever, so the fastest speed does not wait at all.
        if(DELAYS[speed] > 0) {
            try {
                wait(DELAYS[speed]);
            } catch(InterruptedException e) {
            }
        }
    }

    protected Node createNode(String s) {
        return new GNode(s);
    }

    /**
     * Paints the info line and below it every tree, side by side and centred on center.
     */
    public synchronized void draw(Graphics g) {
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();

        g.setColor(bg);
        g.fillRect(0, 0, applet.getWidth(), applet.getHeight());
        g.setColor(fg);
        g.drawString(info, gap, gap + fm.getAscent());

        int x = center - rowWidth(roots, fm) / 2;
        int y = fm.getHeight() + 4 * gap;
        Iterator i = roots.iterator();
        while(i.hasNext()) {
            GNode n = (GNode)i.next();
            n.draw(g, fm, x, y);
            x += n.width(fm) + gap;
        }
    }

    /**
     * Width of the subtrees of nodes side by side, gap apart.
     */
    int rowWidth(Vector nodes, FontMetrics fm) {
        int w = -gap;
        Iterator i = nodes.iterator();
        while(i.hasNext()) {
            w += ((GNode)i.next()).width(fm) + gap;
        }
        return w;
    }

    /**
     * A node that measures and draws its subtree.
     */
    protected class GNode extends Node {

        public GNode(String n) {
            super(n);
        }

        // Width of the node's own box.
        int boxWidth(FontMetrics fm) {
            return fm.stringWidth(name) + 2 * gap;
        }

        int width(FontMetrics fm) {
            return Math.max(boxWidth(fm), rowWidth(children, fm));
        }

        /**
         * Draws the subtree from x rightwards: the box centred at the top y, each child two box
         * heights lower with a line up to this box. Roots are outlined in rootc.
         */
        void draw(Graphics g, FontMetrics fm, int x, int y) {
            int bw = boxWidth(fm);
            int bh = fm.getHeight() + 2 * gap;
            int mid = x + width(fm) / 2;

            int cx = mid - rowWidth(children, fm) / 2;
            Iterator i = children.iterator();
            while(i.hasNext()) {
                GNode c = (GNode)i.next();
                int cw = c.width(fm);
                g.setColor(fg);
                g.drawLine(mid, y + bh, cx + cw / 2, y + 2 * bh);
                c.draw(g, fm, cx, y + 2 * bh);
                cx += cw + gap;
            }

            g.setColor(high ? highc : bg);
            g.fillRect(mid - bw / 2, y, bw, bh);
            g.setColor(parent == null ? rootc : fg);
            g.drawRect(mid - bw / 2, y, bw, bh);
            g.setColor(fg);
            g.drawString(name, mid - bw / 2 + gap, y + gap + fm.getAscent());
        }
    }
}
