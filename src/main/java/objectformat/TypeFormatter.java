package objectformat;

import formatting.ObjectFormatter;

// Logging-library role: a formatter registered for one class of logged objects.
public interface TypeFormatter extends ObjectFormatter {
}
