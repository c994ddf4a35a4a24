package nmea;

/** One NMEA sentence kind the GGA parser reads (type 0: GNGGA, 1: GPGGA; both are parsed the same way). */
public final class SentenceHandler {
    public final Object parser;
    public final int type;

    public SentenceHandler(Object parser, int type) {
        this.parser = parser;
        this.type = type;
    }
}
