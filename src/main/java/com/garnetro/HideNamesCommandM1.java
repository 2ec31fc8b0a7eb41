/*
 * Lets operators turn floating type names on or off for two groups of mobs and set how near a
 * player must be to see them. Each command changes one static setting and copies all four settings
 * into the overworld's MobNamesState so they survive a restart. It then resets every mob of that
 * group in the source's world to hidden through updateAllMobs. updateMobName decides each mob's
 * name and visibility: the tick loop in PickleAkinM1 calls it with a player to reveal mobs in
 * range and with null to hide them. loadMobNamesState has to run before the statics hold the saved
 * values.
 */
package com.garnetro;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_18;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side commands that switch name display on or off and set its range for two groups:
 * class_1588 as "enemy" and class_1429 as "friend". The settings are static, so every world and
 * every player shares them, and they are mirrored into MobNamesState.
 */
public class HideNamesCommandM1 {

    /**
     * These flags are read on every tick pass in PickleAkinM1 and by updateMobName. They are
     * written by the commands and by loadMobNamesState, so after a restart the defaults last only
     * until the first-tick load.
     */
    public static boolean areEnemyNamesVisible = false; // Düşman isimlerinin varsayılan durumu
    public static boolean areFriendNamesVisible = false; // Dost isimlerinin varsayılan durumu
    /**
     * Each distance is used both as the half-width of the search box around a player and as the
     * radius of the squared-distance test. The command limits it to 5..50, but loadMobNamesState
     * copies the stored value without checking it.
     */
    public static int enemyNameDistance = 10; // Varsayılan düşman isim görüntüleme mesafesi
    public static int friendNameDistance = 10; // Varsayılan dost isim görüntüleme mesafesi

