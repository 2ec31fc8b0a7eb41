// Stand-in for Minecraft's Entity (class_1297): a type, a world, a position and a custom name.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public final class_1299 type;
    public class_3218 world;
    public double x;
    public double y;
    public double z;
    public class_2561 customName;
    public boolean nameVisible;

    public class_1297(class_1299 type, class_3218 world, double x, double y, double z) {
        this.type = type;
        // Unlike Minecraft, constructing an entity here also places it in the world; Minecraft
        // needs a separate spawn.
        moveTo(world, x, y, z);
    }

    public void moveTo(class_3218 world, double x, double y, double z) {
        if (this.world != null) {
            this.world.entities.remove(this);
        }
        world.entities.add(this);
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5880(boolean visible) {
        nameVisible = visible;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public class_3218 method_37908() {
        return world;
    }

    public class_1299 method_5864() {
        return type;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }
}
