// Stand-in for Minecraft's server console: reads one action a line from standard input and prints what it does.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class Main {
    private static final String USAGE = String.join("\n  ", "Lines:", "/<command>", "<player> /<command>",
            "suggest /<partial command>", "join <player> <x> <y> <z> [<level>]", "summon <zombie|skeleton|creeper|cow|pig|sheep> <x> <y> <z>",
            "tp <player or number> <x> <y> <z> [overworld|the_nether]", "tick [<n>]", "list", "stop");
    private static final Map<String, class_1297> entities = new LinkedHashMap<>();
    private static MinecraftServer server;
    private static int mobs;

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "world");
        server = new MinecraftServer(folder);
        System.out.println("Server started on " + folder + ". Type a line, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(line, line.trim().split(" +"));
            } catch (IllegalArgumentException e) {
                System.out.println(USAGE);
            }
        }
        server.stop();
        System.out.println("Saved and stopped.");
    }

    private static void run(String line, String[] words) {
        class_3218 overworld = server.method_30002();
        class_2168 console = new class_2168(4, overworld, System.out::println);
        if (line.startsWith("/")) {
            command(line.substring(1), console);
        } else if (line.startsWith("suggest /")) {
            try {
                List<String> completions = server.dispatcher.complete(line.substring(9), console);
                System.out.println(completions.isEmpty() ? "No completions" : String.join(", ", completions));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        } else if (words.length >= 2 && words[1].startsWith("/")) {
            if (entities.get(words[0]) instanceof class_3222 player) {
                command(line.substring(line.indexOf('/') + 1), new class_2168(player.level, player.method_14220(), System.out::println));
            } else {
                System.out.println("No player named " + words[0]);
            }
        } else if (words[0].equals("join") && (words.length == 5 || words.length == 6)) {
            int level = words.length == 6 ? Integer.parseInt(words[5]) : 0;
            class_3222 player = new class_3222(words[1], level, overworld, number(words[2]), number(words[3]), number(words[4]));
            server.method_3760().method_14571().add(player);
            entities.put(words[1], player);
            System.out.println(words[1] + " joined with permission level " + level);
        } else if (words[0].equals("summon") && words.length == 5) {
            class_1299 type = new class_1299(words[1]);
            double x = number(words[2]), y = number(words[3]), z = number(words[4]);
            if (List.of("zombie", "skeleton", "creeper").contains(words[1])) {
                entities.put(String.valueOf(++mobs), new class_1588(type, overworld, x, y, z));
            } else if (List.of("cow", "pig", "sheep").contains(words[1])) {
                entities.put(String.valueOf(++mobs), new class_1429(type, overworld, x, y, z));
            } else {
                throw new IllegalArgumentException(words[1]);
            }
            System.out.println("Summoned " + words[1] + " " + mobs);
        } else if (words[0].equals("tp") && (words.length == 5 || words.length == 6)) {
            teleport(words);
        } else if (words[0].equals("tick") && words.length <= 2) {
            for (int i = words.length == 2 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                server.tick();
            }
            System.out.println("Tick " + server.method_3780());
        } else if (words[0].equals("list") && words.length == 1) {
            entities.forEach((name, e) -> System.out.println(name + " " + e.type.id + " in " + e.world.name + " at " + e.x + " " + e.y + " " + e.z
                    + ", name " + (e.customName == null ? "none" : e.customName.text) + (e.nameVisible ? ", shown" : ", hidden")));
        } else {
            System.out.println(USAGE);
        }
    }

    private static void command(String input, class_2168 source) {
        try {
            server.dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    private static void teleport(String[] words) {
        class_1297 entity = entities.get(words[1]);
        if (entity == null) {
            System.out.println("No player or mob named " + words[1]);
            return;
        }
        class_3218 origin = entity.world;
        class_3218 destination = words.length == 5 ? origin : switch (words[5]) {
            case "overworld" -> server.overworld;
            case "the_nether" -> server.nether;
            default -> throw new IllegalArgumentException(words[5]);
        };
        entity.moveTo(destination, number(words[2]), number(words[3]), number(words[4]));
        if (destination != origin) {
            // The same object stays in both worlds here; Minecraft copies a non-player entity into
            // a new object on a world change, so its event gets two different entities.
            ServerEntityWorldChangeEvents.AFTER_ENTITY_CHANGE_WORLD.invoker().afterChangeWorld(entity, entity, origin, destination);
        }
        System.out.println("Moved " + words[1] + " to " + destination.name);
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
