package datamatrix.encoder;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * State of one Data Matrix encoding run: the message, the read position, the codewords written so
 * far, the mode to switch to (signal, -1 for none) and the smallest symbol that holds them.
 */
public final class EncoderContext {

    /** The symbol's data capacity, from ZXing's symbol table. */
    public static final class SymbolInfo {
        public final int dataCapacity;

        SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo info) {
            this.dataCapacity = info.getDataCapacity();
        }
    }

    public final String msg;
    public int pos;
    public int signal = -1;
    /** Characters at the end of msg that this run leaves alone (a macro trailer). */
    public int startPos;
    public SymbolInfo symbolInfo;
    private final ShapeHint shape;
    private final StringBuilder codewords;

    public EncoderContext(String msg, ShapeHint shape) {
        this.msg = msg;
        this.shape = shape;
        this.codewords = new StringBuilder(msg.length());
    }

    public boolean hasMore() {
        return pos < msg.length() - startPos;
    }

    public char getCurrent() {
        return msg.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    /** The number of codewords written so far. */
    public int getRemainingCount() {
        return codewords.length();
    }

    public String getCodewords() {
        return codewords.toString();
    }

    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            symbolInfo = new SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(
                    len, SymbolShapeHint.valueOf(shape.name()), null, null, true));
        }
    }

    public void resetSymbolInfo() {
        symbolInfo = null;
    }
}
