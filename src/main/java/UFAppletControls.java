/*
 * Panel of text fields and buttons that turns clicks into UFAction requests for guf. Before each
 * request it calls applet.stop() to disable the panels, and the applet's worker re-enables them
 * after performing it.
 */
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UFAppletControls extends Panel implements ActionListener {

    UFApplet applet;
    GraphicalUF guf;

    /**
     * in1 supplies data1 for all three actions; in2 supplies only Union's second name.
     */
    TextField in1;
    TextField in2;

    public UFAppletControls(UFApplet ap, GraphicalUF guf) {
        super();

        applet = ap;
        this.guf = guf;

        Button b = null;

        b = new Button("Reset");
        b.addActionListener(this);
        add(b);
        add(new Label("Make/Find:", Label.RIGHT));
        add(in1 = new TextField("", 8));

        b = new Button("Make Set");
        b.addActionListener(this);
        add(b);

        b = new Button("Find Set");
        b.addActionListener(this);
        add(b);

        add(new Label("Union with:", Label.RIGHT));
        add(in2 = new TextField("", 8));

        b = new Button("Union");
        b.addActionListener(this);
        add(b);
    }

    /**
     * Dispatches on the button label. The fields are trimmed, so blank or space-only input counts
     * as empty, and Reset ignores both fields.
     */
    public void actionPerformed(ActionEvent ev) {
        String label = ev.getActionCommand();
        String input1 = in1.getText().trim();
        String input2 = in2.getText().trim();

        if(label.equals("Reset")) {
            guf.reset();
        } else {
            UFAction dsa = new UFAction();

            // Checked before the label, so every button except Reset, Union included, needs the
            // first field.
            if (input1.equals("")) {
                guf.setInfo("Need input in Make/Find field");
            } else if(label.equals("Make Set")) {
                dsa.action = UFAction.MAKESET;
                dsa.data1 = input1;
                applet.stop();
                guf.request(dsa);
            } else if(label.equals("Find Set")) {
                dsa.action = UFAction.FINDSET;
                dsa.data1 = input1;
                applet.stop();
                guf.request(dsa);
            } else if(label.equals("Union")) {
                // Union also needs the second field; for example, 'a' with a blank second field
                // only shows a message and sends no request.
                if (input2.equals("")) {
                    guf.setInfo("Need input in Union field");
                } else {
                    dsa.action = UFAction.UNION;
                    dsa.data1 = input1;
                    dsa.data2 = input2;
                    applet.stop();
                    guf.request(dsa);
                }
            } else {
                guf.setInfo("Unknown action!!!!");
            }
        }

        // Repaints on every path, so a message set above shows at once.
        applet.repaint();
    }
}
