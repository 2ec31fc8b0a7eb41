// Stand-in for Minecraft's dedicated server: two worlds, the players, the command dispatcher and the tick count.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/**
 * Loads mods itself and builds two worlds from one folder, unlike the game's abstract server,
 * which leaves mod loading to the Fabric loader.
 */
public class MinecraftServer {
    private static boolean modsLoaded;
    public final class_3218 overworld;
    public final class_3218 nether;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 playerManager = new class_3324();
    private int ticks;

    public MinecraftServer(File folder) {
        loadMods();
        overworld = new class_3218(this, "overworld", new File(folder, "data"));
        nether = new class_3218(this, "the_nether", new File(folder, "DIM-1/data"));
        // Passes null registry access and environment, which Fabric API supplies to command
        // callbacks in the game.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    // Calls onInitialize() of each "main" entrypoint named in fabric.mod.json, once per JVM as the Fabric loader does.
    private static synchronized void loadMods() {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        try (InputStream in = MinecraftServer.class.getResourceAsStream("/fabric.mod.json")) {
            Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(main.find() ? main.group(1) : "");
            while (name.find()) {
                ((ModInitializer) Class.forName(name.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() throws IOException {
        overworld.method_17983().save();
        nether.method_17983().save();
    }

    public int method_3780() {
        return ticks;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }
}
