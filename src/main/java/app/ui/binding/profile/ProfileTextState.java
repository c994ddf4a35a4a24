package app.ui.binding.profile;

import androidx.databinding.BaseObservable;

/** The caption the second main-screen variant shows in its state text; observed by ProfileBinding. */
public class ProfileTextState extends BaseObservable {
    public String text;
}
