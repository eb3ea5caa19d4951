package table.buffer;

import registry.ModuleRegistry;

import java.nio.ByteBuffer;

public class FlatTable
{
    public ByteBuffer buffer;
    public int baseOffset;
    public int tableStart;
    public int vtableSize;

    public FlatTable() {
        // Creates the shared registry on first construction if none is set yet; later
        // constructions reuse it.
        if (ModuleRegistry.instance == null) {
            ModuleRegistry.instance = new ModuleRegistry();
        }
    }

    // Reads the vtable entry at the given offset; offsets past the vtable read as 0
    public int getField(final int n) {
        return (n < this.vtableSize) ? this.buffer.getShort(this.tableStart + n) : 0;
    }

    // A null buffer leaves the table empty
    public void init(final int n, final ByteBuffer buffer) {
        short s;
        if  (buffer == null) {
            s = 0;
            this.baseOffset = 0;
            this.tableStart = 0;
        }
        else {
            this.baseOffset = n;
            final int baseOffset = this.baseOffset;
            // The int at the table position is subtracted to find the vtable, e.g. table at 40
            // holding 12 puts the vtable at 28.
            this.tableStart = baseOffset - buffer.getInt(n);
            // The vtable's first short is its size, which bounds what getField reads.
            s = buffer.getShort(this.tableStart);
        }
        this.buffer = buffer;
        this.vtableSize = s;
    }
}
