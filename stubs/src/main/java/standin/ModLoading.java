// Stand-in for the part of Forge's and NeoForge's FML that starts mods: reads the mod ids from the
// metadata file on the class path, and constructs the classes in the same jar whose @Mod carries them.
package standin;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ModLoading {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    /** The constructed mods, in the order of the metadata file. */
    public static List<Object> load(String metadata, Class<? extends Annotation> mod) throws Exception {
        URL url = ClassLoader.getSystemResource(metadata);
        List<String> ids = new ArrayList<>();
        try (InputStream in = url.openStream()) {
            Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (matcher.find()) ids.add(matcher.group(1));
        }
        Map<String, Class<?>> classes = new HashMap<>();
        String marker = "L" + mod.getName().replace('.', '/') + ";";
        for (Map.Entry<String, byte[]> file : classFiles(url).entrySet()) {
            // Only classes that mention the annotation are loaded, as FML reads them before loading.
            if (!new String(file.getValue(), StandardCharsets.ISO_8859_1).contains(marker)) continue;
            Class<?> type = Class.forName(file.getKey().replace('/', '.').replace(".class", ""));
            Annotation annotation = type.getAnnotation(mod);
            if (annotation != null) classes.put((String) mod.getMethod("value").invoke(annotation), type);
        }
        List<Object> mods = new ArrayList<>();
        for (String id : ids) {
            System.out.println("[FML stand-in] constructing " + id);
            mods.add(classes.get(id).getConstructor().newInstance());
        }
        return mods;
    }

    /** The class files of the jar or folder whose META-INF holds the metadata file, by name. */
    private static Map<String, byte[]> classFiles(URL url) throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        if (url.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) url.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) files.put(entry.getName(), jar.getInputStream(entry).readAllBytes());
                }
            }
            return files;
        }
        Path root = Path.of(url.toURI()).getParent().getParent();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path path : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".class"))::iterator) {
                files.put(root.relativize(path).toString().replace('\\', '/'), Files.readAllBytes(path));
            }
        }
        return files;
    }
}
