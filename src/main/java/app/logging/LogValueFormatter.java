/*
 * Turns a logged value into text by mode: mode 0 reads a Bundle through Logger, and any other mode
 * wraps Logger's Intent text in "Intent { ... }".
 */
package app.logging;

import dependencies.Logger;

import app.callbacks.ValueFormatter;

import android.content.Intent;
import android.os.Bundle;

public final class LogValueFormatter implements ValueFormatter {
    public final int mode;

    public LogValueFormatter(int i) {
        this.mode = i;
    }

    @Override
    public final String format(Object obj) {
        StringBuilder sb;
        switch (mode) {
            case 0:
                return Logger.bundleToString((Bundle) obj);
            default:
                // Any nonzero mode casts here, so passing a Bundle with such a mode throws
                // ClassCastException.
                Intent intent = (Intent) obj;
                sb = new StringBuilder(128);
                sb.append("Intent { ");
                Logger.appendIntent(intent, sb);
                sb.append(" }");
                return sb.toString();
        }
    }
}
