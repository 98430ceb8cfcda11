/*
 * Keeps a dependency graph as a map from each node to the list of nodes it depends on, and orders
 * the nodes so that every dependency comes before its dependents. Nodes must be registered with
 * addNode before addEdge can link them. A node with no edges maps to null, and edge lists are
 * taken from and returned to a shared pool. topologicalSort reuses the sortedResult and visited
 * fields, so the next sort overwrites the list it returned, and two sorts must not run at once.
 */
package com.torvavel.weather;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph data structure that supports adding nodes and edges,
 * and performing topological sort.
 *
 * @param <T> Type of the node
 */
public final class DirectedGraph<T> {

    // Pool of recycled edge lists
    public final ObjectPool<ArrayList<T>> listPool = new ObjectPool<>(10);
    // Maps a Node to its connections.
    public final BaseArrayMap<T, ArrayList<T>> adjacencyMap = new BaseArrayMap<>();
    // result of the sort is kept in this list
    public final ArrayList<T> sortedResult = new ArrayList<>();
    // used in topological sort to identify visited nodes
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Records that node depends on incomingEdge by appending it to node's list, and creates that
     * list on the first edge. Adding the same pair twice stores it twice. For example, after
     * addNode(A), addNode(B) and addEdge(A, B), A maps to [B].
     */
    public void addEdge(T node, T incomingEdge) {
        if (!adjacencyMap.containsKey(node) || !adjacencyMap.containsKey(incomingEdge)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before"
                    + " being added as an edge");
        }

        ArrayList<T> edges = adjacencyMap.get(node);
        if (edges == null) {
            edges = obtainList();
            adjacencyMap.put(node, edges);
        }
        edges.add(incomingEdge);
    }

    public void addNode(T node) {
        if (!adjacencyMap.containsKey(node)) {
            adjacencyMap.put(node, null);
        }
    }

    /**
     * Gives every edge list back to the pool before emptying the map, so a later graph can reuse
     * the lists.
     */
    public void clear() {
        for (int i = 0, size = adjacencyMap.size(); i < size; i++) {
            ArrayList<T> edges = adjacencyMap.valueAt(i);
            if (edges != null) {
                recycleList(edges);
            }
        }
        adjacencyMap.clear();
    }

    public boolean containsNode(T node) {
        return adjacencyMap.containsKey(node);
    }

    /**
     * Depth-first visit that appends a node only after all its dependencies. visited holds the
     * nodes on the current path, so meeting one of them again means a cycle; nodes already in
     * result are skipped. With A depending on B, visiting A appends B and then A.
     */
    public final void dfsVisit(T node, ArrayList<T> result, HashSet<T> visited) {
        if (result.contains(node)) {
            return;
        }
        if (visited.contains(node)) {
            // this is a cycle.
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> edges = adjacencyMap.get(node);
        if (edges != null) {
            for (int i = 0, size = edges.size(); i < size; i++) {
                T edge = edges.get(i);
                dfsVisit(edge, result, visited);
            }
        }
        visited.remove(node);
        result.add(node);
    }

    /**
     * Falls back to a fresh list when the pool has none to hand out.
     */
    public final ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the graph's own stored list, or null when the node has no edges, so changing the
     * list changes the graph.
     */
    public List getIncomingEdges(T node) {
        return adjacencyMap.get(node);
    }

    /**
     * Scans every list for node and collects the keys that depend on it. Returns null rather than
     * an empty list when no key does.
     */
    public List<T> getOutgoingEdges(T node) {
        final int size = adjacencyMap.size();
        ArrayList<T> result = null;
        for (int i = 0; i < size; i++) {
            final ArrayList<T> edges = adjacencyMap.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(adjacencyMap.keyAt(i));
            }
        }
        return result;
    }

    /**
     * Starts a visit from every key, so nodes with no edges also appear in the result. Throws on
     * the first cycle it finds.
     */
    public ArrayList<T> topologicalSort() {
        sortedResult.clear();
        visited.clear();
        for (int i = 0, size = adjacencyMap.size(); i < size; i++) {
            T node = adjacencyMap.keyAt(i);
            dfsVisit(node, sortedResult, visited);
        }
        return sortedResult;
    }

    public boolean isReferenced(T node) {
        for (int i = 0, size = adjacencyMap.size(); i < size; i++) {
            ArrayList<T> edges = adjacencyMap.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public final void recycleList(ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }
}
