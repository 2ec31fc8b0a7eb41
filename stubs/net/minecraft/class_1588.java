// Stand-in for Minecraft's HostileEntity (class_1588): a hostile mob.
package net.minecraft;

public class class_1588 extends class_1297 {
    public class_1588(class_1299 type, class_3218 world, double x, double y, double z) {
        super(type, world, x, y, z);
    }
}
