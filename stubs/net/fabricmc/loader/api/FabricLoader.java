/* Plain stand-in for Fabric Loader's FabricLoader: the config folder (system property fabric.configDir) and the mods whose fabric.mod.json is on the classpath. */
package net.fabricmc.loader.api;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() { }

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config"));
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every fabric.mod.json the context class loader sees. */
    public List<URL> modJsons() {
        try {
            return Collections.list(Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Only ids declared in fabric.mod.json files on the classpath count here; Fabric Loader also
     * reports built-in mods such as minecraft and java as loaded.
     */
    public boolean isModLoaded(String id) {
        List<String> ids = new ArrayList<>();
        for (URL url : modJsons()) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                ids.add(JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return ids.contains(id);
    }
}
