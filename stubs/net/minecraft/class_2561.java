// Stand-in for Minecraft's Text (class_2561): a literal or translatable text, kept as the string given.
package net.minecraft;

public class class_2561 {
    public final String text;

    private class_2561(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2561 && text.equals(((class_2561) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }
}
