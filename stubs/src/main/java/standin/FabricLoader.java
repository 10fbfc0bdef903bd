// Stand-in for Fabric Loader's start: reads each fabric.mod.json on the class path and calls its
// main entry points. The mixins it names are woven by MixinAgent.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    /** Calls each main entry point: a ModInitializer class, or "Class::method" for a static method. */
    public static void start() throws Exception {
        for (JsonObject mod : mods()) {
            System.out.println("[Fabric stand-in] starting " + mod.get("id").getAsString());
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                String[] target = entry.getAsString().split("::");
                Class<?> type = Class.forName(target[0]);
                if (target.length == 2) type.getMethod(target[1]).invoke(null);
                else ((ModInitializer) type.getConstructor().newInstance()).onInitialize();
            }
        }
    }
}
