import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <p>A UnionFind data structure.</p>
 *
 * <p>This data structure contains a forest of trees.  At the beginning the
 * trees are only made up of their roots.  This implementation has a key/value
 * style interface so every node has a name.  The data structure is used to 
 * see whether two nodes are in the same tree or not through a Find/Union 
 * mechanism.</p>
 * 
 * <p>The actual data structure is:
 * 	<li>root := nil : root</li>
 *  	<li>root := node : root</li>
 * 	<li>node := child : node</li>
 * 	<li>node := name, rank, parent, children</li>
 * </p>
 *
 * <p>This implementation uses no Threads other than the caller's thread.
 * Other Threads must be controlled at a higher level to make sure nothing is 
 * breaking the structure, while other Threads are accessing it.</p>
 */
public class UnionFind {

    // Path Compression values
    // no path compression
    public static final int PC_NONE = 0;
    // standard path compression
    public static final int PC_STD = 1;
    // path compression strengthened for union
    public static final int PC_EXT = 2;

    // The pathCompression value for UnionFind structure.
    protected int pathCompression; 
    // The union by rank for UnionFind structure.
    protected boolean unionByRank;
    // The hash table of all nodes by name.
    protected Hashtable ht;
    // The vector of roots for UnionFind structure
    protected Vector roots;
    // Used to store the path of a search
    private LinkedList unionPathList;

    public UnionFind() {
        // default settings
        ht = new Hashtable();
        roots = new Vector();
        pathCompression = PC_NONE;
        unionByRank = false;
    }

    /**
     * Drops every node but keeps the pathCompression and unionByRank settings.
     */
    public void reset() {
        ht = new Hashtable();
        roots = new Vector();
    }

    /**
     * Adds one element to the forest, so the caller can query if there exists
     * a node with a specific name.
     *
     * @param input The name of the element.
     *
     * @return true if the element was added, false if the name already exists.
     */
    public boolean makeSet(String input) throws UFException {
        // The key is a separate String; lookups use equals, so any equal string finds it.
        String name = new String(input);
        // A duplicate name leaves the existing tree untouched.
        if(ht.get(name) != null) {
            return false;
        }

        Node n = createNode(name);
        ht.put(name, n);
        roots.add(n);

        // Highlighted only for the pause, so a display can show the new node.
        n.high = true;
        sleepytime();
        n.high = false;

        return true;
    }

    /**
     * Joins a and b to be in one tree; the roots of the two trees are found
     * and one becomes the child of the other.  The root is decided by union
     * by rank if that is enabled.  Otherwise b's root is the child of a's.
     *
     * @return true if the roots of a and b are different, and union is 
     *         completed.  Otherwise false.
     */
    public boolean union(String one, String two) throws UFException {
	// An unknown name returns false before any tree is changed or highlighted.
	Node a_orig = (Node)ht.get(one);
	if(a_orig == null) {
	    return false;
	}
	Node b_orig = (Node)ht.get(two);
	if(b_orig == null) {
	    return false;
	}

        // With PC_EXT each walk gets its own list. getRoot appends every non-root node it passes,
        // nearest the root first. Only the list of the root that becomes the child is used below.
        LinkedList aList = null;
        if(pathCompression == PC_EXT) {
            aList = new LinkedList();
            unionPathList = aList;
        }
	Node a = a_orig.getRoot();
        LinkedList bList = null;
        if(pathCompression == PC_EXT) {
            bList = new LinkedList();
            unionPathList = bList;
        }
	Node b = b_orig.getRoot();
        // Same tree, so nothing is joined, though the walks above may already have compressed
        // paths.
        if(a == b) {
            unionPathList = null;
            return false;
        }

        a.high = true;
        b.high = true;
        sleepytime();

	// Ties, and every case with union by rank off, make b's root the child of a's root.
	if(unionByRank && b.getRank() > a.getRank()) {
	    b.adoptChild(a);
	    roots.remove(a);

	    sleepytime();
            a.high = false;
            b.high = false;

            if(pathCompression == PC_EXT) {
                // Every node on a's walk moves straight under the new root b.
                b.adoptAll(aList);
                unionPathList = null;
            }
	} else {
	    a.adoptChild(b);
	    roots.remove(b);

	    sleepytime();
            a.high = false;
            b.high = false;

            if(pathCompression == PC_EXT) {
                a.adoptAll(bList);
                unionPathList = null;
            }
	}

        // Cleared on every exit so a later getRoot does not append to a stale list.
        unionPathList = null;
	return true;
    }
    
    /**
     * Returns the name of the root of the tree that the item resides in.
     * When path compression is enabled the tree will be rearranged so that
     * all nodes on the searched path have the root as their parent.
     *
     * @param name The name of the element.
     *
     * @return the name of the root, or null if there is no such element.
     */
    public String findSet(String name) {
        // An unknown name gives null. With compression on, this query rearranges the tree.
        Node ptr = (Node)ht.get(name);
        if(ptr == null) {
            return null;
        }

        String ret = ptr.getRoot().getName();
        return new String(ret);
    }
    
