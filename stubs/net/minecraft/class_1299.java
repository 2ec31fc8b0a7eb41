// Stand-in for Minecraft's EntityType (class_1299): made from an id such as zombie.
package net.minecraft;

public class class_1299 {
    public final String id;

    public class_1299(String id) {
        this.id = id;
    }

    public String method_5882() {
        return "entity.minecraft." + id;
    }
}
