package kmlmodel;

/** A KML file being imported; its folders record the id of the file they came from. */
public class KmlSource {
    public long id;
}
