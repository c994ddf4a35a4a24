package selection;

/** The direction the main screen's two toggles show: -1 checks the first, 1 the second, 0 neither. */
public class Selection {
    public int value;
}
