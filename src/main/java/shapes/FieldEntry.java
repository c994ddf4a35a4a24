package shapes;

/** A saved field as the fields layer lists it: its id and name. */
public class FieldEntry {
    public long id;
    public String name;
}
