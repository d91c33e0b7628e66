// Stands in for the cellular camera cloud server the app talks to: JSON output and form input helpers.
package camserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Hand-written JSON writer, a reader for flat {"key": int} objects, and form-urlencoded parsing. */
final class Json {
    private Json() {
    }

    /** An ordered JSON object built from key/value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            quote(sb, (String) v);
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    private static final Pattern FLAT_INT = Pattern.compile("\"(\\w+)\"\\s*:\\s*(-?\\d+)");
    private static final Pattern FLAT_OBJECT =
            Pattern.compile("\\s*\\{\\s*(\"\\w+\"\\s*:\\s*-?\\d+\\s*(,\\s*\"\\w+\"\\s*:\\s*-?\\d+\\s*)*)?}\\s*");

    /** Reads {"a":1,"b":0}; null when the text is not such an object. */
    static Map<String, Integer> readFlatInts(String text) {
        if (text == null || !FLAT_OBJECT.matcher(text).matches()) return null;
        Map<String, Integer> m = new LinkedHashMap<>();
        Matcher matcher = FLAT_INT.matcher(text);
        while (matcher.find()) m.put(matcher.group(1), Integer.parseInt(matcher.group(2)));
        return m;
    }

    /** Parses "a=1&b=2&b=3" into key -> values (repeated keys keep every value, in order). */
    static Map<String, List<String>> parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return into;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return into;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
