/*
 * When run, it may first close a following menu while the popup's shouldCloseImmediately flag is
 * held true. It then asks the menu to perform the hovered item's action, but only if that item is
 * enabled and has a sub-menu.
 */
package work.timer;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.g_2;
import androidx.appcompat.view.menu.h_2;

import app.news.TaggedHolder;

// androidx.appcompat CascadingMenuPopup hover runnable: closes the next menu, then opens the hovered item's sub-menu.
public final class DismissRunnable implements Runnable {
   public final TaggedHolder holder;
   public final g_2 next;
   public final MenuItem item;
   public final MenuBuilder menu;
   public final int kind;

   public DismissRunnable(TaggedHolder holder, g_2 next, MenuItem item, MenuBuilder menu, int kind) {
      this.holder = holder;
      this.next = next;
      this.item = item;
      this.menu = menu;
      this.kind = kind;
   }

   @Override
   public void run() {
      h_2 popup = (h_2) this.holder.payload;
      // With no next menu, nothing is closed and the flag is left as it was.
      if (this.next != null) {
         // The flag is true only for the duration of the close(false) call and is lowered right
         // after it.
         popup.shouldCloseImmediately = true;
         this.next.b.close(false);
         popup.shouldCloseImmediately = false;
      }
      // Disabled items and items without a sub-menu get no action, though the close above has
      // still happened.
      if (this.item.isEnabled() && this.item.hasSubMenu()) {
         // The value 4 is the flag passed with the item action.
         this.menu.performItemAction(this.item, 4);
      }
   }
}