    /**
     * Sets the pathCompression value for the UnionFind data structure so the
     * caller can change the values according to the animation.
     *
     * @param pc The path compression value, 0 for none, 1 for standard 
     *           compression. 2 for a more advanced compression where depending
     *           on the union, later path compression is changed
     *          
     */
    public void setPathCompression(int pc) throws UFException {
        // Other values throw and leave the setting unchanged. Changing the setting does not
        // restructure existing trees.
        if(pc != PC_NONE && pc != PC_STD && pc != PC_EXT) {
            throw new UFException("Invalid PathCompression value");
        }
        pathCompression = pc;
    }
    
    public int getPathCompression() {
        return pathCompression;
    }

    /**
     * Sets the unionByRank value for the UnionFind data structure so the caller
     * can change the value of union by rank according to the animation.
     *
     * @param torf The union by rank value, true for on, false for off.
     */
    public void setUnionByRank(boolean torf) {
        unionByRank = torf;
    }

    public boolean getUnionByRank() {
        return unionByRank;
    }

    /**
     * Prints the node and tree counts, then each tree indented one space per depth. Throws if any
     * children list disagrees with the parent pointers.
     */
    public void dump() throws UFException {
        System.out.println("-- " + ht.size() + 
                           " " + roots.size() + " --");
        Iterator i = roots.iterator();
        while(i.hasNext()) {
            ((Node)i.next()).dump(0);
            System.out.println();
        }
    }

    /**
     * Factory hook so a subclass can supply its own Node.
     */
    protected Node createNode(String s) {
        return new Node(s);
    }

    /**
     * Empty pause hook, called after each visible step; a subclass can override it to wait.
     */
    protected synchronized void sleepytime() {
    }

    /**
     * A node has a null parent exactly when it is in roots. Every node in children must have this
     * node as its parent (see checkChildren).
     */
    protected class Node {

        protected String name;
        protected int rank;
        protected Node parent;
        protected Vector children;
        protected boolean high;

        public Node(String n) {
            name = n;
            rank = 0;
            parent = null;
            children = new Vector();
            high = false;
        }

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        /**
         * Recursive, so the recursion depth equals the path length to the root.
         */
        public Node getRoot() {
            high = true;
            sleepytime();

            Node root = this;
            // A root returns itself and is never recorded on the path list.
            if(parent != null) {
                // walk all the way up to the root
                root = parent.getRoot();
                if(pathCompression != PC_NONE) {
                    // here comes the path compression!!!!
                    if(parent != root) {
                        // Must run before parent is reassigned, because it uses the old parent.
                        parent.children.remove(this);
                        parent = root;
                        parent.children.add(this);

                        root.high = true;
                        sleepytime();
                        root.high = false;
                    }
                    // Recorded even when already a direct child of the root; adoptAll skips it
                    // later if its parent is the new root.
                    if(pathCompression == PC_EXT && unionPathList != null) {
                        // record travelled path
                        unionPathList.add(this);
                    }
                }
            }
            high = false;
            return root;
        }

        /**
         * The caller must first remove n from its old parent's children. Rank becomes n's rank
         * plus one if that is larger: rank 0 adopting rank 0 gives 1, and rank 2 adopting rank 0
         * stays 2.
         */
        public void adoptChild(Node n) {
            children.add(n);
            int nrank = n.getRank();
            if(nrank >= rank) {
                rank = nrank + 1;
            }
            n.parent = this;
        }

        /**
         * Empties the list and skips nodes whose parent is already this node.
         */
        public void adoptAll(LinkedList l) {
            try {
                while(l.size() != 0) {
                    Node n = (Node)l.removeFirst();
                    if(n.parent != this) {
                        n.high = true;
                        sleepytime();

                        n.parent.children.remove(n);
                        adoptChild(n);

                        sleepytime();
                        n.high = false;
                    }
                }
            } catch(NoSuchElementException e) {
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // @returns true if all the children are the actual children 
        public boolean checkChildren() {
            // Recursive, so it checks the whole subtree, not just the direct children.
            Iterator i = children.iterator();
            while(i.hasNext()) {
                Node cur = (Node)i.next();
                if(cur.parent != this) {
                    return false;
                } else if(cur.checkChildren() == false) {
                    return false;
                }
            }
            return true;
        }

        public void dump(int d) throws UFException {
            if(!checkChildren()) {
                throw new UFException("Bad child in " + this);
            }

            for(int i = 0; i < d; ++i) {
                System.out.print(" ");
            }
            System.out.println(name + " : " + rank);
            Iterator i = children.iterator();
            while(i.hasNext()) {
                ((Node)i.next()).dump(d+1);
            }
        }
    }
}
