package ui.scroll.animation;

import android.view.View;

// Fast-scroller view provider that owns the handle view; ScrollAnimationHolder casts itself to it to animate that view.
public abstract class ScrollTarget extends ScrollAnimationHolder {

   /**
    * The view that the animator shows and hides.
    */
   public View view;
}
