package logging;

// Log listener role (the logger's printer interface): receives each log line.
public interface LogListener {

   void dispatchLog(int level, String tag, String msg);
}
