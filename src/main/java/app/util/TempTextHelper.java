package app.util;

/**
 * Text building helper used for request URLs.
 */
public class TempTextHelper {

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder createBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
