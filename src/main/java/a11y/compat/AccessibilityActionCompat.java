/*
 * Represents an accessibility action as a compat object that holds a platform
 * AccessibilityNodeInfo.AccessibilityAction, building one from the id and label when none is
 * given. Public constants and the static block construct the standard actions when the class
 * loads. For an action newer than the running SDK, the platform constant is replaced by null, so
 * an equivalent action is built from its android.R.id resource instead. Equality and hashing go
 * only through the wrapped platform action. getActionId and toString cast that action back, so any
 * platform action passed in must be an AccessibilityAction.
 */
package a11y.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveAtGranularityArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveHtmlArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveWindowArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.ScrollToPositionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetProgressArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetSelectionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetTextArguments;

/**
 * Wraps a platform AccessibilityAction with its id, an optional command filter and an optional view
 * class.
 */
public final class AccessibilityActionCompat {

    /**
     * Each numeric constant uses the (int, String) constructor with a null label, so its platform
     * action is a new AccessibilityAction built from that id alone.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS =
            new AccessibilityActionCompat(1, null);

    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS =
            new AccessibilityActionCompat(2, null);

    public static final AccessibilityActionCompat ACTION_CLICK =
            new AccessibilityActionCompat(16, null);

    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD =
            new AccessibilityActionCompat(4096, null);

    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD =
            new AccessibilityActionCompat(8192, null);

    public static final AccessibilityActionCompat ACTION_EXPAND =
            new AccessibilityActionCompat(262144, null);

    public static final AccessibilityActionCompat ACTION_COLLAPSE =
            new AccessibilityActionCompat(524288, null);

    public static final AccessibilityActionCompat ACTION_DISMISS =
            new AccessibilityActionCompat(1048576, null);

    /**
     * The platform's own action object is wrapped here rather than a new one, and the android.R.id
     * resource becomes actionId.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_UP =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                    android.R.id.accessibilityActionScrollUp, null, null, null);

    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                    android.R.id.accessibilityActionScrollDown, null, null, null);

    /**
     * Below SDK 24 the platform constant is replaced by null, so the constructor builds a new
     * action from android.R.id.accessibilityActionSetProgress. SetProgressArguments.class lands in
     * viewClass.
     */
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                    android.R.id.accessibilityActionSetProgress,
                    null, null,
                    SetProgressArguments.class);

    // The remaining standard actions are built once but not kept in fields.
    static {
        // Every construction in this block creates a platform action as a side effect; the compat
        // object itself is then discarded.
        new AccessibilityActionCompat(4, null);
        new AccessibilityActionCompat(8, null);
        new AccessibilityActionCompat(32, null);
        new AccessibilityActionCompat(64, null);
        new AccessibilityActionCompat(128, null);
        // The (Class, int) constructor stores the arguments class in viewClass and gives the
        // action no label.
        new AccessibilityActionCompat(MoveAtGranularityArguments.class, 256);
        new AccessibilityActionCompat(MoveAtGranularityArguments.class, 512);
        new AccessibilityActionCompat(MoveHtmlArguments.class, 1024);
        new AccessibilityActionCompat(MoveHtmlArguments.class, 2048);
        new AccessibilityActionCompat(16384, null);
        new AccessibilityActionCompat(32768, null);
        new AccessibilityActionCompat(65536, null);
        new AccessibilityActionCompat(SetSelectionArguments.class, 131072);
        new AccessibilityActionCompat(SetTextArguments.class, 2097152);
        // The SDK level is read once and shared by every gated entry below.
        final int sdkInt = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen,
                null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null,
                ScrollToPositionArguments.class);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft,
                null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Worked case: on SDK 28 the check fails, platformAction is null, and the constructor
        // builds new AccessibilityAction(android.R.id.accessibilityActionPageUp, null). On SDK 29
        // the platform's ACTION_PAGE_UP is wrapped instead.
        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight,
                null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick,
                null, null, null);
        // Gated at SDK 26. MoveWindowArguments.class is stored as viewClass, just as the other
        // argument classes are.
        new AccessibilityActionCompat(
                sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow,
                null, null,
                MoveWindowArguments.class);
        new AccessibilityActionCompat(
                sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel,
                null, null, null);
        new AccessibilityActionCompat(
                sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions,
                null, null, null);
    }

    /**
     * Never null once the constructor has run, because a missing action is built from actionId. It
     * is typed Object, yet getActionId and toString cast it to AccessibilityAction.
     */
    public final Object platformAction;

    /**
     * Stored exactly as passed. toString names the action from this value, while getActionId reads
     * the platform action instead.
     */
    public final int actionId;

    /**
     * In this file the value stored here is always an AccessibilityViewCommand arguments class, or
     * null.
     */
    public final Class viewClass;

    /**
     * Only stored here; every construction in this file passes null.
     */
    public final AccessibilityViewCommand filter;

    public AccessibilityActionCompat(
            final int actionId,
            final String label) {
        this(null, actionId, label, null, null);
    }

    public AccessibilityActionCompat(
            final Class viewClass,
            final int actionId) {
        this(null, actionId, null, null, viewClass);
    }

    /**
     * The actionId and label are used to build a platform action only when platformAction is null;
     * otherwise the label is ignored.
     */
    public AccessibilityActionCompat(
            final Object platformAction,
            final int actionId,
            final String label,
            final AccessibilityViewCommand filter,
            final Class viewClass) {
        this.filter = filter;
        this.actionId = actionId;
        if (platformAction == null)
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        else
            this.platformAction = platformAction;
        this.viewClass = viewClass;
    }

    /**
     * Returns the id of the wrapped platform action, not the actionId field, so wrapped platform
     * constants report their own id.
     */
    public int getActionId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    @Override
    public boolean equals(final Object obj) {
        // Only platformAction is compared, so two wrappers with different filter, viewClass or
        // actionId are equal when their platform actions are equal.
        if (obj == null)
            return false;
        if (obj instanceof AccessibilityActionCompat) {
            final Object other = ((AccessibilityActionCompat) obj).platformAction;
            if (this.platformAction == null)
                return other == null;
            return this.platformAction.equals(other);
        }
        return false;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent; a null
     * action hashes to 0.
     */
    @Override
    public int hashCode() {
        final Object action = this.platformAction;
        if (action != null)
            return action.hashCode();
        return 0;
    }

    /**
     * Uses the name ActionSymbolicNames.of gives for actionId. When that is "ACTION_UNKNOWN" and the platform
     * action has a label, the label is shown instead, e.g. "AccessibilityActionCompat: " followed
     * by the label.
     */
    @Override
    public String toString() {
        final String d;
        final StringBuilder sb;
        sb = new StringBuilder("AccessibilityActionCompat: ");
        d = ActionSymbolicNames.of(this.actionId);
        // The label replaces the symbolic name only when both conditions hold; an unknown id with
        // no label prints "ACTION_UNKNOWN".
        if ((d.equals("ACTION_UNKNOWN")) && (((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel() != null))
            return sb.append(((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel().toString()).toString();
        return sb.append(d).toString();
    }
}
