/*
 * Makes a player's base max health grow with completed advancements: the base is 1 plus a
 * per-frame amount for each completed advancement, or the vanilla 20 when the mode is off. Four
 * game rules hold the on/off switch and the three amounts, and changing any of them reapplies
 * health to every online player. Health is also recomputed on join, on respawn, and through
 * onAdvancementProgressChanged when a criterion grant succeeds. The /ha command reports the rules,
 * turns the mode on or off, and sets the amounts by dispatching gamerule commands.
 */
package com.ixverix.ha;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.util.Collection;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.gamerule.v1.CustomGameRuleCategory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1324;
import net.minecraft.class_189;
import net.minecraft.class_1928;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeartyAchivments implements ModInitializer {
    public static final String MOD_ID = "hearty-achievement";

    /**
     * Floor for the base value and the starting point when enabled, so a player with no completed
     * advancements has a base of 1.
     */
    private static final double DEFAULT_BASE_HEALTH = 1.0D;
    /**
     * Target base used while the mode is off, so turning it off brings players back to 20.
     */
    private static final double VANILLA_BASE_HEALTH = 20.0D;
    private static final CustomGameRuleCategory CATEGORY = new CustomGameRuleCategory(
            class_2960.method_60655(MOD_ID, "hearty_achievements"),
            class_2561.method_43471("gamerule.category.heartyAchievements"));

    /**
     * Defaults to on; flipping it, by gamerule or by /ha on or off, reapplies health for every
     * online player through the change callback.
     */
    public static final class_1928.class_4313<class_1928.class_4310> RULE_ENABLED = GameRuleRegistry.register(
            "heartyAchievementsEnabled",
            CATEGORY,
            GameRuleFactory.createBooleanRule(true, (server, rule) -> applyHealthForAllPlayers(server)));

    /**
     * Amount per completed advancement of any frame other than challenge or goal; defaults to 1
     * and is bounded by the rule to 0..1000.
     */
    public static final class_1928.class_4313<DoubleRule> RULE_HEALTH_TASK = GameRuleRegistry.register(
            "heartyAchievementsHpTask",
            CATEGORY,
            GameRuleFactory.createDoubleRule(1.0D, 0.0D, 1000.0D,
                    (server, rule) -> applyHealthForAllPlayers(server)));

    /**
     * Amount per completed challenge-frame advancement, default 3.
     */
    public static final class_1928.class_4313<DoubleRule> RULE_HEALTH_CHALLENGE = GameRuleRegistry.register(
            "heartyAchievementsHpChallenge",
            CATEGORY,
            GameRuleFactory.createDoubleRule(3.0D, 0.0D, 1000.0D,
                    (server, rule) -> applyHealthForAllPlayers(server)));

    /**
     * Amount per completed goal-frame advancement, default 5.
     */
    public static final class_1928.class_4313<DoubleRule> RULE_HEALTH_GOAL = GameRuleRegistry.register(
            "heartyAchievementsHpGoal",
            CATEGORY,
            GameRuleFactory.createDoubleRule(5.0D, 0.0D, 1000.0D,
                    (server, rule) -> applyHealthForAllPlayers(server)));

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static final String PREFIX = "HeartyAchievements";
    private static final class_124 PREFIX_COLOR = class_124.field_1065;
    private static final class_124 VALUE_COLOR = class_124.field_1060;

    @Override
    public void onInitialize() {
        // Recomputing on join makes a player's base match rules that may have changed while they
        // were offline.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> applyHealthForPlayer(handler.field_14140));
        // Respawn supplies a fresh player object, so the base is set on newPlayer and oldPlayer is
        // left alone.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> applyHealthForPlayer(newPlayer));

        // Every /ha branch sits under a root that requires permission level 2.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("ha")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // Bare /ha only reads the four rules and reports them; nothing
                            // changes, and the feedback flag is false, unlike the on and off
                            // branches.
                            class_1928 rules = context.getSource().method_9211().method_3767();
                            boolean enabled = rules.method_20746(RULE_ENABLED).method_20753();
                            double taskHp = rules.method_20746(RULE_HEALTH_TASK).get();
                            double challengeHp = rules.method_20746(RULE_HEALTH_CHALLENGE).get();
                            double goalHp = rules.method_20746(RULE_HEALTH_GOAL).get();
                            context.getSource().method_9226(
                                    () -> class_2561.method_43470(PREFIX + ": ").method_27692(PREFIX_COLOR)
                                            .method_10852(class_2561.method_43470("включено=" + enabled).method_27692(VALUE_COLOR))
                                            .method_10852(class_2561.method_43470(", задача=" + taskHp).method_27692(VALUE_COLOR))
                                            .method_10852(class_2561.method_43470(", испытание=" + challengeHp).method_27692(VALUE_COLOR))
                                            .method_10852(class_2561.method_43470(", цель=" + goalHp).method_27692(VALUE_COLOR)),
                                    false);
                            return 1;
                        })
                        .then(class_2170.method_9247("on")
                                .executes(context -> {
                                    MinecraftServer server = context.getSource().method_9211();
                                    // Setting the rule with the server argument can fire its
                                    // change callback. The explicit pass below then finds each
                                    // target unchanged and returns early, so no player is healed
                                    // twice.
                                    server.method_3767().method_20746(RULE_ENABLED).method_20758(true, server);
                                    applyHealthForAllPlayers(server);
                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470(PREFIX + ": ").method_27692(PREFIX_COLOR)
                                                    .method_10852(class_2561.method_43470("режим включён").method_27692(VALUE_COLOR)),
                                            true);
                                    return 1;
                                }))
                        .then(class_2170.method_9247("off")
                                .executes(context -> {
                                    MinecraftServer server = context.getSource().method_9211();
                                    // As with on: once the rule flips, each player's base returns
                                    // to 20 and any current health above 20 is cut down.
                                    server.method_3767().method_20746(RULE_ENABLED).method_20758(false, server);
                                    applyHealthForAllPlayers(server);
                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470(PREFIX + ": ").method_27692(PREFIX_COLOR)
                                                    .method_10852(class_2561.method_43470("режим выключен").method_27692(VALUE_COLOR)),
                                            true);
                                    return 1;
                                }))
                        .then(class_2170.method_9247("config")
                                .then(class_2170.method_9247("task")
                                        .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0D))
                                                .executes(context -> {
                                                    // Routes through the gamerule command with the
                                                    // caller's source, so that command parses the value,
                                                    // applies the rule's 0..1000 bounds, prints its own
                                                    // feedback and triggers the reapply callback. Only
                                                    // the lower bound of 0 is checked here, and 1 is
                                                    // returned whatever the dispatch outcome.
                                                    context.getSource().method_9211().method_3734()
                                                            .method_44252(context.getSource(),
                                                                    "gamerule heartyAchievementsHpTask " + DoubleArgumentType.getDouble(context, "value"));
                                                    return 1;
                                                })))
                                .then(class_2170.method_9247("challenge")
                                        .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0D))
                                                .executes(context -> {
                                                    // Same dispatch pattern as task, for the challenge
                                                    // amount.
                                                    context.getSource().method_9211().method_3734()
                                                    .method_44252(context.getSource(),
                                                                    "gamerule heartyAchievementsHpChallenge " + DoubleArgumentType.getDouble(context, "value"));
                                                    return 1;
                                                })))
                                .then(class_2170.method_9247("goal")
                                        .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0D))
                                                .executes(context -> {
                                                    context.getSource().method_9211().method_3734()
                                                            .method_44252(context.getSource(),
                                                                    "gamerule heartyAchievementsHpGoal " + DoubleArgumentType.getDouble(context, "value"));
                                                    return 1;
                                                }))))));

        LOGGER.info("HeartyAchievements инициализирован");
    }

    /**
     * Called by PlayerAdvancementTrackerMixin after a criterion grant succeeds; it just recomputes
     * that player's base.
     */
    public static void onAdvancementProgressChanged(class_3222 player) {
        applyHealthForPlayer(player);
    }

    /**
     * A null server ends the call without work; otherwise each player in the server's player list
     * is recomputed in turn.
     */
    private static void applyHealthForAllPlayers(MinecraftServer server) {
        if (server == null) {
            return;
        }

        server.method_3760().method_14571().forEach(HeartyAchivments::applyHealthForPlayer);
    }

    private static void applyHealthForPlayer(class_3222 player) {
        // Players without this attribute instance are left unchanged.
        class_1324 maxHealthAttribute = player.method_5996(class_5134.field_23716);
        if (maxHealthAttribute == null) {
            return;
        }

        // Rules are read from the player's own world via method_51469, not from a server argument.
        class_1928 rules = player.method_51469().method_64395();
        boolean enabled = rules.method_20746(RULE_ENABLED).method_20753();
        double taskHp = rules.method_20746(RULE_HEALTH_TASK).get();
        double challengeHp = rules.method_20746(RULE_HEALTH_CHALLENGE).get();
        double goalHp = rules.method_20746(RULE_HEALTH_GOAL).get();
        // The old base is kept to size the heal and to skip work when nothing changes.
        double previousBaseValue = maxHealthAttribute.method_6201();

        double targetBaseValue;
        if (!enabled) {
            // Disabled: restore the vanilla base max health.
            targetBaseValue = VANILLA_BASE_HEALTH;
        } else {
            // Example with defaults: 4 tasks, 1 challenge and 1 goal done give 4*1 + 3 + 5 = 12,
            // so the target base is 13.
            double completedHp = healthFromCompletedAdvancements(player, taskHp, challengeHp, goalHp);
            targetBaseValue = DEFAULT_BASE_HEALTH + completedHp;
        }
        // Keeps the base at no less than 1, whichever branch produced it.
        targetBaseValue = Math.max(DEFAULT_BASE_HEALTH, targetBaseValue);

        // Base HP only needs an update when the target base changes.
        if (Math.abs(previousBaseValue - targetBaseValue) < 1.0E-4D) {
            return;
        }

        // Writes the new base via method_6192; the steps below bring current health in line with
        // the change.
        maxHealthAttribute.method_6192(targetBaseValue);
        // On a rise, current health goes up by the gain. A base moving from 13 to 16 adds 3, so a
        // new advancement gives usable hearts at once.
        if (targetBaseValue > previousBaseValue) {
            player.method_6025((float) (targetBaseValue - previousBaseValue));
        }
        // On a drop, current health above the new base is cut to it. For example, turning the mode
        // off at a base of 25 leaves at most 20.
        if (player.method_6032() > targetBaseValue) {
            player.method_6033((float) targetBaseValue);
        }
    }

    /**
     * Sums the per-frame amounts over every advancement the server holds that the player has
     * completed, and returns 0 if the player has no server.
     */
    private static double healthFromCompletedAdvancements(class_3222 player, double taskHp, double challengeHp, double goalHp) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return 0.0D;
        }

        Collection<class_8779> advancements = server.method_3851().method_12893();
        double totalHp = 0.0D;
        for (class_8779 advancement : advancements) {
            // Entries whose comp_1913 Optional is empty are skipped, since the frame is read from
            // it below; they earn nothing.
            if (advancement.comp_1920().comp_1913().isEmpty()) {
                continue;
            }

            // Only advancements whose progress reports method_740 true count, so partly done ones
            // add nothing.
            if (!player.method_14236().method_12882(advancement).method_740()) {
                continue;
            }

            class_189 type = advancement.comp_1920().comp_1913().get().method_815();
            // Challenges and goals have their own amounts; every other frame counts as a task.
            if (type == class_189.field_1250) {
                totalHp += challengeHp;
            } else if (type == class_189.field_1249) {
                totalHp += goalHp;
            } else {
                totalHp += taskHp;
            }
        }
        return totalHp;
    }
}
