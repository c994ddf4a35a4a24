package farm.soft.cadastre;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** aapt2 silently skips a stable id whose name no resource has: each pin must hold in R. */
public class StableIdsTest {
    private static final Pattern PIN = Pattern.compile("farm\\.soft\\.cadastre:(\\w+)/([\\w.]+) = 0x([0-9a-f]{8})");

    @Test
    public void everyPinnedIdKeepsItsValue() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("src/main/stable-ids.txt"));
        int checked = 0;
        for (String line : lines) {
            if (line.isBlank()) continue;
            Matcher m = PIN.matcher(line.trim());
            if (!m.matches()) throw new AssertionError("bad pin: " + line);
            int value = Class.forName("farm.soft.cadastre.R$" + m.group(1)).getField(m.group(2).replace('.', '_')).getInt(null);
            assertEquals(line, (int) Long.parseLong(m.group(3), 16), value);
            checked++;
        }
        assertEquals(lines.stream().filter(l -> !l.isBlank()).count(), checked);
    }
}
