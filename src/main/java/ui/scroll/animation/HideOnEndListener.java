package ui.scroll.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Fast-scroller visibility listener (R8 had merged it as androidx.transition.i_2, kind 1): hides the view when its animation ends uncancelled.
public final class HideOnEndListener extends AnimatorListenerAdapter {

   public final View view;
   public boolean wasCanceled;

   public HideOnEndListener(View view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // A cancelled run leaves the view as it is; the flag is cleared for the next run.
      if (!this.wasCanceled) {
         this.view.setVisibility(View.INVISIBLE);
      }
      this.wasCanceled = false;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      super.onAnimationCancel(animation);
      this.wasCanceled = true;
   }
}
