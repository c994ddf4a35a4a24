/*
 * An OutputStream that collects written bytes in a chain of byte arrays instead of one growing
 * array. Writes fill currentBlock from blockPos, and startNewBlock moves a full block into blocks
 * and allocates the next. bufferedTotal counts the bytes in those moved blocks; close and flush do
 * nothing.
 */
package json.util;

import java.io.OutputStream;
import java.util.LinkedList;

public final class ByteArrayBuilder extends OutputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public int bufferedTotal;
    public final LinkedList blocks = new LinkedList();
    public byte[] currentBlock;
    public int blockPos;

    public ByteArrayBuilder() {
        byte[] firstBlock = new byte[500];
        currentBlock = firstBlock;
    }

    public final void close() {
    }

    public final void flush() {
    }

    /**
     * The new block is half the size of everything buffered so far, at least 1000 and at most
     * 262144. After the first 500-byte block the total is 500 and half is 250, so the next block
     * is 1000; then a total of 1500 gives 1000 and 2500 gives 1250. A negative sum means int
     * overflow and throws before any count changes.
     */
    public final void startNewBlock() {
        int totalInBlocks = bufferedTotal + currentBlock.length;
        if (totalInBlocks < 0) {
            throw new IllegalStateException("Maximum Java array size (2GB) exceeded by `ByteArrayBuilder`");
        } else {
            bufferedTotal = totalInBlocks;
            int max = Math.max(totalInBlocks >> 1, 1000);
            int maxBlockSize = 262144;
            if (max <= maxBlockSize) {
                maxBlockSize = max;
            }

            blocks.add(currentBlock);
            currentBlock = new byte[maxBlockSize];
            blockPos = 0;
        }
    }

    /**
     * A full block is replaced before the byte is stored, so blockPos always indexes inside
     * currentBlock.
     */
    public final void write(int oneByte) {
        if (blockPos >= currentBlock.length) {
            startNewBlock();
        }

        byte[] block = currentBlock;
        int pos = blockPos++;
        block[pos] = (byte) oneByte;
    }

    public final void write(byte[] data) {
        write(data, 0, data.length);
    }

    /**
     * Copies as much as fits into the current block, and starts a new one only if bytes remain, so
     * a write that exactly fills a block does not allocate.
     */
    public final void write(byte[] data, int off, int len) {
        while (true) {
            int toWrite = Math.min(currentBlock.length - blockPos, len);
            if (toWrite > 0) {
                System.arraycopy(data, off, currentBlock, blockPos, toWrite);
                off += toWrite;
                blockPos += toWrite;
                len -= toWrite;
            }

            if (len <= 0) {
                return;
            }

            startNewBlock();
        }
    }
}
