/*
 * Drives the hide-mob-name commands and the name pass end to end on a server built over a temp
 * folder: commands go through server.dispatcher with a class_2168 source whose messages land in
 * answers, server ticks run the name pass, and a second server on the same folder reads back the
 * saved settings. The four settings are static fields of HideNamesCommandM1, so setBack must
 * restore their start values after each test. Assertions compare exact message text.
 */
package com.garnetro;

import static com.garnetro.HideNamesCommandM1.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HideNamesTest {
    @TempDir
    File folder;
    /**
     * Every message sent to the tests' command sources, followed by any refusal message that run
     * adds, in order; the tests clear it between groups of checks.
     */
    final List<String> answers = new ArrayList<>();

    // The settings are static: a new process starts with these.
    @AfterEach
    void setBack() {
        areEnemyNamesVisible = false;
        areFriendNamesVisible = false;
        enemyNameDistance = 10;
        friendNameDistance = 10;
    }

    /**
     * Gives the command's own result, or -1 when the dispatcher refuses the input while parsing,
     * and appends that refusal's message to answers; a command that the mod runs and then rejects
     * itself returns normally.
     */
    int run(MinecraftServer server, int level, String command) {
        try {
            return server.dispatcher.execute(command, new class_2168(level, server.method_30002(), answers::add));
        } catch (CommandSyntaxException e) {
            answers.add(e.getMessage());
            return -1;
        }
    }

    static void tick(MinecraftServer server, int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    /**
     * All test mobs and players stand at y 64, so only x and z set their distances.
     */
    static class_1588 zombie(class_3218 world, double x, double z) {
        return new class_1588(new class_1299("zombie"), world, x, 64, z);
    }

    @Test
    void commandsChangeTheSettingsAndRefuseBadInput() {
        MinecraftServer server = new MinecraftServer(folder);
        run(server, 2, "hidemobopen enemy");
        run(server, 2, "hidemobopen friend");
        run(server, 2, "hidemobdistance enemy 20");
        run(server, 2, "hidemobdistance friend 5");
        assertEquals(List.of("Enemy mob names are now visible!", "Friendly mob names are now visible!",
                "Enemy mob name visibility distance set to 20 blocks!", "Friendly mob name visibility distance set to 5 blocks!"), answers);
        answers.clear();

        // A missing or unknown type still reaches the command, which answers with an error and
        // returns 0; the checks after these five commands show that no setting changed.
        assertEquals(0, run(server, 2, "hidemobclose"));
        assertEquals(0, run(server, 2, "hidemobclose dragon"));
        assertEquals(0, run(server, 2, "hidemobdistance dragon 20"));
        // 51 is outside the distance argument's range of 5 to 50, so parsing refuses it before the
        // command runs.
        assertEquals(-1, run(server, 2, "hidemobdistance enemy 51"));
        // Level 0 fails the requirement that level 2 passes below, so the dispatcher refuses with
        // its Not permitted message.
        assertEquals(-1, run(server, 0, "hidemobclose enemy"));
        assertEquals(List.of("Please specify a type: 'enemy' or 'friend'.", "Invalid type. Use 'enemy' or 'friend'.",
                "Invalid type. Use 'enemy' or 'friend'.", "Integer must be between 5 and 50, found 51",
                "Not permitted: 'hidemobclose'"), answers);
        assertTrue(areEnemyNamesVisible && areFriendNamesVisible);
        assertEquals(List.of(20, 5), List.of(enemyNameDistance, friendNameDistance));
        answers.clear();

        assertEquals(2, run(server, 4, "hidemobclose enemy") + run(server, 2, "hidemobclose friend"));
        assertEquals(List.of("Enemy mob names are now hidden! Mod Owner: exampleauthor",
                "Friendly mob names are now hidden! Mod Owner: exampleauthor"), answers);
        assertFalse(areEnemyNamesVisible || areFriendNamesVisible);
    }

    @Test
    void namePassShowsNamesNearPlayersOnly() {
        MinecraftServer server = new MinecraftServer(folder);
        class_3218 world = server.method_30002();
        server.method_3760().method_14571().add(new class_3222("alex", 0, world, 0, 64, 0));
        // bob's pass comes second and reaches alex's mobs.
        server.method_3760().method_14571().add(new class_3222("bob", 0, world, 5, 64, -25));
        // Distances from alex: near and rex 5, corner about 11.3 (the root of 128), far 25; from
        // bob: near 25, corner about 33, far about 32. The enemy distance is the start value 10.
        class_1588 near = zombie(world, 5, 0);
        class_1588 rex = zombie(world, 0, 5);
        rex.method_5665(class_2561.method_43470("Rex"));
        class_1588 corner = zombie(world, 8, 8);
        class_1588 far = zombie(world, 25, 0);
        class_1429 cow = new class_1429(new class_1299("cow"), world, 3, 64, 0);
        cow.method_5665(class_2561.method_43470("Bessie"));
        cow.method_5880(true);
        run(server, 4, "hidemobopen enemy");
        tick(server, 30);
        assertTrue(near.nameVisible);
        assertEquals("entity.minecraft.zombie", near.customName.text);
        // corner lies within 10 on each axis but beyond 10 in true distance, and it is expected to
        // be named yet hidden.
        assertFalse(corner.nameVisible);
        assertNotNull(corner.customName);
        assertNull(far.customName);
        // A custom name that is already set is kept.
        assertEquals("Rex", rex.customName.text);
        // Friendly names stay closed, so the cow's earlier nameVisible true is cleared while its
        // name Bessie stays.
        assertFalse(cow.nameVisible);
        assertEquals("Bessie", cow.customName.text);

        run(server, 4, "hidemobclose enemy");
        tick(server, 30);
        assertFalse(near.nameVisible || corner.nameVisible || far.nameVisible);
    }

    @Test
    void settingsSurviveARestart() throws Exception {
        MinecraftServer first = new MinecraftServer(folder);
        run(first, 4, "hidemobopen friend");
        // Set from the nether, and still read back from the overworld's saved data.
        first.dispatcher.execute("hidemobdistance friend 20", new class_2168(4, first.nether, answers::add));
        first.stop();
        // Resetting the statics mimics a new process; without it the checks below would pass even
        // if nothing were read from the folder.
        setBack();

        MinecraftServer second = new MinecraftServer(folder);
        tick(second, 2);
        assertTrue(areFriendNamesVisible);
        assertEquals(20, friendNameDistance);
        assertFalse(areEnemyNamesVisible);
        assertEquals(10, enemyNameDistance);
    }

    @Test
    void mobMovedToAnotherWorldHidesItsName() {
        MinecraftServer server = new MinecraftServer(folder);
        server.method_3760().method_14571().add(new class_3222("alex", 0, server.overworld, 0, 64, 0));
        class_1588 zombie = zombie(server.overworld, 5, 0);
        run(server, 4, "hidemobopen enemy");
        tick(server, 30);
        assertTrue(zombie.nameVisible);

        // moveTo alone fires nothing, so the test fires the world-change event itself, passing the
        // zombie as both the original and the new entity.
        zombie.moveTo(server.nether, 5, 64, 0);
        ServerEntityWorldChangeEvents.AFTER_ENTITY_CHANGE_WORLD.invoker().afterChangeWorld(zombie, zombie, server.overworld, server.nether);
        // No tick runs after the event, so the hiding and the cleared name come from the event's
        // handling alone.
        assertFalse(zombie.nameVisible);
        assertNull(zombie.customName);
    }

    @Test
    void completions() throws CommandSyntaxException {
        MinecraftServer server = new MinecraftServer(folder);
        class_2168 console = new class_2168(4, server.overworld, answers::add);
        // The trailing space makes the last word empty, so every offer of the type argument
        // matches.
        assertEquals(List.of("enemy", "friend"), server.dispatcher.complete("hidemobopen ", console));
        assertEquals(List.of("hidemobdistance"), server.dispatcher.complete("hidemobd", console));
    }
}
