/*
 * Canvas whose painting is left wholly to guf.draw; its size hints let a box layout stretch it
 * without bound and shrink it down to 400 by 5.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

class UFCanvas extends Canvas {
    private GraphicalUF guf;
    public UFCanvas(GraphicalUF in) {
        super();
        guf = in;
    }

    public void paint(Graphics g) {
        guf.draw(g);
    }

    public Dimension getMinimumSize() {
        return new Dimension(400, 5);
    }

    public Dimension getPreferredSize() {
        return new Dimension(800, 300);
    }

    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
