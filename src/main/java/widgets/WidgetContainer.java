package widgets;

import java.util.ArrayList;

// ConstraintLayout role: the root widget that holds the others and lays them out.
public class WidgetContainer extends Widget {
    public final ArrayList<Widget> children = new ArrayList<>();
    public final DependencyGraph graph = new DependencyGraph();
    public int minWidth;
    public int minHeight;
    public int optimizationLevel;

    /** Lays the children out; the stand-in keeps their sizes. */
    public void layout() {
        graph.needsRebuild = false;
    }

    public static final class DependencyGraph {
        public boolean needsRebuild = true;
    }
}
