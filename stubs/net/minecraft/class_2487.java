// Stand-in for Minecraft's NbtCompound (class_2487): named values, kept as text properties.
package net.minecraft;

import java.util.Properties;

public class class_2487 {
    public final Properties values = new Properties();

    public void method_10556(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void method_10569(String key, int value) {
        values.setProperty(key, String.valueOf(value));
    }

    public boolean method_10577(String key) {
        return Boolean.parseBoolean(values.getProperty(key));
    }

    /**
     * A key holding a boolean makes parseInt throw here, while Minecraft reads it as 1 or 0.
     */
    public int method_10550(String key) {
        return Integer.parseInt(values.getProperty(key, "0"));
    }
}
