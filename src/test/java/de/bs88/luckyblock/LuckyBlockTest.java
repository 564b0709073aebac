/*
 * Runs the built plug-in end to end through the test server: each call to run starts a fresh
 * server on target/classes, feeds it console lines and returns all it printed, which the tests
 * match against expected text. The @TempDir plugin folder lasts for one test method, so a
 * config.yml written by one run is read by the next run in the same test. The sponge test turns
 * many random breaks into renumbered, order-free outcome texts and compares them with twenty
 * expected outcomes built by lines and cage.
 */
package de.bs88.luckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class LuckyBlockTest {

    private static final String RECIPE = "craft GOLD_INGOT GOLD_INGOT GOLD_INGOT GOLD_INGOT SPONGE GOLD_INGOT GOLD_INGOT GOLD_INGOT GOLD_INGOT";
    private static final String LUCKYBLOCK = "SPONGE named LuckyBlock enchanted {LUCK=1}";

    @TempDir
    Path root;

    /** Starts the stand-in server on the built plug-in, types the commands and returns what it printed. */
    private String run(String... commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new Server is built on every call, so spawn numbers restart each run with the player
        // as #1.
        new Server(new PrintStream(out, true)).run(Path.of("target/classes"), root.resolve("plugins"),
                new BufferedReader(new StringReader(String.join("\n", commands))));
        return out.toString();
    }

    @Test
    void enableCopiesDefaultConfig() throws Exception {
        run();
        Map<String, String> slots = new HashMap<>();
        for (int i = 1; i <= 9; i++) {
            slots.put("" + i, i == 5 ? "SPONGE" : "GOLD_INGOT");
        }
        // SnakeYAML loads unquoted numbers as Integer keys, so this equality holds only if the
        // slot keys in config.yml load as the strings "1" to "9".
        assertEquals(Map.of("Config", slots), new Yaml().load(Files.readString(root.resolve("plugins/LuckyBlock/config.yml"))));
    }

    @Test
    void recipeFollowsConfig() throws Exception {
        String wrong = RECIPE.replace("SPONGE", "DIRT");
        // The enable line comes first, hence endsWith: the full grid with SPONGE in slot 5 crafts
        // and the DIRT one does not.
        assertTrue(run(RECIPE, wrong).endsWith("crafted " + LUCKYBLOCK + "\nno recipe matches\n"));
        Path config = root.resolve("plugins/LuckyBlock/config.yml");
        // Only slot 5 holds SPONGE, so replace changes just that slot; the expected result is
        // still the SPONGE LuckyBlock item, so only the ingredient follows the config.
        Files.writeString(config, Files.readString(config).replace("SPONGE", "DIRT"));
        assertTrue(run(RECIPE, wrong).endsWith("no recipe matches\ncrafted " + LUCKYBLOCK + "\n"));
        Files.writeString(config, Files.readString(config).replace("DIRT", "NO_SUCH_MATERIAL"));
        // An unknown material must make enabling fail: Server prints the exception, which has to
        // name the material, then clears the plug-in's commands, so luckyblock becomes unknown.
        String out = run("luckyblock");
        assertTrue(out.contains("NO_SUCH_MATERIAL") && out.endsWith("Unknown command: luckyblock\n"), out);
    }

    @Test
    void commandAnswers() throws Exception {
        assertTrue(run("luckyblock").endsWith("enabled\nLuckyBlock by PluginMaker\n"));
    }

    @Test
    void breakingOtherBlockIsNotCancelled() throws Exception {
        // No cancel here, so Server itself sets AIR and drops the block's own material.
        assertTrue(run("setblock 1 64 1 STONE", "break 1 64 1")
                .endsWith("enabled\nblock 1 64 1 set to STONE\nblock 1 64 1 set to AIR\ndropped STONE at 1 64 1\n"));
    }

    @Test
    void breakingSpongeGivesEveryOutcome() throws Exception {
        // 400 set-and-break pairs; if the twenty outcomes were equally likely, one would go unseen
        // with a chance of about 20 × 0.95^400 ≈ 2.5e-8.
        String[] commands = new String[800];
        for (int i = 0; i < commands.length; i += 2) {
            commands[i] = "setblock 2 64 2 SPONGE";
            commands[i + 1] = "break 2 64 2";
        }
        // Element 0 holds the enable output and is skipped below; every other element is one
        // break's output.
        String[] breaks = run(commands).split("block 2 64 2 set to SPONGE\n");
        Set<String> seen = new HashSet<>();
        for (String out : Arrays.asList(breaks).subList(1, breaks.length)) {
            // No expected outcome contains dropped SPONGE, so the plug-in must cancel the break
            // after setting AIR; substring(24) cuts that 24-character AIR line.
            assertTrue(out.startsWith("block 2 64 2 set to AIR\n"), out);
            seen.add(sorted(renumber(out.substring(24))));
        }
        Set<String> expected = new HashSet<>();
        for (String outcome : List.of(
                "time set to 15000\n" + lines("spawned ZOMBIE#%d at 0 64 0\n", 1, 20),
                "spawned COW#1 at 0 64 0\n",
                lines("spawned SLIME#%d at 0 64 0\n", 1, 5),
                "dropped DIAMOND_HELMET at 2 64 2\n", "dropped DIAMOND_CHESTPLATE at 2 64 2\n",
                "dropped DIAMOND_LEGGINGS at 2 64 2\n", "dropped DIAMOND_BOOTS at 2 64 2\n",
                "dropped GOLD_PICKAXE at 2 64 2\n", "dropped DIAMOND at 2 64 2\n", "dropped GOLDEN_APPLE at 2 64 2\n",
                ("dropped " + LUCKYBLOCK + " at 2 64 2\n").repeat(2),
                "PLAYER#1 gets message: Luck or Wither?\nspawned WITHER#2 at 0 64 0\n",
                lines("spawned PIG#%d at 0 64 0\n", 1, 7) + "spawned VILLAGER#8 at 0 64 0\n"
                        + lines("PIG#%2$d rides PIG#%1$d\n", 1, 6) + "VILLAGER#8 rides PIG#7\n",
                cage("block 0 94 0 set to ANVIL\nblock 0 95 0 set to ANVIL\nblock 0 96 0 set to ANVIL\n"),
                cage("block 0 68 0 set to LAVA\n"),
                "spawned PRIMED_TNT#1 at 2 64 2\nPRIMED_TNT#1 fire ticks set to 40\n",
                lines("block 0 %d 0 set to CLAY\n", 64, 10) + "block 0 74 0 set to DIAMOND_BLOCK\n",
                lines("spawned CHICKEN#%d at 0 64 0\n", 1, 20),
                "PLAYER#1 gets POISON for 5000 ticks at amplifier 1\n",
                lines("spawned WITCH#%d at 0 64 0\n", 1, 5))) {
            expected.add(sorted(outcome));
        }
        // Two entries equal after sorting would shrink the set below 20.
        assertEquals(20, expected.size());
        assertEquals(expected, seen);
    }

    /** The format once for each of count numbers from first on, given that number and the next. */
    private static String lines(String format, int first, int count) {
        StringBuilder lines = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            // String.format ignores unused arguments, so a single %d takes i; with 1 and 6,
            // "PIG#%2$d rides PIG#%1$d" gives PIG#2 rides PIG#1 up to PIG#7 rides PIG#6.
            lines.append(String.format(format, i, i + 1));
        }
        return lines.toString();
    }

    /** Iron bars at feet and head height on the eight blocks around the player, one of them set twice. */
    private static String cage(String top) {
        StringBuilder lines = new StringBuilder(top);
        for (int y = 64; y <= 65; y++) {
            lines.append("block 1 " + y + " 0 set to IRON_FENCE\n");
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    if (x != 0 || z != 0) {
                        lines.append("block " + x + " " + y + " " + z + " set to IRON_FENCE\n");
                    }
                }
            }
        }
        return lines.toString();
    }

    /** Numbers the entities of one break from 1 in the order they show up. */
    private static String renumber(String out) {
        Map<String, Integer> ids = new HashMap<>();
        // Keys on the #number text alone: in the wither outcome PLAYER#1 stays #1 and a wither
        // spawned as, say, #57 becomes #2, the second id seen.
        return Pattern.compile("#\\d+").matcher(out).replaceAll(id -> "#" + ids.computeIfAbsent(id.group(), key -> ids.size() + 1));
    }

    private static String sorted(String out) {
        // Sorting drops line order but keeps duplicates such as the two lucky block drops; joining
        // drops the trailing newline on both sides alike.
        return out.lines().sorted().collect(Collectors.joining("\n"));
    }
}
