package app.common.util.text;

public final class TextBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
