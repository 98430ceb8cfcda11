/*
 * Keeps a list of child widgets under a parent widget and passes tree-wide operations down that
 * list. refreshChildren recurses only into nested groups. resetCache reaches every child, and
 * reset clears the list before resetting the group itself.
 */
package com.torvavel.weather;

import java.util.ArrayList;

public class NodeGroup extends Widget {

    public ArrayList<Widget> children = new ArrayList<>();

    /**
     * The child is appended here before it is detached from its old parent. That old parent is
     * cast to NodeGroup, and removeChild also calls reset on the child.
     */
    public void addChild(Widget child) {
        children.add(child);
        if (child.getParent() != null) {
            ((NodeGroup) child.getParent()).removeChild(child);
        }
        child.setParent(this);
    }

    public ArrayList<Widget> getChildren() {
        return children;
    }

    public void refreshChildren() {
        if (children == null) {
            return;
        }
        int len = children.size();
        for (int i = 0; i < len; ++i) {
            Widget child = children.get(i);
            if (child instanceof NodeGroup) {
                ((NodeGroup) child).refreshChildren();
            }
        }
    }

    public void removeChild(Widget child) {
        children.remove(child);
        child.reset();
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public void clearChildren() {
        children.clear();
    }

    @Override
    public void resetCache(CacheHolder finisher) {
        super.resetCache(finisher);
        int len = children.size();
        for (int i = 0; i < len; ++i) {
            children.get(i).resetCache(finisher);
        }
    }

}
