package delegate;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

// AppCompat role: ends the action-mode bar's fade-out (kind 2: hide the bar and drop the animator).
public class AnimatorEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public AnimatorEndListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
    }
}
