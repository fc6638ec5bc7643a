package codec;

import datamatrix.encoder.EncoderContext;

/**
 * Base of the Data Matrix C40-family encoders (text, X12): the subclass maps one character to its
 * values, this class packs each three values into two codewords and closes the mode at the end.
 */
public abstract class Encoder {

    /** Codeword that leaves C40, text or X12 mode for ASCII. */
    public static final char UNLATCH = '\u00fe';

    public abstract int getEncodingMode();

    /** Appends the values of c to sb and returns how many were appended. */
    public abstract int encodeChar(char c, StringBuilder sb);

    public void encode(EncoderContext encoderContext) {
        StringBuilder sb = new StringBuilder();
        while (encoderContext.hasMore()) {
            char c = encoderContext.getCurrent();
            encoderContext.pos++;
            int lastCharSize = encodeChar(c, sb);
            int written = encoderContext.getRemainingCount() + (sb.length() / 3) * 2;
            encoderContext.updateSymbolInfo(written);
            int available = encoderContext.symbolInfo.dataCapacity - written;
            if (!encoderContext.hasMore()) {
                // The last values must fill a triple, or leave exactly the space the end rules allow.
                StringBuilder removed = new StringBuilder();
                if (sb.length() % 3 == 2 && available != 2) {
                    lastCharSize = backtrackOneCharacter(encoderContext, sb, removed, lastCharSize);
                }
                while (sb.length() % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    lastCharSize = backtrackOneCharacter(encoderContext, sb, removed, lastCharSize);
                }
                break;
            }
            if (sb.length() % 3 == 0) {
                encodeBuffer(encoderContext, sb);
            }
        }
        handleEndOfData(encoderContext, sb);
    }

    private int backtrackOneCharacter(EncoderContext encoderContext, StringBuilder sb, StringBuilder removed, int lastCharSize) {
        int length = sb.length();
        sb.delete(length - lastCharSize, length);
        encoderContext.pos--;
        int size = encodeChar(encoderContext.getCurrent(), removed);
        encoderContext.resetSymbolInfo();
        return size;
    }

    public void handleEndOfData(EncoderContext encoderContext, StringBuilder sb) {
        int rest = sb.length() % 3;
        int written = encoderContext.getRemainingCount() + (sb.length() / 3) * 2;
        encoderContext.updateSymbolInfo(written);
        int available = encoderContext.symbolInfo.dataCapacity - written;
        if (rest == 2) {
            sb.append('\0');
            encodeBuffer(encoderContext, sb);
            if (encoderContext.hasMore()) {
                encoderContext.writeCodeword(UNLATCH);
            }
        } else if (available == 1 && rest == 1) {
            encodeBuffer(encoderContext, sb);
            if (encoderContext.hasMore()) {
                encoderContext.writeCodeword(UNLATCH);
            }
            encoderContext.pos--;
        } else if (rest == 0) {
            encodeBuffer(encoderContext, sb);
            if (available > 0 || encoderContext.hasMore()) {
                encoderContext.writeCodeword(UNLATCH);
            }
        } else {
            throw new IllegalStateException("Unexpected end of data");
        }
        encoderContext.signal = 0;
    }

    /** Writes every full triple of values in sb as two codewords and removes them from sb. */
    public static void encodeBuffer(EncoderContext encoderContext, StringBuilder sb) {
        while (sb.length() >= 3) {
            int v = (1600 * sb.charAt(0)) + (40 * sb.charAt(1)) + sb.charAt(2) + 1;
            encoderContext.writeCodeword((char) (v / 256));
            encoderContext.writeCodeword((char) (v % 256));
            sb.delete(0, 3);
        }
    }
}
