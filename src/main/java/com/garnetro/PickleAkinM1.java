/*
 * Sets up the mod on startup, with each piece registered as a Fabric event listener that calls
 * into HideNamesCommandM1. Commands are added when the dispatcher is built. The saved settings are
 * loaded from the overworld on the first server tick. A mob of either group that moves to another
 * world arrives with its name hidden. Every 30 ticks, each player's surroundings are scanned: mobs
 * of a switched-on group near the player are revealed, mobs just outside are hidden, and for a
 * switched-off group names within 100 blocks are hidden.
 */
package com.garnetro;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PickleAkinM1 implements ModInitializer {
    /**
     * Also used as the logger name and as the prefix in each log line.
     */
    public static final String MOD_ID = "exampleauthorm1";
    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[{}] Mod başlatılıyor!", MOD_ID);

        // Komutları kaydet
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LOGGER.info("[{}] Registering commands", MOD_ID);
            // Registration runs inside the callback, so the commands are added each time the
            // dispatcher is built.
            HideNamesCommandM1.register(dispatcher);
        });

        // Sunucu başlatıldığında kaydedilmiş durumu yükle
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            // START_SERVER_TICK fires before END_SERVER_TICK in the same tick, so the settings are
            // loaded before the first scan can use them.
            if (server.method_3780() == 1) { // İlk tick'te
                HideNamesCommandM1.loadMobNamesState(server.method_30002());
            }
        });

        // Mobların dünya değiştirmesini izle
        ServerEntityWorldChangeEvents.AFTER_ENTITY_CHANGE_WORLD.register((originalEntity, newEntity, origin, destination) -> {
            if (newEntity instanceof class_1588 || newEntity instanceof class_1429) {
                // A null player hides the name, and the tick loop shows it again once a player in
                // the new world is in range.
                HideNamesCommandM1.updateMobName(newEntity, null, newEntity instanceof class_1588);
            }
        });

        // Mesafeyi düzenli olarak kontrol et
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // The counter is the same for every player in one tick, so all players are scanned
                // together once every 30 ticks, which is 1.5 seconds at the normal 20 ticks a
                // second.
                if (player.method_5682().method_3780() % 30 == 0) { // Her 30 tick'te bir güncelle
                    // The player's own world is used, so each player only affects mobs in their
                    // own dimension.
                    class_3218 world = player.method_14220();

                    // Düşman isimleri için mesafe kontrolü
                    if (HideNamesCommandM1.areEnemyNamesVisible) {
                        class_238 enemyArea = new class_238(
                                player.method_23317() - HideNamesCommandM1.enemyNameDistance, player.method_23318() - HideNamesCommandM1.enemyNameDistance, player.method_23321() - HideNamesCommandM1.enemyNameDistance,
                                player.method_23317() + HideNamesCommandM1.enemyNameDistance, player.method_23318() + HideNamesCommandM1.enemyNameDistance, player.method_23321() + HideNamesCommandM1.enemyNameDistance
                        );
                        // The box is a cube, but updateMobName tests a sphere. With distance 10, a
                        // mob at the corner offset (10, 10, 10) is 17.3 blocks away (squared 300 >
                        // 100), so it stays hidden.
                        for (class_1588 entity : world.method_8390(class_1588.class, enemyArea, e -> true)) {
                            HideNamesCommandM1.updateMobName(entity, player, true);
                        }

                        // Alan dışında kalan düşmanları gizle
                        class_238 largerEnemyArea = enemyArea.method_1014(HideNamesCommandM1.enemyNameDistance * 2); // Geniş bir alan
                        // Reaches mobs that have walked out of the cube since the last pass. A mob
                        // is hidden only if it lies outside this player's cube and no player is
                        // within the radius.
                        for (class_1588 entity : world.method_8390(class_1588.class, largerEnemyArea, e -> true)) {
                            // Left alone while a player is in range.
                            if (!enemyArea.method_1008(entity.method_23317(), entity.method_23318(), entity.method_23321()) && world.method_18460(entity, HideNamesCommandM1.enemyNameDistance) == null) {
                                HideNamesCommandM1.updateMobName(entity, null, true);
                            }
                        }
                    } else {
                        // Düşman isimleri kapalıysa yakındaki düşmanların isimlerini gizle
                        class_238 largeArea = new class_238(
                                player.method_23317() - 100, player.method_23318() - 100, player.method_23321() - 100,
                                player.method_23317() + 100, player.method_23318() + 100, player.method_23321() + 100
                        );
                        // A null player makes updateMobName hide each name here. Mobs farther than
                        // 100 blocks from every player keep their state until a player comes near.
                        for (class_1588 entity : world.method_8390(class_1588.class, largeArea, e -> true)) {
                            HideNamesCommandM1.updateMobName(entity, null, true);
                        }
                    }

                    // Dost isimleri için mesafe kontrolü
                    if (HideNamesCommandM1.areFriendNamesVisible) {
                        // Same two-step pass as for enemies, using the friend flag and radius.
                        class_238 friendArea = new class_238(
                                player.method_23317() - HideNamesCommandM1.friendNameDistance, player.method_23318() - HideNamesCommandM1.friendNameDistance, player.method_23321() - HideNamesCommandM1.friendNameDistance,
                                player.method_23317() + HideNamesCommandM1.friendNameDistance, player.method_23318() + HideNamesCommandM1.friendNameDistance, player.method_23321() + HideNamesCommandM1.friendNameDistance
                        );
                        for (class_1429 entity : world.method_8390(class_1429.class, friendArea, e -> true)) {
                            HideNamesCommandM1.updateMobName(entity, player, false);
                        }

                        // Alan dışında kalan dostları gizle
                        class_238 largerFriendArea = friendArea.method_1014(HideNamesCommandM1.friendNameDistance * 2); // Geniş bir alan
                        for (class_1429 entity : world.method_8390(class_1429.class, largerFriendArea, e -> true)) {
                            // Mirrors the enemy check: outside this player's cube and no player
                            // within friendNameDistance.
                            if (!friendArea.method_1008(entity.method_23317(), entity.method_23318(), entity.method_23321()) && world.method_18460(entity, HideNamesCommandM1.friendNameDistance) == null) {
                                HideNamesCommandM1.updateMobName(entity, null, false);
                            }
                        }
                    } else {
                        // Dost isimleri kapalıysa yakındaki dostların isimlerini gizle
                        class_238 largeArea = new class_238(
                                player.method_23317() - 100, player.method_23318() - 100, player.method_23321() - 100,
                                player.method_23317() + 100, player.method_23318() + 100, player.method_23321() + 100
                        );
                        // Hides friend names within 100 blocks of each player while friend names
                        // are switched off.
                        for (class_1429 entity : world.method_8390(class_1429.class, largeArea, e -> true)) {
                            HideNamesCommandM1.updateMobName(entity, null, false);
                        }
                    }
                }
            }
        });
    }
}
