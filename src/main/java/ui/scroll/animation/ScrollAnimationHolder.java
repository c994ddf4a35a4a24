/*
 * Lazily builds and caches the animation holder for a scroll view, with the pivot at the
 * bottom-right corner (fractions 1.0, 1.0).
 */
package ui.scroll.animation;

import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import app.news.TaggedHolder;

public abstract class ScrollAnimationHolder {
   public TaggedHolder animator;
   public FastScroller scroller;

   public final TaggedHolder getAnimator() {
      TaggedHolder holder = this.animator;
      if (holder == null) {
         // Subclasses must also be ScrollTarget, or this cast throws ClassCastException.
         View view = ((ScrollTarget) this).view;
         holder = new TaggedHolder(new PivotAnimator(view, 1.0F, 1.0F), 24);
         this.animator = holder;
      }

      return this.animator;
   }
}
