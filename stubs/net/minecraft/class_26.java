// Stand-in for Minecraft's PersistentStateManager (class_26): a world's saved data, one file a state id.
package net.minecraft;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final File folder;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            File file = file(key);
            if (!file.exists()) {
                return create.get();
            }
            class_2487 tag = new class_2487();
            try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
                tag.values.load(in);
            } catch (IOException e) {
                // A read failure throws here; Minecraft logs it and creates the state anew.
                throw new UncheckedIOException(e);
            }
            return read.apply(tag);
        });
    }

    private File file(String id) {
        // This stub saves a text properties file; Minecraft writes compressed NBT to id.dat.
        return new File(folder, id + ".properties");
    }

    public void save() throws IOException {
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            if (entry.getValue().dirty) {
                folder.mkdirs();
                try (Writer out = new FileWriter(file(entry.getKey()), StandardCharsets.UTF_8)) {
                    entry.getValue().method_75(new class_2487()).values.store(out, entry.getKey());
                }
                entry.getValue().dirty = false;
            }
        }
    }
}
