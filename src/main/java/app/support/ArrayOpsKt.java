/*
 * Provides static array helpers: copying a range, taking all but the last element, finding an int
 * maximum, appending an int, sorting chars and converting to a list. For sizes 0 and 1, the
 * list-producing helpers return Kotlin's shared EmptyList or a singleton list rather than a fresh
 * ArrayList.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

import debug.DebugLog;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ArrayOpsKt {
    public static final void copyRangeTo(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies endIndex - startIndex elements; for example, start 2 and end 5 copies three
        // elements into destination[offset] through destination[offset + 2]. A negative count or
        // an out-of-range index makes arraycopy throw.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static List dropLast(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Target length is one less than the array, clamped to 0: an empty or one-element array
        // gives EmptyList, two elements give listOf(array[0]), and four elements fill the loop
        // with three.
        int i = array.length - 1;
        if (i < 0)
            i = 0;
        if (i >= 0) {
            List list;
            if (i == 0) {
                list = EmptyList.INSTANCE;
            } else if (i >= array.length) {
                list = toArrayList(array);
            } else if (i == 1) {
                list = CollectionsKt.listOf(array[0]);
            } else {
                ArrayList arrayList = new ArrayList(i);
                int count = 0;
                for (Object object : array) {
                    arrayList.add(object);
                    if (++count == i)
                        break;
                }
                return arrayList;
            }
            return list;
        }
        throw new IllegalArgumentException(DebugLog.format(i, "Requested element count ", " is less than zero.").toString());
    }

    public static Integer maxOrNull(int[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        if (array.length == 0)
            return null;
        int max = array[0];
        // With step 1 this is array.length - 1; for a one-element array the range 1..0 is empty,
        // so the loop is skipped and array[0] is returned.
        int last = new kotlin.ranges.IntProgression(1, array.length - 1, 1).getLast();
        for (int i = 1; i <= last; i++) {
            int value = array[i];
            if (max < value)
                max = value;
        }
        return max;
    }

    public static int[] plus(int[] array, int element) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int i = array.length;
        // Works on a copy one slot longer, so the caller's array is left untouched; for example,
        // [1, 2] plus 3 gives a new [1, 2, 3].
        array = Arrays.copyOf(array, i + 1);
        array[i] = element;
        return array;
    }

    public static List sortedCharList(char[] chars){
        Character[] characters= new Character[chars.length];
        for(int i=0; i<chars.length; i++){
            characters[i]=chars[i];
        }
        Object[] comparables=characters;
        // Sorts the boxed chars in place by char value; the returned list is a fixed-size view
        // backed by that sorted array.
        if (comparables.length > 1)
            Arrays.sort(comparables);
        return Arrays.asList(characters);
    }

    public static List toArrayList(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int i = array.length;
        // Zero elements give EmptyList, one gives listOf(array[0]), and larger arrays give a
        // mutable list copy.
        return (i != 0) ? ((i != 1) ? ArraysKt.toMutableList(array) : CollectionsKt.listOf(array[0])) : EmptyList.INSTANCE;
    }
}
