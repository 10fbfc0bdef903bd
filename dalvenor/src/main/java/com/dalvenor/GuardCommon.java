package com.dalvenor;

import com.dalvenor.armor.ArmorGuardConfig;
import com.dalvenor.crop.CropGuardConfig;
import com.dalvenor.tool.ToolGuardConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Setup shared by every loader's entry classes.
 */
public class GuardCommon {
    public static final Logger LOGGER = LoggerFactory.getLogger("Guard");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Reads the settings of all three modules from the game's config folder.
     */
    public static void init() {
        ToolGuardConfig.load();
        ArmorGuardConfig.load();
        CropGuardConfig.load();
    }

    /**
     * Reads config/fileName; a missing file is written with the defaults, and a field the file
     * leaves out keeps its default. An unreadable file leaves the defaults in force.
     */
    public static <T> T loadConfig(String fileName, Class<T> type, T defaults) {
        Path path = Path.of("config", fileName);
        try {
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    T read = GSON.fromJson(reader, type);
                    return read != null ? read : defaults;
                }
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(defaults));
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Could not read " + path + ", using the defaults", e);
        }
        return defaults;
    }
}
