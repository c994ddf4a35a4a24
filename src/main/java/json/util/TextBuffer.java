/*
 * Accumulates JSON text in one of two modes and converts it to a String, char[], int or
 * BigDecimal. In shared mode (inputStart >= 0) it only points at a slice of a caller's array set
 * by resetWithShared. Otherwise the text lives in segments, counted at full length, plus
 * currentSegment, whose first currentSegmentSize chars are valid. resultString and resultArray
 * cache the last conversion. Writers take currentSegment from emptyAndGetCurrentSegment or
 * getCurrentSegment, fill it, and call finishCurrentSegment or expandCurrentSegment when it is
 * full.
 */
package json.util;

import com.fasterxml.jackson.core.io.NumberInput;
import com.fasterxml.jackson.core.util.BufferRecycler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public final class TextBuffer {
    public static final char[] EMPTY_CHARS = new char[0];
    public final BufferRecycler allocator;
    public ArrayList segments;
    public boolean segmentsInUse;
    /**
     * Sum of the full lengths of the arrays in segments; size() adds currentSegmentSize to it.
     */
    public int segmentsTotal;
    public char[] currentSegment;
    public int currentSegmentSize;
    public char[] inputBuffer;
    /**
     * Set to -1 by emptyAndGetCurrentSegment and unshare. While it is >= 0, the methods read the
     * inputLen chars of inputBuffer starting at this index instead of the segments.
     */
    public int inputStart;
    public int inputLen;
    public String resultString;
    public char[] resultArray;

    public TextBuffer(BufferRecycler allocator) {
        this.allocator = allocator;
    }

    /**
     * With an allocator, the request goes to BufferRecycler.allocCharBuffer. Otherwise it returns
     * a fresh array of at least 1000 chars, so allocCharBuffer(0) gives 1000 and
     * allocCharBuffer(1500) gives 1500.
     */
    public final char[] allocCharBuffer(int minSize) {
        BufferRecycler allocator = this.allocator;
        if (allocator != null) {
            return allocator.allocCharBuffer(2, minSize);
        } else {
            return new char[Math.max(minSize, 1000)];
        }
    }

    /**
     * Both callers check segmentsInUse first, and that flag is set only after segments has been
     * created, so segments is non-null here. The list is emptied but kept for reuse.
     */
    public final void clear() {
        segmentsInUse = false;
        segments.clear();
        currentSegmentSize = 0;
        segmentsTotal = 0;
    }

    /**
     * Builds and caches the text as one array, trying the cached array, then the cached string,
     * then the shared slice, then the segments. One 1000-char segment plus 200 chars in
     * currentSegment gives a 1200-char array. Non-empty shared and segment results are fresh
     * copies, stored in resultArray so later calls return that same array.
     */
    public final char[] contentsAsArray() {
        char[] result = resultArray;
        if (result == null) {
            String rs = resultString;
            if (rs != null) {
                result = rs.toCharArray();
            } else if (inputStart >= 0) {
                int len = inputLen;
                if (len < 1) {
                    result = EMPTY_CHARS;
                } else {
                    int start = inputStart;
                    if (start == 0) {
                        result = Arrays.copyOf(inputBuffer, len);
                    } else {
                        result = Arrays.copyOfRange(inputBuffer, start, start + len);
                    }
                }
            } else {
                int size = size();
                if (size < 1) {
                    result = EMPTY_CHARS;
                } else {
                    result = new char[size];
                    int offset = 0;
                    ArrayList segs = segments;
                    if (segs != null) {
                        int i = 0;

                        for (int len = segs.size(); i < len; ++i) {
                            char[] curr = (char[]) segments.get(i);
                            int currLen = curr.length;
                            System.arraycopy(curr, 0, result, offset, currLen);
                            offset += currLen;
                        }
                    }

                    // Only the first currentSegmentSize chars of the last segment are text.
                    System.arraycopy(currentSegment, 0, result, offset, currentSegmentSize);
                }
            }
        }

        resultArray = result;
        return result;
    }

    /**
     * Parses from whichever buffer already holds the text, without copying: the cached array, the
     * shared slice, or a lone current segment when nothing has been moved to segments. Only
     * multi-segment text is first joined by contentsAsArray.
     */
    public final BigDecimal contentsAsDecimal() {
        char[] resultsArray = resultArray;
        if (resultsArray != null) {
            return NumberInput.parseBigDecimal(resultsArray, 0, resultsArray.length);
        } else if (inputStart >= 0) {
            char[] iBuf = inputBuffer;
            if (iBuf != null) {
                return NumberInput.parseBigDecimal(iBuf, inputStart, inputLen);
            }
        }

        if (segmentsTotal == 0) {
            char[] tb = currentSegment;
            if (tb != null) {
                return NumberInput.parseBigDecimal(tb, 0, currentSegmentSize);
            }
        }

        char[] chars = contentsAsArray();
        String fieldValue = NumberInput.NASTY_SMALL_DOUBLE;
        return NumberInput.parseBigDecimal(chars, 0, chars.length);
    }

    /**
     * sgn means the first char is a minus sign: it is skipped and the result negated. For shared
     * text -42 at inputStart 5, parseInt reads 2 chars from index 6, gets 42 and returns -42.
     * Outside shared mode it reads currentSegment from index 0.
     */
    public final int contentsAsIntValue(boolean sgn) {
        if (inputStart >= 0) {
            char[] iBuf = inputBuffer;
            if (iBuf != null) {
                if (sgn) {
                    return -NumberInput.parseInt(iBuf, inputStart + 1, inputLen - 1);
                }

                return NumberInput.parseInt(iBuf, inputStart, inputLen);
            }
        }

        return sgn ? -NumberInput.parseInt(currentSegment, 1, currentSegmentSize - 1) : NumberInput.parseInt(currentSegment, 0, currentSegmentSize);
    }

    /**
     * Builds and caches the String in the same source order as contentsAsArray; an empty shared
     * slice or an empty single segment yields the empty literal. Segments are appended at full
     * length, then the first currentSegmentSize chars of currentSegment. The StringBuilder is
     * presized to segmentsTotal plus that count.
     */
    public final String contentsAsString() {
        if (resultString == null) {
            char[] ca = resultArray;
            if (ca != null) {
                resultString = new String(ca);
            } else {
                if (inputStart >= 0) {
                    if (inputLen < 1) {
                        resultString = "";
                        return "";
                    }

                    resultString = new String(inputBuffer, inputStart, inputLen);
                } else {
                    int segLen = segmentsTotal;
                    int currLen = currentSegmentSize;
                    if (segLen == 0) {
                        resultString = currLen != 0 ? new String(currentSegment, 0, currLen) : "";
                    } else {
                        StringBuilder sb = new StringBuilder(segLen + currLen);
                        ArrayList segments = this.segments;
                        if (segments != null) {
                            int i = 0;

                            for (int len = segments.size(); i < len; ++i) {
                                char[] curr = (char[]) this.segments.get(i);
                                sb.append(curr, 0, curr.length);
                            }
                        }

                        sb.append(currentSegment, 0, currentSegmentSize);
                        resultString = sb.toString();
                    }
                }
            }
        }

        return resultString;
    }

    /**
     * Starts fresh text: it leaves shared mode, drops both caches and takes any segments out of
     * use. It then returns currentSegment for writing from index 0, allocating one the first time;
     * an existing segment is kept, whatever its size.
     */
    public final char[] emptyAndGetCurrentSegment() {
        inputStart = -1;
        currentSegmentSize = 0;
        inputLen = 0;
        inputBuffer = null;
        resultString = null;
        resultArray = null;
        if (segmentsInUse) {
            clear();
        }

        char[] curr = currentSegment;
        if (curr == null) {
            curr = allocCharBuffer(0);
            currentSegment = curr;
            return curr;
        } else {
            return curr;
        }
    }

    /**
     * Moves the current segment, counted as full, into segments and allocates a new one 1.5 times
     * its length, clamped to the range 1000 to 262144. So 500 becomes 1000, 1000 becomes 1500 and
     * 200000 becomes 262144. Callers must have filled the segment first, since segmentsTotal
     * counts every slot.
     */
    public final void expandCurrentSegment() {
        if (segments == null) {
            segments = new ArrayList();
        }

        char[] curr = currentSegment;
        segmentsInUse = true;
        segments.add(curr);
        segmentsTotal += curr.length;
        currentSegmentSize = 0;
        int oldLen = curr.length;
        int newLen = oldLen + (oldLen >> 1);
        int currLen = newLen;
        if (newLen < 1000) {
            currLen = 1000;
        } else if (newLen > 262144) {
            currLen = 262144;
        }

        currentSegment = new char[currLen];
    }

    /**
     * Same growth as expandCurrentSegment, but it returns the new empty segment so a writer can
     * keep filling from index 0.
     */
    public final char[] finishCurrentSegment() {
        if (segments == null) {
            segments = new ArrayList();
        }

        segmentsInUse = true;
        segments.add(currentSegment);
        segmentsTotal += currentSegment.length;
        currentSegmentSize = 0;
        int oldLen = currentSegment.length;
        int newLen = oldLen + (oldLen >> 1);
        int currLen = newLen;
        if (newLen < 1000) {
            currLen = 1000;
        } else if (newLen > 262144) {
            currLen = 262144;
        }

        currentSegment = new char[currLen];
        return currentSegment;
    }

    /**
     * Returns a segment with room to write at currentSegmentSize. Shared text is first copied in
     * by unshare(1), leaving one char of spare room; a missing segment is allocated, and a full
     * one is moved aside through expandCurrentSegment.
     */
    public final char[] getCurrentSegment() {
        if (inputStart >= 0) {
            unshare(1);
        } else {
            char[] curr = currentSegment;
            if (curr == null) {
                currentSegment = allocCharBuffer(0);
            } else if (currentSegmentSize >= curr.length) {
                expandCurrentSegment();
            }
        }

        return currentSegment;
    }

    /**
     * Returns the backing array without copying where it can. In shared mode that is the caller's
     * whole inputBuffer, where the text starts at inputStart rather than 0. With a single segment,
     * only the first currentSegmentSize chars are text; only multi-segment text is joined into a
     * new array.
     */
    public final char[] getTextBuffer() {
        if (inputStart >= 0) {
            return inputBuffer;
        } else {
            char[] rca = resultArray;
            if (rca != null) {
                return rca;
            } else {
                String rs = resultString;
                if (rs != null) {
                    char[] chars = rs.toCharArray();
                    resultArray = chars;
                    return chars;
                } else if (!segmentsInUse) {
                    char[] curr = currentSegment;
                    return curr == null ? EMPTY_CHARS : curr;
                } else {
                    return contentsAsArray();
                }
            }
        }
    }

    /**
     * Points at the caller's array without copying it and drops both caches; the caller must not
     * change that range while this buffer reads it. currentSegment and currentSegmentSize stay as
     * they are until a later unshare or emptyAndGetCurrentSegment.
     */
    public final void resetWithShared(char[] buf, int offset, int len) {
        resultString = null;
        resultArray = null;
        inputBuffer = buf;
        inputStart = offset;
        inputLen = len;
        if (segmentsInUse) {
            clear();
        }
    }

    /**
     * Checks the shared length first, then the cached array, then the cached string, and finally
     * adds the segment total to currentSegmentSize.
     */
    public final int size() {
        if (inputStart >= 0) {
            return inputLen;
        } else {
            char[] rca = resultArray;
            if (rca != null) {
                return rca.length;
            } else {
                String rs = resultString;
                return rs != null ? rs.length() : segmentsTotal + currentSegmentSize;
            }
        }
    }

    /**
     * Copies the shared slice into currentSegment and leaves shared mode, reading the shared
     * fields into locals before resetting them. The segment is reused when it can hold inputLen +
     * extraLen chars and replaced otherwise. With 10 shared chars and extraLen 1, an existing
     * 1000-char segment is reused and currentSegmentSize becomes 10.
     */
    public final void unshare(int extraLen) {
        int amount = inputLen;
        inputLen = 0;
        char[] inputBuf = inputBuffer;
        inputBuffer = null;
        int start = inputStart;
        inputStart = -1;
        extraLen += amount;
        char[] curr = currentSegment;
        if (curr == null || extraLen > curr.length) {
            currentSegment = allocCharBuffer(extraLen);
        }

        if (amount > 0) {
            System.arraycopy(inputBuf, start, currentSegment, 0, amount);
        }

        segmentsTotal = 0;
        currentSegmentSize = amount;
    }

    /**
     * Delegates to contentsAsString, so it also fills resultString.
     */
    public final String toString() {
        return contentsAsString();
    }
}
