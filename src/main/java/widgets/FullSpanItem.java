package widgets;

// RecyclerView role: a staggered-grid item that spans every column (c: its adapter position).
public class FullSpanItem {
    public int c;
}
