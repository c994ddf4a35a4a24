package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/** A screen that hands out its activity (LocationHelper shows its dialogs and asks permissions through it). */
public interface ActivityProvider {
    AppCompatActivity provideActivity();
}
