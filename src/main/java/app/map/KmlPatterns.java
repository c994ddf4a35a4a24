/*
 * Builds regular expressions once, at class load, for scanning KML-style text. The public ones
 * find decimal coordinates, cadastral numbers, plain decimal numbers and image tags.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import java.util.regex.Pattern;

public final class KmlPatterns {
    public static final KmlPatterns instance = new KmlPatterns();

    public static final Regex coordinatesRegex;

    public static final Regex cadastralNumberRegex;

    public static final Regex imageTagRegex;

    public static final Regex numberRegex;

    public KmlPatterns() {
    }


    static {
        Pattern compile = Pattern.compile("(<Polygon>)(.|\\n){1,}(<coordinates>)(.|\\n){1,}(<\\/coordinates>)(.|\\n){1,}(<\\/Polygon>)");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Pattern compile2 = Pattern.compile("(<LineString>)(.|\\n){1,}" + "(<coordinates>)(.|\\n){1,}(<\\/coordinates>)(.|\\n){1,}" + "(<\\/LineString>)");
        Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
        Pattern compile3 = Pattern.compile("(<coordinates>)(.|\\n){15,}" + "(<\\/coordinates>)");
        Intrinsics.checkNotNullExpressionValue(compile3, "compile(...)");
        // Begins with two decimals, each with one to three integer digits, separated by any single
        // character.
        coordinatesRegex = new Regex("\\d{1,3}(\\.)\\d{1,}(.)" + "\\d{1,3}(\\.)\\d{1,}(.)(\\d|" +
                "(.)^[[:blank:]])" + "{1,}");
        // Four digit groups of 10, 2, 3 and 4 digits joined by colons, e.g.
        // 1234567890:12:123:1234.
        cadastralNumberRegex = new Regex("\\d{10}:\\d{2}:" + "\\d{3}:\\d{4}");
        // One to three digits, a dot, then one or more digits, e.g. 55.75.
        numberRegex = new Regex("(\\d){1,3}(\\.)(\\d){1,}");
        // The lazy middle stops each match at the first "/>" after "<img".
        imageTagRegex = new Regex("(<img)([\\s\\S]+?)(\\/>)");
    }
}
