package app.runtimecache;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Splits a string into parts at a delimiter character
 */
public final class SplitTokenizer {
    public List<String> parts;
    public int position;

    public SplitTokenizer(String source, char delimiter) {
        Intrinsics.checkNotNullParameter(source, "source");

        final char[] delimiters = {delimiter};
        this.parts = wb.k_2.k0(mc.m_2.z(source, delimiters, false, 0, 6));
        // Starts at -1, one before the index of the first part.
        this.position = -1;
    }
}
