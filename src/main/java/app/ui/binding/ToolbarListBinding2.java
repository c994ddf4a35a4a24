/*
 * Binds a screen whose only bound content is an included toolbar layout. Invalidation,
 * pending-work checks and binding passes are all forwarded to that nested ToolbarBinding. The
 * binding keeps its own change bits but writes no views of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarListBinding2 extends ScreenBindingBase
{

   public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
   public static final SparseIntArray viewIdIndexes;
   public long dirtyFlags = -1L;

   static {
      // The root, at index 0, includes the toolbar layout into binding slot 1, and one more view
      // is found by id at slot 2.
      includedLayouts.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {2131493080});
      viewIdIndexes = new SparseIntArray();
      viewIdIndexes.put(2131296793, 2);
   }

   public ToolbarListBinding2(View root) {
      this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, includedLayouts, viewIdIndexes));
   }
   private ToolbarListBinding2(View root, Object[] bindings) {
      super(null, root, (ToolbarBinding) bindings[1]);
      // Registers the toolbar as a child binding, so it is tied to this binding's lifecycle.
      androidx.databinding.ViewDataBinding toolbar = (ToolbarBinding) boundView;
      if (toolbar != null) {
         setContainedBinding(toolbar);
      }
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      // Also invalidates the included toolbar, so its next pass rewrites all of its views.
      synchronized(this) {
            dirtyFlags = 0x4L;
      }
      ((ToolbarBinding) boundView).invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      // Pending work in the included toolbar also counts as pending here.
      if (((ToolbarBinding) boundView).hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 1 reacts only to fieldId 0, by setting 0x2. Slot 0 goes to onChangeVariable, and any
      // other slot is ignored.
      if (localFieldId != 0) {
         boolean changed = false;
         if (localFieldId != 1) {
            return false;
         }
         if (fieldId == 0) {
            synchronized(this) {
               dirtyFlags |= 0x2L;
               changed = true;
            }
         }
         return changed;
      }
      // no instance of this variable's type can exist, so any non-null value is rejected
      if (object != null) {
         throw new ClassCastException();
      }
      return onChangeVariable(fieldId);
   }
   public final boolean onChangeVariable(int fieldId) {
      // Only a whole-object change (fieldId 0) sets 0x1.
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags |= 0x1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         dirtyFlags = 0L;
      }
      // Clears its own bits and runs the toolbar's pending bindings; no other view is written.
      executeBindingsOn((ToolbarBinding) boundView);
   }
   @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
