package app.base.text.util;

public final class TextBuilder {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts)
            builder.append(part);
        return builder.toString();
    }
}
