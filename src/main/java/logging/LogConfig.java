package logging;

import formatting.ObjectFormatter;

import java.util.Map;

// Logging-library role: a logger's configuration (level, tag, thread/stack-trace/border decoration, formatters by class).
public class LogConfig {
    public int minLevel;
    public String tag;
    public Map<Class<?>, ObjectFormatter> formatters;
    public boolean withThread;
    public ObjectFormatter threadFormatter;
    public boolean withStackTrace;
    public int stackDepth;
    public ObjectFormatter stackFormatter;
    public boolean useBorder;
    public ObjectFormatter borderFormatter;
}