    /**
     * Builds three literals with the same shape: a type word with an executes for it, plus an
     * executes on the bare literal that only reports an error. The same requires check is placed
     * on the literal and on the argument node.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Komut /hidemobopen [type]
        dispatcher.register(class_2170.method_9247("hidemobopen")
                .then(class_2170.method_9244("type", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            // Suggestions are only hints, because word() accepts any single word.
                            // Text such as "boss" therefore reaches the final else branch and
                            // returns 0.
                            builder.suggest("enemy")
                                    .suggest("friend");
                            return builder.buildFuture();
                        })
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // The result is 1 when a setting changed and 0 for a rejected type,
                            // which is the count Brigadier reports back for the command.
                            String type = StringArgumentType.getString(context, "type");
                            class_3218 world = context.getSource().method_9225();
                            if (type.equals("enemy")) {
                                areEnemyNamesVisible = true;
                                // The state is saved before mobs are touched, so the stored entry
                                // already matches the new flag even if the update pass below
                                // fails.
                                saveMobNamesState(world);
                                // With a null player this hides every enemy name in this world,
                                // even when opening. The next 30-tick pass in PickleAkinM1 shows
                                // the ones near a player.
                                updateAllMobs(world, true); // Düşman isimlerini güncelle
                                context.getSource().method_9226(class_2561.method_43470("Enemy mob names are now visible!"), true);
                                return 1;
                            } else if (type.equals("friend")) {
                                areFriendNamesVisible = true;
                                saveMobNamesState(world);
                                updateAllMobs(world, false); // Dost isimlerini güncelle
                                context.getSource().method_9226(class_2561.method_43470("Friendly mob names are now visible!"), true);
                                return 1;
                            } else {
                                context.getSource().method_9213(class_2561.method_43470("Invalid type. Use 'enemy' or 'friend'."));
                                return 0;
                            }
                        })
                )
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    // Reached only when the command is typed with no type word at all.
                    context.getSource().method_9213(class_2561.method_43470("Please specify a type: 'enemy' or 'friend'."));
                    return 0;
                })
        );

        // Komut /hidemobclose [type]
        dispatcher.register(class_2170.method_9247("hidemobclose")
                .then(class_2170.method_9244("type", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            builder.suggest("enemy")
                                    .suggest("friend");
                            return builder.buildFuture();
                        })
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            String type = StringArgumentType.getString(context, "type");
                            class_3218 world = context.getSource().method_9225();
                            if (type.equals("enemy")) {
                                areEnemyNamesVisible = false;
                                saveMobNamesState(world);
                                // A null player with the flag false ends in the same hidden state,
                                // so this pass alone completes the close for mobs in this world.
                                updateAllMobs(world, true); // Düşman isimlerini güncelle
                                context.getSource().method_9226(class_2561.method_43470("Enemy mob names are now hidden! Mod Owner: exampleauthor"), true);
                                return 1;
                            } else if (type.equals("friend")) {
                                areFriendNamesVisible = false;
                                saveMobNamesState(world);
                                updateAllMobs(world, false); // Dost isimlerini güncelle
                                context.getSource().method_9226(class_2561.method_43470("Friendly mob names are now hidden! Mod Owner: exampleauthor"), true);
                                return 1;
                            } else {
                                context.getSource().method_9213(class_2561.method_43470("Invalid type. Use 'enemy' or 'friend'."));
                                return 0;
                            }
                        })
                )
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    context.getSource().method_9213(class_2561.method_43470("Please specify a type: 'enemy' or 'friend'."));
                    return 0;
                })
        );

        // Komut /hidemobdistance [type] [distance]
        dispatcher.register(class_2170.method_9247("hidemobdistance")
                .then(class_2170.method_9244("type", StringArgumentType.word())
                        .suggests((context, builder) -> {
                            builder.suggest("enemy")
                                    .suggest("friend");
                            return builder.buildFuture();
                        })
                        .then(class_2170.method_9244("distance", IntegerArgumentType.integer(5, 50))
                                .requires(source -> source.method_9259(2))
                                .executes(context -> {
                                    String type = StringArgumentType.getString(context, "type");
                                    // Brigadier rejects values outside 5..50 while parsing, so for
                                    // example 60 never reaches this line.
                                    int distance = IntegerArgumentType.getInteger(context, "distance");
                                    class_3218 world = context.getSource().method_9225();
                                    if (type.equals("enemy")) {
                                        enemyNameDistance = distance;
                                        saveMobNamesState(world);
                                        // Every enemy is hidden first, and the next pass reveals
                                        // only those inside the new radius. Shrinking the radius
                                        // from 30 to 10 therefore leaves no mob showing from
                                        // outside 10.
                                        updateAllMobs(world, true); // Düşman isimlerini güncelle
                                        context.getSource().method_9226(class_2561.method_43470("Enemy mob name visibility distance set to " + distance + " blocks!"), true);
                                        return 1;
                                    } else if (type.equals("friend")) {
                                        friendNameDistance = distance;
                                        saveMobNamesState(world);
                                        updateAllMobs(world, false); // Dost isimlerini güncelle
                                        context.getSource().method_9226(class_2561.method_43470("Friendly mob name visibility distance set to " + distance + " blocks!"), true);
                                        return 1;
                                    } else {
                                        context.getSource().method_9213(class_2561.method_43470("Invalid type. Use 'enemy' or 'friend'."));
                                        return 0;
                                    }
                                })
                        )
                )
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    // Runs only for the bare literal. With a type but no distance, the type node
                    // has no executes, so the dispatcher rejects the command before this message
                    // can show.
                    context.getSource().method_9213(class_2561.method_43470("Please specify a type and distance."));
                    return 0;
                })
        );
    }

    private static void saveMobNamesState(class_3218 world) {
        // Stored in the overworld, where loadMobNamesState reads it, whichever world the source is in.
        MobNamesState state = MobNamesState.get(world.method_8503().method_30002());
        // All four values are written on every call, not just the one that changed, so the stored
        // entry is always a full copy of the statics.
        state.setEnemyVisible(areEnemyNamesVisible);
        state.setFriendVisible(areFriendNamesVisible);
        state.setEnemyDistance(enemyNameDistance);
        state.setFriendDistance(friendNameDistance);
        state.method_80(); // Durumu kaydedilmek üzere işaretle
    }

    // Kaydedilmiş durumu yükleyen metot
    public static void loadMobNamesState(class_3218 world) {
        // On a world that has no stored entry, this yields the MobNamesState field defaults: both
        // flags false and both distances 10.
        MobNamesState state = MobNamesState.get(world);
        areEnemyNamesVisible = state.isEnemyVisible();
        areFriendNamesVisible = state.isFriendVisible();
        enemyNameDistance = state.getEnemyDistance();
        friendNameDistance = state.getFriendDistance();
    }

    /**
     * Hides or clears every mob of one group in the given world only; mobs in other worlds keep
     * their state until a tick pass or a world change reaches them.
     */
    private static void updateAllMobs(class_3218 world, boolean isEnemy) {
        // The box spans ±30,000,000 horizontally and -64 to 320 vertically, so a mob whose
        // position falls outside that height band is not collected.
        class_238 box = new class_238(-30000000, -64, -30000000, 30000000, 320, 30000000);
        if (isEnemy) {
            // The always-true filter keeps every mob of the class inside the box.
            for (class_1297 entity : world.method_8390(class_1588.class, box, e -> true)) {
                updateMobName(entity, null, true); // Oyuncu olmadan çağrıldığı için isim gizlenir
            }
        } else {
            for (class_1297 entity : world.method_8390(class_1429.class, box, e -> true)) {
                updateMobName(entity, null, false); // Oyuncu olmadan çağrıldığı için isim gizlenir
            }
        }
    }

