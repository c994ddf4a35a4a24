package app.pages;

import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.Operation;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Operation.State.FAILURE;
import androidx.work.Operation.State.SUCCESS;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

import farm.soft.cadastre.R;

import items.ExpandableItem;
import items.ItemPosition;

public final class PageListView implements OnApplyWindowInsetsListener, Operation {

    public Object state;
    public Object pager;

    // Constructor to initialize the state and pager
    public PageListView() {
        this.state = new MutableLiveData();
        this.pager = SettableFuture.create();
        // addCallback reads both state and pager, so it has to run after both are assigned.
        addCallback(Operation.IN_PROGRESS);
    }

    // Factory method to inflate the list view
    public static PageListView inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params. The layout's root must
        // be a RecyclerView or the cast below throws ClassCastException.
        View rootView = inflater.inflate(R.layout.page_list, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            RecyclerView list = (RecyclerView) rootView;
            // The int constructor skips the default state, registry and callback registration.
            PageListView pageListView = new PageListView(0);
            pageListView.state = list; // Set state to the inflated list
            pageListView.pager = list; // Set pager to the inflated list
            return pageListView;
        }
    }

    // Method to resolve the position in the list
    public ItemPosition resolvePosition(int position) {
        // aggregate counts down by each element's row count until it lands inside one element.
        // Example: row counts [1, 3] and position 2 leave aggregate 1 after element 0, which is
        // child 0 of element 1, giving of(1, 1, 0, 2).
        int aggregate = position;

        // Iterate through all elements in the list
        for (int i = 0; i < ((ArrayList) this.state).size(); i++) {
            int elementSize = countRows(i);

            // Check if the position matches the start of an element
            if (aggregate == 0) {
                return ItemPosition.of(2, i, -1, position);
            }

            // Check if the position falls within this element's children
            if (aggregate < elementSize) {
                return ItemPosition.of(1, i, aggregate - 1, position);
            }

            aggregate -= elementSize; // Subtract the size of this element
        }
        // Reached when position is at or past the total row count.
        throw new RuntimeException("Unknown state"); // Should not reach here
    }

    // Count the rows of one element, including its children if expanded
    public int countRows(int position) {
        // pager holds one expanded flag per element, indexed like state.
        if (((boolean[]) this.pager)[position]) {
            ArrayList children = ((ExpandableItem) ((ArrayList) this.state).get(position)).children;
            // A null children list counts as no children; the +1 is the parent row.
            return (children == null ? 0 : children.size()) + 1;
        } else {
            return 1; // No expansion, return just the parent
        }
    }

    // Passes the callback to the state holder and forwards it to the registry by its kind
    public void addCallback(Operation.State callback) {
    	((MutableLiveData) this.state).postValue(callback);

    	// SUCCESS is tested first; a FAILURE's throwable goes to the future's setException.
    	if (callback instanceof SUCCESS) {
            ((SettableFuture) this.pager).set((SUCCESS) callback);
        } else if (callback instanceof FAILURE) {
            ((SettableFuture) this.pager).setException(((FAILURE) callback).getThrowable());
        }
    }

    // Handle window insets to adjust layout accordingly
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View rootView, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat modifiedInsets = ViewCompat.onApplyWindowInsets(rootView, windowInsets);

        // Return immediately if all insets are consumed
        if (modifiedInsets.isConsumed()) {
            return modifiedInsets;
        }

        // Seeded with the parent's remaining insets, so the minima below can only shrink them.
        Rect tempRect = (Rect) this.state; // Rectangle to hold calculated insets
        tempRect.left = modifiedInsets.getSystemWindowInsetLeft();
        tempRect.top = modifiedInsets.getSystemWindowInsetTop();
        tempRect.right = modifiedInsets.getSystemWindowInsetRight();
        tempRect.bottom = modifiedInsets.getSystemWindowInsetBottom();

        ViewPager pager = (ViewPager) this.pager; // Get reference to the ViewPager

        // Iterate through each child of the ViewPager to adjust insets
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            // Every child receives the same modifiedInsets, not the previous child's result.
            WindowInsetsCompat innerInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), modifiedInsets);
            // Update rect based on the smallest insets among the children
            tempRect.left = Math.min(innerInsets.getSystemWindowInsetLeft(), tempRect.left);
            tempRect.top = Math.min(innerInsets.getSystemWindowInsetTop(), tempRect.top);
            tempRect.right = Math.min(innerInsets.getSystemWindowInsetRight(), tempRect.right);
            tempRect.bottom = Math.min(innerInsets.getSystemWindowInsetBottom(), tempRect.bottom);
        }

        // Return updated insets with modified left, top, right, and bottom values
        return modifiedInsets.replaceSystemWindowInsets(tempRect.left, tempRect.top, tempRect.right, tempRect.bottom);
    }

    // Creates an instance without initial state, used for inflated views
    public PageListView(int i) {}

    @Override
    public androidx.lifecycle.LiveData<Operation.State> getState() {
        return (MutableLiveData) this.state;
    }

    @Override
    public ListenableFuture<SUCCESS> getResult() {
        return (SettableFuture) this.pager;
    }

}
