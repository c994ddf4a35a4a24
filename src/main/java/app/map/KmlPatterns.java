package app.map;

import J2.i_2;

import P2.g_2;

import java.util.regex.Pattern;

/**
 * Regexes for pulling polygon and line coordinates, cadastral numbers and image tags from KML
 * text.
 */
public final class KmlPatterns {
    public static final KmlPatterns instance = new KmlPatterns();

    public static final g_2 coordinatesRegex;

    public static final g_2 cadastralNumberRegex;

    public static final g_2 imageTagRegex;

    public static final g_2 numberRegex;

    public KmlPatterns() {
    }


    static {
        // An invalid pattern here throws during class initialisation, and any use of KmlPatterns
        // then fails.
        Pattern compile = Pattern.compile("(<Polygon>)(.|\\n){1,}(<coordinates>)(.|\\n){1,}(<\\/coordinates>)(.|\\n){1,}(<\\/Polygon>)");
        i_2.f(compile, "compile(...)");
        Pattern compile2 = Pattern.compile("(<LineString>)(.|\\n){1,}" + "(<coordinates>)(.|\\n){1,}(<\\/coordinates>)(.|\\n){1,}" + "(<\\/LineString>)");
        i_2.f(compile2, "compile(...)");
        Pattern compile3 = Pattern.compile("(<coordinates>)(.|\\n){15,}" + "(<\\/coordinates>)");
        i_2.f(compile3, "compile(...)");
        coordinatesRegex = new g_2("\\d{1,3}(\\.)\\d{1,}(.)" + "\\d{1,3}(\\.)\\d{1,}(.)(\\d|" +
                "(.)^[[:blank:]])" + "{1,}");
        // Matches for example "1234567890:12:345:6789": groups of 10, 2, 3 and 4 digits joined by
        // colons.
        cadastralNumberRegex = new g_2("\\d{10}:\\d{2}:" + "\\d{3}:\\d{4}");
        // Matches for example "37.6173": one to three digits, a dot, then at least one digit.
        numberRegex = new g_2("(\\d){1,3}(\\.)(\\d){1,}");
        imageTagRegex = new g_2("(<img)(.|\\n){1,}(\\/>)");
    }
}