    /**
     * With a null player, or with the group switched off, the mob always ends with
     * method_5880(false) and loses the type name given here. Otherwise the outcome depends on the
     * squared distance to the players.
     */
    public static void updateMobName(class_1297 entity, class_3222 player, boolean isEnemy) {
        // Chooses the group's flag and radius once, so the same code serves both groups.
        boolean visibleFlag = isEnemy ? areEnemyNamesVisible : areFriendNamesVisible;
        int distance = isEnemy ? enemyNameDistance : friendNameDistance;
        // Built fresh on each call. The equals check below matches it against a name that an
        // earlier call set the same way.
        class_2561 typeName = class_2561.method_43471(entity.method_5864().method_5882());

        if (visibleFlag && player != null) {
            // Only an unnamed mob gets the type name, so a name set by other means is kept and
            // simply shown or hidden.
            if (entity.method_5797() == null) {
                entity.method_5665(typeName); // İsmi göster
            }
            double distanceSq = player.method_5858(entity);
            // Squared values are compared so no square root is needed. With distance 10 the limit
            // is 100, so a mob 9.9 blocks away (98.01) passes and one 10.5 away (110.25) does not.
            // Another player in range keeps it shown, so one player's pass doesn't hide it.
            entity.method_5880(distanceSq <= (distance * distance) || entity.method_37908().method_18460(entity, distance) != null); // Mesafe kontrolü
        } else {
            entity.method_5880(false); // İsmi gizle
            // Only a name equal to the type name is removed. A mob with any other name keeps it,
            // but with method_5880(false) as set above.
            if (typeName.equals(entity.method_5797())) {
                entity.method_5665(null); // İsmi kaldır
            }
        }
    }

    // Kalıcı veri için sınıf
    public static class MobNamesState extends class_18 {
        /**
         * The key under which the entry is looked up in the world's storage; changing it would
         * leave previously saved settings unread.
         */
        private static final String DATA_NAME = "MobNamesState";
        /**
         * These defaults match the static ones, so a fresh entry and a fresh server start in the
         * same state.
         */
        private boolean enemyVisible = false;
        private boolean friendVisible = false;
        private int enemyDistance = 10;
        private int friendDistance = 10;

        /**
         * Reads the entry with fromNbt when one is stored, or builds one with the field defaults
         * through the constructor.
         */
        public static MobNamesState get(class_3218 world) {
            return world.method_17983().method_17924(MobNamesState::fromNbt, MobNamesState::new, DATA_NAME);
        }

        /**
         * Reads the same four keys that method_75 writes, so a save followed by a load restores
         * every setting.
         */
        public static MobNamesState fromNbt(class_2487 tag) {
            MobNamesState state = new MobNamesState();
            state.enemyVisible = tag.method_10577("enemyVisible");
            state.friendVisible = tag.method_10577("friendVisible");
            state.enemyDistance = tag.method_10550("enemyDistance");
            state.friendDistance = tag.method_10550("friendDistance");
            return state;
        }

        /**
         * Writes the fields under the keys fromNbt expects and returns the same tag it received.
         */
        public class_2487 method_75(class_2487 tag) {
            tag.method_10556("enemyVisible", enemyVisible);
            tag.method_10556("friendVisible", friendVisible);
            tag.method_10569("enemyDistance", enemyDistance);
            tag.method_10569("friendDistance", friendDistance);
            return tag;
        }

        public boolean isEnemyVisible() {
            return enemyVisible;
        }

        public void setEnemyVisible(boolean visible) {
            this.enemyVisible = visible;
        }

        public boolean isFriendVisible() {
            return friendVisible;
        }

        public void setFriendVisible(boolean visible) {
            this.friendVisible = visible;
        }

        public int getEnemyDistance() {
            return enemyDistance;
        }

        public void setEnemyDistance(int distance) {
            this.enemyDistance = distance;
        }

        public int getFriendDistance() {
            return friendDistance;
        }

        public void setFriendDistance(int distance) {
            this.friendDistance = distance;
        }
    }
}
