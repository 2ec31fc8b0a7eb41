// Stand-in for Minecraft's AnimalEntity (class_1429): an animal.
package net.minecraft;

public class class_1429 extends class_1297 {
    public class_1429(class_1299 type, class_3218 world, double x, double y, double z) {
        super(type, world, x, y, z);
    }
}
