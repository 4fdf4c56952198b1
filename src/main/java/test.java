/**
 * This class tests the UnionFind data structure.
 */
public class test {

    /**
     * Throws a plain Exception on failure, so main's single catch stops the run at the first
     * failed check.
     */
    public static void assertTrue(String msg, boolean b) throws Exception {
        if(!b) {
            throw new Exception("Assertion failed: " + msg);
        }
    }

    /**
     * Same check with a placeholder message.
     */
    public static void assertTrue(boolean b) throws Exception {
        assertTrue("<no string>", b);
    }

    ///////////////////////////////////////////////////////////
    // Actual tests

    public static void testPathCompressionStd() throws Exception {
        UnionFind uf = new UnionFind();

        assertTrue(uf.makeSet("one"));
        assertTrue(uf.makeSet("two"));
        assertTrue(uf.makeSet("three"));
        assertTrue(uf.makeSet("four"));
        // Without union by rank, the first name's root adopts the second's, building the chain
        // one, two, three, four with four at depth three.
        assertTrue(uf.union("three", "four"));
        assertTrue(uf.union("two", "three"));
        assertTrue(uf.union("one", "two"));

        assertTrue(uf.findSet("four").equals("one"));
        uf.dump();
        uf.setPathCompression(UnionFind.PC_STD);
        // With PC_STD this lookup repoints four and three straight to one; two already points
        // there, so the second dump shows one with three children.
        assertTrue(uf.findSet("four").equals("one"));

        uf.dump();
    }

    public static void testPathCompressionExt() throws Exception {
        UnionFind uf = new UnionFind();

        assertTrue(uf.makeSet("one"));
        assertTrue(uf.makeSet("two"));
        assertTrue(uf.makeSet("three"));
        assertTrue(uf.makeSet("four"));
        assertTrue(uf.union("three", "four"));
        assertTrue(uf.union("two", "three"));
        assertTrue(uf.union("one", "two"));

        assertTrue(uf.findSet("four").equals("one"));
        uf.dump();
        uf.setPathCompression(UnionFind.PC_EXT);
        // Outside union no path list is kept, so this lookup compresses exactly as PC_STD does.
        assertTrue(uf.findSet("four").equals("one"));

        uf.dump();
    }

    public static void testPathCompressionExtUnion() throws Exception {
        UnionFind uf = new UnionFind();

        assertTrue(uf.makeSet("one"));
        assertTrue(uf.makeSet("two"));
        assertTrue(uf.makeSet("three"));
        assertTrue(uf.makeSet("four"));
        assertTrue(uf.makeSet("five"));
        assertTrue(uf.union("four", "five"));
        assertTrue(uf.union("three", "four"));
        assertTrue(uf.union("one", "two"));

        uf.dump();
        uf.setPathCompression(UnionFind.PC_EXT);

        // The roots here are one and three. The path lists record two, then four and five, and
        // five moves under three during the search. one then adopts three, and adoptAll moves four
        // and five under one, so one ends with four children and rank 3.
        assertTrue(uf.union("two", "five"));

        uf.dump();
    }

    public static void testUnionByRank() throws Exception {
        UnionFind uf = new UnionFind();
        assertTrue(uf.makeSet("one"));
        assertTrue(uf.makeSet("two"));
        assertTrue(uf.makeSet("three"));
        assertTrue(uf.union("one", "two"));
        // With union by rank off, three adopts one, so three is the root.
        assertTrue(uf.union("three", "one"));
        assertTrue(uf.findSet("three").equals("three"));

        uf.reset();
        uf.setUnionByRank(true);
        assertTrue(uf.makeSet("one"));
        assertTrue(uf.makeSet("two"));
        assertTrue(uf.makeSet("three"));
        assertTrue(uf.union("one", "two"));
        // With it on, one has rank 1 against three's 0, so one adopts three.
        assertTrue(uf.union("three", "one"));
        assertTrue(uf.findSet("three").equals("one"));
    }

    public static void testUnion() throws Exception {
        UnionFind uf = new UnionFind();
        assertTrue(uf.makeSet("one"));
        assertTrue(uf.findSet("one").equals("one"));
        assertTrue(uf.makeSet("two"));
        assertTrue(uf.union("one", "two"));
        assertTrue(uf.findSet("one").equals("one"));
        assertTrue(uf.findSet("two").equals("one"));
    }

    public static void main(String[] args) {

        // Runs the tests in order; the first failure prints its trace and returns before the
        // success line.
        try {
            testUnion();
            testUnionByRank(); 
            testPathCompressionStd();
            testPathCompressionExt();
            testPathCompressionExtUnion();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        System.out.println("Tests passed!");
    }
}
