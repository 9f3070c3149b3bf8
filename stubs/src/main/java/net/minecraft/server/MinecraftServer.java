// Minecraft stand-in.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public record MinecraftServer(class_1928 method_3767, class_3324 method_3760, class_2989 method_3851, class_2170 method_3734) {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(new class_1928(), new class_3324(new ArrayList<>()), new class_2989(List.of(
                advancement("story/root", class_189.field_1254, "crafting_table"),
                advancement("story/mine_stone", class_189.field_1254, "stone"),
                advancement("end/kill_dragon", class_189.field_1249, "killed_dragon"),
                advancement("adventure/kill_all_mobs", class_189.field_1250, "zombie", "skeleton", "creeper"),
                advancement("recipes/misc/stick", null, "has_planks"))), new class_2170());
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String line = console.nextLine();
            try {
                server.run(line.trim().split(" +"), line);
            } catch (RuntimeException exception) {
                System.out.println(exception);
            }
        }
    }

    private static class_8779 advancement(String id, class_189 frame, String... criteria) {
        return new class_8779(id, new class_8779.class_161(Optional.ofNullable(frame).map(class_8779.class_185::new)), List.of(criteria));
    }

    private void run(String[] words, String line) {
        List<class_3222> online = method_3760().method_14571();
        class_3222 player = online.stream().filter(each -> words.length > 1 && each.getName().equals(words[1])).findFirst().orElse(null);
        switch (words[0]) {
            case "join" -> {
                class_3222 joined = new class_3222(words[1], this, null);
                online.add(joined);
                ServerPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(new class_3244(joined), null, this));
            }
            case "respawn" -> {
                class_3222 respawned = new class_3222(words[1], this, player);
                online.set(online.indexOf(player), respawned);
                ServerPlayerEvents.AFTER_RESPAWN.forEach(listener -> listener.afterRespawn(player, respawned, false));
            }
            case "grant" -> {
                class_8779 entry = method_3851().method_12893().stream().filter(each -> each.id().equals(words[2])).findFirst().orElseThrow();
                for (String criterion : words.length > 3 ? List.of(words[3]) : entry.criteria()) {
                    player.method_14236().method_12878(entry, criterion);
                }
            }
            case "damage" -> player.method_6033(player.method_6032() - Float.parseFloat(words[2]));
            case "as" -> method_3734().method_44252(new class_2168(this, 0), line.trim().split(" +", 3)[2]);
            case "list" -> online.forEach(System.out::println);
            default -> method_3734().method_44252(new class_2168(this, 4), line);
        }
    }
}
