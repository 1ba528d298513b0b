/*
 * Keeps a directed graph as a map from each node to a list of its children, and orders nodes so
 * that each child comes before its parent. addNode registers a node with a null child list. visit
 * walks the child lists depth-first, appending to a result list and tracking the current path in a
 * set; both are supplied by the caller.
 */
package insets;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.ArrayMap;
import androidx.core.util.Pools.SimplePool;

public final class DependencyGraph<T> {
    public final SimplePool<ArrayList<T>> pool  = new SimplePool(10);
    public final ArrayMap<T, ArrayList<T>> children  = new ArrayMap();
    public final ArrayList<T> sorted  = new ArrayList();
    public final HashSet<T> visiting  = new HashSet();

    public void addNode(T node) {
        // The key check keeps an existing node's child list from being replaced with null when the
        // same node is added twice.
        if (this.children.indexOfKey(node) < 0) {
            this.children.put(node, null);
        }
    }

    // Depth-first visit: a node is added to the result after all of its children; a revisit during the walk means a cycle
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        // Nodes already in the result are skipped, so a node reached from two parents is emitted
        // once.
        if (!sorted.contains(node)) {
            if (visiting.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            visiting.add(node);
            ArrayList<T> children = this.children.get(node);
            if (children != null) {
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    visit(children.get(i), sorted, visiting);
                }
            }
            // The node leaves the path set only after its children are done, so reaching it again
            // later through a different branch is not taken for a cycle. For example, with A→B,
            // A→C and C→B, B is emitted under A, then skipped when reached from C.
            visiting.remove(node);
            sorted.add(node);
        }
    }
}
