/*
 * Holds a show and a hide animator set loaded from resources, both aimed at one view, and places
 * the view's pivot at fixed fractions of its measured size.
 */
package ui.scroll.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;


public final class PivotAnimator {
   public final View view;
   public final float pivotXFraction;
   public final float pivotYFraction;
   public final AnimatorSet showAnimator;
   public final AnimatorSet hideAnimator;

   /**
    * The pivot is the fraction times the measured size. For example, a width of 200 with fraction
    * 1.0 puts pivot x at 200, the right edge. Before measurement both sizes are 0, so this must
    * run again after layout.
    */
   public final void updatePivot() {
      View target = this.view;
      int size = target.getMeasuredWidth();
      target.setPivotX((float) size * this.pivotXFraction);
      size = target.getMeasuredHeight();
      target.setPivotY((float) size * this.pivotYFraction);
   }

   public PivotAnimator(View view, float pivotXFraction, float pivotYFraction) {
      super();
      this.view = view;
      this.pivotXFraction = pivotXFraction;
      this.pivotYFraction = pivotYFraction;
      AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), 2130837507);
      animator.setStartDelay(1000L);
      animator.setTarget(view);
      this.showAnimator = animator;
      animator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), 2130837508);
      animator.setTarget(view);
      this.hideAnimator = animator;
      this.showAnimator.addListener(new HideOnEndListener(view));
      this.updatePivot();
   }
}
