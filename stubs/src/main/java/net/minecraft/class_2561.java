// Stand-in for Minecraft's Component (intermediary name): only the members Guard calls, with small real bodies.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** A translatable text, shown through assets/(first part of the key)/lang/en_us.json; an unknown key shows as itself. */
public class class_2561 {
    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }
    public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }

    public String getString() {
        String path = "assets/" + key.split("\\.")[0] + "/lang/en_us.json";
        String pattern = key;
        try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                if (lang.has(key)) pattern = lang.get(key).getAsString();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 c ? c.getString() : args[i];
        return String.format(pattern, shown);
    }
}
