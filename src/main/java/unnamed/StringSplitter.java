package unnamed;

import java.util.Vector;

public final class StringSplitter {

    /**
     * The parts of text between separators; two separators in a row give an empty part.
     */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        // There is always at least one part: "" gives one empty part, and "a,b," gives a, b and an
        // empty part.
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        parts.addElement(text.substring(start));

        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    private StringSplitter() { }
}
