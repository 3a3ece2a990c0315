/* Plain stand-in for Minecraft's Text: literal or translatable, resolved from assets/<namespace>/lang/en_us.json. */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2561 {
    private static final Map<String, JsonObject> LANGS = new HashMap<>();
    /**
     * Only %s and %n$s are matched, so %% stays as two characters here, while Minecraft prints it
     * as one percent sign.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, null, new Object[0]); }

    public static class_2561 method_43471(String key) { return new class_2561(null, key, new Object[0]); }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(null, key, args); }

    /** Colour is styling only; the plain text a player reads stays the same. */
    public class_2561 method_27692(class_124 formatting) { return this; }

    /** The plain text a player sees. */
    public String getString() {
        if (key == null) return literal;
        String[] parts = key.split("\\.");
        // The language file is picked by the key's second dot-separated segment, so
        // block.example.lamp reads the example namespace's en_us.json; Minecraft looks keys up in
        // one table shared by all namespaces.
        String template = parts.length > 1 && lang(parts[1]).has(key) ? lang(parts[1]).get(key).getAsString() : key;
        Matcher m = ARG.matcher(template);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg)));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static synchronized JsonObject lang(String namespace) {
        return LANGS.computeIfAbsent(namespace, ns -> {
            try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        });
    }

    @Override
    public String toString() { return getString(); }
}
