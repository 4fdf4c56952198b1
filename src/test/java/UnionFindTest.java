/*
 * Checks UnionFind alone, without the applet. The console program test.main must end by printing
 * "Tests passed!". Unknown names must be refused without changing the forest, a bad compression
 * setting must be rejected while the old one is kept, and dump must throw on a broken tree.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The rules of UnionFind that the applet's jobs rest on, and test.java's console checks.
 */
public class UnionFindTest {

    @Test
    public void consoleChecks() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is restored in finally, so a throw from test.main still leaves later output
        // visible.
        PrintStream old = System.out;
        System.setOut(new PrintStream(out));
        try {
            test.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().endsWith("Tests passed!" + System.lineSeparator()));
    }

    @Test
    public void unknownNames() throws Exception {
        UnionFind uf = new UnionFind();
        uf.makeSet("a");
        assertTrue(!uf.union("a", "x"));
        assertTrue(!uf.union("x", "a"));
        assertEquals(1, uf.roots.size());
        assertEquals(null, uf.findSet("x"));
    }

    @Test
    public void errors() throws Exception {
        UnionFind uf = new UnionFind();
        uf.setPathCompression(UnionFind.PC_STD);
        try {
            uf.setPathCompression(3);
            fail();
        } catch(UFException e) {
            assertEquals(UnionFind.PC_STD, uf.getPathCompression());
        }

        uf.makeSet("a");
        uf.makeSet("b");
        uf.union("a", "b");
        uf.dump();
        ((UnionFind.Node)uf.ht.get("b")).parent = null;
        try {
            // b's parent was cleared just above, so dump must find the broken tree and throw.
            uf.dump();
            fail();
        } catch(UFException e) {
        }
    }
}
