/*
 * Four speed buttons, each mapped by its label to one of guf's speed methods, followed by a
 * repaint.
 */
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UFAppletSpdControls extends Panel implements ActionListener {

    UFApplet applet;
    GraphicalUF guf;

    public UFAppletSpdControls(UFApplet ap, GraphicalUF guf) {
        super();
        applet = ap;
        this.guf = guf;

        Button b = null;

        add(new Label("Speed:", Label.RIGHT));

        b = new Button("Fastest");
        b.addActionListener(this);
        add(b);

        b = new Button("Faster");
        b.addActionListener(this);
        add(b);

        b = new Button("Slower");
        b.addActionListener(this);
        add(b);

        b = new Button("Slowest");
        b.addActionListener(this);
        add(b);
    }

    /**
     * Labels must match the button texts exactly; an unmatched label changes nothing but still
     * repaints.
     */
    public void actionPerformed(ActionEvent ev) {
        String label = ev.getActionCommand();

        // The labels are distinct, so the order of these checks has no effect.
        if(label.equals("Slower")) {
            guf.slower();
        } else if(label.equals("Faster")) {
            guf.faster();
        } else if(label.equals("Slowest")) {
            guf.slowest();
        } else if(label.equals("Fastest")) {
            guf.fastest();
        }
        applet.repaint();
    }
}
