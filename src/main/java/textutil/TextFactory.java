/*
 * Static helpers over StringBuilder: newBuilder starts one with text, and appendAll adds the parts
 * in order and returns the joined text, while the builder keeps it for further appends.
 */
package textutil;

/**
 * Builds text from parts.
 */
public final class TextFactory {
    private TextFactory() {
    }

    /** Starts a builder holding text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends every part to builder, in order, and returns the whole text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
