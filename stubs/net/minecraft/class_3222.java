// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player with a name and a permission level.
package net.minecraft;

public class class_3222 extends class_1297 {
    public final String name;
    public final int level;

    public class_3222(String name, int level, class_3218 world, double x, double y, double z) {
        super(new class_1299("player"), world, x, y, z);
        this.name = name;
        this.level = level;
    }

    public class_3218 method_14220() {
        return world;
    }
}
