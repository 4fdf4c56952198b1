/*
 * Two radio groups switch union by rank and the path compression mode on guf directly, on the
 * event thread, without going through the worker. The boxes start on Off and None.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UFAppletOptControls extends Panel implements ItemListener {

    UFApplet applet;
    GraphicalUF guf;

    /**
     * ubr and pc are compared by identity in itemStateChanged to tell which group fired.
     */
    CheckboxGroup ubr;
    CheckboxGroup pc;

    public UFAppletOptControls(UFApplet ap, GraphicalUF guf) {
        super();

        applet = ap;
        this.guf = guf;

        add(new Label("Union by Rank:", Label.RIGHT));

        ubr = new CheckboxGroup();
        Checkbox tmp = new Checkbox("Off", ubr, true);
        tmp.addItemListener(this);
        add(tmp);
        tmp = new Checkbox("On", ubr, false);
        tmp.addItemListener(this);
        add(tmp);

        add(new Label("Path Compression:", Label.RIGHT));

        pc = new CheckboxGroup();
        tmp = new Checkbox("None", pc, true);
        tmp.addItemListener(this);
        add(tmp);
        tmp = new Checkbox("Standard", pc, false);
        tmp.addItemListener(this);
        add(tmp);
        tmp = new Checkbox("Extended", pc, false);
        tmp.addItemListener(this);
        add(tmp);
    }

    /**
     * Works from the source box's label and group, not from the event's state change; any pc label
     * other than None or Standard maps to PC_EXT.
     */
    public void itemStateChanged(ItemEvent e) {
        Checkbox checkbox = (Checkbox)e.getSource();
        CheckboxGroup group = checkbox.getCheckboxGroup();
        String value = checkbox.getLabel();

        try {
            if(group == ubr) {
                guf.setUnionByRank(value.equals("On"));
            } else if(group == pc) {
                int pcval;
                if(value.equals("None")) {
                    pcval = UnionFind.PC_NONE;
                } else if(value.equals("Standard")) {
                    pcval = UnionFind.PC_STD;
                } else {
                    pcval = UnionFind.PC_EXT;
                }
                guf.setPathCompression(pcval);
            } else {
                throw new Exception("Unknown item source");
            }
        } catch(Exception ex) {
            guf.setInfo("An exception occurred: " + ex);
            ex.printStackTrace();
        }

        // Repaints so the new setting or the error shows.
        applet.repaint();
    }
}
