package com.ixverix.ha;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ConsoleTest {
    // Types the "> " lines; the others are what the console must print.
    @ParameterizedTest
    @ValueSource(strings = {"start", "join", "grant", "respawn", "on-off", "config", "permission"})
    void transcript(String name) throws Exception {
        List<String> transcript = Files.readAllLines(Path.of("src/test/transcripts", name + ".txt"));
        Process console = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(), "-Dfile.encoding=UTF-8",
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.Knot").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (Writer typed = console.outputWriter(StandardCharsets.UTF_8)) {
            for (String line : transcript) {
                typed.write(line.startsWith("> ") ? line.substring(2) + "\n" : "");
            }
        }
        assertEquals(transcript.stream().filter(line -> !line.startsWith("> ")).toList(), console.inputReader(StandardCharsets.UTF_8).lines().toList());
    }
}
