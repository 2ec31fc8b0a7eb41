// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
    private final double minX;
    private final double minY;
    private final double minZ;
    private final double maxX;
    private final double maxY;
    private final double maxZ;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public class_238 method_1014(double value) {
        return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    public boolean method_1008(double x, double y, double z) {
        // Upper bounds are inclusive here; Minecraft's Box.contains excludes points on the max
        // faces.
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }
}
