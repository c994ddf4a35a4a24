package importing;

/** The screen that starts a KML import (the owner of its main-thread messages). */
public interface ImportScreen {
}
